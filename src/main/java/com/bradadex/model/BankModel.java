/*
 * Serializable holder of four Strings (name, codeId, lname and bnkCode) with a getter and setter
 * for each and no other behaviour.
 */
package com.bradadex.model;

import java.io.Serializable;

public class BankModel implements Serializable {
    private String name;
    private String codeId;
    private String lname;
    /**
     * bnkCode is separate from codeId, and setting one leaves the other unchanged.
     */
    private String bnkCode;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCodeId() {
        return codeId;
    }
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
    public String getLname() {
        return lname;
    }
    public void setLname(String lname) {
        this.lname = lname;
    }
    public String getBnkCode() {
        return bnkCode;
    }
    public void setBnkCode(String bnkCode) {
        this.bnkCode = bnkCode;
    }
}
