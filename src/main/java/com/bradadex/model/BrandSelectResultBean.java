/*
 * Serializable result of a brand selection. It holds id and name pairs for a first, second and
 * last level, a name-only third level, joined display strings, a logo, a year and a CarSerial. The
 * display strings and logo start empty, firstCarSerial starts as a new object, and the rest start
 * null.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * @Description 品牌选择返回结果
 **/
public class BrandSelectResultBean implements Serializable {
    private String flag;
    private String firstBrandId;
    private String firstBrandName;
    private String secondBrandId;
    private String secondBrandName;
    private String lastBrandId;
    private String lastBrandName;
    /**
     * showbrandNames and showbrandIds start as "" so they can be shown or appended to without a
     * null check.
     */
    private String showbrandNames = "";
    private String showbrandIds = "";
    private String mobileLogo = "";
    /**
     * year is text, not a number.
     */
    private String year;

    /**
     * thirdBrandName has no matching id field, and its setter sits at the end of the class.
     */
    private String thirdBrandName;

    public String getThirdBrandName() {
        return thirdBrandName;
    }

    /**
     * Created eagerly so getFirstCarSerial returns an object until a setter replaces it. Because
     * it is serialized with the bean, CarSerial must be Serializable, or writing the bean throws
     * NotSerializableException.
     */
    private CarSerial firstCarSerial = new CarSerial();

    public String getMobileLogo() {
        return mobileLogo;
    }

    public void setMobileLogo(String mobileLogo) {
        this.mobileLogo = mobileLogo;
    }


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public CarSerial getFirstCarSerial() {
        return firstCarSerial;
    }

    /**
     * Accepts any value, including null, which undoes the eager default above.
     */
    public void setFirstCarSerial(CarSerial firstCarSerial) {
        this.firstCarSerial = firstCarSerial;
    }

    public String getShowbrandNames() {
        return showbrandNames;
    }

    public void setShowbrandNames(String showbrandNames) {
        this.showbrandNames = showbrandNames;
    }

    public String getShowbrandIds() {
        return showbrandIds;
    }

    public void setShowbrandIds(String showbrandIds) {
        this.showbrandIds = showbrandIds;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFirstBrandId() {
        return firstBrandId;
    }

    public void setFirstBrandId(String firstBrandId) {
        this.firstBrandId = firstBrandId;
    }

    public String getFirstBrandName() {
        return firstBrandName;
    }

    public void setFirstBrandName(String firstBrandName) {
        this.firstBrandName = firstBrandName;
    }

    public String getSecondBrandId() {
        return secondBrandId;
    }

    public void setSecondBrandId(String secondBrandId) {
        this.secondBrandId = secondBrandId;
    }

    public String getSecondBrandName() {
        return secondBrandName;
    }

    public void setSecondBrandName(String secondBrandName) {
        this.secondBrandName = secondBrandName;
    }

    public String getLastBrandId() {
        return lastBrandId;
    }

    public void setLastBrandId(String lastBrandId) {
        this.lastBrandId = lastBrandId;
    }

    public String getLastBrandName() {
        return lastBrandName;
    }

    public void setLastBrandName(String lastBrandName) {
        this.lastBrandName = lastBrandName;
    }

    public void setThirdBrandName(String thirdBrandName) {
        this.thirdBrandName = thirdBrandName;
    }


}
