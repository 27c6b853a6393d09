/*
 * Holds one text field, carid, as a serializable bean with a plain getter and setter.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TuiguangModel implements Serializable {
    private String carid;

    public String getCarid() {
        return carid;
    }
    public void setCarid(String carid) {
        this.carid = carid;
    }
}
