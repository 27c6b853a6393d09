/*
 * A plain holder for the editable fields of a vehicle listing: fourteen String fields, each with a
 * getter and a setter and no checks. Because it implements Serializable, it can be put into an
 * Intent or Bundle extra as a single object. Every field starts as null and is stored exactly as
 * given. Numeric-looking values such as money, journey or oil wear stay as text, and any parsing
 * is left to the code that reads them.
 */
package com.bradadex.ui;

import java.io.Serializable;

public class EditCarModel implements Serializable {
    private String color;
    private String id;
    private String journey;
    private String license;
    private String memo;
    private String money;
    private String bigType;
    private String brandStr;
    private String carAuto;
    private String carForuse;
    private String carType;
    private String mortgage;
    private String oilWear;
    private String transfer;

    /**
     * Each getter returns its field unchanged, which is null until the matching setter has been
     * called.
     */
    public String getColor() {
        return color;
    }
    /**
     * Setters accept any value, including null or empty text, and do not trim or validate it.
     */
    public void setColor(String color) {
        this.color = color;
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
    public String getLicense() {
        return license;
    }
    public void setLicense(String license) {
        this.license = license;
    }
    public String getMemo() {
        return memo;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getBigType() {
        return bigType;
    }
    public void setBigType(String bigType) {
        this.bigType = bigType;
    }
    public String getBrandStr() {
        return brandStr;
    }
    public void setBrandStr(String brandStr) {
        this.brandStr = brandStr;
    }
    public String getCarAuto() {
        return carAuto;
    }
    public void setCarAuto(String carAuto) {
        this.carAuto = carAuto;
    }
    public String getCarForuse() {
        return carForuse;
    }
    public void setCarForuse(String carForuse) {
        this.carForuse = carForuse;
    }
    public String getCarType() {
        return carType;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    public String getMortgage() {
        return mortgage;
    }
    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }
    public String getOilWear() {
        return oilWear;
    }
    public void setOilWear(String oilWear) {
        this.oilWear = oilWear;
    }
    public String getTransfer() {
        return transfer;
    }
    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
}
