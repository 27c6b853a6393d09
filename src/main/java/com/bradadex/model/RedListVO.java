/*
 * A serializable pair of text fields, title and content, each null until its setter runs; the
 * class has no other state or logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class RedListVO implements Serializable {
    private String content;
    private String title;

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
