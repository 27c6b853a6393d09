/*
 * Holds one city record: address, area_code, city_name, feature, id and phone, all strings with
 * plain accessors. The accessor names keep the underscores, as in getArea_code, so any code that
 * matches properties by getter or setter name relies on that exact spelling.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MotoCity implements Serializable {
    private String address;
    private String area_code;
    private String city_name;
    private String feature;
    private String id;
    /**
     * phone and address are free text; nothing here checks their format.
     */
    private String phone;

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getArea_code() {
        return area_code;
    }
    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
    public String getCity_name() {
        return city_name;
    }
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
    public String getFeature() {
        return feature;
    }
    public void setFeature(String feature) {
        this.feature = feature;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
