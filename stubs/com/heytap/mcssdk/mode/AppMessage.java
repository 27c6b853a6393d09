// Stand-in for the OPPO/Heytap push message com.heytap.mcssdk.mode.AppMessage: a notification's
// title and content. The push stand-in never makes one.
package com.heytap.mcssdk.mode;

public class AppMessage {
    private final String title;
    private final String content;

    public AppMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "AppMessage{title=" + title + ", content=" + content + "}";
    }
}
