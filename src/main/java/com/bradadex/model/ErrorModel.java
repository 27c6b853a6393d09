/*
 * Pairs an error message string with a loginName string; both start null and are read and written
 * through plain accessors only.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ErrorModel implements Serializable {
    private String errMsg;
    private String loginName;

    public String getErrMsg() {
        return errMsg;
    }
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    public String getLoginName() {
        return loginName;
    }
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
