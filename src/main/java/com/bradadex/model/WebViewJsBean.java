/*
 * Holds thirteen independent String properties, from param and vin to title and content, as one
 * Serializable object. There is no logic beyond storing and returning each value, and every field
 * starts as null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class WebViewJsBean implements Serializable {
    /**
     * param is a single opaque String. Nothing here splits or decodes it, so any structure inside
     * it is handled by whoever reads it.
     */
    private String param;
    private String vin;
    private String liveId;
    private String videoId;
    private String childType;
    private String link;
    /**
     * messageid, noticeid and orderid use a lower-case id suffix, unlike liveId and videoId. Each
     * accessor name follows its field exactly, so name-based mapping must match each spelling.
     */
    private String messageid;
    /**
     * money is stored as text, so a value such as 12.50 stays the string "12.50" and must be
     * parsed before any arithmetic.
     */
    private String money;
    private String newsLinkUrl;
    private String noticeid;
    private String orderid;
    private String title;
    private String content;

    public String getParam() {
        return param;
    }
    public void setParam(String param) {
        this.param = param;
    }
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
    public String getLiveId() {
        return liveId;
    }
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
    public String getVideoId() {
        return videoId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public String getChildType() {
        return childType;
    }
    public void setChildType(String childType) {
        this.childType = childType;
    }
    public String getLink() {
        return link;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public String getMessageid() {
        return messageid;
    }
    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getNewsLinkUrl() {
        return newsLinkUrl;
    }
    public void setNewsLinkUrl(String newsLinkUrl) {
        this.newsLinkUrl = newsLinkUrl;
    }
    public String getNoticeid() {
        return noticeid;
    }
    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }
    public String getOrderid() {
        return orderid;
    }
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
