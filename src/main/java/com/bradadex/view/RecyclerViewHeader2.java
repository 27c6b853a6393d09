/*
 * A RecyclerViewHeader that adds only constructors, so drag, release and refresh states work
 * exactly as in RecyclerViewHeader.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XRecyclerView3 使用的下拉刷新头，行为与 RecyclerViewHeader 相同。
 */
public class RecyclerViewHeader2 extends RecyclerViewHeader {

    public RecyclerViewHeader2(Context context) {
        super(context);
    }

    public RecyclerViewHeader2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
