/*
 * Describes one entry with fourteen text fields as a mutable serializable bean, each field read
 * and written only through its own accessor. Flags such as isFavorites, isAd, issale and
 * verifyState are Strings rather than booleans, so their meaning depends on the text the caller
 * stores and compares. Counts and scores such as attention, noSaleCount, creditValue and vipLevel
 * are also kept as text, and no method parses, checks or combines them.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TuijianChehangVO implements Serializable {
    private String companyPic;
    private String attention;
    private String id;
    private String isFavorites;
    private String companyName;
    /**
     * Held as a String, so any yes/no test must compare text. A null here means the field was
     * never set; it does not mean false.
     */
    private String isAd;
    private String loginname;
    private String noSaleCount;
    private String photo;
    private String verifyState;
    /**
     * Holds a single String, and nothing here splits it into separate entries, so callers parse
     * any list form it carries.
     */
    private String carPics;
    private String creditValue;
    private String issale;
    private String vipLevel;

    public String getCompanyPic() {
        return companyPic;
    }
    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }
    public String getAttention() {
        return attention;
    }
    public void setAttention(String attention) {
        this.attention = attention;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getIsFavorites() {
        return isFavorites;
    }
    public void setIsFavorites(String isFavorites) {
        this.isFavorites = isFavorites;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getIsAd() {
        return isAd;
    }
    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }
    public String getLoginname() {
        return loginname;
    }
    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
    public String getNoSaleCount() {
        return noSaleCount;
    }
    public void setNoSaleCount(String noSaleCount) {
        this.noSaleCount = noSaleCount;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getVerifyState() {
        return verifyState;
    }
    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }
    public String getCarPics() {
        return carPics;
    }
    public void setCarPics(String carPics) {
        this.carPics = carPics;
    }
    public String getCreditValue() {
        return creditValue;
    }
    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }
    public String getIssale() {
        return issale;
    }
    public void setIssale(String issale) {
        this.issale = issale;
    }
    public String getVipLevel() {
        return vipLevel;
    }
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
