/*
 * Holds one set of filter values as eighteen String fields, each with a plain getter and setter
 * and nothing between them. Nothing is validated, parsed, trimmed or defaulted: every field starts
 * null and keeps exactly the string a caller or deserializer stores. Fields such as priceInterval,
 * dayInterval, mileage and year therefore arrive as text, and whoever reads them must parse them
 * and handle null or empty values. Because every field is a String and the class implements
 * Serializable, an instance can go through Java serialization whole.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and fields are filled only through the setters.
 */
public class FilterConditionModel implements Serializable {
    /**
     * areaCode and areaname are separate fields, and setting one never updates the other, so
     * callers must keep them in step themselves.
     */
    private String areaCode;
    private String areaname;
    private String bodType;
    private String carKinds;
    private String cartype;
    private String colors;
    private String country;
    private String dayInterval;
    private String factory;
    private String gear;
    /**
     * id is a String like the rest, so two ids are compared with equals rather than ==.
     */
    private String id;
    /**
     * is4s is text rather than a boolean, so an unset value reads as null and a caller has to
     * compare strings before using it as a condition.
     */
    private String is4s;
    private String mileage;
    private String pifa;
    private String priceInterval;
    private String serial;
    private String standards;
    private String year;

    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getAreaname() {
        return areaname;
    }
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
    public String getBodType() {
        return bodType;
    }
    public void setBodType(String bodType) {
        this.bodType = bodType;
    }
    public String getCarKinds() {
        return carKinds;
    }
    public void setCarKinds(String carKinds) {
        this.carKinds = carKinds;
    }
    public String getCartype() {
        return cartype;
    }
    public void setCartype(String cartype) {
        this.cartype = cartype;
    }
    public String getColors() {
        return colors;
    }
    public void setColors(String colors) {
        this.colors = colors;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getDayInterval() {
        return dayInterval;
    }
    public void setDayInterval(String dayInterval) {
        this.dayInterval = dayInterval;
    }
    public String getFactory() {
        return factory;
    }
    public void setFactory(String factory) {
        this.factory = factory;
    }
    public String getGear() {
        return gear;
    }
    public void setGear(String gear) {
        this.gear = gear;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getIs4s() {
        return is4s;
    }
    public void setIs4s(String is4s) {
        this.is4s = is4s;
    }
    public String getMileage() {
        return mileage;
    }
    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
    public String getPifa() {
        return pifa;
    }
    public void setPifa(String pifa) {
        this.pifa = pifa;
    }
    public String getPriceInterval() {
        return priceInterval;
    }
    public void setPriceInterval(String priceInterval) {
        // Stores the string as given, so an empty string and null stay two distinct values for
        // later readers.
        this.priceInterval = priceInterval;
    }
    public String getSerial() {
        return serial;
    }
    public void setSerial(String serial) {
        this.serial = serial;
    }
    public String getStandards() {
        return standards;
    }
    public void setStandards(String standards) {
        this.standards = standards;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
}
