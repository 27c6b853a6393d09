/*
 * Holds one evaluation record in a serializable bean without checks: a photo, a float score,
 * comment text, a creation time, a login name, a mobile, a name and an isFalse string.
 */
package com.bradadex.model;

import java.io.Serializable;

public class StoreEvaluateBean implements Serializable {
    private String photo;
    /**
     * Primitive float, so an unset score reads as 0.0 and cannot be told apart from a real zero;
     * float also rounds, so 4.1f is stored as about 4.0999999.
     */
    private float score;
    private String comment;
    private String create_time;
    private String login_name;
    private String mobile;
    private String name;
    /**
     * A String, not a boolean, so comparisons must match its exact text.
     */
    private String isFalse;

    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public float getScore() {
        return score;
    }
    public void setScore(float score) {
        this.score = score;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getLogin_name() {
        return login_name;
    }
    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getIsFalse() {
        return isFalse;
    }
    public void setIsFalse(String isFalse) {
        this.isFalse = isFalse;
    }
}
