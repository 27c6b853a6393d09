// Stand-in for the old Easemob IM SDK 2.x com.easemob.chat.EMChatOptions (local IM replacement).
// Notification settings, kept for the local client.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification setters only store their values in private fields that have no getters, so here
 * they change no notification; Easemob's options switch how the SDK notifies of new messages.
 */
public class EMChatOptions {
    private boolean notifyBySoundAndVibrate = true;
    private boolean notificationEnable = true;
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private List<String> receiveNoNotifyGroup = new ArrayList<>();
    private List<String> usersOfNotificationDisabled = new ArrayList<>();
    private List<String> groupsOfNotificationDisabled = new ArrayList<>();

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNotificationEnable(boolean value) {
        notificationEnable = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setReceiveNotNoifyGroup(List<String> groups) {
        receiveNoNotifyGroup = groups;
    }

    public List<String> getReceiveNoNotifyGroup() {
        return receiveNoNotifyGroup;
    }

    public void setUsersOfNotificationDisabled(List<String> users) {
        usersOfNotificationDisabled = users;
    }

    public void setGroupsOfNotificationDisabled(List<String> groups) {
        groupsOfNotificationDisabled = groups;
    }
}
