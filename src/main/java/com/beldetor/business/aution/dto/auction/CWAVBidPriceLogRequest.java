/*
 * Request bean holding one auction item id. The one-argument constructor sets the id directly; the
 * empty one leaves it 0.
 */
package com.beldetor.business.aution.dto.auction;

import java.io.Serializable;

public class CWAVBidPriceLogRequest implements Serializable {
    private int auctionItemID;

    public CWAVBidPriceLogRequest() {
    }
    public CWAVBidPriceLogRequest(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }
    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }
}
