// Stand-in for the old Easemob IM SDK 2.x com.easemob.chat.EMChatManager (local IM replacement).
// The 2.x API over the same local account and in-memory store as the 3.x com.hyphenate.chat API:
// login/logout go to EMClient, conversations and sending to EMClient's chat manager.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.hyphenate.chat.EMClient;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static EMChatManager instance;

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatOptions chatOptions = new EMChatOptions();

    public static synchronized EMChatManager getInstance() {
        if (instance == null) instance = new EMChatManager();
        return instance;
    }

    private static com.hyphenate.EMCallBack adapt(final EMCallBack callBack) {
        return new com.hyphenate.EMCallBack() {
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

    /** Local login (see EMClient.login); connection listeners hear of a successful one. */
    public void login(String username, String password, EMCallBack callBack) {
        EMClient.getInstance().login(username, password, adapt(callBack));
        if (EMClient.getInstance().isLoggedInBefore()) {
            for (EMConnectionListener listener : connectionListeners) listener.onConnected();
        }
    }

    public void logout(EMCallBack callBack) {
        logout(true, callBack);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        EMClient.getInstance().logout(unbindDeviceToken, adapt(callBack));
        for (EMConnectionListener listener : connectionListeners) listener.onDisconnected(0);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null) connectionListeners.add(listener);
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    /** The conversation with a user or group, made on first use. */
    public EMConversation getConversation(String username) {
        boolean group = EMGroupManager.getInstance().getGroup(username) != null
                || EMClient.getInstance().groupManager().getGroup(username) != null;
        return new EMConversation(EMClient.getInstance().chatManager().getConversation(username,
                group ? com.hyphenate.chat.EMConversation.EMConversationType.GroupChat
                        : com.hyphenate.chat.EMConversation.EMConversationType.Chat, true));
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> result = new Hashtable<>();
        for (Map.Entry<String, com.hyphenate.chat.EMConversation> entry
                : EMClient.getInstance().chatManager().getAllConversations().entrySet()) {
            result.put(entry.getKey(), new EMConversation(entry.getValue()));
        }
        return result;
    }

    /**
     * Does nothing in this stub; Easemob's 2.x version loads the conversations stored in its local
     * database into memory.
     */
    public void loadAllConversations() {
        // everything is already in memory
    }

    public boolean deleteConversation(String username) {
        return EMClient.getInstance().chatManager().deleteConversation(username, true);
    }

    public int getUnreadMsgsCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    public void sendMessage(EMMessage message, EMCallBack callBack) {
        message.peer.setMessageStatusCallback(adapt(callBack));
        EMClient.getInstance().chatManager().sendMessage(message.peer);
    }
}
