/*
 * Old group-chat entry: copies groupId into userId when userId is missing, always sets chatType to
 * 2, then runs the shared chat screen's onCreate with those extras.
 */
package com.easemob.chatuidemo.activity;

import android.os.Bundle;

/**
 * 旧版群聊页入口：参数groupId，转成群聊的userId和chatType=2后按聊天页打开
 */
public class ChatActivityGroup extends com.bradadex.message.ChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String groupId = getIntent().getStringExtra("groupId");
        if (groupId != null && getIntent().getStringExtra("userId") == null) {
            getIntent().putExtra("userId", groupId);
        }
        getIntent().putExtra("chatType", 2);
        super.onCreate(savedInstanceState);
    }
}
