/*
 * Declares the messaging operations that HxMessageOperate implements on top of EMClient: login and
 * logout, sends of each message kind to a user or group chosen by chatType, friends and groups,
 * notification switches, and unread counts and conversation cleanup. Results of asynchronous
 * operations come back through a MessageCallBack.
 */
package com.hx.hxmessage.listener;

import android.content.Context;

import java.util.Map;

/**
 * 消息业务的具体实现，由HxMessageManager转发调用
 * chatType: 2为群聊，其他为单聊
 */
public interface IMessageProcess {
    /**
     * HxMessageOperate sets up its notifier and listener here, so this must come before the
     * notification switches.
     */
    void init(Context context);

    void login(String username, String password, MessageCallBack callBack);

    void loginOut(MessageCallBack callBack);

    void sendTextMessage(String content, String toChatId, int chatType, MessageCallBack callBack);

    void sendImageMessage(String imagePath, String toChatId, int chatType, MessageCallBack callBack);

    void sendFileMessage(String filePath, String toChatId, int chatType, MessageCallBack callBack);

    void sendLocationMessage(double latitude, double longitude, String locationStr, String toChatId, int chatType, MessageCallBack callBack);

    void sendVoiceMessage(String filePath, int length, String toChatId, int chatType, MessageCallBack callBack);

    void sendVideoMessage(String videoPath, String thumbPath, int length, String toChatId, int chatType, MessageCallBack callBack);

    void sendExtendMessage(String content, Map<String, Object> params, String toChatId, int chatType, MessageCallBack callBack);

    /**
     * HxMessageOperate forwards this overload to the five-argument one.
     */
    void sendExtendMessage(String content, Map<String, Object> params, String toChatId, String type, String format, int chatType, MessageCallBack callBack);

    void addFriends(String imAccount);

    void deleteFriends(String imAccount);

    void applyIntoGroup(String groupId);

    void outFromGroup(String groupId);

    void setMsgSound(boolean isOpen);

    void setMsgVibrate(boolean isOpen);

    void shieldGroupMessage(String conversationId, boolean isOpen);

    void setMsgNotification(boolean isOpen);

    void markAllMessagesAsRead(String converId);

    void markAllConversationsAsRead();

    int getUnreadMsgCount(String converId);

    int getUnreadMsgCountTotal();

    void deleteConversation(String converId, boolean isDelete);
}
