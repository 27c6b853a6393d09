/*
 * Adds no behaviour: both constructors pass straight to MyGridView, so layouts may use either
 * class name.
 */
package com.bradadex.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 群成员等处的不滚动 GridView，与 com.bradadex.view.MyGridView 相同。
 */
public class NoScrollGridView extends com.bradadex.view.MyGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
