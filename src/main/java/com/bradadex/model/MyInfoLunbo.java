/*
 * Carries one item with type, clickType, content and title strings and plain accessors. type and
 * clickType are separate fields; nothing here derives one from the other or checks either value.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MyInfoLunbo implements Serializable {
    private String type;
    private String clickType;
    private String content;
    private String title;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getClickType() {
        return clickType;
    }
    public void setClickType(String clickType) {
        this.clickType = clickType;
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
