package com.hx.hxmessage;

import android.content.Context;

import com.hx.hxmessage.listener.IMessageProcess;
import com.hx.hxmessage.listener.MessageCallBack;

import java.util.Map;

/**
 * 消息业务管理
 */
public class HxMessageManager {

    public static HxMessageManager instance;

    /**
     * Static, so one implementation serves every caller. Set it through initMessageProcess before
     * init or any other call, otherwise each delegating method throws NullPointerException.
     */
    public static IMessageProcess messageProcess;

    private EaseNotifier notifier;

    public static HxMessageManager getInstance() {
        if (instance == null) {
            synchronized (HxMessageManager.class) {
                // Second check under the lock. Without it, two threads that both saw null at the
                // first check would each create an instance.
                if (instance == null) {
                    instance = new HxMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     * @param messageProcess
     */
    public static void initMessageProcess(IMessageProcess messageProcess) {
        // Replaces any earlier implementation. This does not call init, so call init(context)
        // afterwards.
        HxMessageManager.messageProcess = messageProcess;
    }

    public void init(Context context) {
        // Passes the context on unchanged; this class keeps no reference to it.
        messageProcess.init(context);
    }

    public void login(String username, String password, MessageCallBack callBack) {
        messageProcess.login(username, password, callBack);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void loginOut(MessageCallBack callBack) {
        messageProcess.loginOut(callBack);
    }

    /**
     * 发送文本消息
     *
     * @param content  消息内容
     * @param toChatId 发送至,接收者id或群组id
     * @param chatType 会话类型,0单聊,1群聊
     */
    public void sendTextMessage(String content, String toChatId, int chatType,
                                MessageCallBack callBack) {
        // Every send method forwards its arguments unchanged, with no null or range checks here.
        // chatType should be a ChatType constant.
        messageProcess.sendTextMessage(content, toChatId, chatType, callBack);
    }

    /**
     * 发送图片消息
     *
     * @param imagePath 图片地址
     * @param toChatId  发送至,接收者id或群组id
     * @param chatType  会话类型,0单聊,1群聊
     */
    public void sendImageMessage(String imagePath, String toChatId, int chatType,
                                 MessageCallBack callBack) {
        messageProcess.sendImageMessage(imagePath, toChatId, chatType, callBack);
    }

    /**
     * 发送文件消息
     *
     * @param filePath 文件路径
     * @param toChatId 发送至,接收者id或群组id
     * @param chatType 会话类型,0单聊,1群聊
     */
    public void sendFileMessage(String filePath, String toChatId, int chatType,
                                MessageCallBack callBack) {
        messageProcess.sendFileMessage(filePath, toChatId, chatType, callBack);
    }

    /**
     * 发送位置消息
     *
     * @param latitude    纬度
     * @param longitude   经度
     * @param locationStr 位置
     * @param toChatId    发送至,接收者id或群组id
     * @param chatType    会话类型,0单聊,1群聊
     */
    public void sendLocationMessage(double latitude, double longitude,
                                    String locationStr, String toChatId, int chatType,
                                    MessageCallBack callBack) {
        messageProcess.sendLocationMessage(latitude, longitude, locationStr, toChatId, chatType, callBack);
    }

    /**
     * 发送音频消息
     *
     * @param filePath 语音文件的路径
     * @param length   录音时长
     * @param toChatId 发送至,接收者id或群组id
     * @param chatType 会话类型,0单聊,1群聊
     */
    public void sendVoiceMessage(String filePath, int length, String toChatId, int chatType, MessageCallBack callBack) {
        messageProcess.sendVoiceMessage(filePath, length, toChatId, chatType, callBack);
    }

    /**
     * 发送视频消息
     *
     * @param videoPath 本地视频路径
     * @param thumbPath 视频缩略图，可以是视频录制文件的第一帧截图
     * @param length    视频时长
     * @param toChatId  发送至,接收者id或群组id
     * @param chatType  会话类型,0单聊,1群聊
     */
    public void sendVideoMessage(String videoPath, String thumbPath, int length, String toChatId, int chatType, MessageCallBack callBack) {
        messageProcess.sendVideoMessage(videoPath, thumbPath, length, toChatId, chatType, callBack);
    }

    /**
     * 自定义类型消息发送
     *
     * @param content  内容
     * @param params   自定义扩展
     * @param toChatId 发送至,接收者id或群组id
     * @param chatType 会话类型,0单聊,1群聊
     */
    public void sendExtendMessage(String content, Map<String, ?> params, String toChatId, int chatType, MessageCallBack callBack) {
        messageProcess.sendExtendMessage(content, (Map<String, Object>) params, toChatId, chatType, callBack);
    }

    /**
     * Overload that also forwards type and format; their meaning is decided by the IMessageProcess
     * implementation.
     */
    public void sendExtendMessage(String content, Map<String, ?> params, String toChatId, String type, String format, int chatType, MessageCallBack callBack) {
        messageProcess.sendExtendMessage(content, (Map<String, Object>) params, toChatId, type, format, chatType, callBack);
    }

    /**
     * 添加好友
     */
    public void addFriends(String imAccount) {
        messageProcess.addFriends(imAccount);
    }

    /**
     * 删除好友
     *
     * @param imAccount 好友IM账号
     */
    public void deleteFriends(String imAccount) {
        messageProcess.deleteFriends(imAccount);
    }

    /**
     * 申请加入群组
     *
     * @param groupId
     */
    public void applyIntoGroup(String groupId) {
        messageProcess.applyIntoGroup(groupId);
    }

    /**
     * 退群
     *
     * @param groupId
     */
    public void outFromGroup(String groupId) {
        messageProcess.outFromGroup(groupId);
    }

    /**
     * 设置应用内是否提示声音
     *
     * @param isOpen
     */
    public void setMsgSound(boolean isOpen) {
        messageProcess.setMsgSound(isOpen);
    }

    /**
     * 设置应用内是否振动提示
     *
     * @param isOpen
     */
    public void setMsgVibrate(boolean isOpen) {
        messageProcess.setMsgVibrate(isOpen);
    }

    /**
     * 屏蔽群消息提醒
     *
     * @param isOpen         true:屏蔽群消息提醒
     * @param conversationId 群id
     */
    public void shieldGroupMessage(String conversationId, boolean isOpen) {
        // The id comes first and the flag second, unlike the order in the doc above. True means
        // group reminders are blocked.
        messageProcess.shieldGroupMessage(conversationId, isOpen);
    }

    public void setMsgNotification(boolean isOpen) {
        messageProcess.setMsgNotification(isOpen);
    }

    public void markAllMessagesAsRead(String converId) {
        messageProcess.markAllMessagesAsRead(converId);
    }

    public void markAllConversationsAsRead() {
        messageProcess.markAllConversationsAsRead();
    }

    public int getUnreadMsgCount(String converId) {
        return messageProcess.getUnreadMsgCount(converId);
    }

    public int getUnreadMsgCountTotal() {
        return messageProcess.getUnreadMsgCountTotal();
    }

    public void deleteConversation(String converId, boolean isDelete) {
        messageProcess.deleteConversation(converId, isDelete);
    }

}
