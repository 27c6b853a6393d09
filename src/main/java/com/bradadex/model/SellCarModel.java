/*
 * A serializable model for one car listing, with an int id, a long modifiedTime and fourteen
 * String fields such as title, money, tradePrice, saleStatus, journey, license and brandStr. The
 * primitive fields default to 0 and the Strings to null, since only the implicit constructor
 * exists. Accessors are plain, with no validation or conversion.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SellCarModel implements Serializable {
    /**
     * A primitive int id, unlike the String ids of RemandCarsVO.CarsBean and RecommendCarBean, so
     * moving values between them needs Integer.parseInt or String.valueOf; an unset id reads as 0.
     */
    private int id;
    private String firstSmallPic;
    private String title;
    private String foursShow;
    private String usedate;
    /**
     * money and tradePrice are separate text values, so computing a difference means parsing both,
     * and null or non-numeric text throws.
     */
    private String money;
    private String saleStatus;
    /**
     * clickCount and inStoreDays are text even though they hold counts, so numeric sorting
     * requires parsing them first.
     */
    private String clickCount;
    private String credit;
    private String fourstyle;
    private String inStoreDays;
    private String license;
    /**
     * A primitive long, 0 when unset; this class does not fix its unit.
     */
    private long modifiedTime;
    private String journey;
    private String brandStr;
    private String tradePrice;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getFirstSmallPic() {
        return firstSmallPic;
    }
    public void setFirstSmallPic(String firstSmallPic) {
        this.firstSmallPic = firstSmallPic;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getFoursShow() {
        return foursShow;
    }
    public void setFoursShow(String foursShow) {
        this.foursShow = foursShow;
    }
    public String getUsedate() {
        return usedate;
    }
    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getSaleStatus() {
        return saleStatus;
    }
    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }
    public String getClickCount() {
        return clickCount;
    }
    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getFourstyle() {
        return fourstyle;
    }
    public void setFourstyle(String fourstyle) {
        this.fourstyle = fourstyle;
    }
    public String getInStoreDays() {
        return inStoreDays;
    }
    public void setInStoreDays(String inStoreDays) {
        this.inStoreDays = inStoreDays;
    }
    public String getLicense() {
        return license;
    }
    public void setLicense(String license) {
        this.license = license;
    }
    public long getModifiedTime() {
        return modifiedTime;
    }
    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
    public String getJourney() {
        return journey;
    }
    public void setJourney(String journey) {
        this.journey = journey;
    }
    public String getBrandStr() {
        return brandStr;
    }
    public void setBrandStr(String brandStr) {
        this.brandStr = brandStr;
    }
    public String getTradePrice() {
        return tradePrice;
    }
    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }
}
