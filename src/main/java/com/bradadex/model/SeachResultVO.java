/*
 * A serializable result of seven String fields: adr, code, spd, utc, lat, lon and msg. Each field
 * has a plain accessor pair, and none of the values are converted.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SeachResultVO implements Serializable {
    private String adr;
    private String code;
    private String spd;
    /**
     * utc is kept as text; nothing here parses it into a time value.
     */
    private String utc;
    /**
     * lat and lon are text, so numeric use goes through Double.parseDouble, which throws on null
     * or malformed input; for example, "31.2" becomes 31.2.
     */
    private String lat;
    private String lon;
    private String msg;

    public String getAdr() {
        return adr;
    }
    public void setAdr(String adr) {
        this.adr = adr;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getSpd() {
        return spd;
    }
    public void setSpd(String spd) {
        this.spd = spd;
    }
    public String getUtc() {
        return utc;
    }
    public void setUtc(String utc) {
        this.utc = utc;
    }
    public String getLat() {
        return lat;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }
    public String getLon() {
        return lon;
    }
    public void setLon(String lon) {
        this.lon = lon;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
