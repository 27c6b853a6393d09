/*
 * Stores sixteen String properties for one record, including money, bidCount, lastDays and
 * userScore, as a plain Serializable bean with no logic beyond getters and setters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class XiaoChaishiModel implements Serializable {
    private String id;
    /**
     * Kept as text, so a value like "99.5" must be parsed, for example with new BigDecimal(money),
     * before any arithmetic; that parse fails on null or non-numeric text.
     */
    private String money;
    private String title;
    private String createTime;
    /**
     * payState, vipState and state are three separate status strings. Setting one leaves the
     * others unchanged, and no value range is enforced.
     */
    private String payState;
    private String name;
    private String photo;
    private String address;
    private String mobile;
    private String type;
    /**
     * bidCount, lastDays and userScore are Strings, so "10".compareTo("9") is negative and "10"
     * sorts before "9". Parse them to numbers before sorting.
     */
    private String bidCount;
    /**
     * createTime and endTime are also Strings, so any duration between them has to be computed
     * after parsing both with the same format.
     */
    private String endTime;
    private String vipState;
    private String lastDays;
    private String userScore;
    private String state;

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
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getPayState() {
        return payState;
    }
    public void setPayState(String payState) {
        this.payState = payState;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getBidCount() {
        return bidCount;
    }
    public void setBidCount(String bidCount) {
        this.bidCount = bidCount;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getLastDays() {
        return lastDays;
    }
    public void setLastDays(String lastDays) {
        this.lastDays = lastDays;
    }
    public String getUserScore() {
        return userScore;
    }
    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
}
