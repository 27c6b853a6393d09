/*
 * Mutable, Serializable holder for one area record with seven String fields, each with a getter
 * and setter. The no-argument constructor leaves every field null. The three-argument constructor
 * fills only code, name and parentId and leaves cityName, cityid, type and id null. The id can be
 * set from either a String or an int, and it is stored as a String both ways.
 */
package com.bradadex.model;

import java.io.Serializable;

public class Area implements Serializable {
    private String cityName;
    private String cityid;
    private String code;
    private String name;
    private String type;
    private String id;
    private String parentId;

    public Area() {
    }
    public Area(String code, String name, String parentId) {
        this.code = code;
        this.name = name;
        this.parentId = parentId;
    }

    public String getCityName() {
        return cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public String getCityid() {
        return cityid;
    }
    public void setCityid(String cityid) {
        this.cityid = cityid;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Overload for numeric ids. String.valueOf turns 42 into "42", so getId returns text whichever
     * setter was used.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }
    public String getParentId() {
        return parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
