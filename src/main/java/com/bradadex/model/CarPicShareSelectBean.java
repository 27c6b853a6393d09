/*
 * Pairs one picture URL with a selection flag, so a list of these can track which pictures are
 * chosen. select starts false and changes only through setSelect.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarPicShareSelectBean implements Serializable {
    private String picUrl;
    private boolean select;

    /**
     * The no-argument constructor leaves picUrl null; the one-argument form sets only the URL.
     */
    public CarPicShareSelectBean() {
    }
    public CarPicShareSelectBean(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
}
