/*
 * Carries one topic entry as a Serializable bean: identity and content fields, two int counters
 * and several status strings, plus appmobile, companyName, name and photo, each with a plain
 * getter and setter. Nothing is computed or validated, so each getter returns what was last set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MyTopicVO implements Serializable {
    private String type;
    private String id;
    private String firstpic;
    /**
     * click and state are ints, so they start at 0 and can never be null. commentcount, a similar
     * count, is a String that starts null and must be parsed.
     */
    private int click;
    private int state;
    private String title;
    private String commentcount;
    /**
     * createTime is a string; ordering topics by it works only if callers parse it or the text
     * sorts in time order.
     */
    private String createTime;
    /**
     * money is text, so arithmetic on it needs parsing.
     */
    private String money;
    /**
     * verifyState and vipState are strings, unlike the int state field, so their values are
     * compared as text rather than as numbers.
     */
    private String verifyState;
    private String vipState;
    private String appmobile;
    private String companyName;
    private String name;
    private String photo;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getFirstpic() {
        return firstpic;
    }
    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }
    public int getClick() {
        return click;
    }
    public void setClick(int click) {
        this.click = click;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCommentcount() {
        return commentcount;
    }
    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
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
    public String getAppmobile() {
        return appmobile;
    }
    public void setAppmobile(String appmobile) {
        this.appmobile = appmobile;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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
}
