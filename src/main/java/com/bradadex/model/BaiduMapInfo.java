/*
 * Holds one place record as twelve String fields, each with a getter and setter. The fields
 * include contact, company, coordinates, distance, brand, photo, VIP state and credit. Nothing is
 * computed or validated, and coordinates and distance are stored and returned as text.
 */
package com.bradadex.model;

import java.io.Serializable;

public class BaiduMapInfo implements Serializable {
    private String mobile;
    private String bind;
    private String companyName;
    private String name;
    /**
     * Latitude and longitude are Strings, so using them numerically needs parsing.
     * Double.parseDouble("39.9") gives 39.9, but it throws NumberFormatException on malformed text
     * and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    private String companyAddress;
    /**
     * Distance is stored as given, not derived from latitude and longitude, so setting the
     * coordinates does not update it.
     */
    private String distance;
    private String mainsalebrand;
    private String photo;
    private String vipState;
    private String credit;

    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getBind() {
        return bind;
    }
    public void setBind(String bind) {
        this.bind = bind;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getCompanyAddress() {
        return companyAddress;
    }
    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }
    public String getDistance() {
        return distance;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public String getMainsalebrand() {
        return mainsalebrand;
    }
    public void setMainsalebrand(String mainsalebrand) {
        this.mainsalebrand = mainsalebrand;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
}
