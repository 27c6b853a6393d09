/*
 * Stores five Strings for one city entry, with no logic beyond getters and setters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class WeizhangCity implements Serializable {
    private String cityName;
    /**
     * Held as a String, so two ids must be compared with equals; comparing them with == checks
     * reference identity only.
     */
    private String cityID;
    /**
     * carCodeLen and carEngineLen are Strings, so using them as counts needs Integer.parseInt,
     * which throws NumberFormatException for null or non-digit text.
     */
    private String carCodeLen;
    private String carEngineLen;
    private String abbr;

    public String getCityName() {
        return cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public String getCityID() {
        return cityID;
    }
    public void setCityID(String cityID) {
        this.cityID = cityID;
    }
    public String getCarCodeLen() {
        return carCodeLen;
    }
    public void setCarCodeLen(String carCodeLen) {
        this.carCodeLen = carCodeLen;
    }
    public String getCarEngineLen() {
        return carEngineLen;
    }
    public void setCarEngineLen(String carEngineLen) {
        this.carEngineLen = carEngineLen;
    }
    public String getAbbr() {
        return abbr;
    }
    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }
}
