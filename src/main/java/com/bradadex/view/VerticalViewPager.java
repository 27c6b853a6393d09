/*
 * Turns a ViewPager into one that pages vertically. A page transformer redraws horizontal page
 * offsets as vertical ones, and touch coordinates are swapped so that vertical drags drive the
 * pager's horizontal paging logic.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	// 翻转滚动轴
	private class VerticalPageTransformer implements PageTransformer {

		//控制翻页动画
		@Override
		public void transformPage(View view, float position) {

			if (position < -1) {
				view.setAlpha(0);

			} else if (position <= 1) {
				view.setAlpha(1);
				// Cancels the pager's own horizontal shift and moves the page by its height
				// instead; at position 0.5 the page sits half a height below.
				view.setTranslationX(view.getWidth() * -position);
				view.setTranslationY(position * view.getHeight());


			} else { /*(position > 1)     */
				view.setAlpha(0);
			}
		}
	}

	// 轴互换
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Scales each axis into the other's range. In a 1080x1920 view, (108, 480) becomes (270,
		// 192), and applying the swap twice restores the original point.
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX() / width) * height;
		ev.setLocation(newX, newY);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = super.onInterceptTouchEvent(swapXY(ev));
		swapXY(ev); // 轴互换恢复不影响传递的坐标值
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
