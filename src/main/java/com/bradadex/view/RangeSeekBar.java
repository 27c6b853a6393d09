/*
 * A two-thumb integer range picker built on the base rangeseekbar widget that reports values to
 * two optional listeners. The constructors apply the inherited minValue and maxValue as a 10-cell
 * range and put the thumbs at both ends. setRules can replace that range later.
 * OnRangeChangedListener gets raw float values on every change. RangeSeekBarListener gets rounded
 * ints on user changes and when a drag ends, plus one onCreate once the view has a nonzero width.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 价格/车龄等整数区间选择条（双滑块）。setRules 设定范围、最小间距和格数；
 * 默认 0~100 分 10 格。值变化回调 OnRangeChangedListener 和 RangeSeekBarListener。
 */
public class RangeSeekBar extends com.bradadex.view.rangeseekbar.RangeSeekBar {

    private OnRangeChangedListener rangeListener;
    private RangeSeekBarListener listener;
    private boolean created;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A reserve of 0 lets the two thumbs meet at the same value.
        setRange(minValue, maxValue, 0, 10);
        setValue(minValue, maxValue);
    }

    /**
     * @param min     最小值
     * @param max     最大值
     * @param reserve 两滑块最小间距
     * @param cells   格数
     */
    public void setRules(float min, float max, float reserve, int cells) {
        setRange(min, max, reserve, cells);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.rangeListener = listener;
    }

    public void setListener(RangeSeekBarListener listener) {
        this.listener = listener;
        // Resetting created gives each newly set listener its own onCreate. If the view has no
        // width yet, the call waits for onSizeChanged.
        created = false;
        notifyCreate();
    }

    private void notifyCreate() {
        // The guard makes onCreate fire at most once per listener and only after the view has a
        // size. It passes the left thumb's value, rounded, and the screen density.
        if (listener != null && !created && getWidth() > 0) {
            created = true;
            listener.onCreate(Math.round(getRangeSeekBarState()[0].value), getResources().getDisplayMetrics().density);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifyCreate();
    }

    @Override
    protected void onValuesChanged(boolean fromUser) {
        super.onValuesChanged(fromUser);
        float left = getRangeSeekBarState()[0].value;
        float right = getRangeSeekBarState()[1].value;
        if (rangeListener != null) {
            rangeListener.onRangeChanged(this, left, right);
        }
        // onSeek is limited to user drags, so values set from code reach only the range listener.
        if (listener != null && fromUser) {
            listener.onSeek(Math.round(left), Math.round(right));
        }
    }

    @Override
    protected void onStopTracking(boolean isLeft) {
        super.onStopTracking(isLeft);
        if (listener != null) {
            // This fires whenever a drag ends, whichever thumb moved, with both values rounded
            // (12.5 becomes 13).
            listener.onseekend(Math.round(getRangeSeekBarState()[0].value), Math.round(getRangeSeekBarState()[1].value));
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }

    /**
     * onCreate(左值, 屏幕密度)；onSeek / onseekend(左值, 右值)
     */
    public interface RangeSeekBarListener {
        void onCreate(int curValue, float density);

        void onSeek(int leftValue, int rightValue);

        void onseekend(int leftValue, int rightValue);
    }
}
