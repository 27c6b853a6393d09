/*
 * Shows a vertical list one page at a time. A PagerSnapHelper settles each fling on a single
 * child. Whenever scrolling goes idle, and on layouts until a first page is recorded, the snapped
 * child's adapter position is looked up. If that position differs from currentPosition, it is
 * stored and passed with the child view to the adapter's onPageSelected, provided the adapter
 * implements OnPageChangeListener. currentPosition is what suppresses repeat calls for the same
 * page.
 */
package com.bradadex.view.videorecycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖向整页翻动的视频列表：每次停在一页，停下时调用 VideoPlayAdapter.onPageSelected(位置, 该页 View)。
 */
public class VideoPlayRecyclerView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentPosition = NO_POSITION;

    public VideoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyPageSelected();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Initial layout causes no scroll-state change, so the first visible page is reported
        // here; after a page is recorded, later layouts skip this.
        if (currentPosition == NO_POSITION) {
            notifyPageSelected();
        }
    }

    private void notifyPageSelected() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        // NO_POSITION, returned for a child being removed or while adapter data awaits layout, is
        // skipped.
        int position = getChildAdapterPosition(snapView);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (getAdapter() instanceof OnPageChangeListener) {
                ((OnPageChangeListener) getAdapter()).onPageSelected(position, snapView);
            }
        }
    }
}
