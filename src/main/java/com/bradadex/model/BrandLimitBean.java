/*
 * Serializable holder of four Strings (secondId, firstBrandId, flag and lastId), each with a
 * getter and setter. It stores values only and does not check that the ids relate to each other.
 */
package com.bradadex.model;

import java.io.Serializable;

public class BrandLimitBean implements Serializable {
    private String secondId;
    private String firstBrandId;
    private String flag;
    private String lastId;

    public String getSecondId() {
        return secondId;
    }
    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }
    public String getFirstBrandId() {
        return firstBrandId;
    }
    public void setFirstBrandId(String firstBrandId) {
        this.firstBrandId = firstBrandId;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getLastId() {
        return lastId;
    }
    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
