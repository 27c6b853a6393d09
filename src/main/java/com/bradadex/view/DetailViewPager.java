/*
 * Adds nothing to MyViewPager; both constructors pass straight through to it.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 详情页头图的 ViewPager，与 MyViewPager 相同（可关闭滑动）。
 */
public class DetailViewPager extends MyViewPager {

    public DetailViewPager(Context context) {
        super(context);
    }

    public DetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
