/*
 * Holds one picture entry: its URL string and two flags, select and download, both false until
 * set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class PicShowBean implements Serializable {
    private boolean select;
    private String picUrl;
    private boolean download;

    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    /**
     * Named getDownload rather than isDownload, unlike isSelect for the other flag, so code
     * looking up accessors by name must use get here.
     */
    public boolean getDownload() {
        return download;
    }
    public void setDownload(boolean download) {
        this.download = download;
    }
}
