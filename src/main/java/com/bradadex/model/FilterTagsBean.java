/*
 * Carries a list of tags plus a message string, where each tag is a TagsBean holding key, name,
 * value and isVip strings and a mutable select flag. Both classes are bare getter and setter
 * holders. The outer list is stored and returned by reference, so a tag changed through getTags is
 * changed inside this bean too.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class FilterTagsBean implements Serializable {
    private List<FilterTagsBean.TagsBean> tags;
    private String message;

    public List<FilterTagsBean.TagsBean> getTags() {
        return tags;
    }
    public void setTags(List<FilterTagsBean.TagsBean> tags) {
        this.tags = tags;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class TagsBean implements Serializable {
        private String key;
        private String name;
        private String value;
        private String isVip;
        /**
         * select is a primitive boolean, so it starts false and can never be null, unlike the
         * String isVip beside it.
         */
        private boolean select;

        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public String getIsVip() {
            return isVip;
        }
        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }
        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
