/*
 * Holds one process-wide set of contact maps for the chat screens and clears them on logout. Each
 * map getter runs under the object lock. While its field is null and the application context
 * exists, the getter fills the field once from the matching local table helper (UserFrienddb,
 * UserTalkdb, UserPidui). Later calls return that same map until a setter replaces it. Setters let
 * callers install maps they built, and logout nulls all six fields before asking EMChatManager to
 * sign out, so the first read after logout loads from the database again.
 */
package com.easemob.chatuidemo;

import android.content.Context;

import com.bradadex.ui.BradaDexApplication;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.db.UserFrienddb;
import com.easemob.chatuidemo.db.UserPidui;
import com.easemob.chatuidemo.db.UserTalkdb;
import com.easemob.chatuidemo.domain.User;

import java.util.Map;

/**
 * 环信帮助类：联系人缓存和退出登录。
 * 缓存置为null后，下次读取时从本地数据库重新加载。
 */
public class DemoHXSDKHelper {

    /**
     * Shared by getInstance; every constructor call overwrites it, so getInstance returns the
     * helper built most recently.
     */
    private static DemoHXSDKHelper instance;

    /** 好友，以手机号为key */
    private Map<String, User> contactList_friend;
    /** 好友，以环信id为key */
    private Map<String, User> contactList_friendhx;
    /** 聊过天的人，以环信id为key */
    private Map<String, User> contactList_friendtalk;
    /** 批发好友，以手机号为key */
    private Map<String, User> contactList_pidui;
    /** 批发好友，以环信id为key */
    private Map<String, User> contactList_piduihx;
    /** 通讯录联系人 */
    private Map<String, User> contactList;

    public DemoHXSDKHelper() {
        instance = this;
    }

    public static synchronized DemoHXSDKHelper getInstance() {
        if (instance == null) {
            instance = new DemoHXSDKHelper();
        }
        return instance;
    }

    /**
     * Read on each call rather than stored, so a getter called before the application has set this
     * context returns null instead of loading, and a later call tries again.
     */
    private Context context() {
        return BradaDexApplication.applicationContext;
    }

    public synchronized Map<String, User> getContactList_friend() {
        // Both conditions matter: a non-null field is returned as cached without touching the
        // database, and a null context leaves the field null, so the method returns null.
        if (contactList_friend == null && context() != null) {
            contactList_friend = new UserFrienddb(context()).getContactList();
        }
        return contactList_friend;
    }

    public synchronized void setContactList_friend(Map<String, User> list) {
        contactList_friend = list;
    }

    public synchronized Map<String, User> getContactList_friendhx() {
        if (contactList_friendhx == null && context() != null) {
            contactList_friendhx = new UserFrienddb(context()).getContactListhx();
        }
        return contactList_friendhx;
    }

    public synchronized void setContactList_friendhx(Map<String, User> list) {
        contactList_friendhx = list;
    }

    public synchronized Map<String, User> getContactList_friendtalk() {
        if (contactList_friendtalk == null && context() != null) {
            contactList_friendtalk = new UserTalkdb(context()).getContactList();
        }
        return contactList_friendtalk;
    }

    public synchronized void setContactList_friendtalk(Map<String, User> list) {
        contactList_friendtalk = list;
    }

    public synchronized Map<String, User> getContactList_pidui() {
        if (contactList_pidui == null && context() != null) {
            contactList_pidui = new UserPidui(context()).getContactList();
        }
        return contactList_pidui;
    }

    public synchronized void setContactList_pidui(Map<String, User> list) {
        contactList_pidui = list;
    }

    public synchronized void setContactList_piduihx(Map<String, User> list) {
        contactList_piduihx = list;
    }

    public synchronized void setContactList(Map<String, User> list) {
        contactList = list;
    }

    /**
     * 退出登录：退出IM账号并清空联系人缓存
     * @param unbindDeviceToken 是否解绑推送
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // The fields are cleared under the same lock the getters hold, so a load already running
        // finishes before the clear and cannot store its map afterwards.
        synchronized (this) {
            contactList_friend = null;
            contactList_friendhx = null;
            contactList_friendtalk = null;
            contactList_pidui = null;
            contactList_piduihx = null;
            contactList = null;
        }
        // The SDK sign-out runs outside the lock, so cache readers are not held up while it runs;
        // its outcome arrives through callback.
        EMChatManager.getInstance().logout(unbindDeviceToken, callback);
    }
}
