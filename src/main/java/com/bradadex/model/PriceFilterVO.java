/*
 * A serializable holder pairing a name with integer min and max bounds. It is filled either all at
 * once by the three-argument constructor or field by field after the no-argument constructor.
 */
package com.bradadex.model;

import java.io.Serializable;

public class PriceFilterVO implements Serializable {
    private String name;
    private int min;
    private int max;

    public PriceFilterVO() {
    }
    /**
     * Stores the bounds exactly as given; nothing here requires min to be at most max, and unset
     * bounds read as 0.
     */
    public PriceFilterVO(String name, int min, int max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getMin() {
        return min;
    }
    public void setMin(int min) {
        this.min = min;
    }
    public int getMax() {
        return max;
    }
    public void setMax(int max) {
        this.max = max;
    }
}
