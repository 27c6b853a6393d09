/*
 * Mirrors a four-level nested result: the outer bean, a CommonResultBean with a message, a
 * DataBean with a total and a comment list, and a CommentsBean for each comment. A caller walks
 * getCommonResult, getData and getComments in that order, checking each step for null. Nothing
 * ties total to the size of the comments list, so the two can differ.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VideoCommentsBean implements Serializable {
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        private DataBean data;
        private String message;

        public DataBean getData() {
            return data;
        }
        public void setData(DataBean data) {
            this.data = data;
        }
        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public static class DataBean implements Serializable {
            private int total;
            /**
             * Returned straight from the field, so a caller that adds to the list changes this
             * bean's list.
             */
            private List<CommentsBean> comments;

            public int getTotal() {
                return total;
            }
            public void setTotal(int total) {
                this.total = total;
            }
            public List<CommentsBean> getComments() {
                return comments;
            }
            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }
            /**
             * A static nested class, so instances can be created without any enclosing DataBean.
             */
            public static class CommentsBean implements Serializable {
                /**
                 * Stored as an int, unlike the other comment fields, so it tops out at 2147483647
                 * and reads 0 when unset.
                 */
                private int createTime;
                private String userPhoto;
                private String comment;
                private String userName;

                public int getCreateTime() {
                    return createTime;
                }
                public void setCreateTime(int createTime) {
                    this.createTime = createTime;
                }
                public String getUserPhoto() {
                    return userPhoto;
                }
                public void setUserPhoto(String userPhoto) {
                    this.userPhoto = userPhoto;
                }
                public String getComment() {
                    return comment;
                }
                public void setComment(String comment) {
                    this.comment = comment;
                }
                public String getUserName() {
                    return userName;
                }
                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
