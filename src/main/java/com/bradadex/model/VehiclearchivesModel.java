/*
 * Pairs a miaoshu text with an id, set either through the two-argument constructor or through the
 * setters after the no-argument one.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VehiclearchivesModel implements Serializable {
    private String miaoshu;
    private String id;

    public VehiclearchivesModel() {
    }
    /**
     * Both arguments are Strings, so swapping them still compiles; new VehiclearchivesModel("a",
     * "7") sets miaoshu to a and id to 7.
     */
    public VehiclearchivesModel(String miaoshu, String id) {
        this.miaoshu = miaoshu;
        this.id = id;
    }

    public String getMiaoshu() {
        return miaoshu;
    }
    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
