package com.bradadex.model;

import java.io.Serializable;

public class YingXiaoOutModel implements Serializable {
    private String[] detail;
    private String size;
    private String title;

    public String[] getDetail() {
        return detail;
    }
    public void setDetail(String[] detail) {
        this.detail = detail;
    }
    public String getSize() {
        return size;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
