/*
 * Holds originUrl, tag and videoUrl strings plus an int progress. Only the implicit no-argument
 * constructor exists, so every value is supplied through setters. Progress starts at 0 and accepts
 * any int without bounds checks.
 */
package com.bradadex.model;

import java.io.Serializable;

public class UploadImgVideoBean implements Serializable {
    private String originUrl;
    private int progress;
    private String tag;
    private String videoUrl;

    public String getOriginUrl() {
        return originUrl;
    }
    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
    public int getProgress() {
        return progress;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
