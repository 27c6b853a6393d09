/*
 * Holds ten text fields for one record as a mutable JavaBean. Each private field is read and
 * written only through its own getter and setter, with no checks, conversion or derived values.
 * Every field is a String, including money, click and createTime, so numeric or time values are
 * stored exactly as supplied and callers do any parsing. Implementing Serializable lets a filled
 * instance pass through Java serialization.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TopicVO implements Serializable {
    private String type;
    private String firstpic;
    private String title;
    private String id;
    private String state;
    private String areaCode;
    /**
     * Kept as text rather than a number, so a value such as "12.50" comes back unchanged and
     * nothing here rounds it or checks its format.
     */
    private String money;
    private String click;
    private String appmobile;
    private String createTime;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getFirstpic() {
        return firstpic;
    }
    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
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
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getClick() {
        return click;
    }
    public void setClick(String click) {
        this.click = click;
    }
    public String getAppmobile() {
        return appmobile;
    }
    public void setAppmobile(String appmobile) {
        this.appmobile = appmobile;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
