// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMGroupManager (local IM replacement).
// Groups known on this device, kept in memory.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** Records a group the user is in (the local list has no server to sync from). */
    public synchronized void saveGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    public synchronized void leaveGroup(String groupId) {
        groups.remove(groupId);
    }
}
