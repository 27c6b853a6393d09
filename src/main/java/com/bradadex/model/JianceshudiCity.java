/*
 * Serializable pair of String values, area_name and area_code, whose accessor names keep the
 * underscore of the fields; both are null until set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class JianceshudiCity implements Serializable {
    private String area_name;
    private String area_code;

    public String getArea_name() {
        return area_name;
    }
    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
    public String getArea_code() {
        return area_code;
    }
    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
}
