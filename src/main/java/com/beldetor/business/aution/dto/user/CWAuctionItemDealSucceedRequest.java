/*
 * Body of submitDealSucceed in AuctionApi: an auction item id kept as a String, plus an int
 * institution id. The id can be set from a String or from an int; the int is stored as its decimal
 * text.
 */
package com.beldetor.business.aution.dto.user;

import java.io.Serializable;

public class CWAuctionItemDealSucceedRequest implements Serializable {
    private String auctionItemID;
    private int institutionID;

    public String getAuctionItemID() {
        return auctionItemID;
    }
    public void setAuctionItemID(String auctionItemID) {
        this.auctionItemID = auctionItemID;
    }
    /**
     * Converts with String.valueOf, so an int id of 57 is stored as "57".
     */
    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = String.valueOf(auctionItemID);
    }
    public int getInstitutionID() {
        return institutionID;
    }
    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }
}
