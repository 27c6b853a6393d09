/*
 * Pairs a mobile string with a realName string; no constructor is declared, so both start null
 * until their setters run.
 */
package com.bradadex.model;

import java.io.Serializable;

public class Manger implements Serializable {
    private String mobile;
    private String realName;

    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
}
