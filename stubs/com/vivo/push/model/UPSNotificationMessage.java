// Stand-in for the vivo push notification com.vivo.push.model.UPSNotificationMessage.
// The push stand-in never makes one; it carries a title and content for a test to hand in.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{title=" + title + ", content=" + content + "}";
    }
}
