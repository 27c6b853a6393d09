// Stand-in for the old Easemob IM SDK 2.x com.easemob.chat.EMConversation (local IM replacement).
// A 2.x view of a conversation of the same local store as the 3.x API (com.hyphenate.chat.EMConversation).
package com.easemob.chat;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final com.hyphenate.chat.EMConversation peer;

    EMConversation(com.hyphenate.chat.EMConversation peer) {
        this.peer = peer;
    }

    public String getUserName() {
        return peer.conversationId();
    }

    public boolean isGroup() {
        return peer.isGroup();
    }

    /** Stores the message in this conversation without sending it. */
    public void addMessage(EMMessage message) {
        EMClient.getInstance().chatManager().saveMessage(message.peer);
    }

    public EMMessage getLastMessage() {
        com.hyphenate.chat.EMMessage last = peer.getLastMessage();
        return last == null ? null : new EMMessage(last);
    }

    public List<EMMessage> getAllMessages() {
        List<EMMessage> messages = new ArrayList<>();
        for (com.hyphenate.chat.EMMessage message : peer.getAllMessages()) {
            messages.add(new EMMessage(message));
        }
        return messages;
    }

    public int getMsgCount() {
        return peer.getAllMsgCount();
    }

    public int getUnreadMsgCount() {
        return peer.getUnreadMsgCount();
    }

    public void resetUnreadMsgCount() {
        peer.markAllMessagesAsRead();
    }
}
