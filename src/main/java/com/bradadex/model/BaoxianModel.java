/*
 * Serializable holder of nine String fields with getters and setters only; no value is parsed,
 * derived or checked.
 */
package com.bradadex.model;

import java.io.Serializable;

public class BaoxianModel implements Serializable {
    /**
     * success is text, not a boolean, so a check must compare strings. For example,
     * "true".equals(getSuccess()) also handles null without throwing.
     */
    private String success;
    private String detail;
    private String app4SPolicy;
    private String idStr;
    private String price;
    /**
     * time and timeStr are separate fields, as are id and idStr; setting one of a pair does not
     * change the other.
     */
    private String time;
    private String id;
    private String timeStr;
    private String vin;

    public String getSuccess() {
        return success;
    }
    public void setSuccess(String success) {
        this.success = success;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getApp4SPolicy() {
        return app4SPolicy;
    }
    public void setApp4SPolicy(String app4SPolicy) {
        this.app4SPolicy = app4SPolicy;
    }
    public String getIdStr() {
        return idStr;
    }
    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTimeStr() {
        return timeStr;
    }
    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
}
