/*
 * Guide overlay component that builds a centered white 16sp label and places it above the
 * highlighted view, centered, with a Y offset of -10.
 */
package com.bradadex.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blog.www.guideview.Component;

/**
 * 首页引导: 在高亮的标签上方显示一句说明
 */
public class SimpleComponent implements Component {

	@Override
	public View getView(LayoutInflater inflater) {
		// The label is built in code, so no layout is inflated; the inflater only supplies the
		// Context.
		TextView tv = new TextView(inflater.getContext());
		tv.setText("批发车源在这里，点击查看");
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	@Override
	public int getAnchor() {
		return Component.ANCHOR_TOP;
	}

	@Override
	public int getFitPosition() {
		return Component.FIT_CENTER;
	}

	@Override
	public int getXOffset() {
		return 0;
	}

	@Override
	public int getYOffset() {
		return -10;
	}
}
