/*
 * Carries four text fields, jump, pic, content and title, set and read through plain accessors
 * with no checks, so each stays null until its setter runs.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written by Java object serialization, since every
 * field is a String.
 */
public class NewRegisterListBean implements Serializable {
    private String jump;
    private String pic;
    private String content;
    private String title;

    public String getJump() {
        return jump;
    }
    public void setJump(String jump) {
        this.jump = jump;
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
