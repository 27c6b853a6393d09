// Stand-in for the old Easemob IM SDK 2.x com.easemob.chat.EMMessage (local IM replacement).
// A 2.x view of a message of the same local store as the 3.x API: it wraps a
// com.hyphenate.chat.EMMessage, so both APIs see the same conversations.
package com.easemob.chat;

import com.hyphenate.chat.EMTextMessageBody;

public class EMMessage {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    final com.hyphenate.chat.EMMessage peer;

    EMMessage(com.hyphenate.chat.EMMessage peer) {
        this.peer = peer;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(com.hyphenate.chat.EMMessage.createSendMessage(com.hyphenate.chat.EMMessage.Type.valueOf(type.name())));
    }

    public String getMsgId() {
        return peer.getMsgId();
    }

    public Type getType() {
        return Type.valueOf(peer.getType().name());
    }

    public Direct direct() {
        return Direct.valueOf(peer.direct().name());
    }

    public ChatType getChatType() {
        return ChatType.valueOf(peer.getChatType().name());
    }

    public void setChatType(ChatType chatType) {
        peer.setChatType(com.hyphenate.chat.EMMessage.ChatType.valueOf(chatType.name()));
    }

    public String getFrom() {
        return peer.getFrom();
    }

    public String getTo() {
        return peer.getTo();
    }

    /** The receiver: a user name, or a group id in a group chat. */
    public void setReceipt(String to) {
        peer.setTo(to);
    }

    public long getMsgTime() {
        return peer.getMsgTime();
    }

    public void addBody(MessageBody body) {
        if (body instanceof TextMessageBody) {
            peer.addBody(new EMTextMessageBody(((TextMessageBody) body).getMessage()));
        }
    }

    /** A text body for text messages, null for the other kinds. */
    public MessageBody getBody() {
        if (peer.getBody() instanceof EMTextMessageBody) {
            return new TextMessageBody(((EMTextMessageBody) peer.getBody()).getMessage());
        }
        return null;
    }

    public void setAttribute(String key, String value) {
        peer.setAttribute(key, value);
    }

    public void setAttribute(String key, int value) {
        peer.setAttribute(key, value);
    }

    public void setAttribute(String key, boolean value) {
        peer.setAttribute(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        return peer.getStringAttribute(key, defaultValue);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EMMessage && ((EMMessage) o).peer == peer;
    }

    @Override
    public int hashCode() {
        return peer.hashCode();
    }
}
