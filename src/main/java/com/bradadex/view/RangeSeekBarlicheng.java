/*
 * A range picker fixed to 0 to 25 in 25 one-unit cells, with both thumbs starting at the ends. Its
 * listener interface adds nothing to RangeSeekBarListener.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 里程区间选择条：0~25 万公里，按 1 万公里对齐（25 表示及以上）。
 */
public class RangeSeekBarlicheng extends RangeSeekBar {

    public RangeSeekBarlicheng(Context context) {
        this(context, null);
    }

    public RangeSeekBarlicheng(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRules(0, 25, 0, 25);
        setValue(0, 25);
    }

    public interface RangeSeekBarListener2 extends RangeSeekBarListener {
    }
}
