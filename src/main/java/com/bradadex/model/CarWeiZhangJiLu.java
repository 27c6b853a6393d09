/*
 * Holds one record of six String fields, such as location, reason and time, in a serializable bean
 * with one getter and setter per field and no logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarWeiZhangJiLu implements Serializable {
    /**
     * count is text, so adding to "12" cannot be done here; readers must parse it and handle
     * values that are not numbers.
     */
    private String count;
    private String degree;
    private String location;
    private String reason;
    private String status;
    private String time;

    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getDegree() {
        return degree;
    }
    public void setDegree(String degree) {
        this.degree = degree;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
}
