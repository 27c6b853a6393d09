/*
 * Flat serializable holder of eleven values, ten as String and one as int, copied in by setters
 * and returned unchanged by getters with no checks or conversion.
 */
package com.bradadex.model;

import java.io.Serializable;

public class HongbaoModel implements Serializable {
    private String photo;
    private String username;
    private String id;
    private String size;
    private String company;
    private String createTime;
    /**
     * The only primitive field, so it reads as 0 rather than null when never set, and a caller
     * cannot tell an unset total from a real zero.
     */
    private int total;
    private String desc;
    private String hasGive;
    /**
     * money and personNum stay text while total is an int, so any sum or comparison between them
     * requires the caller to parse these first, and an unset one is null rather than zero.
     */
    private String money;
    private String personNum;

    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSize() {
        return size;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getHasGive() {
        return hasGive;
    }
    public void setHasGive(String hasGive) {
        this.hasGive = hasGive;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getPersonNum() {
        return personNum;
    }
    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }
}
