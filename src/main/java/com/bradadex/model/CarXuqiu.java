/*
 * Carries one record of car attributes, a phone, a username and a remark as mutable fields. Each
 * field is read and written only through its own getter and setter, with no validation or
 * conversion. Every field except id is a String, so prices, dates, mileage and counts are kept
 * exactly as the setter received them, and any parsing happens in callers. The class implements
 * Serializable with no declared serialVersionUID, so the identifier is computed from the class
 * shape; adding, removing or retyping a field changes it and stops older serialized copies from
 * being read back.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarXuqiu implements Serializable {
    private String brand;
    /**
     * Kept as text, like usedate and mileage; no numeric format or range is enforced, so an empty
     * or non-numeric value is stored unchanged and must be handled by whoever parses it.
     */
    private String price;
    private String usedate;
    private String mileage;
    private String cartype;
    private String color;
    private String standard;
    private String area;
    private String areaname;
    private String storeDays;
    private String carKinds;
    private String gear;
    private String is4s;
    private String bodType;
    private String country;
    private String factory;
    private String pifa;
    /**
     * The only primitive field: it reads 0 until setId is called, so a stored 0 cannot be told
     * apart from an id that was never set.
     */
    private int id;
    private String phone;
    private String username;
    private String sendswitch;
    /**
     * Held as a String, so callers must parse it before any arithmetic; text that is not a number
     * is accepted without complaint.
     */
    private String updataCount;
    private String remark;

    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getUsedate() {
        return usedate;
    }
    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }
    public String getMileage() {
        return mileage;
    }
    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
    public String getCartype() {
        return cartype;
    }
    public void setCartype(String cartype) {
        this.cartype = cartype;
    }
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getStandard() {
        return standard;
    }
    public void setStandard(String standard) {
        this.standard = standard;
    }
    public String getArea() {
        return area;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public String getAreaname() {
        return areaname;
    }
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
    public String getStoreDays() {
        return storeDays;
    }
    public void setStoreDays(String storeDays) {
        this.storeDays = storeDays;
    }
    public String getCarKinds() {
        return carKinds;
    }
    public void setCarKinds(String carKinds) {
        this.carKinds = carKinds;
    }
    public String getGear() {
        return gear;
    }
    public void setGear(String gear) {
        this.gear = gear;
    }
    public String getIs4s() {
        return is4s;
    }
    public void setIs4s(String is4s) {
        this.is4s = is4s;
    }
    public String getBodType() {
        return bodType;
    }
    public void setBodType(String bodType) {
        this.bodType = bodType;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getFactory() {
        return factory;
    }
    public void setFactory(String factory) {
        this.factory = factory;
    }
    public String getPifa() {
        return pifa;
    }
    public void setPifa(String pifa) {
        this.pifa = pifa;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    /**
     * These two accessors keep the field's lowercase spelling after get and set, unlike the rest
     * of the class, so callers must use exactly getsendswitch and setsendswitch.
     */
    public String getsendswitch() {
        return sendswitch;
    }
    public void setsendswitch(String sendswitch) {
        this.sendswitch = sendswitch;
    }
    public String getUpdataCount() {
        return updataCount;
    }
    public void setUpdataCount(String updataCount) {
        this.updataCount = updataCount;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
