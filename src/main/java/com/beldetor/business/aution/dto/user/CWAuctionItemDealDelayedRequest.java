/*
 * Body of submitDealDelayed in AuctionApi: only the auction item id, an int that is 0 until set.
 */
package com.beldetor.business.aution.dto.user;

import java.io.Serializable;

public class CWAuctionItemDealDelayedRequest implements Serializable {
    private int auctionItemID;

    public int getAuctionItemID() {
        return auctionItemID;
    }
    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }
}
