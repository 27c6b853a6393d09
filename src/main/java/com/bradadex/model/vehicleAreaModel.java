/*
 * Holds eight text values for one entry, including an area code and name, a picture, a type and a
 * value, as a serializable bean whose getters and setters store and return each value unchanged.
 */
package com.bradadex.model;

import java.io.Serializable;

public class vehicleAreaModel implements Serializable {
    private String param;
    private String des;
    private String areaCode;
    private String areaName;
    /**
     * Stored exactly as given; no address rewriting such as SystemConstant.toServer is applied
     * here.
     */
    private String pic;
    /**
     * type and value are both free text, and nothing in this class ties a value to a type or
     * checks either against the area code.
     */
    private String type;
    private String value;
    private String title;

    public String getParam() {
        return param;
    }
    public void setParam(String param) {
        this.param = param;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
