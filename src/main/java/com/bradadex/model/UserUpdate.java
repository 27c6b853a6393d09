/*
 * Holds a set of user profile text values, each a String that stays null until its setter is
 * called and is returned by its getter unchanged, with no checks, trimming or defaults in between.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * layout; adding, removing or renaming a field changes it, and copies serialized before the change
 * then fail to load.
 */
public class UserUpdate implements Serializable {
    private String address;
    private String areaCode;
    private String company;
    private String mobile;
    private String phone;
    /**
     * The getter and setter keep this exact spelling, so the bean property is named
     * shotintroduction.
     */
    private String shotintroduction;
    private String username;
    private String companyPic;

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getShotintroduction() {
        return shotintroduction;
    }
    public void setShotintroduction(String shotintroduction) {
        this.shotintroduction = shotintroduction;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getCompanyPic() {
        return companyPic;
    }
    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }
}
