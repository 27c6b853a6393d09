/*
 * Serializable three-level holder. The outer object keeps one CommonResultBean, which keeps a
 * message and a list of VideoCommonBean entries, each a flat set of ten String fields. Nothing is
 * computed: every value goes in through a setter and comes back unchanged from the matching
 * getter, and any field never set stays null. Reading an entry means walking getCommonResult(),
 * then getVideoCommon(), then the element, with a null check at each step.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class HomeVideoTypeBean implements Serializable {
    /**
     * Null until setCommonResult is called, so callers must check it before reaching into the
     * nested result.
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
        /**
         * The getter hands back this same list reference, so changes a caller makes to the list
         * show up in the bean; the List must be a serializable implementation such as ArrayList
         * for the bean to serialize.
         */
        private List<VideoCommonBean> videoCommon;

        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public List<VideoCommonBean> getVideoCommon() {
            return videoCommon;
        }
        public void setVideoCommon(List<VideoCommonBean> videoCommon) {
            this.videoCommon = videoCommon;
        }
        /**
         * Implements Serializable itself because serializing the outer object also writes any
         * non-null nested instance, and a non-serializable one would throw
         * NotSerializableException.
         */
        public static class VideoCommonBean implements Serializable {
            private String type;
            private String id;
            private String analysisTag;
            private String areaName;
            /**
             * Held as text like every field here, so any counting or sorting by this value needs
             * parsing by the caller.
             */
            private String click;
            private String des;
            private String url;
            private String appUserId;
            private String userName;
            private String userPhoto;

            public String getType() {
                return type;
            }
            public void setType(String type) {
                this.type = type;
            }
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getAnalysisTag() {
                return analysisTag;
            }
            public void setAnalysisTag(String analysisTag) {
                this.analysisTag = analysisTag;
            }
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
            public String getClick() {
                return click;
            }
            public void setClick(String click) {
                this.click = click;
            }
            public String getDes() {
                return des;
            }
            public void setDes(String des) {
                this.des = des;
            }
            public String getUrl() {
                return url;
            }
            public void setUrl(String url) {
                this.url = url;
            }
            public String getAppUserId() {
                return appUserId;
            }
            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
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
    }
}
