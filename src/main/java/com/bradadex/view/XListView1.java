/*
 * Gives XListView a separate class name with the same three constructors and inherits all of its
 * refresh and load-more behaviour unchanged.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 收藏列表用的 XListView（favorite_car_main），行为与 XListView 相同。
 */
public class XListView1 extends XListView {

    public XListView1(Context context) {
        super(context);
    }

    public XListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
