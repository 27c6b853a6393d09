/*
 * Holds one filter option as a key and value pair plus a selected flag, kept as mutable state that
 * callers set and read through plain accessors.
 */
package com.bradadex.model;

import java.io.Serializable;

public class NewClueFilterBean implements Serializable {
    /**
     * Starts false with either constructor; only setSelect changes it.
     */
    private boolean select;
    private String value;
    private String key;

    public NewClueFilterBean() {
    }
    /**
     * Leaves select at false, so a new option is unselected until setSelect(true) is called.
     */
    public NewClueFilterBean(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
}
