/*
 * A serializable record holding a topicId, comment, title, name and photo, plus an int type and a
 * long createTime. The class has plain accessors and no logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ReplayVO implements Serializable {
    private String topicId;
    private String comment;
    /**
     * A primitive long, so it defaults to 0 rather than null when unset; its unit is not fixed
     * here, and 0 cannot be told apart from a missing value.
     */
    private long createTime;
    private String name;
    private String photo;
    private String title;
    /**
     * A primitive int, 0 by default, compared numerically rather than as text, unlike the String
     * type fields elsewhere in this package.
     */
    private int type;

    public String getTopicId() {
        return topicId;
    }
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
}
