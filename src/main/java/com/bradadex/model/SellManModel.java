/*
 * Serializable holder for an idcode and a name; both fields start null and the setters store
 * whatever they are given.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SellManModel implements Serializable {
    private String idcode;
    private String name;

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
}
