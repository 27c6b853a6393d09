/*
 * Holds two string arrays, hb and xj; the setters store the caller's array itself, so later
 * changes to that array show through the getters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ChenghangPayModel implements Serializable {
    private String[] hb;
    private String[] xj;

    public String[] getHb() {
        return hb;
    }
    public void setHb(String[] hb) {
        this.hb = hb;
    }
    public String[] getXj() {
        return xj;
    }
    public void setXj(String[] xj) {
        this.xj = xj;
    }
}
