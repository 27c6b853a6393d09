/*
 * Flat serializable holder of six String fields with plain getters and setters and no logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class JianbaoModel implements Serializable {
    private String id;
    private String title;
    /**
     * freeState is an uninterpreted string, so its meaning lies with the code that reads it;
     * picSize below is also text, so any numeric use needs parsing first.
     */
    private String freeState;
    private String createTime;
    private String pic;
    private String picSize;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getFreeState() {
        return freeState;
    }
    public void setFreeState(String freeState) {
        this.freeState = freeState;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getPicSize() {
        return picSize;
    }
    public void setPicSize(String picSize) {
        this.picSize = picSize;
    }
}
