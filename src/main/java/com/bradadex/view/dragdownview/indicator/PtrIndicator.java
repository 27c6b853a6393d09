/*
 * Records the pull distance. Each setCurrentPos call first moves the old current value into the
 * last position, then stores the new value clamped at zero, so a position of 0 means the view is
 * resting at its start. For example, calling setCurrentPos(-5) after 30 leaves last at 30 and
 * current at 0.
 */
package com.bradadex.view.dragdownview.indicator;

/**
 * 下拉位置的记录：当前位置、上次位置、触发刷新的距离、是否在触摸中。
 */
public class PtrIndicator {

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mOffsetToRefresh = 0;
    private boolean mIsUnderTouch = false;

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = Math.max(0, current);
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public void setOffsetToRefresh(int offset) {
        mOffsetToRefresh = offset;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    /**
     * This is true exactly at the threshold, and the comparison is inclusive.
     */
    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }

    public void setUnderTouch(boolean underTouch) {
        mIsUnderTouch = underTouch;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }
}
