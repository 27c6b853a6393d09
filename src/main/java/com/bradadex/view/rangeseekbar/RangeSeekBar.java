/*
 * Draws a horizontal track with two round thumbs and maps values to x positions along a track
 * inset by the thumb radius. The thumb values live in the shared states array. A touch picks the
 * nearer thumb. Each move turns x into a value, snaps it to cells, keeps it reserveValue away from
 * the other thumb and inside min..max, then redraws and notifies the listener with fromUser true.
 * setValue also notifies, with fromUser false, while setRange only re-clamps and redraws.
 */
package com.bradadex.view.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条：min <= 左值 <= 右值 <= max。
 * 范围取布局里的 android:min / android:max（默认 0~100）；cells > 0 时值按格对齐。
 */
public class RangeSeekBar extends View {

    /**
     * min and max are read from this namespace, so plain android:min and android:max in a layout
     * work without a custom attrs file.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    protected float minValue = 0;
    protected float maxValue = 100;
    /** 两滑块的最小间距（值） */
    protected float reserveValue = 0;
    /** 格数，0 表示连续 */
    protected int cells = 0;

    /**
     * Index 0 is the left thumb and 1 is the right; the drawing, touch and listener code read the
     * thumbs by these indexes.
     */
    private final SeekBarState[] states = {new SeekBarState(), new SeekBarState()};
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels. The track is inset by it on both sides, so thumbs at either end stay
     * inside the padding.
     */
    private final int thumbRadius;
    /**
     * Holds -1 while no drag is active; otherwise it is the index into states of the thumb being
     * dragged.
     */
    private int touchingThumb = -1;
    private OnRangeChangedListener onRangeChangedListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // These attributes are read as ints, so fractional ranges need setRange; both thumbs
            // then start at the two ends of the range.
            minValue = attrs.getAttributeIntValue(ANDROID_NS, "min", (int) minValue);
            maxValue = attrs.getAttributeIntValue(ANDROID_NS, "max", (int) maxValue);
        }
        thumbRadius = Utils.dp2px(context, 11);
        linePaint.setStrokeWidth(Utils.dp2px(context, 3));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        states[0].value = minValue;
        states[1].value = maxValue;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.onRangeChangedListener = listener;
    }

    public SeekBarState[] getRangeSeekBarState() {
        // Returns the live array, so writing into it moves thumbs without clamping, redraw or
        // notification.
        return states;
    }

    /** 设置范围、最小间距和格数（不通知） */
    protected void setRange(float min, float max, float reserve, int cells) {
        this.minValue = min;
        // max is raised to min when it is smaller, and reserve and cells are floored at 0.
        // Existing values are clamped into the new range, but snapping and reserve spacing are
        // applied only by moveThumb during drags.
        this.maxValue = Math.max(min, max);
        this.reserveValue = Math.max(0, reserve);
        this.cells = Math.max(0, cells);
        states[0].value = clamp(states[0].value);
        states[1].value = clamp(states[1].value);
        invalidate();
    }

    public void setValue(float leftValue, float rightValue) {
        // The arguments are ordered first, so setValue(80, 20) gives left 20 and right 80. The
        // values are clamped but not snapped or spaced by reserveValue.
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        states[0].value = left;
        states[1].value = right;
        invalidate();
        onValuesChanged(false);
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private float snap(float v) {
        // With no cells, or an empty range, the value stays continuous.
        if (cells <= 0 || maxValue <= minValue) {
            return v;
        }
        // For example, min 0, max 100 and cells 4 give a step of 25; Math.round snaps 37 to 25 and
        // 40 to 50.
        float step = (maxValue - minValue) / cells;
        return minValue + Math.round((v - minValue) / step) * step;
    }

    /** 值变化（拖动或 setValue） */
    protected void onValuesChanged(boolean fromUser) {
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, states[0].value, states[1].value, fromUser);
        }
    }

    protected void onStartTracking(boolean isLeft) {
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onStartTrackingTouch(this, isLeft);
        }
    }

    protected void onStopTracking(boolean isLeft) {
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onStopTrackingTouch(this, isLeft);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the thumb diameter plus vertical padding and 10dp, unless the parent fixes
        // it exactly; the width takes the spec size in every mode.
        int height = thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + Utils.dp2px(getContext(), 10);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        float range = maxValue - minValue;
        // An empty range maps every value to the track start instead of dividing by zero.
        float ratio = range <= 0 ? 0 : (value - minValue) / range;
        return lineLeft() + ratio * (lineRight() - lineLeft());
    }

    private float xToValue(float x) {
        float width = lineRight() - lineLeft();
        // The ratio is limited to 0..1, so touches beyond either end of the track give min or max.
        float ratio = width <= 0 ? 0 : (x - lineLeft()) / width;
        return clamp(minValue + Math.max(0, Math.min(1, ratio)) * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grey full track is drawn first and the selected segment between the thumbs over it.
        // Each thumb is then filled white and outlined, so thumbs cover the line ends.
        float cy = getHeight() / 2f;
        float leftX = valueToX(states[0].value);
        float rightX = valueToX(states[1].value);
        linePaint.setColor(0xffdddddd);
        canvas.drawLine(lineLeft(), cy, lineRight(), cy, linePaint);
        linePaint.setColor(0xffff6a00);
        canvas.drawLine(leftX, cy, rightX, cy, linePaint);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(0xffffffff);
        canvas.drawCircle(leftX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, cy, thumbRadius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(0xffff6a00);
        canvas.drawCircle(leftX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, leaving the gesture to other views.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - valueToX(states[0].value));
                float dr = Math.abs(x - valueToX(states[1].value));
                // 两滑块重叠时，往右边拖的是右滑块
                touchingThumb = dl < dr || (dl == dr && (x < valueToX(states[0].value) || states[1].value >= maxValue)) ? 0 : 1;
                if (getParent() != null) {
                    // Stops parent scroll containers from intercepting the drag once it has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onStartTracking(touchingThumb == 0);
                // The chosen thumb jumps to the touch point on the down event itself.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchingThumb >= 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchingThumb >= 0) {
                    // The release position is applied before the thumb index is cleared and the
                    // stop callback fires.
                    moveThumb(x);
                    boolean isLeft = touchingThumb == 0;
                    touchingThumb = -1;
                    onStopTracking(isLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = snap(xToValue(x));
        if (touchingThumb == 0) {
            // The left thumb is held at most at the right value minus reserveValue, then at least
            // at min. For example, with reserve 10 and the right thumb at 30, a finger at 35 gives
            // left 20.
            value = Math.min(value, states[1].value - reserveValue);
            value = Math.max(value, minValue);
        } else {
            // The right thumb mirrors this: at least the left value plus reserveValue, then at
            // most max.
            value = Math.max(value, states[0].value + reserveValue);
            value = Math.min(value, maxValue);
        }
        // The view redraws and calls the listener only on a real change, so moves within one
        // snapped cell fire nothing.
        if (value != states[touchingThumb].value) {
            states[touchingThumb].value = value;
            invalidate();
            onValuesChanged(true);
        }
    }
}
