/*
 * Holds a list of tab entries returned together with a message, nested as VideoTabsBean, then
 * CommonResultBean, then a list of DataBean. Each DataBean is a wide, flat record of string fields
 * with no behaviour, so whoever fills and reads it decides the meaning and format of every value.
 * All three levels implement Serializable, and the list is kept by reference, not copied.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VideoTabsBean implements Serializable {
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        /**
         * message sits beside data rather than inside each entry, so one value covers the whole
         * list; either one may be null independently of the other.
         */
        private String message;
        private List<VideoTabsBean.CommonResultBean.DataBean> data;

        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public List<VideoTabsBean.CommonResultBean.DataBean> getData() {
            return data;
        }
        public void setData(List<VideoTabsBean.CommonResultBean.DataBean> data) {
            this.data = data;
        }
        public static class DataBean implements Serializable {
            /**
             * listType is free-form text, and nothing here limits it to a fixed set of values, so
             * code that switches on it must handle unknown text and null.
             */
            private String listType;
            /**
             * paramName and paramValue are two separate strings with nothing pairing them beyond
             * sitting in the same entry, so setting one leaves the other unchanged.
             */
            private String paramName;
            private String selection;
            /**
             * login is held as a string, not a boolean, so checks on it are string comparisons in
             * calling code.
             */
            private String login;
            private String paramValue;
            private String title;
            /**
             * pushStreamUrl and liveStudioId are stored exactly as given, with no format check.
             */
            private String pushStreamUrl;
            private String liveStudioId;
            private String userPhoto;
            private String userName;
            private String company;
            private String post;
            private String areaName;
            /**
             * total and comments are strings, so any arithmetic needs explicit parsing; for
             * example, Integer.parseInt throws NumberFormatException on null or on non-digit text.
             */
            private String total;
            private String comments;

            public String getListType() {
                return listType;
            }
            public void setListType(String listType) {
                this.listType = listType;
            }
            public String getParamName() {
                return paramName;
            }
            public void setParamName(String paramName) {
                this.paramName = paramName;
            }
            public String getSelection() {
                return selection;
            }
            public void setSelection(String selection) {
                this.selection = selection;
            }
            public String getLogin() {
                return login;
            }
            public void setLogin(String login) {
                this.login = login;
            }
            public String getParamValue() {
                return paramValue;
            }
            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
            public String getPushStreamUrl() {
                return pushStreamUrl;
            }
            public void setPushStreamUrl(String pushStreamUrl) {
                this.pushStreamUrl = pushStreamUrl;
            }
            public String getLiveStudioId() {
                return liveStudioId;
            }
            public void setLiveStudioId(String liveStudioId) {
                this.liveStudioId = liveStudioId;
            }
            public String getUserPhoto() {
                return userPhoto;
            }
            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }
            public String getUserName() {
                return userName;
            }
            public void setUserName(String userName) {
                this.userName = userName;
            }
            public String getCompany() {
                return company;
            }
            public void setCompany(String company) {
                this.company = company;
            }
            public String getPost() {
                return post;
            }
            public void setPost(String post) {
                this.post = post;
            }
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
            public String getTotal() {
                return total;
            }
            public void setTotal(String total) {
                this.total = total;
            }
            public String getComments() {
                return comments;
            }
            public void setComments(String comments) {
                this.comments = comments;
            }
        }
    }
}
