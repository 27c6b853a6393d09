/*
 * One thumb's mutable value, read and written directly by RangeSeekBar.
 */
package com.bradadex.view.rangeseekbar;

/**
 * 一个滑块的当前值
 */
public class SeekBarState {
    public float value;
}
