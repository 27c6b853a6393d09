/*
 * Groups the descriptive attributes of one car into mutable String fields, plus one
 * CarDetailVO.FjmapBean and a list of CarDetailVO.PersonalCarListBean. Getters return stored
 * values unchanged, so any formatting, such as adding units or joining a year with a month,
 * happens in callers. Every field starts as null, and setters accept any text, including null and
 * "".
 */
package com.bradadex.model;

import java.util.List;

public class CarInfoVO {
    private String describle;
    private String brandFullName;
    /**
     * Insurance and inspection dates are each split into separate year and month Strings. The
     * caller must join each pair, and either half can be set or left null without the other.
     */
    private String inspectionMonth;
    private String discharge;
    private String inspectionYear;
    private String color;
    private String insuranceMonth;
    private String type;
    private String usePurpose;
    private String license;
    /**
     * Keeps the caller's CarDetailVO.FjmapBean instance by reference rather than a copy, so edits
     * to that instance are visible through getFjmapBean.
     */
    private CarDetailVO.FjmapBean fjmapBean;
    private String oilWear;
    /**
     * carpailiang is a separate field from discharge, with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String carpailiang;
    private String journey;
    private String publishDate;
    private String transfer;
    private String insuranceYear;
    private String morgage;
    /**
     * Held as text, so comparing two values with compareTo orders them as strings. This matches
     * numeric order only when both have the same number of digits: "999".compareTo("1000") is
     * positive.
     */
    private String year;
    /**
     * Starts as null, not as an empty list. The setter keeps the given list itself, so the caller
     * and this object share it and later edits on either side are seen by both.
     */
    private List<CarDetailVO.PersonalCarListBean> discoverCarList;

    public List<CarDetailVO.PersonalCarListBean> getDiscoverCarList() {
        return discoverCarList;
    }

    public void setDiscoverCarList(List<CarDetailVO.PersonalCarListBean> discoverCarList) {
        this.discoverCarList = discoverCarList;
    }

    public String getCarpailiang() {
        return carpailiang;
    }

    public void setCarpailiang(String carpailiang) {
        this.carpailiang = carpailiang;
    }

    public CarDetailVO.FjmapBean getFjmapBean() {
        return fjmapBean;
    }

    public void setFjmapBean(CarDetailVO.FjmapBean fjmapBean) {
        this.fjmapBean = fjmapBean;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUsePurpose() {
        return usePurpose;
    }

    public void setUsePurpose(String usePurpose) {
        this.usePurpose = usePurpose;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getBrandFullName() {
        return brandFullName;
    }

    public void setBrandFullName(String brandFullName) {
        this.brandFullName = brandFullName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getJourney() {
        return journey;
    }

    public void setJourney(String journey) {
        this.journey = journey;
    }

    public String getDischarge() {
        return discharge;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public String getOilWear() {
        return oilWear;
    }

    public void setOilWear(String oilWear) {
        this.oilWear = oilWear;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getMorgage() {
        return morgage;
    }

    public void setMorgage(String morgage) {
        this.morgage = morgage;
    }

    public String getInsuranceYear() {
        return insuranceYear;
    }

    public void setInsuranceYear(String insuranceYear) {
        this.insuranceYear = insuranceYear;
    }

    public String getInsuranceMonth() {
        return insuranceMonth;
    }

    public void setInsuranceMonth(String insuranceMonth) {
        this.insuranceMonth = insuranceMonth;
    }

    public String getInspectionYear() {
        return inspectionYear;
    }

    public void setInspectionYear(String inspectionYear) {
        this.inspectionYear = inspectionYear;
    }

    public String getInspectionMonth() {
        return inspectionMonth;
    }

    public void setInspectionMonth(String inspectionMonth) {
        this.inspectionMonth = inspectionMonth;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }


}
