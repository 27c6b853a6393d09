package com.easemob.chatuidemo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新朋友列表的字母索引条
 */
public class Sidebar2 extends Sidebar1 {

    public Sidebar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
