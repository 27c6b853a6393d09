/*
 * Flat serializable holder of five String values, message, onLineNum, userName, master and type,
 * with plain accessors and no logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class LiveCommentBean implements Serializable {
    private String message;
    /**
     * onLineNum is text, so callers showing or comparing it as a count must parse it; it is null
     * when unset.
     */
    private String onLineNum;
    private String userName;
    private String master;
    private String type;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getOnLineNum() {
        return onLineNum;
    }
    public void setOnLineNum(String onLineNum) {
        this.onLineNum = onLineNum;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getMaster() {
        return master;
    }
    public void setMaster(String master) {
        this.master = master;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
