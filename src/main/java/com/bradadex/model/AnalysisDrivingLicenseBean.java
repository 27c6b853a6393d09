/*
 * Serializable holder of six string fields with plain getters and setters and no validation.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * Every field is a String with no initial value, so an unset field reads as null, not as an empty
 * string.
 */
public class AnalysisDrivingLicenseBean implements Serializable {
    private String plateNum;
    private String brandName;
    private String engineNum;
    private String message;
    private String name;
    private String vin;

    public String getPlateNum() {
        return plateNum;
    }
    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
    public String getBrandName() {
        return brandName;
    }
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public String getEngineNum() {
        return engineNum;
    }
    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
}
