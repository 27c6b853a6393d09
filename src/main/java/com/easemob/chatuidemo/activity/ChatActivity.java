/*
 * Old one-to-one chat entry: when the userName extra is missing it copies the old username extra
 * into it, then runs the shared chat screen's onCreate.
 */
package com.easemob.chatuidemo.activity;

import android.os.Bundle;

/**
 * 旧版聊天页入口，打开它的页面沿用这个类名。聊天页的全部功能在com.bradadex.message.ChatActivity，
 * Intent参数相同(userId、userName、chatType)；旧页面把对方名字放在"username"里，没有userName时取它。
 */
public class ChatActivity extends com.bradadex.message.ChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("userName") == null) {
            getIntent().putExtra("userName", getIntent().getStringExtra("username"));
        }
        super.onCreate(savedInstanceState);
    }
}
