// Stand-in for the Hyphenate IM SDK 3.x entry point com.hyphenate.chat.EMClient.
// Local working replacement: no server and no network. The account is a local one (login keeps the
// user name), messages and conversations live in EMChatManager's in-memory store.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static EMClient instance;

    private String currentUser;
    private String pushToken;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Local login: an empty user name or password fails, anything else becomes the current user. */
    public void login(String username, String password, EMCallBack callBack) {
        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            if (callBack != null) callBack.onError(101, "invalid user name or password");
            return;
        }
        currentUser = username;
        if (callBack != null) callBack.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        currentUser = null;
        if (callBack != null) callBack.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** Push tokens have no server to go to; the last one is kept. */
    public void sendHMSPushTokenToServer(String token) {
        pushToken = token;
    }
}
