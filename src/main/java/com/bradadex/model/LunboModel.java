/*
 * Flat serializable holder of six String fields (type, name, brands, imageurl, clickType and des)
 * with plain accessors and no logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class LunboModel implements Serializable {
    private String type;
    private String name;
    private String brands;
    private String imageurl;
    /**
     * clickType and type are plain text with no fixed set of values in this class, so code
     * branching on them must handle unexpected or null strings.
     */
    private String clickType;
    private String des;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getBrands() {
        return brands;
    }
    public void setBrands(String brands) {
        this.brands = brands;
    }
    public String getImageurl() {
        return imageurl;
    }
    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
    public String getClickType() {
        return clickType;
    }
    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
}
