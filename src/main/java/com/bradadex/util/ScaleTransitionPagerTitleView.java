/*
 * Indicator title that scales linearly between 0.75 and 1 as the pager callbacks report how far it
 * has entered or left the selected state.
 */
package com.bradadex.util;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 指示器标题: 选中的标题放大，其余缩小，切换时按滑动比例过渡。
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

	private static final float MIN_SCALE = 0.75f;

	public ScaleTransitionPagerTitleView(Context context, int padding) {
		super(context);
		setPadding(padding, 0, padding, 0);
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
		super.onEnter(index, totalCount, enterPercent, leftToRight);
		// enterPercent 0.4 gives 0.75 + 0.25 × 0.4 = 0.85.
		float scale = MIN_SCALE + (1f - MIN_SCALE) * enterPercent;
		setScaleX(scale);
		setScaleY(scale);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
		super.onLeave(index, totalCount, leavePercent, leftToRight);
		// leavePercent 0.4 gives 1 − 0.25 × 0.4 = 0.9, the mirror of onEnter.
		float scale = 1f + (MIN_SCALE - 1f) * leavePercent;
		setScaleX(scale);
		setScaleY(scale);
	}
}
