/*
 * ScrollView that passes each vertical scroll change to a single listener set by
 * setOnScrollListener; the horizontal values are not passed on.
 */
package com.bradadex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能通知滚动位置的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

	public interface ScrollViewListener {
		/** oldt 原位置，t 新位置，isup 是否向上滚动 (内容往下走) */
		void onScroll(int oldt, int t, boolean isup);
	}

	/**
	 * Holds only one listener: a later call replaces it, and null stops the callbacks.
	 */
	private ScrollViewListener listener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(ScrollViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			// isup is true when the offset shrinks, e.g. oldt 300 to t 120.
			listener.onScroll(oldt, t, t < oldt);
		}
	}
}
