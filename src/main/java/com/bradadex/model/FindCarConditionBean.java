/*
 * Holds one title, key and value triple as Strings that are null until set, with no logic beyond
 * getters and setters; FindCarModel keeps a list of these in its obj field.
 */
package com.bradadex.model;

import java.io.Serializable;

public class FindCarConditionBean implements Serializable {
    private String title;
    private String key;
    private String value;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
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
