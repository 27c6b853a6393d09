package com.easemob.chatuidemo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分享选好友列表的字母索引条
 */
public class SidebarFriend1 extends Sidebar1 {

    public SidebarFriend1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
