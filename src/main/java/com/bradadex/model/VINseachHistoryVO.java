/*
 * Holds one history entry as seven text fields with plain getters and setters; id and vehicleId
 * are separate values, and nothing here links or checks them.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VINseachHistoryVO implements Serializable {
    private String id;
    private String vehicleId;
    /**
     * Text, not an enum, so any value the source sends is kept as is.
     */
    private String state;
    private String vin;
    /**
     * Stored as text, so sorting entries by this value compares characters rather than times
     * unless the caller parses it first.
     */
    private String createTime;
    private String money;
    private String title;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getVehicleId() {
        return vehicleId;
    }
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
