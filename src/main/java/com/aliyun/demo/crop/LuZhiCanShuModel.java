/*
 * Holds two independent sets of recording parameters, one under carVideoConfig and one under
 * videoConfig, each a VideoConfigBean whose settings are all kept as Strings. Both classes
 * implement Serializable, so the whole object graph can be put into an Intent extra or a Bundle.
 * Callers must parse the numeric settings such as bitrate, frame rate, GOP and durations
 * themselves. Any field left unset stays null.
 */
package com.aliyun.demo.crop;

import java.io.Serializable;

public class LuZhiCanShuModel implements Serializable {

    /**
     * Either config may be null until its setter is called; the two are separate objects and
     * setting one does not touch the other.
     */
    private VideoConfigBean carVideoConfig;

    private VideoConfigBean videoConfig;

    public VideoConfigBean getCarVideoConfig() {
        return carVideoConfig;
    }

    /**
     * Stores the given reference without copying, so later changes to that bean are visible
     * through this model.
     */
    public void setCarVideoConfig(VideoConfigBean carVideoConfig) {
        this.carVideoConfig = carVideoConfig;
    }

    public VideoConfigBean getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(VideoConfigBean videoConfig) {
        this.videoConfig = videoConfig;
    }

    /**
     * Must be Serializable as well, because serializing the outer model also writes these nested
     * beans; otherwise a non-null config would make serialization throw NotSerializableException.
     */
    public static class VideoConfigBean implements Serializable{

        /**
         * Every value is a String, including numeric ones, so a null or non-numeric entry only
         * fails when a caller parses it, not when it is stored here.
         */
        private String mBitrate;
        private String minDurationEt;
        private String maxDurationEt;
        private String beautyLevel;
        private String ratioMode;
        private String frameRate;
        private String gopEt;
        private String androidRatioMode;
        private String beautyStatus;
        private String resolutionMode;
        private String mVideoCodec;
        private String videoQuality;
        private String maxDurationEtWep;

        public String getMaxDurationEtWep() {
            return maxDurationEtWep;
        }

        public void setMaxDurationEtWep(String maxDurationEtWep) {
            this.maxDurationEtWep = maxDurationEtWep;
        }

        public String getAndroidRatioMode() {
            return androidRatioMode;
        }

        public void setAndroidRatioMode(String androidRatioMode) {
            this.androidRatioMode = androidRatioMode;
        }

        /**
         * The accessor names keep the leading M of the field name, as in getMBitrate and
         * getMVideoCodec, so any code that calls them by name must use this exact spelling.
         */
        public String getMBitrate() {
            return mBitrate;
        }

        public void setMBitrate(String mBitrate) {
            this.mBitrate = mBitrate;
        }

        public String getMinDurationEt() {
            return minDurationEt;
        }

        public void setMinDurationEt(String minDurationEt) {
            this.minDurationEt = minDurationEt;
        }

        public String getMaxDurationEt() {
            return maxDurationEt;
        }

        public void setMaxDurationEt(String maxDurationEt) {
            this.maxDurationEt = maxDurationEt;
        }

        public String getBeautyLevel() {
            return beautyLevel;
        }

        public void setBeautyLevel(String beautyLevel) {
            this.beautyLevel = beautyLevel;
        }

        public String getFrameRate() {
            return frameRate;
        }

        public void setFrameRate(String frameRate) {
            this.frameRate = frameRate;
        }

        public String getRatioMode() {
            return ratioMode;
        }

        public void setRatioMode(String ratioMode) {
            this.ratioMode = ratioMode;
        }

        public String getGopEt() {
            return gopEt;
        }

        public void setGopEt(String gopEt) {
            this.gopEt = gopEt;
        }

        public String getBeautyStatus() {
            return beautyStatus;
        }

        public void setBeautyStatus(String beautyStatus) {
            this.beautyStatus = beautyStatus;
        }

        public String getResolutionMode() {
            return resolutionMode;
        }

        public void setResolutionMode(String resolutionMode) {
            this.resolutionMode = resolutionMode;
        }

        public String getMVideoCodec() {
            return mVideoCodec;
        }

        public void setMVideoCodec(String mVideoCodec) {
            this.mVideoCodec = mVideoCodec;
        }

        public String getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(String videoQuality) {
            this.videoQuality = videoQuality;
        }
    }
}
