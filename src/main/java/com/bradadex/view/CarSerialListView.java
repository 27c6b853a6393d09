/*
 * Adds no behaviour of its own: both constructors pass straight to Sidebar, so all letter-index
 * drawing and touch handling come from there.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bradadex.task.Sidebar;

/**
 * 品牌列表右侧的字母索引条（A~Z、#），按住字母回调 OnTouchingLetterChangedListener。
 * 就是 com.bradadex.task.Sidebar。
 */
public class CarSerialListView extends Sidebar {

    public CarSerialListView(Context context) {
        super(context);
    }

    public CarSerialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
