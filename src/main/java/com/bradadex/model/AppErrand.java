/*
 * Serializable holder for an item's text fields, a list of strings and a list of nested BidList
 * objects. Everything is exposed through plain getters and setters, with no checks or conversions.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the computed id and breaks reading
 * previously serialized objects.
 */
public class AppErrand implements Serializable {
    private String mobile;
    private String name;
    private String title;
    private String id;
    /**
     * Money is kept as text. Nothing here converts or validates its format, so parse it wherever
     * arithmetic is needed.
     */
    private String money;
    private String photo;
    private String type;
    private String des;
    /**
     * Neither list is initialized, so getBigPicList and getBidList return null until set. Setters
     * store the given list itself, so later changes to that list show through the getter.
     */
    private List<String> bigPicList;
    private String payState;
    private String address;
    /**
     * BidList must also be Serializable for this object to serialize; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<BidList> bidList;
    private String pic;
    private String vipState;
    private String endTime;
    private String huanxinid;
    private String memo;
    /**
     * userScore is a string, like payState and vipState, so comparisons must be textual and expect
     * null when unset.
     */
    private String userScore;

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
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public List<String> getBigPicList() {
        return bigPicList;
    }
    public void setBigPicList(List<String> bigPicList) {
        this.bigPicList = bigPicList;
    }
    public String getPayState() {
        return payState;
    }
    public void setPayState(String payState) {
        this.payState = payState;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public List<BidList> getBidList() {
        return bidList;
    }
    public void setBidList(List<BidList> bidList) {
        this.bidList = bidList;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getMemo() {
        return memo;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public String getUserScore() {
        return userScore;
    }
    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
