/*
 * Only re-exposes the two constructors of com.bradadex.view.MyGridView in this package; all
 * behaviour comes from that class.
 */
package com.bradadex.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 详情页里用的不滚动 GridView，与 com.bradadex.view.MyGridView 相同。
 */
public class MyGridView extends com.bradadex.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
