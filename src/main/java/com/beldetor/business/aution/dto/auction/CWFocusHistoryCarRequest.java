/*
 * Request bean carrying only a dealer id, which stays 0 until setDealerID is called.
 */
package com.beldetor.business.aution.dto.auction;

import java.io.Serializable;

public class CWFocusHistoryCarRequest implements Serializable {
    private int dealerID;

    public int getDealerID() {
        return dealerID;
    }
    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }
}
