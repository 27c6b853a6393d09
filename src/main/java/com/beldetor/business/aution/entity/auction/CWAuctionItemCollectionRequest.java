/*
 * Request bean carrying a dealer id and a deal type. Both are plain ints with no range checks, so
 * they stay 0 until their setters are called.
 */
package com.beldetor.business.aution.entity.auction;

import java.io.Serializable;

public class CWAuctionItemCollectionRequest implements Serializable {
    private int dealerID;
    private int dealType;

    public int getDealerID() {
        return dealerID;
    }
    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }
    public int getDealType() {
        return dealType;
    }
    public void setDealType(int dealType) {
        this.dealType = dealType;
    }
}
