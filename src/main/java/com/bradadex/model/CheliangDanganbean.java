/*
 * Holds five strings (a message, an id, a recharge value, a jump value and a popup value), each
 * with a plain getter and setter. Even popup and jump are stored as text rather than booleans, so
 * their meaning rests entirely on how callers compare them, and each is null until set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CheliangDanganbean implements Serializable {
    private String message;
    private String id;
    private String recharge;
    private String jump;
    private String popup;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getRecharge() {
        return recharge;
    }
    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }
    public String getJump() {
        return jump;
    }
    public void setJump(String jump) {
        this.jump = jump;
    }
    public String getPopup() {
        return popup;
    }
    public void setPopup(String popup) {
        this.popup = popup;
    }
}
