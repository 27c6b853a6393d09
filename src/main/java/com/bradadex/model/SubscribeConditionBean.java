/*
 * Holds one condition as three strings, type, value and title, in a serializable bean; the class
 * ties no rule between type and value.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SubscribeConditionBean implements Serializable {
    private String type;
    private String value;
    private String title;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
