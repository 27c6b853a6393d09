/*
 * Models a three-level nested structure. The outer object carries a message string and a list of
 * ResultlistBean groups, each group pairs a createTime string with its own list of ListBean items,
 * and each item holds four text fields. Callers reach the data only by walking getters,
 * getResultlist and then getList on each group; no method here builds, sorts or filters the lists.
 * Lists are stored and returned by reference, so changes a caller makes to a returned list are
 * seen by this object.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class TouTiaoVO implements Serializable {
    private String message;
    /**
     * Null until setResultlist is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private List<TouTiaoVO.ResultlistBean> resultlist;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<TouTiaoVO.ResultlistBean> getResultlist() {
        return resultlist;
    }
    public void setResultlist(List<TouTiaoVO.ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }
    public static class ResultlistBean implements Serializable {
        private String createTime;
        private List<ListBean> list;

        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public List<ListBean> getList() {
            return list;
        }
        public void setList(List<ListBean> list) {
            this.list = list;
        }
        public static class ListBean implements Serializable {
            private String pic;
            private String articleId;
            private String subarticle;
            private String title;

            public String getPic() {
                return pic;
            }
            public void setPic(String pic) {
                this.pic = pic;
            }
            public String getArticleId() {
                return articleId;
            }
            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }
            public String getSubarticle() {
                return subarticle;
            }
            public void setSubarticle(String subarticle) {
                this.subarticle = subarticle;
            }
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
