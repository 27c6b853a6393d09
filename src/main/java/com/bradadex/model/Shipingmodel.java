/*
 * Serializable bean with a single string field, res, which starts null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class Shipingmodel implements Serializable {
    private String res;

    public String getRes() {
        return res;
    }
    public void setRes(String res) {
        this.res = res;
    }
}
