/*
 * Serializable record of one bid entry holding contact details, a name, a price, a photo, a VIP
 * state and two time values. All are Strings with plain accessors.
 */
package com.bradadex.model;

import java.io.Serializable;

public class BidList implements Serializable {
    private String mobile;
    private String name;
    /**
     * xjPrice is text. Sorting bids by it as Strings would put "100" before "95", so parse it
     * first to get numeric order.
     */
    private String xjPrice;
    private String photo;
    private String vipState;
    /**
     * createTime and winbidTime are independent fields, and nothing here links or orders them.
     */
    private String createTime;
    private String huanxinid;
    private String winbidTime;

    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getXjPrice() {
        return xjPrice;
    }
    public void setXjPrice(String xjPrice) {
        this.xjPrice = xjPrice;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getWinbidTime() {
        return winbidTime;
    }
    public void setWinbidTime(String winbidTime) {
        this.winbidTime = winbidTime;
    }
}
