// Stand-in for MPAndroidChart (charts.Chart/BarLineChartBase; not served): the shared chart view. It keeps its
// data, axes, legend and description, draws grid, axes, labels and the data sets on its canvas, can be
// zoomed along x and dragged, and reports the entry under a tap to its listener and marker.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The legend is kept for its settings only: onDraw never draws it, unlike the library.
     */
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    /**
     * This flag and mScaleEnabled are only stored: onTouchEvent here handles taps and one-finger
     * drags, with no pinch or double-tap zoom, unlike the library.
     */
    protected boolean mPinchZoom = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected float mExtraRightOffset = 0f;
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected float mScaleX = 1f;
    protected float mTransX = 0f;
    protected float mPhase = 1f;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mLastX;
    private boolean mMoved;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mNoDataPaint.setColor(Color.rgb(247, 189, 51));
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(dp(12));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // <editor-fold desc="data">

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        notifyDataSetChanged();
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            mXAxis.calculate(mData.getXMin(), mData.getXMax() + extraXSpace());
            float min = mData.getYMin();
            float max = mData.getYMax();
            mAxisLeft.calculate(min, max);
            mAxisRight.calculate(min, max);
        }
        invalidate();
    }

    /** Room added to the right end of the x range (bars need half a bar on each side). */
    protected float extraXSpace() {
        return 0f;
    }

    // </editor-fold>

    // <editor-fold desc="settings">

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** 2.x: sets the description text; an empty text hides it. */
    public void setDescription(String desc) {
        mDescription.setText(desc);
        mDescription.setEnabled(desc != null && desc.length() > 0);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = dp(offset);
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Zooms along x by scaleX (y zoom is not kept); the view starts at the left end. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The pivot arguments x and y are ignored, while the library zooms about that point.
        mScaleX = Math.max(1f, mScaleX * scaleX);
        clampTranslation();
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A single phase runs for the longer of the two durations and, through yPixel, only grows
        // heights, while the library animates x and y separately, each with its own duration.
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    // </editor-fold>

    // <editor-fold desc="geometry">

    protected void clampTranslation() {
        float maxTrans = mContent.width() * (mScaleX - 1f);
        mTransX = Math.max(-maxTrans, Math.min(0f, mTransX));
    }

    protected float xPixel(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        if (range <= 0) {
            range = 1;
        }
        return mContent.left + mTransX + (x - mXAxis.getAxisMinimum()) / range * mContent.width() * mScaleX;
    }

    protected float yPixel(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        if (range <= 0) {
            range = 1;
        }
        // Every data set is placed on the left axis' range, whichever axis it depends on, while
        // the library maps each set through the transformer of its own axis.
        return mContent.bottom - (y - mAxisLeft.getAxisMinimum()) / range * mContent.height() * mPhase;
    }

    // </editor-fold>

    // <editor-fold desc="drawing">

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
            }
            return;
        }
        // The room for y labels is a fixed 36 dp per enabled axis, while the library measures it
        // from the width of the label text.
        float labelHeight = dp(mXAxis.getTextSize()) + dp(6);
        float leftLabels = mAxisLeft.isEnabled() ? dp(36) : dp(4);
        float rightLabels = mAxisRight.isEnabled() ? dp(36) : dp(4);
        mContent.set(getPaddingLeft() + leftLabels, getPaddingTop() + dp(8),
                getWidth() - getPaddingRight() - rightLabels - mExtraRightOffset,
                getHeight() - getPaddingBottom() - labelHeight);
        clampTranslation();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);

        int save = canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        drawData(canvas);
        canvas.restoreToCount(save);

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1f);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right, mContent.bottom - dp(4), mTextPaint);
        }
        if (mMarker != null && mHighlightEntry != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, xPixel(mHighlightEntry.getX()), yPixel(mHighlightEntry.getY()));
        }
    }

    protected void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = left ? mContent.left : mContent.right;
        if (axis == mAxisLeft) {
            // the right axis shares the left axis' scale; only the left one draws grid lines
            for (int i = 0; i < axisLabelCount(axis); i++) {
                float value = axisValue(axis, i);
                float y = yPixel(value);
                if (axis.isDrawGridLinesEnabled()) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(axis.getGridLineWidth());
                    mPaint.setColor(axis.getGridColor());
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(axis.getAxisLineWidth());
            mPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < axisLabelCount(axis); i++) {
                float value = axisValue(axis, i);
                canvas.drawText(axis.getFormattedLabel(value), left ? x - dp(4) : x + dp(4), yPixel(value), mTextPaint);
            }
        }
    }

    protected void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        List<String> xVals = mData.getXVals();
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        // one label per whole x value, thinned out when the range is wide
        float step = Math.max(1f, (float) Math.ceil((max - min) / 50f));
        for (float x = (float) Math.ceil(min); x <= max; x += step) {
            float px = xPixel(x);
            if (px < mContent.left - 1 || px > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mXAxis.getGridLineWidth());
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label;
                if (xVals != null) {
                    int index = (int) x;
                    label = index >= 0 && index < xVals.size() ? xVals.get(index) : "";
                } else {
                    label = mXAxis.getFormattedLabel(x);
                }
                if (label != null) {
                    canvas.drawText(label, px, mContent.bottom + dp(mXAxis.getTextSize()) + dp(2), mTextPaint);
                }
            }
        }
    }

    private int axisLabelCount(YAxis axis) {
        return axis.getLabelCount();
    }

    /** The i-th of the axis' evenly spread label values (on the left axis' scale). */
    private float axisValue(YAxis axis, int i) {
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        return min + (max - min) * i / (axisLabelCount(axis) - 1f);
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    // </editor-fold>

    // <editor-fold desc="touch">

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mMoved = false;
                if (getParent() != null && mDragEnabled && mScaleX > 1f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > dp(8)) {
                    mMoved = true;
                }
                if (mMoved && mDragEnabled) {
                    mTransX += event.getX() - mLastX;
                    clampTranslation();
                    invalidate();
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    highlightNearest(event.getX());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the entry whose x is nearest to the touched pixel, or clears the selection. */
    protected void highlightNearest(float touchX) {
        Entry best = null;
        int bestSet = -1;
        float bestDist = dp(40);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dist = Math.abs(xPixel(e.getX()) - touchX);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null || best == mHighlightEntry) {
            mHighlight = null;
            mHighlightEntry = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlightEntry = best;
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, mHighlight);
                // Both listener signatures are called on each selection, with and without the data
                // set index, while the library calls only the one its version declares.
                mSelectionListener.onValueSelected(best, bestSet, mHighlight);
            }
        }
        invalidate();
    }

    // </editor-fold>
}
