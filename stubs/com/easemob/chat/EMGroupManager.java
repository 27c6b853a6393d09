// Stand-in for the old Easemob IM SDK 2.x com.easemob.chat.EMGroupManager (local IM replacement).
// Groups known on this device and the groups whose messages are blocked, kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    private static EMGroupManager instance;

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final java.util.Set<String> blocked = new java.util.HashSet<>();

    public static synchronized EMGroupManager getInstance() {
        if (instance == null) instance = new EMGroupManager();
        return instance;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public void loadAllGroups() {
        // everything is already in memory
    }

    /** Records a group the user is in (the local list has no server to sync from). */
    public synchronized void saveGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    public synchronized void blockGroupMessage(String groupId) throws EaseMobException {
        blocked.add(groupId);
    }

    public synchronized void unblockGroupMessage(String groupId) throws EaseMobException {
        blocked.remove(groupId);
    }

    public synchronized void exitFromGroup(String groupId) throws EaseMobException {
        groups.remove(groupId);
        blocked.remove(groupId);
    }
}
