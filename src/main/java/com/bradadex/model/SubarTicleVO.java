/*
 * Serializable holder for three strings: a pic, an article_id and a title.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SubarTicleVO implements Serializable {
    private String pic;
    /**
     * The underscore carries into the accessor names, getArticle_id and setArticle_id; because the
     * id is text, "007" and "7" are different values.
     */
    private String article_id;
    private String title;

    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getArticle_id() {
        return article_id;
    }
    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
