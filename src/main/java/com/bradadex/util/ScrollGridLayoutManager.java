/*
 * Plain GridLayoutManager subclass taking a span count; it overrides nothing, so scrolling behaves
 * as in the base class.
 */
package com.bradadex.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager，是否能滚动由使用者覆盖 canScrollVertically 决定
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

	public ScrollGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
}
