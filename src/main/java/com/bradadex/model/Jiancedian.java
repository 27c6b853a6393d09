/*
 * Serializable wrapper around a single String, marketname, which is null until setMarketname is
 * called.
 */
package com.bradadex.model;

import java.io.Serializable;

public class Jiancedian implements Serializable {
    private String marketname;

    public String getMarketname() {
        return marketname;
    }
    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }
}
