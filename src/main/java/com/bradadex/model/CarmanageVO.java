/*
 * Holds one record of car, contact, price and state values as mutable String properties. Each
 * property is exposed through a plain getter and setter that neither validates nor converts its
 * argument. Field and accessor names keep their underscore spelling, such as car_auto with
 * getCar_auto, so any code that maps properties by name must use those exact forms. The class is
 * Serializable without a declared serialVersionUID, so changing its fields changes the computed
 * identifier and older serialized copies can no longer be read.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarmanageVO implements Serializable {
    /**
     * Even the id is text here, so comparisons must use equals rather than numeric equality, and
     * leading zeros or spaces are kept as given.
     */
    private String id;
    private String car_auto;
    private String photo;
    private String color;
    private String company;
    private String sale_type;
    private String brand;
    /**
     * Dates such as this one, produce_date and usedate are plain strings with no format check, so
     * callers that compare or sort them must parse them first.
     */
    private String completion_date;
    private String mobile;
    /**
     * money and sale_price are separate text fields; nothing here keeps them consistent or parses
     * them into numbers.
     */
    private String money;
    private String name;
    private String produce_date;
    private String usedate;
    private String beizhu;
    private String credit;
    private String journey;
    private String key_num;
    private String sale_price;
    /**
     * State values such as this one and vipState are free text; the class defines no allowed set,
     * so any string, empty or null, is accepted.
     */
    private String state;
    private String transfer;
    private String vipState;
    private String car_serial;
    private String car_type;
    private String code;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCar_auto() {
        return car_auto;
    }
    public void setCar_auto(String car_auto) {
        this.car_auto = car_auto;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getSale_type() {
        return sale_type;
    }
    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getCompletion_date() {
        return completion_date;
    }
    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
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
    public String getProduce_date() {
        return produce_date;
    }
    public void setProduce_date(String produce_date) {
        this.produce_date = produce_date;
    }
    public String getUsedate() {
        return usedate;
    }
    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }
    public String getBeizhu() {
        return beizhu;
    }
    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getJourney() {
        return journey;
    }
    public void setJourney(String journey) {
        this.journey = journey;
    }
    public String getKey_num() {
        return key_num;
    }
    public void setKey_num(String key_num) {
        this.key_num = key_num;
    }
    public String getSale_price() {
        return sale_price;
    }
    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getTransfer() {
        return transfer;
    }
    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getCar_serial() {
        return car_serial;
    }
    public void setCar_serial(String car_serial) {
        this.car_serial = car_serial;
    }
    public String getCar_type() {
        return car_type;
    }
    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
}
