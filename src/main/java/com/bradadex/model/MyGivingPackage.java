/*
 * Stores a count and a packageStyle, both strings. count is text, so a caller needing a number
 * must parse it and handle null or non-numeric values.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MyGivingPackage implements Serializable {
    private String count;
    private String packageStyle;

    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getPackageStyle() {
        return packageStyle;
    }
    public void setPackageStyle(String packageStyle) {
        this.packageStyle = packageStyle;
    }
}
