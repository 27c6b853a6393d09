/*
 * Pairs a provinceid string with a name string in a Serializable bean; both are null until their
 * setters run.
 */
package com.bradadex.model;

import java.io.Serializable;

public class WeizhangProvince implements Serializable {
    private String provinceid;
    private String name;

    public String getProvinceid() {
        return provinceid;
    }
    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
