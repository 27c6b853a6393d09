package com.bradadex.ui;

/**
 * 群聊设置（聊天页入口）：与 GroupMembersActivity（群成员、免打扰、退群等）是同一个页面，"groupid" 由调用方传入。
 */
public class GroupSettingActivity extends GroupMembersActivity {
}
