// Stand-in for the OPPO/Heytap pass-through message com.heytap.mcssdk.mode.SptDataMessage.
// The push stand-in never makes one.
package com.heytap.mcssdk.mode;

public class SptDataMessage {
    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SptDataMessage{content=" + content + "}";
    }
}
