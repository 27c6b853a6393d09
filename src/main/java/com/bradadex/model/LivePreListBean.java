/*
 * Serializable holder whose CommonResultBean keeps only a list of VideoCommonBean entries, without
 * the message field carried by the same-named wrappers in the other beans. It also declares
 * ModelsBean, a separate type with nine String fields. Every value is a plain String set and read
 * through accessors, with null for anything unset, so callers walk getCommonResult(),
 * getVideoCommon() and each element, checking for null at each step.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class LivePreListBean implements Serializable {
    /**
     * Null until set; the list sits one level down, so an absent commonResult and an empty list
     * are different cases for callers.
     */
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        /**
         * The element type is VideoCommonBean, not ModelsBean; the getter returns this same
         * reference, so changes a caller makes to the list change the bean.
         */
        private List<VideoCommonBean> videoCommon;

        public List<VideoCommonBean> getVideoCommon() {
            return videoCommon;
        }
        public void setVideoCommon(List<VideoCommonBean> videoCommon) {
            this.videoCommon = videoCommon;
        }
        /**
         * Shares eight fields with VideoCommonBean below (coverPhoto, appUserId, areaName,
         * company, isConcern, nextLiveTime, userName and userPhoto) and adds studioTitle, which
         * VideoCommonBean lacks. The two are unrelated types, so one cannot be cast to the other,
         * and copying needs field-by-field code.
         */
        public static class ModelsBean implements Serializable {
            private String coverPhoto;
            private String appUserId;
            private String areaName;
            private String company;
            /**
             * String rather than boolean, so any yes/no use depends on how the caller compares the
             * text.
             */
            private String isConcern;
            /**
             * Held as text, so sorting or comparing times needs parsing by the caller, using
             * whatever format the producer wrote.
             */
            private String nextLiveTime;
            private String studioTitle;
            private String userName;
            private String userPhoto;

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
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
            public String getCompany() {
                return company;
            }
            public void setCompany(String company) {
                this.company = company;
            }
            public String getIsConcern() {
                return isConcern;
            }
            public void setIsConcern(String isConcern) {
                this.isConcern = isConcern;
            }
            public String getNextLiveTime() {
                return nextLiveTime;
            }
            public void setNextLiveTime(String nextLiveTime) {
                this.nextLiveTime = nextLiveTime;
            }
            public String getStudioTitle() {
                return studioTitle;
            }
            public void setStudioTitle(String studioTitle) {
                this.studioTitle = studioTitle;
            }
            public String getUserName() {
                return userName;
            }
            public void setUserName(String userName) {
                this.userName = userName;
            }
            public String getUserPhoto() {
                return userPhoto;
            }
            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }
        }

        /**
         * Holds the eight shared fields plus videoStatus, des, id and analysisTag, twelve String
         * fields in all. It must stay Serializable because serializing the outer bean writes every
         * element of a non-empty videoCommon list.
         */
        public static class VideoCommonBean implements Serializable {
            private String coverPhoto;
            /**
             * Free text: nothing in this class restricts its values, so any branching on it lives
             * in the caller and must cope with null or unexpected strings.
             */
            private String videoStatus;
            private String areaName;
            private String des;
            private String id;
            private String userName;
            private String userPhoto;
            private String analysisTag;
            private String appUserId;
            private String company;
            private String isConcern;
            /**
             * Same name and type as the ModelsBean field, so values copied between the two keep
             * their format unchanged.
             */
            private String nextLiveTime;

            public String getCoverPhoto() {
                return coverPhoto;
            }
            public void setCoverPhoto(String coverPhoto) {
                this.coverPhoto = coverPhoto;
            }
            public String getVideoStatus() {
                return videoStatus;
            }
            public void setVideoStatus(String videoStatus) {
                this.videoStatus = videoStatus;
            }
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
            public String getDes() {
                return des;
            }
            public void setDes(String des) {
                this.des = des;
            }
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getUserName() {
                return userName;
            }
            public void setUserName(String userName) {
                this.userName = userName;
            }
            public String getUserPhoto() {
                return userPhoto;
            }
            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }
            public String getAnalysisTag() {
                return analysisTag;
            }
            public void setAnalysisTag(String analysisTag) {
                this.analysisTag = analysisTag;
            }
            public String getAppUserId() {
                return appUserId;
            }
            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }
            public String getCompany() {
                return company;
            }
            public void setCompany(String company) {
                this.company = company;
            }
            public String getIsConcern() {
                return isConcern;
            }
            public void setIsConcern(String isConcern) {
                this.isConcern = isConcern;
            }
            public String getNextLiveTime() {
                return nextLiveTime;
            }
            public void setNextLiveTime(String nextLiveTime) {
                this.nextLiveTime = nextLiveTime;
            }
        }
    }
}
