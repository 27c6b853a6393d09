/*
 * A serializable container for a list of ResultListBean entries, each carrying a type, picture,
 * title and content as text.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class RechargeSuccessBean implements Serializable {
    /**
     * Null until setResultList runs, and the getter returns this same reference; iterating it
     * without a null check throws NullPointerException on an unset bean.
     */
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }
    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }
    /**
     * Static nested, so it serializes independently of any outer instance; type is a String, so
     * matching on it means string equality rather than an int switch.
     */
    public static class ResultListBean implements Serializable {
        private String type;
        private String pic;
        private String content;
        private String title;

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
