/*
 * One browsed car in the focus-history list, as a plain bean with a getter and setter per field.
 * Unlike CWASCarGetPageListComplete, its prices minPrice, maxPrice, myBidPrice and curPrice are
 * boxed Float objects, so each can be null when absent. Unboxing a null price into a float throws
 * NullPointerException. The remaining fields are primitive ints that default to 0 or Strings that
 * default to null.
 */
package com.beldetor.business.aution.entity.auction;

import java.io.Serializable;

public class CWFocusHistoryCar implements Serializable {
    private int showPriceType;
    private String aucitonTimeStatusName;
    private String carName;
    /**
     * Boxed Float: null means no value was set, which is different from a price of 0.
     */
    private Float minPrice;
    private int aucitonTimeStatus;
    private int auctionItemID;
    private int daBaoPaiType;
    private Float maxPrice;
    private Float myBidPrice;
    private String carLevel;
    private Float curPrice;
    /**
     * hitsCount and km are text here, as in the auction list row, so they need parsing before
     * numeric use.
     */
    private String hitsCount;
    /**
     * isAuthentication and isCollect are int flags with getIsX getters, so bean tools name the
     * properties isAuthentication and isCollect.
     */
    private int isAuthentication;
    private int isCollect;
    private String km;
    private String no;
    private String plate;
    private String plateFirstDate;
    private String primaryImgPathMobile;

    public int getShowPriceType() {
        return showPriceType;
    }
    public void setShowPriceType(int showPriceType) {
        this.showPriceType = showPriceType;
    }
    public String getAucitonTimeStatusName() {
        return aucitonTimeStatusName;
    }
    public void setAucitonTimeStatusName(String aucitonTimeStatusName) {
        this.aucitonTimeStatusName = aucitonTimeStatusName;
    }
    public String getCarName() {
        return carName;
    }
    public void setCarName(String carName) {
        this.carName = carName;
    }
    /**
     * Returns the boxed value; callers must check for null before unboxing or comparing it with
     * another price.
     */
    public Float getMinPrice() {
        return minPrice;
    }
    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }
    public int getAucitonTimeStatus() {
        return aucitonTimeStatus;
    }
    public void setAucitonTimeStatus(int aucitonTimeStatus) {
        this.aucitonTimeStatus = aucitonTimeStatus;
    }
    public int getAuctionItemID() {
        return auctionItemID;
    }
    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }
    public int getDaBaoPaiType() {
        return daBaoPaiType;
    }
    public void setDaBaoPaiType(int daBaoPaiType) {
        this.daBaoPaiType = daBaoPaiType;
    }
    public Float getMaxPrice() {
        return maxPrice;
    }
    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }
    public Float getMyBidPrice() {
        return myBidPrice;
    }
    public void setMyBidPrice(Float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }
    public String getCarLevel() {
        return carLevel;
    }
    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }
    /**
     * May be null like the other Float prices; assigning it straight to a float local throws when
     * it is missing.
     */
    public Float getCurPrice() {
        return curPrice;
    }
    public void setCurPrice(Float curPrice) {
        this.curPrice = curPrice;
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
    public String getPrimaryImgPathMobile() {
        return primaryImgPathMobile;
    }
    public void setPrimaryImgPathMobile(String primaryImgPathMobile) {
        this.primaryImgPathMobile = primaryImgPathMobile;
    }
}
