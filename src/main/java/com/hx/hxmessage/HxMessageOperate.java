/*
 * Implements IMessageProcess on top of the EMClient singleton. init stores the context, builds the
 * EaseNotifier and then registers a message listener that passes each received message to the
 * notifier, so the notification setters further down need init to have run first. Every send
 * method builds an EMMessage and funnels it through sendMessage, which sets the group chat type
 * for chatType 2 and wraps the caller's MessageCallBack with adapt. Friend, group, unread-count
 * and conversation methods go straight to EMClient's chat or group manager, and the friend set
 * lives only in this object.
 */
package com.hx.hxmessage;

import android.content.Context;

import com.hx.hxmessage.listener.IMessageProcess;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 基于环信EMClient的消息业务实现。子类(MessageOperate)定制通知、监听和发送时附加的扩展字段。
 * chatType为2时按群聊发送，其他值按单聊发送。
 */
public class HxMessageOperate implements IMessageProcess {

    /**
     * Set only by init and stays null until then.
     */
    protected Context context;
    protected EMMessageListener msgListener;
    /**
     * Created in initNotifier. setMsgSound, setMsgVibrate, shieldGroupMessage and
     * setMsgNotification dereference it without a check, so they throw NullPointerException if
     * called before init.
     */
    protected EaseNotifier notifier;

    /** 本地好友列表(环信账号) */
    private final Set<String> friends = new HashSet<>();

    @Override
    public void init(Context context) {
        this.context = context;
        // The notifier is built before the listener is registered because the listener's
        // onMessageReceived calls notifier.notify. Reversing the two would let an incoming batch
        // reach a null notifier.
        initNotifier(context);
        registerMessageListener();
    }

    /**
     * 初始化通知
     */
    public void initNotifier(Context context) {
        notifier = new EaseNotifier();
        notifier.init(context);
    }

    /**
     * 注册消息监听，默认收到消息时发通知
     */
    public void registerMessageListener() {
        // Only onMessageReceived does any work: each message in the batch gets one notifier.notify
        // call, so a batch of three messages makes three calls. The other five callbacks are left
        // empty.
        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    notifier.notify(message);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };
        // Registering with the chat manager makes received batches reach the listener from this
        // point on, and the reference stays in msgListener.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * 发送消息：设置会话类型和状态回调后交给EMChatManager
     */
    protected void sendMessage(EMMessage message, int chatType, MessageCallBack callBack) {
        // Only chatType 2 changes the chat type. Any other value, such as 1 or 0, leaves the
        // message as the single chat it was created as.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // The status callback is attached before sendMessage so that the success, error and
        // progress of this send reach the caller's MessageCallBack through adapt.
        message.setMessageStatusCallback(adapt(callBack));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void login(String username, String password, MessageCallBack callBack) {
        // The login result is reported through adapt, so a null callBack is allowed.
        EMClient.getInstance().login(username, password, adapt(callBack));
    }

    @Override
    public void loginOut(MessageCallBack callBack) {
        EMClient.getInstance().logout(true, adapt(callBack));
    }

    /**
     * Wraps a MessageCallBack as an EMCallBack, forwarding each of the three events one to one
     * with a null check in each. Callers such as EaseChatFragment can therefore pass null and
     * simply get no notification.
     */
    private static EMCallBack adapt(final MessageCallBack callBack) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                if (callBack != null) callBack.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callBack != null) callBack.onProgress(progress, status);
            }
        };
    }

    @Override
    public void sendTextMessage(String content, String toChatId, int chatType, MessageCallBack callBack) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatId), chatType, callBack);
    }

    @Override
    public void sendImageMessage(String imagePath, String toChatId, int chatType, MessageCallBack callBack) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatId), chatType, callBack);
    }

    @Override
    public void sendFileMessage(String filePath, String toChatId, int chatType, MessageCallBack callBack) {
        sendMessage(EMMessage.createFileSendMessage(filePath, toChatId), chatType, callBack);
    }

    @Override
    public void sendLocationMessage(double latitude, double longitude, String locationStr, String toChatId, int chatType, MessageCallBack callBack) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationStr, toChatId), chatType, callBack);
    }

    @Override
    public void sendVoiceMessage(String filePath, int length, String toChatId, int chatType, MessageCallBack callBack) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatId), chatType, callBack);
    }

    /**
     * 视频按文件消息发送(本地IM没有视频消息体)，缩略图和时长作为扩展字段
     */
    @Override
    public void sendVideoMessage(String videoPath, String thumbPath, int length, String toChatId, int chatType, MessageCallBack callBack) {
        // Sent as a file message whose body carries the video file. The thumbnail path travels as
        // the string attribute thumbPath and the length as the int attribute length, so a receiver
        // must read those keys to show it as a video.
        EMMessage message = EMMessage.createFileSendMessage(videoPath, toChatId);
        message.setAttribute("thumbPath", thumbPath);
        message.setAttribute("length", length);
        sendMessage(message, chatType, callBack);
    }

    /**
     * 自定义消息：文本消息，params逐项写入扩展字段
     */
    @Override
    public void sendExtendMessage(String content, Map<String, Object> params, String toChatId, int chatType, MessageCallBack callBack) {
        // The body is a plain text message. A param keeps its type when it is Integer, Boolean,
        // Long, JSONObject or JSONArray, and any other non-null value is written in its
        // String.valueOf form (a Double 2.5 becomes "2.5"). Null values are skipped, and a null
        // map sends just the text.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    message.setAttribute(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    message.setAttribute(entry.getKey(), (Boolean) value);
                } else if (value instanceof Long) {
                    message.setAttribute(entry.getKey(), (Long) value);
                } else if (value instanceof JSONObject) {
                    message.setAttribute(entry.getKey(), (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    message.setAttribute(entry.getKey(), (JSONArray) value);
                } else if (value != null) {
                    message.setAttribute(entry.getKey(), String.valueOf(value));
                }
            }
        }
        sendMessage(message, chatType, callBack);
    }

    @Override
    public void sendExtendMessage(String content, Map<String, Object> params, String toChatId, String type, String format, int chatType, MessageCallBack callBack) {
        // Forwards content, params, target, chatType and callback to the five-argument overload
        // above.
        sendExtendMessage(content, params, toChatId, chatType, callBack);
    }

    @Override
    public void addFriends(String imAccount) {
        // Only changes the in-memory set, and because it is a HashSet adding the same account
        // twice keeps one entry.
        friends.add(imAccount);
    }

    @Override
    public void deleteFriends(String imAccount) {
        // Removes the account from the local set and also deletes the local conversation with that
        // account, passing true as the delete flag.
        friends.remove(imAccount);
        EMClient.getInstance().chatManager().deleteConversation(imAccount, true);
    }

    @Override
    public void applyIntoGroup(String groupId) {
        // Gets the group conversation with the create flag set, so a local conversation for
        // groupId exists afterwards.
        EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
    }

    @Override
    public void outFromGroup(String groupId) {
        // Leaves the group first, then deletes the group's conversation with the delete flag set.
        EMClient.getInstance().groupManager().leaveGroup(groupId);
        EMClient.getInstance().chatManager().deleteConversation(groupId, true);
    }

    @Override
    public void setMsgSound(boolean isOpen) {
        notifier.setSoundEnabled(isOpen);
    }

    @Override
    public void setMsgVibrate(boolean isOpen) {
        notifier.setVibrateEnabled(isOpen);
    }

    @Override
    public void shieldGroupMessage(String conversationId, boolean isOpen) {
        notifier.setGroupShielded(conversationId, isOpen);
    }

    @Override
    public void setMsgNotification(boolean isOpen) {
        notifier.setNotificationEnabled(isOpen);
    }

    @Override
    public void markAllMessagesAsRead(String converId) {
        // The one-argument getConversation can return null for an unknown id. That case is skipped
        // here, and getUnreadMsgCount returns 0 for it.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(converId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    @Override
    public void markAllConversationsAsRead() {
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
    }

    @Override
    public int getUnreadMsgCount(String converId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(converId);
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    @Override
    public int getUnreadMsgCountTotal() {
        // The total unread count across all conversations, as the chat manager reports it.
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    @Override
    public void deleteConversation(String converId, boolean isDelete) {
        // isDelete is passed straight through as deleteConversation's second argument.
        EMClient.getInstance().chatManager().deleteConversation(converId, isDelete);
    }
}
