// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMConversation (local IM replacement).
// Messages are kept in memory in time order, with their unread flags.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) count++;
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) message.setUnread(false);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** The pageSize messages older than startMsgId (the latest ones when it is null or empty). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && startMsgId.length() > 0) {
            end = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (startMsgId.equals(messages.get(i).getMsgId())) {
                    end = i;
                    break;
                }
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        return new ArrayList<>(messages.subList(start, end));
    }

    /** Inserts the message by its time, replacing one with the same id. */
    public synchronized void appendMessage(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return;
            }
        }
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) index--;
        messages.add(index, message);
    }
}
