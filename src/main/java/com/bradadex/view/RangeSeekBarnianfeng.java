/*
 * A range picker whose bounds come from two int fields that default to 1999 and 2020, with one
 * cell per unit. Each setter reapplies the rules and moves both thumbs back to the ends.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 年份区间选择条（按年对齐），范围由 setScaleRangeMin / setScaleRangeMax 设定。
 */
public class RangeSeekBarnianfeng extends RangeSeekBar {

    private int scaleMin = 1999;
    private int scaleMax = 2020;

    public RangeSeekBarnianfeng(Context context) {
        this(context, null);
    }

    public RangeSeekBarnianfeng(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRange();
    }

    public void setScaleRangeMin(int min) {
        scaleMin = min;
        applyRange();
    }

    public void setScaleRangeMax(int max) {
        scaleMax = max;
        applyRange();
    }

    private void applyRange() {
        // max is kept at least min and cells at least 1. So setting min to 2021 while max is 2020
        // still gives a range of 2021 to 2021 with one cell.
        setRules(scaleMin, Math.max(scaleMin, scaleMax), 0, Math.max(1, scaleMax - scaleMin));
        setValue(scaleMin, scaleMax);
    }

    public interface RangeSeekBarListener1 extends RangeSeekBarListener {
    }
}
