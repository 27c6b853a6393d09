/*
 * Groups a title, a size held as text and an array of YingXiaoModel entries; the getters and
 * setters pass the array reference straight through, so edits to it are shared.
 */
package com.bradadex.model;

import java.io.Serializable;

public class YingXiaoOutModel implements Serializable {
    private YingXiaoModel[] detail;
    private String size;
    private String title;

    public YingXiaoModel[] getDetail() {
        return detail;
    }
    public void setDetail(YingXiaoModel[] detail) {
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
