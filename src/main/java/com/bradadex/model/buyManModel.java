/*
 * Holds three text values, idcode, name and mobile, as a serializable bean; the setters do no
 * format or length checks, so any string or null is kept.
 */
package com.bradadex.model;

import java.io.Serializable;

public class buyManModel implements Serializable {
    private String idcode;
    private String name;
    private String mobile;

    public String getIdcode() {
        return idcode;
    }
    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
