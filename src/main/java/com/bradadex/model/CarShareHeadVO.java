/*
 * Holds twelve String fields for a shared car entry, such as company, brand, title and money, as a
 * serializable bean with one getter and setter per field. Nothing is parsed or validated, so every
 * unset field reads back as null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarShareHeadVO implements Serializable {
    private String company;
    private String photo;
    private String brand;
    private String createtime;
    private String credit;
    /**
     * money and credit are text rather than numbers, so any comparison or arithmetic on them needs
     * parsing by the reader.
     */
    private String money;
    private String name;
    private String saleAdress;
    private String title;
    /**
     * vip here is a String, while CarShareCommentVO keeps vipstate as an int, so moving the value
     * between the two requires a conversion.
     */
    private String vip;
    private String moblie;
    private String type;

    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSaleAdress() {
        return saleAdress;
    }
    public void setSaleAdress(String saleAdress) {
        this.saleAdress = saleAdress;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getVip() {
        return vip;
    }
    public void setVip(String vip) {
        this.vip = vip;
    }
    /**
     * The accessor names follow the field spelling moblie exactly, so getMoblie and setMoblie are
     * the pair for this field.
     */
    public String getMoblie() {
        return moblie;
    }
    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
