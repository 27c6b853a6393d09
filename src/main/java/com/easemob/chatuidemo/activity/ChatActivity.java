package com.easemob.chatuidemo.activity;

/**
 * 旧版聊天页入口，打开它的页面沿用这个类名。聊天页的全部功能在com.bradadex.message.ChatActivity，
 * Intent参数相同(userId、userName、chatType)。
 */
public class ChatActivity extends com.bradadex.message.ChatActivity {
}
