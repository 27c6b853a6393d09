/*
 * A serializable pair of int bounds, start and end, both 0 until set; nothing here orders or
 * validates them.
 */
package com.bradadex.model;

import java.io.Serializable;

public class RangeBean implements Serializable {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }
    public void setStart(int start) {
        this.start = start;
    }
    public int getEnd() {
        return end;
    }
    public void setEnd(int end) {
        this.end = end;
    }
}
