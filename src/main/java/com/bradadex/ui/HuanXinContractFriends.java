/*
 * Keeps two process-wide static maps of User that callers fill and read, friendsMap and
 * friendsMapbyid. Each map can be replaced, cleared, added to, or have one entry's remark updated
 * through setBeizhu.
 */
package com.bradadex.ui;

import android.os.SystemClock;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;

public class HuanXinContractFriends {
    private static HashMap<String, User> friendsMap = new HashMap<String, User>();
    private static HashMap<String, User> friendsMapbyid = new HashMap<String, User>();
    /**
     * Static, so the fill attempt in getfiendsbyid happens at most once per process.
     */
    static boolean isfirst = true;

    /**
     * Stores the caller's map itself, so later changes made through either reference appear in
     * both.
     */
    public static void setfiends(HashMap<String, User> friends) {
        friendsMap = friends;
    }

    public static void setfiendsclear() {
        friendsMap.clear();
    }

    public static void addfriend(String key, User username) {
        friendsMap.put(key, username);
    }

    public static void notifyfiend(String key, String beizhu) {
        try {
            // For a missing key, get returns null and the resulting exception is swallowed, so
            // nothing changes.
            friendsMap.get(key).setBeizhu(beizhu);
        } catch (Exception e) {
        }
    }

    public static HashMap<String, User> getfiends() {
        return friendsMap;
    }

    public static void setfiendsbyid(HashMap<String, User> friends) {
        friendsMapbyid = friends;
    }

    public static void setfiendsbyidclear() {
        friendsMapbyid.clear();
    }

    public static void addfriendbyid(String key, User username) {
        friendsMapbyid.put(key, username);
    }

    public static void notifyfiendbyid(String key, String beizhu) {
        try {
            friendsMapbyid.get(key).setBeizhu(beizhu);
        } catch (Exception e) {
        }
    }

    /**
     * On the first call with an empty map, this calls getfriendlist on a new MainTabActivity and
     * sleeps for one second on the calling thread before returning. Later calls return the map at
     * once, even if it is still empty.
     */
    public static HashMap<String, User> getfiendsbyid() {
        try {
            if ((friendsMapbyid == null || friendsMapbyid.size() <= 0)
                    && isfirst) {
                isfirst = false;
                new MainTabActivity().getfriendlist();
                SystemClock.sleep(1000);
            }
        } catch (Exception e) {
        }
        return friendsMapbyid;
    }
}
