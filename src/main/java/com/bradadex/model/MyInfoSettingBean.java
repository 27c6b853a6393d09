/*
 * Describes one settings entry by a title, an int image id and a clickType string.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MyInfoSettingBean implements Serializable {
    private String clickType;
    private int imgId;
    private String title;

    public MyInfoSettingBean() {
    }
    /**
     * Takes its arguments in the order title, imgId, clickType, which differs from the field
     * order. The no-argument constructor leaves imgId at 0 and the strings null.
     */
    public MyInfoSettingBean(String title, int imgId, String clickType) {
        this.title = title;
        this.imgId = imgId;
        this.clickType = clickType;
    }

    public String getClickType() {
        return clickType;
    }
    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
    public int getImgId() {
        return imgId;
    }
    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
