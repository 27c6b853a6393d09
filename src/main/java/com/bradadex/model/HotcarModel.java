/*
 * Flat serializable holder of one long and seven String values, stored and returned by plain
 * setters and getters with no validation.
 */
package com.bradadex.model;

import java.io.Serializable;

public class HotcarModel implements Serializable {
    private String money;
    /**
     * A primitive long, unlike the String createTime in IntentCarListBean and JianbaoModel, so it
     * defaults to 0 when unset and cannot hold null; code displaying it must format the number
     * itself.
     */
    private long createTime;
    private String creditNum;
    private String firstSmallPic;
    private String id;
    private String journey;
    private String shortAreaName;
    private String title;

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public String getCreditNum() {
        return creditNum;
    }
    public void setCreditNum(String creditNum) {
        this.creditNum = creditNum;
    }
    public String getFirstSmallPic() {
        return firstSmallPic;
    }
    public void setFirstSmallPic(String firstSmallPic) {
        this.firstSmallPic = firstSmallPic;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getJourney() {
        return journey;
    }
    public void setJourney(String journey) {
        this.journey = journey;
    }
    public String getShortAreaName() {
        return shortAreaName;
    }
    public void setShortAreaName(String shortAreaName) {
        this.shortAreaName = shortAreaName;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
