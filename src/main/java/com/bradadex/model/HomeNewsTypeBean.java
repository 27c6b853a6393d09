/*
 * Holds a list of NewsListBean entries and a message string. Each entry keeps eight strings: a
 * picture, click, login state, message id, notice id, time, title and VIP state. All are stored
 * and returned without parsing, so the time value stays text in whatever form it was set.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class HomeNewsTypeBean implements Serializable {
    /**
     * Returned by reference, so a caller's edits reach this bean. It is null, not an empty list,
     * until setNewsList runs.
     */
    private List<NewsListBean> newsList;
    private String message;

    public List<NewsListBean> getNewsList() {
        return newsList;
    }
    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class NewsListBean implements Serializable {
        private String pic;
        private String click;
        private String loginState;
        private String messageid;
        private String noticeid;
        /**
         * A string, not a date or number. Ordering entries by time needs parsing by the caller,
         * because string comparison puts "10" before "9".
         */
        private String time;
        private String title;
        private String vipState;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getLoginState() {
            return loginState;
        }
        public void setLoginState(String loginState) {
            this.loginState = loginState;
        }
        public String getMessageid() {
            return messageid;
        }
        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }
        public String getNoticeid() {
            return noticeid;
        }
        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getVipState() {
            return vipState;
        }
        public void setVipState(String vipState) {
            this.vipState = vipState;
        }
    }
}
