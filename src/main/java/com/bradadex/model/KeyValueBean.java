/*
 * Serializable key paired with either a boolean flag or a String value, filled through one of
 * three constructors or the setters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class KeyValueBean implements Serializable {
    private boolean select;
    private String key;
    private String value;

    public KeyValueBean() {
    }
    /**
     * Leaves value null.
     */
    public KeyValueBean(String key, boolean select) {
        this.key = key;
        this.select = select;
    }

    /**
     * Leaves select false. Passing a null literal as the second argument picks this overload,
     * because null cannot convert to boolean: new KeyValueBean("a", null) gives key "a", value
     * null, select false.
     */
    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
