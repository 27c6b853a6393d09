/*
 * Serializable two-level holder. The outer object carries one CommonResultBean, which holds seven
 * String fields, including a message and liveStreamUrl. Getters return what the setters stored and
 * null for anything never set, so readers must check getCommonResult() before reading its fields.
 */
package com.bradadex.model;

import java.io.Serializable;

public class LiveDetailBean implements Serializable {
    /**
     * Named like the wrappers in HomeVideoTypeBean, LiveOpenBean and LivePreListBean, yet each
     * CommonResultBean is a separate nested type, so instances cannot be assigned across them.
     */
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        private String message;
        private String userName;
        private String coverPhoto;
        private String appUserId;
        /**
         * isConcern is a String, not a boolean, so any yes/no decision on it depends on how the
         * caller compares the text.
         */
        private String isConcern;
        private String userPhoto;
        private String liveStreamUrl;

        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public String getUserName() {
            return userName;
        }
        public void setUserName(String userName) {
            this.userName = userName;
        }
        public String getCoverPhoto() {
            return coverPhoto;
        }
        public void setCoverPhoto(String coverPhoto) {
            this.coverPhoto = coverPhoto;
        }
        public String getAppUserId() {
            return appUserId;
        }
        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }
        public String getIsConcern() {
            return isConcern;
        }
        public void setIsConcern(String isConcern) {
            this.isConcern = isConcern;
        }
        public String getUserPhoto() {
            return userPhoto;
        }
        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }
        public String getLiveStreamUrl() {
            return liveStreamUrl;
        }
        public void setLiveStreamUrl(String liveStreamUrl) {
            this.liveStreamUrl = liveStreamUrl;
        }
    }
}
