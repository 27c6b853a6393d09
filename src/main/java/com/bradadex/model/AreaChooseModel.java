/*
 * Serializable item with five String fields and a checked flag, each exposed through a getter and
 * setter, with no logic of its own.
 */
package com.bradadex.model;

import java.io.Serializable;

public class AreaChooseModel implements Serializable {
    private String name;
    private String code;
    /**
     * Primitive boolean, so a new instance starts unchecked (false) and the flag can never be
     * null, unlike the String fields, which start null.
     */
    private boolean checked;
    private String area_type;
    private String pinyin;
    private String id;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public String getArea_type() {
        return area_type;
    }
    public void setArea_type(String area_type) {
        this.area_type = area_type;
    }
    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
