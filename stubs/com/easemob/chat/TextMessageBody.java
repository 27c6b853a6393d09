// Stand-in for the old Easemob IM SDK 2.x com.easemob.chat.TextMessageBody (local IM replacement).
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
