/*
 * Holds two string values, adr and utc, each null until set, with plain accessors and no
 * validation.
 */
package com.bradadex.model;

import java.io.Serializable;

public class OrderHistryVO implements Serializable {
    private String adr;
    private String utc;

    public String getAdr() {
        return adr;
    }
    public void setAdr(String adr) {
        this.adr = adr;
    }
    public String getUtc() {
        return utc;
    }
    public void setUtc(String utc) {
        this.utc = utc;
    }
}
