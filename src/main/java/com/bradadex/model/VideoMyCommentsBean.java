/*
 * Holds a comment-list result as a three-level object graph: the outer bean wraps a
 * CommonResultBean, which wraps a list of ModesBean rows, each a flat set of string fields. Every
 * level implements Serializable, so the whole graph can pass through Java serialization. There is
 * no logic. Reading a row means walking getCommonResult, then getModes, then an index, and any
 * step may be null when it was never set.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VideoMyCommentsBean implements Serializable {
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        /**
         * The list is stored and returned by reference with no copy, so a caller that adds to or
         * clears the list it passed in, or got back, changes what this bean holds.
         */
        private List<VideoMyCommentsBean.CommonResultBean.ModesBean> modes;

        public List<VideoMyCommentsBean.CommonResultBean.ModesBean> getModes() {
            return modes;
        }
        public void setModes(List<VideoMyCommentsBean.CommonResultBean.ModesBean> modes) {
            this.modes = modes;
        }
        public static class ModesBean implements Serializable {
            private String userName;
            private String comment;
            private String type;
            private String appUserId;
            /**
             * createTime is kept as a raw string; nothing here parses or validates it, so ordering
             * or formatting by time is left to callers.
             */
            private String createTime;
            private String videoCover;
            private String videoId;

            public String getUserName() {
                return userName;
            }
            public void setUserName(String userName) {
                this.userName = userName;
            }
            public String getComment() {
                return comment;
            }
            public void setComment(String comment) {
                this.comment = comment;
            }
            public String getType() {
                return type;
            }
            public void setType(String type) {
                this.type = type;
            }
            public String getAppUserId() {
                return appUserId;
            }
            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }
            public String getCreateTime() {
                return createTime;
            }
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
            public String getVideoCover() {
                return videoCover;
            }
            public void setVideoCover(String videoCover) {
                this.videoCover = videoCover;
            }
            public String getVideoId() {
                return videoId;
            }
            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
    }
}
