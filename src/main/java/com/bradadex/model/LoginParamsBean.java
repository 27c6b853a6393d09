/*
 * Carries four String values through plain getter and setter pairs with no checks; each starts as
 * null. It implements Serializable and every field is a String, so whole instances serialize; with
 * no serialVersionUID declared, the runtime derives one from the class shape, so adding fields
 * changes it.
 */
package com.bradadex.model;

import java.io.Serializable;

public class LoginParamsBean implements Serializable {
    private String commonId;
    private String jumpType;
    private String clickType;
    private String loginType;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
