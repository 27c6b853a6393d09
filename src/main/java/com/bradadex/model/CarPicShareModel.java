/*
 * Holds the text fields of one car entry as a mutable, serializable value object. Every field is a
 * String with a plain getter and setter, so nothing is parsed, checked or defaulted here, and an
 * unset field reads back as null.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java serialization computes one
 * from the class shape. Adding, removing or retyping a field changes that value and makes
 * previously serialized copies unreadable.
 */
public class CarPicShareModel implements Serializable {
    private String companyName;
    private String nickName;
    private String phone;
    private String address;
    private String brand;
    private String carAuto;
    private String carType;
    private String cardDate;
    private String color;
    private String discharge;
    /**
     * mile, price and cardDate stay strings, so a value such as "3.5" is stored exactly as given.
     * Any numeric or date handling is left to whoever reads it.
     */
    private String mile;
    private String price;
    private String shareInfo;
    /**
     * carId and carDetailUrl are independent fields; setting one never updates the other.
     */
    private String carId;
    private String carDetailUrl;

    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getCarAuto() {
        return carAuto;
    }
    public void setCarAuto(String carAuto) {
        this.carAuto = carAuto;
    }
    public String getCarType() {
        return carType;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    public String getCardDate() {
        return cardDate;
    }
    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getDischarge() {
        return discharge;
    }
    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }
    public String getMile() {
        return mile;
    }
    public void setMile(String mile) {
        this.mile = mile;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getShareInfo() {
        return shareInfo;
    }
    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }
    public String getCarId() {
        return carId;
    }
    public void setCarId(String carId) {
        this.carId = carId;
    }
    public String getCarDetailUrl() {
        return carDetailUrl;
    }
    public void setCarDetailUrl(String carDetailUrl) {
        this.carDetailUrl = carDetailUrl;
    }
}
