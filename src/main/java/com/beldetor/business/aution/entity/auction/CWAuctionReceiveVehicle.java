/*
 * Bean with a single int field, aid, read and written through its getter and setter; it starts at
 * 0.
 */
package com.beldetor.business.aution.entity.auction;

import java.io.Serializable;

public class CWAuctionReceiveVehicle implements Serializable {
    private int aid;

    public int getAid() {
        return aid;
    }
    public void setAid(int aid) {
        this.aid = aid;
    }
}
