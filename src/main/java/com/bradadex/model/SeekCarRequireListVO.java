/*
 * A serializable holder for a list of RequireListBean entries, each with a createTime, click,
 * title and topicId, all as text.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class SeekCarRequireListVO implements Serializable {
    /**
     * Null until setRequireList is called; the getter returns this exact list.
     */
    private List<RequireListBean> requireList;

    public List<RequireListBean> getRequireList() {
        return requireList;
    }
    public void setRequireList(List<RequireListBean> requireList) {
        this.requireList = requireList;
    }
    /**
     * Static nested entry; click is a String, so sorting by it compares characters and puts "100"
     * before "20" unless parsed first. topicId is text as well, so lookups match it with equals.
     */
    public static class RequireListBean implements Serializable {
        private String createTime;
        private String click;
        private String title;
        private String topicId;

        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getTopicId() {
            return topicId;
        }
        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
