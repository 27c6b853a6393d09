/*
 * ScrollView that reports its position on every scroll change. checkPosition compares the first
 * child's measured height with the scroll offset plus the view height and calls onBottom, onTop or
 * onScroll. refresh re-runs the check after content changes, without waiting for a scroll.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚到顶部 / 底部时回调 OnScrollListener 的 ScrollView（底部用于加载下一页）。
 */
public class LazyScrollView extends ScrollView {

    private View view;
    private OnScrollListener onScrollListener;

    public LazyScrollView(Context context) {
        super(context);
    }

    public LazyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 取得滚动的内容 View */
    public View getView() {
        // Caches the first child for checkPosition, which falls back to getChildAt(0) when nothing
        // is cached.
        view = getChildAt(0);
        return view;
    }

    /** 内容变化后重新检查是否已在顶部/底部 */
    public void refresh() {
        getView();
        checkPosition();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on each scroll change, so the listener can receive onBottom several times while at
        // the bottom.
        checkPosition();
    }

    private void checkPosition() {
        if (onScrollListener == null) {
            return;
        }
        View content = view != null ? view : getChildAt(0);
        // Bottom is tested first, so content shorter than the view reports onBottom even at scroll
        // 0, never onTop; e.g. content 2000, view 800, scrollY 1200 gives 2000 ≤ 2000 and
        // onBottom.
        if (content != null && content.getMeasuredHeight() <= getScrollY() + getHeight()) {
            onScrollListener.onBottom();
        } else if (getScrollY() == 0) {
            onScrollListener.onTop();
        } else {
            onScrollListener.onScroll();
        }
    }

    public interface OnScrollListener {
        void onBottom();

        void onTop();

        void onScroll();
    }
}
