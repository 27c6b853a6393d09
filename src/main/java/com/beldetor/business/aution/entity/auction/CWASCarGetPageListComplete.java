/*
 * One row of an auction car list as a plain bean: each private field has its own getter and
 * setter, and nothing is computed or checked. Prices come in two forms: maxPrice, minPrice and
 * myBidPrice are ints, while curPrice and bidPrice are Strings, so callers must parse the text
 * before any arithmetic or comparison. Unset int fields read 0 and unset String fields read null,
 * so a String price may be missing where an int price cannot be.
 */
package com.beldetor.business.aution.entity.auction;

import java.io.Serializable;

public class CWASCarGetPageListComplete implements Serializable {
    /**
     * The item id is an int here, while CWAuctionItemDealSucceedRequest keeps it as a String; that
     * class's int setter converts it with String.valueOf.
     */
    private int auctionItemID;
    private String localStatusName;
    private int aucitonTimeStatus;
    private String carName;
    private int showPriceType;
    private String localSecondsName;
    private int maxPrice;
    private int minPrice;
    private int auctionType;
    private int daBaoPaiType;
    /**
     * The number of seconds is an int, but localSecondsName beside it is free text; nothing here
     * keeps the two in step.
     */
    private int localSeconds;
    private int myBidPrice;
    private int bidPriceType;
    private int localStatus;
    private String auctionSessionID;
    /**
     * Held as a String like hitsCount, km and curPrice, so the value arrives as text and must be
     * parsed before use as a number.
     */
    private String bidPriceCount;
    private String carLevel;
    private String curPrice;
    private String dealStatusName;
    private String hitsCount;
    /**
     * isAuthentication, isBtnBidLog and isCollect are int flags, not booleans. Their getters are
     * named getIsAuthentication and so on, so bean tools see properties named isAuthentication,
     * isBtnBidLog and isCollect.
     */
    private int isAuthentication;
    private int isBtnBidLog;
    private int isCollect;
    private String km;
    private String mpStartTime;
    private String no;
    private String plate;
    private String plateFirstDate;
    /**
     * Plain int counter, 0 until set; nothing here increments or bounds it.
     */
    private int priceAnimateCount;
    private String primaryImgPathMobile;
    /**
     * The only field with two setters; both store text, so getBidPrice always returns a String or
     * null.
     */
    private String bidPrice;

    public int getAuctionItemID() {
        return auctionItemID;
    }
    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }
    public String getLocalStatusName() {
        return localStatusName;
    }
    public void setLocalStatusName(String localStatusName) {
        this.localStatusName = localStatusName;
    }
    public int getAucitonTimeStatus() {
        return aucitonTimeStatus;
    }
    public void setAucitonTimeStatus(int aucitonTimeStatus) {
        this.aucitonTimeStatus = aucitonTimeStatus;
    }
    public String getCarName() {
        return carName;
    }
    public void setCarName(String carName) {
        this.carName = carName;
    }
    public int getShowPriceType() {
        return showPriceType;
    }
    public void setShowPriceType(int showPriceType) {
        this.showPriceType = showPriceType;
    }
    public String getLocalSecondsName() {
        return localSecondsName;
    }
    public void setLocalSecondsName(String localSecondsName) {
        this.localSecondsName = localSecondsName;
    }
    public int getMaxPrice() {
        return maxPrice;
    }
    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }
    public int getMinPrice() {
        return minPrice;
    }
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }
    public int getAuctionType() {
        return auctionType;
    }
    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }
    public int getDaBaoPaiType() {
        return daBaoPaiType;
    }
    public void setDaBaoPaiType(int daBaoPaiType) {
        this.daBaoPaiType = daBaoPaiType;
    }
    public int getLocalSeconds() {
        return localSeconds;
    }
    public void setLocalSeconds(int localSeconds) {
        this.localSeconds = localSeconds;
    }
    public int getMyBidPrice() {
        return myBidPrice;
    }
    public void setMyBidPrice(int myBidPrice) {
        this.myBidPrice = myBidPrice;
    }
    public int getBidPriceType() {
        return bidPriceType;
    }
    public void setBidPriceType(int bidPriceType) {
        this.bidPriceType = bidPriceType;
    }
    public int getLocalStatus() {
        return localStatus;
    }
    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }
    public String getAuctionSessionID() {
        return auctionSessionID;
    }
    public void setAuctionSessionID(String auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }
    public String getBidPriceCount() {
        return bidPriceCount;
    }
    public void setBidPriceCount(String bidPriceCount) {
        this.bidPriceCount = bidPriceCount;
    }
    public String getCarLevel() {
        return carLevel;
    }
    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }
    /**
     * Returns the stored text as is; null if never set, so parse and null-check before comparing
     * with the int prices.
     */
    public String getCurPrice() {
        return curPrice;
    }
    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }
    public String getDealStatusName() {
        return dealStatusName;
    }
    public void setDealStatusName(String dealStatusName) {
        this.dealStatusName = dealStatusName;
    }
    public String getHitsCount() {
        return hitsCount;
    }
    public void setHitsCount(String hitsCount) {
        this.hitsCount = hitsCount;
    }
    public int getIsAuthentication() {
        return isAuthentication;
    }
    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }
    public int getIsBtnBidLog() {
        return isBtnBidLog;
    }
    public void setIsBtnBidLog(int isBtnBidLog) {
        this.isBtnBidLog = isBtnBidLog;
    }
    public int getIsCollect() {
        return isCollect;
    }
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
    public String getKm() {
        return km;
    }
    public void setKm(String km) {
        this.km = km;
    }
    public String getMpStartTime() {
        return mpStartTime;
    }
    public void setMpStartTime(String mpStartTime) {
        this.mpStartTime = mpStartTime;
    }
    public String getNo() {
        return no;
    }
    public void setNo(String no) {
        this.no = no;
    }
    public String getPlate() {
        return plate;
    }
    public void setPlate(String plate) {
        this.plate = plate;
    }
    public String getPlateFirstDate() {
        return plateFirstDate;
    }
    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }
    public int getPriceAnimateCount() {
        return priceAnimateCount;
    }
    public void setPriceAnimateCount(int priceAnimateCount) {
        this.priceAnimateCount = priceAnimateCount;
    }
    public String getPrimaryImgPathMobile() {
        return primaryImgPathMobile;
    }
    public void setPrimaryImgPathMobile(String primaryImgPathMobile) {
        this.primaryImgPathMobile = primaryImgPathMobile;
    }
    public String getBidPrice() {
        return bidPrice;
    }
    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }
    /**
     * Stores the int as its decimal text, so 2300 becomes "2300"; this overload never leaves the
     * field null.
     */
    public void setBidPrice(int bidPrice) {
        this.bidPrice = String.valueOf(bidPrice);
    }
}
