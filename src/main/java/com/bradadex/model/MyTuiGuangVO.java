/*
 * Holds one record as fifteen independent String fields with plain accessors. Nothing is derived,
 * so each getter returns exactly what its setter stored, or null. Every value, including
 * adContentMoney and adTime, is text that callers must parse for arithmetic or comparison.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MyTuiGuangVO implements Serializable {
    private String type;
    private String adContentPic;
    private String adName;
    private String adTime;
    /**
     * id is a String, so comparisons between records must use equals rather than ==.
     */
    private String id;
    /**
     * state and salestatus are independent strings; neither is derived from or checked against the
     * other.
     */
    private String state;
    /**
     * jump1 and jump are two separate fields. Setting one never fills the other, so code reading
     * either must handle the other being null.
     */
    private String jump1;
    private String adContent;
    private String adContentMoney;
    private String adContentTitle;
    /**
     * button is plain text with no link to jump or jump1 in this class.
     */
    private String button;
    private String jump;
    /**
     * A String field named update; getUpdate returns it unchanged and nothing here parses it.
     */
    private String update;
    private String des;
    private String salestatus;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getAdContentPic() {
        return adContentPic;
    }
    public void setAdContentPic(String adContentPic) {
        this.adContentPic = adContentPic;
    }
    public String getAdName() {
        return adName;
    }
    public void setAdName(String adName) {
        this.adName = adName;
    }
    public String getAdTime() {
        return adTime;
    }
    public void setAdTime(String adTime) {
        this.adTime = adTime;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getJump1() {
        return jump1;
    }
    public void setJump1(String jump1) {
        this.jump1 = jump1;
    }
    public String getAdContent() {
        return adContent;
    }
    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }
    public String getAdContentMoney() {
        return adContentMoney;
    }
    public void setAdContentMoney(String adContentMoney) {
        this.adContentMoney = adContentMoney;
    }
    public String getAdContentTitle() {
        return adContentTitle;
    }
    public void setAdContentTitle(String adContentTitle) {
        this.adContentTitle = adContentTitle;
    }
    public String getButton() {
        return button;
    }
    public void setButton(String button) {
        this.button = button;
    }
    public String getJump() {
        return jump;
    }
    public void setJump(String jump) {
        this.jump = jump;
    }
    public String getUpdate() {
        return update;
    }
    public void setUpdate(String update) {
        this.update = update;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getSalestatus() {
        return salestatus;
    }
    public void setSalestatus(String salestatus) {
        this.salestatus = salestatus;
    }
}
