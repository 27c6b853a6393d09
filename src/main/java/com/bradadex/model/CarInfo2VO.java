/*
 * Carries seller and company details for one car as mutable fields: mostly Strings, plus a
 * CarDetailVO.BusinessBean and a CarShareModel held by reference. No getter derives or formats
 * anything, so values come back exactly as set, null included, and every field starts as null.
 */
package com.bradadex.model;

public class CarInfo2VO {

    /**
     * business and marketingArticle are object references. The setter keeps the caller's instance
     * and the getter returns that same instance, so later changes made through either side show up
     * in both.
     */
    private CarDetailVO.BusinessBean business;
    /**
     * creditValue, isdownprice and noSaleCount look numeric or flag-like but are Strings with no
     * parsing or checks. Any comparison or arithmetic on them is left to the caller, which must
     * also allow for null.
     */
    private String creditValue;
    private String companyName;
    private String headPic;
    private String describle;
    private String shortAreaName;
    private String verifycompany;
    private CarShareModel marketingArticle;
    private String companyAddress;
    private String isdownprice;
    private String noSaleCount;
    /**
     * Another unchecked String; nothing here limits it to a known set of values.
     */
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public CarDetailVO.BusinessBean getBusiness() {
        return business;
    }

    public void setBusiness(CarDetailVO.BusinessBean business) {
        this.business = business;
    }

    public String getVerifycompany() {
        return verifycompany;
    }

    public void setVerifycompany(String verifycompany) {
        this.verifycompany = verifycompany;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }

    public String getShortAreaName() {
        return shortAreaName;
    }

    public void setShortAreaName(String shortAreaName) {
        this.shortAreaName = shortAreaName;
    }

    public CarShareModel getMarketingArticle() {
        return marketingArticle;
    }

    public void setMarketingArticle(CarShareModel marketingArticle) {
        this.marketingArticle = marketingArticle;
    }

    public String getNoSaleCount() {
        return noSaleCount;
    }

    public void setNoSaleCount(String noSaleCount) {
        this.noSaleCount = noSaleCount;
    }

    public String getIsdownprice() {
        return isdownprice;
    }

    public void setIsdownprice(String isdownprice) {
        this.isdownprice = isdownprice;
    }
}
