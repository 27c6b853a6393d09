/*
 * Scales pages between 0.85 and 1 by their distance from the center, with the pivot shifting
 * toward the neighbouring page.
 */
package com.bradadex.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 切换效果: 两侧的页面缩小
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;

	@Override
	public void transformPage(View page, float position) {
		int width = page.getWidth();
		page.setPivotY(page.getHeight() / 2f);
		if (position < -1) {
			page.setScaleX(MIN_SCALE);
			page.setScaleY(MIN_SCALE);
			page.setPivotX(width);
		} else if (position <= 1) {
			// Example: position -0.5 gives scale 0.925 and a pivot at 0.75 of the width; at -1 and
			// 1 the values match the outer branches.
			float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
			page.setScaleX(scale);
			page.setScaleY(scale);
			page.setPivotX(position < 0 ? width * (0.5f + 0.5f * -position) : width * 0.5f * (1 - position));
		} else {
			page.setScaleX(MIN_SCALE);
			page.setScaleY(MIN_SCALE);
			page.setPivotX(0);
		}
	}
}
