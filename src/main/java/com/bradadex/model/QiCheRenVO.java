/*
 * A serializable response holder with a message string and a list of ResultlistBean rows. Each row
 * is a flat set of text fields with an articleId, title, picture, creation time and several
 * counts. All values, counts included, are kept as strings, so callers parse them before doing
 * arithmetic.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class QiCheRenVO implements Serializable {
    private String message;
    /**
     * Null until setResultlist is called; the getter returns that stored reference unchanged.
     */
    private List<QiCheRenVO.ResultlistBean> resultlist;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<QiCheRenVO.ResultlistBean> getResultlist() {
        return resultlist;
    }
    public void setResultlist(List<QiCheRenVO.ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }
    /**
     * Static nested bean, serialized along with the outer list; it declares no constructor, so the
     * implicit one leaves every field null.
     */
    public static class ResultlistBean implements Serializable {
        private String commentabstract;
        private String pic;
        private String articleId;
        /**
         * The counts commentcount, likes and pageviews are strings here; Integer.parseInt on them
         * throws NumberFormatException for null or non-numeric text.
         */
        private String commentcount;
        /**
         * createTime is text, not a long as in ReplayVO, so its format is whatever the setter
         * received.
         */
        private String createTime;
        private String likes;
        private String pageviews;
        private String title;

        public String getCommentabstract() {
            return commentabstract;
        }
        public void setCommentabstract(String commentabstract) {
            this.commentabstract = commentabstract;
        }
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
        public String getCommentcount() {
            return commentcount;
        }
        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getLikes() {
            return likes;
        }
        public void setLikes(String likes) {
            this.likes = likes;
        }
        public String getPageviews() {
            return pageviews;
        }
        public void setPageviews(String pageviews) {
            this.pageviews = pageviews;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
