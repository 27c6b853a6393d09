// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMChatManager.
// Local working replacement: conversations and messages are kept in memory. Sending stores the
// message in its conversation, marks it sent (failed without an IM login) and calls its callback and the message listeners;
// receiveMessages is the delivery entry for incoming messages (there is no server to bring them).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /**
     * The deleteMessages argument is ignored in this stub, so the conversation and all its
     * messages go either way, whereas in the SDK the flag chooses whether the stored messages are
     * deleted too.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /** A stored message by its id, or null. */
    synchronized EMMessage findMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getMsgId().equals(msgId)) return message;
            }
        }
        return null;
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        return getConversation(message.conversationId(), type, true);
    }

    /** Stores the message in its conversation without sending it. */
    public synchronized void saveMessage(EMMessage message) {
        conversationOf(message).appendMessage(message);
    }

    /**
     * Runs synchronously in this stub, so the status callback fires on the calling thread before
     * sendMessage returns, whereas the SDK sends in the background and reports through the
     * callback later.
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) message.setFrom(client.getCurrentUser());
        message.setStatus(EMMessage.Status.INPROGRESS);
        synchronized (this) {
            conversationOf(message).appendMessage(message);
        }
        EMCallBack callBack = message.getMessageStatusCallback();
        if (client.getCurrentUser() == null) {
            // like the SDK: no IM login, no send (error 201, USER_NOT_LOGIN); the message stays as failed
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) callBack.onError(201, "User is not logged in");
        } else if (message.getTo() == null || message.getTo().length() == 0) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) callBack.onError(500, "no receiver");
        } else {
            message.setStatus(EMMessage.Status.SUCCESS);
            if (callBack != null) {
                callBack.onProgress(100, "sent");
                callBack.onSuccess();
            }
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    /** Delivery of incoming messages: stores them as unread and tells the listeners. */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage message : messages) {
            message.setDirection(EMMessage.Direct.RECEIVE);
            message.setStatus(EMMessage.Status.SUCCESS);
            if (message.getType() == EMMessage.Type.CMD) {
                cmd.add(message);
            } else {
                message.setUnread(true);
                synchronized (this) {
                    conversationOf(message).appendMessage(message);
                }
                normal.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!normal.isEmpty()) listener.onMessageReceived(Collections.unmodifiableList(normal));
            if (!cmd.isEmpty()) listener.onCmdMessageReceived(Collections.unmodifiableList(cmd));
        }
    }
}
