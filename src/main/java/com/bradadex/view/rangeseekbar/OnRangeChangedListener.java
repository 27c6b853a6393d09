package com.bradadex.view.rangeseekbar;

/**
 * changed listener
 * notice ： min <= startValue <= endValue <= max
 */
public interface OnRangeChangedListener {

    //isFromUser 是否来自用户的动作。
    void onRangeChanged(RangeSeekBar view, float startValue, float endValue, boolean isFromUser);

    /**
     * Pairs with onStopTrackingTouch around a drag; isLeft tells which of the two thumbs is
     * tracked.
     */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);

}
