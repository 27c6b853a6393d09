/*
 * Serializable request carrying a dealer ID as text and an int tailor ID. The int overload of
 * setDealerID stores its decimal text, so both setters leave a String behind.
 */
package com.beldetor.business.aution.entity.auction;

import java.io.Serializable;

public class DPTCarListRequest implements Serializable {
    private String dealerID;
    private int dealerPersonalTailorID;

    public String getDealerID() {
        return dealerID;
    }
    public void setDealerID(String dealerID) {
        this.dealerID = dealerID;
    }
    /**
     * Numeric overload, e.g. 42 is stored as "42", so getDealerID gives back the same text either
     * way.
     */
    public void setDealerID(int dealerID) {
        this.dealerID = String.valueOf(dealerID);
    }
    public int getDealerPersonalTailorID() {
        return dealerPersonalTailorID;
    }
    public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
        this.dealerPersonalTailorID = dealerPersonalTailorID;
    }
}
