/*
 * A serializable flat record of one user's text attributes: names, mobile, company, photo, number,
 * credit, several state fields, VIP time, price and time. Each field is a String with a plain
 * getter and setter. Every field starts null because the class has only the implicit no-argument
 * constructor.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized under the earlier shape unreadable.
 */
public class RealUser implements Serializable {
    private String name;
    private String mobile;
    private String companyName;
    private String photo;
    private String number;
    private String credit;
    private String realName;
    private String huanxinid;
    /**
     * state, verifyState and vipState are free text; this class neither checks nor converts them,
     * so callers compare the raw strings.
     */
    private String state;
    private String verifyState;
    private String vipState;
    private String vipTime;
    /**
     * price and time are strings as well, so sorting them compares characters rather than numbers,
     * and "10" sorts before "9".
     */
    private String price;
    private String time;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getVerifyState() {
        return verifyState;
    }
    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getVipTime() {
        return vipTime;
    }
    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
}
