/*
 * Holds one key and value pair as serializable strings, passed through its accessors unchanged and
 * null until set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarDangAnModel implements Serializable {
    private String value;
    private String key;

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
