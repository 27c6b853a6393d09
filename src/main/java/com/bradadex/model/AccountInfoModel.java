/*
 * Serializable holder of six string fields with plain getters and setters. Values are stored as
 * given, with no parsing or checks, and stay null until set.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared. Adding, removing or retyping a field changes the computed id,
 * and objects serialized before the change no longer deserialize.
 */
public class AccountInfoModel implements Serializable {
    private String state;
    private String relaAcct;
    private String relaAcctName;
    private String stateMsg;
    private String lawNo;
    private String relaAcctBank;

    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getRelaAcct() {
        return relaAcct;
    }
    public void setRelaAcct(String relaAcct) {
        this.relaAcct = relaAcct;
    }
    public String getRelaAcctName() {
        return relaAcctName;
    }
    public void setRelaAcctName(String relaAcctName) {
        this.relaAcctName = relaAcctName;
    }
    public String getStateMsg() {
        return stateMsg;
    }
    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }
    public String getLawNo() {
        return lawNo;
    }
    public void setLawNo(String lawNo) {
        this.lawNo = lawNo;
    }
    public String getRelaAcctBank() {
        return relaAcctBank;
    }
    public void setRelaAcctBank(String relaAcctBank) {
        this.relaAcctBank = relaAcctBank;
    }
}
