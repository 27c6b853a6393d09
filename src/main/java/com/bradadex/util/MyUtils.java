/*
 * Chooses a TabLayout mode by comparing the summed natural widths of its tabs with the screen
 * width read from the application context.
 */
package com.bradadex.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.bradadex.ui.BradaDexApplication;

/**
 * 界面小工具
 */
public class MyUtils {

	/** 标签总宽度小于屏幕宽度时平均分布，否则可以左右滑动 */
	public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
		int tabWidth = 0;
		ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
		if (strip != null) {
			for (int i = 0; i < strip.getChildCount(); i++) {
				View tab = strip.getChildAt(i);
				// measure(0, 0) passes UNSPECIFIED specs, so each tab reports its unconstrained
				// width.
				tab.measure(0, 0);
				tabWidth += tab.getMeasuredWidth();
			}
		}
		// A missing strip leaves the total at 0, so fixed mode is chosen.
		if (tabWidth <= getScreenWith()) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
			tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}
	}

	/** 屏幕宽度 (像素) */
	public static int getScreenWith() {
		return BradaDexApplication.applicationContext.getResources().getDisplayMetrics().widthPixels;
	}
}
