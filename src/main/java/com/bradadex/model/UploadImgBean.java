/*
 * Holds an origin URL, a tag, an upload URL and two int counters. The two-argument constructor
 * sets only originUrl and tag, leaving uploadUrl null and progress and position at 0 until their
 * setters run.
 */
package com.bradadex.model;

import java.io.Serializable;

public class UploadImgBean implements Serializable {
    private String tag;
    private String originUrl;
    private String uploadUrl;
    /**
     * No bounds are enforced, so any int, including a negative one, is stored unchanged.
     */
    private int progress;
    private int position;

    public UploadImgBean() {
    }
    public UploadImgBean(String originUrl, String tag) {
        this.originUrl = originUrl;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getOriginUrl() {
        return originUrl;
    }
    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
    public String getUploadUrl() {
        return uploadUrl;
    }
    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
    public int getProgress() {
        return progress;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
