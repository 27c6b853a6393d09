/*
 * Carries a set of filter values as one mutable, serializable object, mostly Strings plus a few
 * ints, each behind a getter and setter that store and return the field unchanged. Five String
 * fields also take an int through an overloaded setter that stores its decimal text, so either
 * form reads back as a String. No field is validated or derived from another; every String except
 * serial starts null and every int starts at 0. With no declared serialVersionUID, adding,
 * removing or retyping a field changes the computed identifier and makes earlier serialized copies
 * unreadable.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * Nothing here overrides equals or hashCode, so two filters holding identical values still compare
 * unequal and count as different map keys.
 */
public class CarFilter implements Serializable {
    /**
     * Read back as a String even when set from an int, so comparisons against it must use the text
     * form, for example "2" rather than 2.
     */
    private String bigType;
    private String color;
    private String shaixuantype;
    /**
     * This int field and the String carType below differ only in letter case; they are separate
     * values, and setting one never changes the other.
     */
    private int cartype;
    private String standard;
    private String serial = ""; // "": all brands; the lists call getSerial().equals(...) and send no search while it is null
    private String shaixuan;
    private String mileage;
    private String year;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0;
     * the same holds for cartype, chooseduoxuanjibie, id, area, order, yijiserialid and country.
     */
    private int areaCode;
    private int chooseduoxuanjibie;
    /**
     * A String, while yijiserialid below is an int; the two are separate fields, and neither is
     * set from the other.
     */
    private String serialId;
    private String duoxuancity;
    private String keyword;
    private String priceInterval;
    private String dayInterval;
    private String duoxuancityname;
    private String gear;
    private int id;
    private int area;
    private String is4s;
    private int order;
    /**
     * Its accessors are spelled getsendswitch and setsendswitch, with a lowercase letter after get
     * and set, so callers must use that exact spelling.
     */
    private String sendswitch;
    private int yijiserialid;
    private String standardName;
    private String bodType;
    private String carKinds;
    private String carType;
    private String factory;
    private String ispifa;
    private String yijiserialtitle;
    private String brand;
    private String bigTypeName;
    private int country;
    private String motor;
    private String recommendConditinKey;
    /**
     * Held as a single String; nothing here splits or parses it, so its format is fixed by whoever
     * sets and reads it.
     */
    private String parameters;
    private String price;
    private String usedate;
    private String zidingyi;
    private String colorName;
    private String recommendConditinValue;
    private String from;
    private String phone;
    private String username;
    /**
     * Distinct from carKinds above; the two are independent fields with no link between them.
     */
    private String carKind;
    private String extras;
    /**
     * Its accessors use the lowercase spelling getupdataCount and setupdataCount.
     */
    private String updataCount;
    private String province;

    public String getBigType() {
        return bigType;
    }
    public void setBigType(String bigType) {
        this.bigType = bigType;
    }
    /**
     * Stores String.valueOf of the int, so setBigType(12) makes getBigType() return "12", and a
     * negative input such as -1 is kept as "-1" because the int is not range-checked.
     */
    public void setBigType(int bigType) {
        this.bigType = String.valueOf(bigType);
    }
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    /**
     * Same conversion as setBigType(int): setColor(5) stores "5" and replaces any text set
     * earlier, since both overloads write the one field.
     */
    public void setColor(int color) {
        this.color = String.valueOf(color);
    }
    public String getShaixuantype() {
        return shaixuantype;
    }
    public void setShaixuantype(String shaixuantype) {
        this.shaixuantype = shaixuantype;
    }
    public int getCartype() {
        return cartype;
    }
    public void setCartype(int cartype) {
        this.cartype = cartype;
    }
    public String getStandard() {
        return standard;
    }
    public void setStandard(String standard) {
        this.standard = standard;
    }
    /**
     * Converts through String.valueOf, so setStandard(0) stores "0", a non-null value, unlike the
     * null the field holds before any setter runs.
     */
    public void setStandard(int standard) {
        this.standard = String.valueOf(standard);
    }
    public String getSerial() {
        return serial;
    }
    /**
     * Stores the argument as is, with no null check, so the "" default lasts only until a caller
     * passes null.
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }
    public String getShaixuan() {
        return shaixuan;
    }
    public void setShaixuan(String shaixuan) {
        this.shaixuan = shaixuan;
    }
    public String getMileage() {
        return mileage;
    }
    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public int getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }
    public int getChooseduoxuanjibie() {
        return chooseduoxuanjibie;
    }
    public void setChooseduoxuanjibie(int chooseduoxuanjibie) {
        this.chooseduoxuanjibie = chooseduoxuanjibie;
    }
    public String getSerialId() {
        return serialId;
    }
    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
    public String getDuoxuancity() {
        return duoxuancity;
    }
    public void setDuoxuancity(String duoxuancity) {
        this.duoxuancity = duoxuancity;
    }
    public String getKeyword() {
        return keyword;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public String getPriceInterval() {
        return priceInterval;
    }
    public void setPriceInterval(String priceInterval) {
        this.priceInterval = priceInterval;
    }
    public String getDayInterval() {
        return dayInterval;
    }
    public void setDayInterval(String dayInterval) {
        this.dayInterval = dayInterval;
    }
    public String getDuoxuancityname() {
        return duoxuancityname;
    }
    public void setDuoxuancityname(String duoxuancityname) {
        this.duoxuancityname = duoxuancityname;
    }
    public String getGear() {
        return gear;
    }
    public void setGear(String gear) {
        this.gear = gear;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getArea() {
        return area;
    }
    public void setArea(int area) {
        this.area = area;
    }
    public String getIs4s() {
        return is4s;
    }
    public void setIs4s(String is4s) {
        this.is4s = is4s;
    }
    public int getOrder() {
        return order;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public String getsendswitch() {
        return sendswitch;
    }
    public void setsendswitch(String sendswitch) {
        this.sendswitch = sendswitch;
    }
    public int getYijiserialid() {
        return yijiserialid;
    }
    public void setYijiserialid(int yijiserialid) {
        this.yijiserialid = yijiserialid;
    }
    public String getStandardName() {
        return standardName;
    }
    public void setStandardName(String standardName) {
        this.standardName = standardName;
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
    public String getCarType() {
        return carType;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    public String getFactory() {
        return factory;
    }
    public void setFactory(String factory) {
        this.factory = factory;
    }
    public String getIspifa() {
        return ispifa;
    }
    public void setIspifa(String ispifa) {
        this.ispifa = ispifa;
    }
    public String getYijiserialtitle() {
        return yijiserialtitle;
    }
    public void setYijiserialtitle(String yijiserialtitle) {
        this.yijiserialtitle = yijiserialtitle;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getBigTypeName() {
        return bigTypeName;
    }
    public void setBigTypeName(String bigTypeName) {
        this.bigTypeName = bigTypeName;
    }
    public int getCountry() {
        return country;
    }
    public void setCountry(int country) {
        this.country = country;
    }
    public String getMotor() {
        return motor;
    }
    public void setMotor(String motor) {
        this.motor = motor;
    }
    public String getRecommendConditinKey() {
        return recommendConditinKey;
    }
    public void setRecommendConditinKey(String recommendConditinKey) {
        this.recommendConditinKey = recommendConditinKey;
    }
    public String getParameters() {
        return parameters;
    }
    public void setParameters(String parameters) {
        this.parameters = parameters;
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
    public String getZidingyi() {
        return zidingyi;
    }
    public void setZidingyi(String zidingyi) {
        this.zidingyi = zidingyi;
    }
    public String getColorName() {
        return colorName;
    }
    public void setColorName(String colorName) {
        this.colorName = colorName;
    }
    public String getRecommendConditinValue() {
        return recommendConditinValue;
    }
    public void setRecommendConditinValue(String recommendConditinValue) {
        this.recommendConditinValue = recommendConditinValue;
    }
    public String getFrom() {
        return from;
    }
    public void setFrom(String from) {
        this.from = from;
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
    public String getCarKind() {
        return carKind;
    }
    public void setCarKind(String carKind) {
        this.carKind = carKind;
    }
    /**
     * Overload for carKind only; carKinds has no int setter, so setCarKinds always needs a String.
     */
    public void setCarKind(int carKind) {
        this.carKind = String.valueOf(carKind);
    }
    public String getExtras() {
        return extras;
    }
    public void setExtras(String extras) {
        this.extras = extras;
    }
    public String getupdataCount() {
        return updataCount;
    }
    public void setupdataCount(String updataCount) {
        this.updataCount = updataCount;
    }
    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    /**
     * Last of the five int overloads; setProvince(7) stores "7", and since getProvince() returns a
     * String, callers comparing it with a number must parse it or compare against the text.
     */
    public void setProvince(int province) {
        this.province = String.valueOf(province);
    }
}
