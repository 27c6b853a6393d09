/*
 * Wraps a list of user entries one level down: the outer object holds a CommonResultBean, which
 * holds a list of ModelsBean. Each ModelsBean describes one user with String fields for id,
 * company, credit, post, name, photo, VIP state and video type. It also has a boolean attention
 * flag and its own list of VideoModelsBean cover photos. ModelBean, which has only a video type,
 * is declared alongside, but no field of these classes refers to it. Reaching a user's videos
 * takes getCommonResult, getModels, an index, then getVideoModels, and any link in that chain may
 * be null.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class AttentionUserListBean implements Serializable {
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        private List<ModelsBean> models;

        public List<ModelsBean> getModels() {
            return models;
        }
        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }
        /**
         * Static nested type with a single videoType field. ModelsBean keeps its own videoType
         * rather than holding a ModelBean.
         */
        public static class ModelBean implements Serializable {
            private String videoType;

            public String getVideoType() {
                return videoType;
            }
            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }
        }

        public static class ModelsBean implements Serializable {

            /**
             * This field is declared apart from the others, and its getter and setter sit at the
             * end of the class, after VideoModelsBean.
             */
            private String videoType;

            private String appUserId;
            /**
             * Each user carries its own list of cover-photo items. The getter returns the stored
             * list itself, so edits made through it change this object.
             */
            private List<AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean> videoModels;
            private String company;
            /**
             * Primitive, so it defaults to false when never set and cannot be null, unlike
             * vipState and credit, which are Strings.
             */
            private boolean attention;
            private String credit;
            private String postName;
            private String userName;
            private String userPhoto;
            private String vipState;

            public String getAppUserId() {
                return appUserId;
            }
            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }
            public List<AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean> getVideoModels() {
                return videoModels;
            }
            public void setVideoModels(List<AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean> videoModels) {
                this.videoModels = videoModels;
            }
            public String getCompany() {
                return company;
            }
            public void setCompany(String company) {
                this.company = company;
            }
            public boolean isAttention() {
                return attention;
            }
            public void setAttention(boolean attention) {
                this.attention = attention;
            }
            public String getCredit() {
                return credit;
            }
            public void setCredit(String credit) {
                this.credit = credit;
            }
            public String getPostName() {
                return postName;
            }
            public void setPostName(String postName) {
                this.postName = postName;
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
            public String getVipState() {
                return vipState;
            }
            public void setVipState(String vipState) {
                this.vipState = vipState;
            }
            /**
             * Static and nested inside ModelsBean, so it is referenced by its full path,
             * AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean, as in the list
             * type above.
             */
            public static class VideoModelsBean implements Serializable {
                private String coverPhoto;

                public String getCoverPhoto() {
                    return coverPhoto;
                }
                public void setCoverPhoto(String coverPhoto) {
                    this.coverPhoto = coverPhoto;
                }
            }
        
            public String getVideoType() {

                return videoType;

            }

            public void setVideoType(String videoType) {

                this.videoType = videoType;

            }
}
    }
}
