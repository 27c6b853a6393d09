/*
 * A serializable result with an errMsg string, a boolean message flag and a String data payload.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ResultObject implements Serializable {
    private String errMsg;
    /**
     * A boolean property read through isMessage, so bean tools expose it as message; it is false
     * until set.
     */
    private boolean message;
    private String data;

    public String getErrMsg() {
        return errMsg;
    }
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    public boolean isMessage() {
        return message;
    }
    public void setMessage(boolean message) {
        this.message = message;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
}
