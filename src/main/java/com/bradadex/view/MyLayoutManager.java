/*
 * A RecyclerView layout manager that places items in rows like wrapped text and starts a new row
 * when the next item would pass the right padding edge. Each layout pass scraps every child and
 * places all items again, measuring each one and moving a cursor forward. A row's height is the
 * height of its tallest item. Auto-measure lets the RecyclerView size itself to this content, and
 * vertical scrolling is reported only when the constructor flag asks for it.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 流式排列的 LayoutManager：标签从左到右排，放不下换行，高度随内容（不滚动时整体撑开）。
 */
public class MyLayoutManager extends RecyclerView.LayoutManager {

    private final boolean scrollVertically;

    /**
     * @param scrollVertically 内容超出时是否可以上下滚动
     */
    public MyLayoutManager(Context context, boolean scrollVertically) {
        this.scrollVertically = scrollVertically;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached child goes back to the recycler first, so each pass rebuilds the whole
        // layout and covers all items, not just the visible ones.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // Wrapping happens only when the row already holds something, so an item wider than
            // the line sits alone on its own row. Example: with width 300, padding 0 and items 120
            // wide, the first two go at 0 and 120. The third would end at 360, so it moves to left
            // 0, one row height lower.
            if (left > getPaddingLeft() && left + w > getPaddingLeft() + width) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The view is inset by its left and top margins. The cursor then advances by w, which
            // includes both side margins.
            layoutDecorated(view, left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + getDecoratedMeasuredWidth(view), top + lp.topMargin + getDecoratedMeasuredHeight(view));
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollVertically;
    }
}
