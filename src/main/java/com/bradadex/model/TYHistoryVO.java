/*
 * Serializable history entry with an id, an orderInfo string and a state string; state is free
 * text, and no set of allowed values is enforced.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TYHistoryVO implements Serializable {
    private String id;
    private String orderInfo;
    private String state;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getOrderInfo() {
        return orderInfo;
    }
    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
}
