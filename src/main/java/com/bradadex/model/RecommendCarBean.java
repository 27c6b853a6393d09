/*
 * A serializable bean with five text fields for one car entry: id, title, money, shortAreaName and
 * firstSmallPic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class RecommendCarBean implements Serializable {
    private String firstSmallPic;
    private String id;
    /**
     * money is a String, so any numeric formatting or comparison needs parsing first, and callers
     * must handle null or non-numeric text.
     */
    private String money;
    private String shortAreaName;
    private String title;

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
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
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
