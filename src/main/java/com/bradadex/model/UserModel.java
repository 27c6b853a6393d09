/*
 * Holds twenty-four fields for one record as a mutable serializable bean, each read and written
 * through its own accessor with no validation or derived values. Every field is a String except
 * creditValue, which is a boxed Integer. Coordinates, counts and states are all text, so callers
 * apply any numeric or coded meaning; for instance, coordinateX and coordinateY are not parsed or
 * range-checked here.
 */
package com.bradadex.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    /**
     * The accessors getMobliePhone and setMobliePhone use this exact spelling, so bean tools see
     * the property as mobliePhone.
     */
    private String mobliePhone;
    private String tellPhone;
    private String userName;
    private String companyName;
    private String headPic;
    private String companyAddress;
    /**
     * Independent of shortAreaName. Each is set on its own, and neither is derived from the other.
     */
    private String areaName;
    private String sumNum;
    private String id;
    /**
     * Boxed Integer, so it reads null until set rather than defaulting to 0.
     */
    private Integer creditValue;
    private String vipState;
    private String loginname;
    private String signature;
    private String cardetail;
    private String service;
    private String transfer;
    /**
     * Separate from coordinateX. Each is set on its own, so an instance can hold one coordinate
     * without the other, and neither is read as a number.
     */
    private String coordinateY;
    private String business;
    private String coordinateX;
    private String managerId;
    private String companyPic;
    private String noSaleCount;
    private String shortAreaName;
    private String verifyState;

    public String getMobliePhone() {
        return mobliePhone;
    }
    public void setMobliePhone(String mobliePhone) {
        this.mobliePhone = mobliePhone;
    }
    public String getTellPhone() {
        return tellPhone;
    }
    public void setTellPhone(String tellPhone) {
        this.tellPhone = tellPhone;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getHeadPic() {
        return headPic;
    }
    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
    public String getCompanyAddress() {
        return companyAddress;
    }
    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getSumNum() {
        return sumNum;
    }
    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Returns null when setCreditValue has never been called, and unboxing that result into an int
     * throws NullPointerException.
     */
    public Integer getCreditValue() {
        return creditValue;
    }
    /**
     * Takes a primitive int that Java autoboxes into the Integer field, so this setter never
     * stores null. Because only this setter writes the field, it stays non-null once set.
     */
    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getLoginname() {
        return loginname;
    }
    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getCardetail() {
        return cardetail;
    }
    public void setCardetail(String cardetail) {
        this.cardetail = cardetail;
    }
    public String getService() {
        return service;
    }
    public void setService(String service) {
        this.service = service;
    }
    public String getTransfer() {
        return transfer;
    }
    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
    public String getCoordinateY() {
        return coordinateY;
    }
    public void setCoordinateY(String coordinateY) {
        this.coordinateY = coordinateY;
    }
    public String getBusiness() {
        return business;
    }
    public void setBusiness(String business) {
        this.business = business;
    }
    public String getCoordinateX() {
        return coordinateX;
    }
    public void setCoordinateX(String coordinateX) {
        this.coordinateX = coordinateX;
    }
    public String getManagerId() {
        return managerId;
    }
    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }
    public String getCompanyPic() {
        return companyPic;
    }
    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }
    public String getNoSaleCount() {
        return noSaleCount;
    }
    public void setNoSaleCount(String noSaleCount) {
        this.noSaleCount = noSaleCount;
    }
    public String getShortAreaName() {
        return shortAreaName;
    }
    public void setShortAreaName(String shortAreaName) {
        this.shortAreaName = shortAreaName;
    }
    public String getVerifyState() {
        return verifyState;
    }
    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }
}
