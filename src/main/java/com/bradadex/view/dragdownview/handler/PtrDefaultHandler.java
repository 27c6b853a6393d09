/*
 * Lets a refresh start only when the content view cannot scroll further up, meaning it is already
 * at its top; a null content view counts as being at the top.
 */
package com.bradadex.view.dragdownview.handler;

import android.view.View;

import com.bradadex.view.dragdownview.component.PtrFrameLayout;

/**
 * 默认的刷新处理：内容已滚到顶部时才允许下拉。
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** 内容是否还能向上滚（即还没到顶部） */
    public static boolean canChildScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }
}
