/*
 * Carries one user's profile as a Serializable bean of mostly string fields with plain accessors.
 * Three fields are primitives: money is a float, and creditValue and mTime are ints. Those three
 * default to 0 and cannot be null, while every string starts null. Nothing is validated or
 * computed: each getter returns the last value set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MyUserInfo implements Serializable {
    private String companyName;
    private String id;
    private String headPic;
    private String verifyState;
    /**
     * tcMoney is a String while money is a float; the two are stored apart and nothing converts
     * between them.
     */
    private String tcMoney;
    /**
     * mobliePhone, spelled as written in its accessors, and tellPhone are separate strings;
     * neither falls back to the other when null.
     */
    private String mobliePhone;
    /**
     * A float holds most decimal amounts only approximately; 0.1f, for example, is not exactly one
     * tenth. Sums of money can drift, and equality checks on it are unreliable.
     */
    private float money;
    /**
     * companyAddress, address and areaName are three separate strings, with areaCode alongside;
     * nothing keeps them consistent.
     */
    private String companyAddress;
    private String areaName;
    /**
     * An int, so it starts at 0; a user whose value was never set cannot be told apart from one
     * whose value is 0.
     */
    private int creditValue;
    private String tellPhone;
    private String companyPic;
    private String nickname;
    /**
     * tcTime is a string, unlike the int mTime, so comparing the two needs parsing.
     */
    private String tcTime;
    private String userName;
    private String userStar;
    private String areaCode;
    private String shotintroduction;
    private String problem;
    private String signature;
    private String userType;
    /**
     * The accessors are getmTime and setmTime with a lower-case m, so any code that binds
     * properties by accessor name depends on that exact spelling.
     */
    private int mTime;
    private String address;
    private String companyUrl;

    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getHeadPic() {
        return headPic;
    }
    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
    public String getVerifyState() {
        return verifyState;
    }
    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }
    public String getTcMoney() {
        return tcMoney;
    }
    public void setTcMoney(String tcMoney) {
        this.tcMoney = tcMoney;
    }
    public String getMobliePhone() {
        return mobliePhone;
    }
    public void setMobliePhone(String mobliePhone) {
        this.mobliePhone = mobliePhone;
    }
    public float getMoney() {
        return money;
    }
    public void setMoney(float money) {
        this.money = money;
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
    public int getCreditValue() {
        return creditValue;
    }
    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }
    public String getTellPhone() {
        return tellPhone;
    }
    public void setTellPhone(String tellPhone) {
        this.tellPhone = tellPhone;
    }
    public String getCompanyPic() {
        return companyPic;
    }
    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getTcTime() {
        return tcTime;
    }
    public void setTcTime(String tcTime) {
        this.tcTime = tcTime;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserStar() {
        return userStar;
    }
    public void setUserStar(String userStar) {
        this.userStar = userStar;
    }
    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getShotintroduction() {
        return shotintroduction;
    }
    public void setShotintroduction(String shotintroduction) {
        this.shotintroduction = shotintroduction;
    }
    public String getProblem() {
        return problem;
    }
    public void setProblem(String problem) {
        this.problem = problem;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getUserType() {
        return userType;
    }
    public void setUserType(String userType) {
        this.userType = userType;
    }
    public int getmTime() {
        return mTime;
    }
    public void setmTime(int mTime) {
        this.mTime = mTime;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getCompanyUrl() {
        return companyUrl;
    }
    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }
}
