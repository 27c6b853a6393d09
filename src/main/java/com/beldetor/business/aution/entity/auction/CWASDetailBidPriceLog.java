/*
 * One entry of a bid log. Both the price and the time are Strings, so no number or date parsing
 * happens in this bean and either reads null until set.
 */
package com.beldetor.business.aution.entity.auction;

import java.io.Serializable;

public class CWASDetailBidPriceLog implements Serializable {
    private String bidPriceName;
    private String bidTimeName;

    public String getBidPriceName() {
        return bidPriceName;
    }
    public void setBidPriceName(String bidPriceName) {
        this.bidPriceName = bidPriceName;
    }
    public String getBidTimeName() {
        return bidTimeName;
    }
    public void setBidTimeName(String bidTimeName) {
        this.bidTimeName = bidTimeName;
    }
}
