// Stand-in for MPAndroidChart (charts.BarChart; not served): draws each BarDataSet as bars, stacked where the
// entries carry several values, coloured by the set's colours or gradient fills.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData != null) {
            // bars start at zero and get half a bar of room at both ends
            float half = mData.getBarWidth() / 2f;
            // The half-bar padding on each end is always added here, while the library adds it
            // only when bars are set to fit the axis.
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
            mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
            invalidate();
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        RectF bar = new RectF();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) {
                continue;
            }
            BarDataSet barSet = set instanceof BarDataSet ? (BarDataSet) set : null;
            List<Fill> fills = barSet != null ? barSet.getFills() : null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xPixel(e.getX() - half);
                float right = xPixel(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setShader(null);
                    mPaint.setStyle(Paint.Style.FILL);
                    // The shadow is always a fixed translucent black over the full content height,
                    // while the library fills it with the data set's bar shadow colour.
                    mPaint.setColor(0x22000000);
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float[] vals = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float top = base + vals[k];
                    bar.set(left, yPixel(Math.max(base, top)), right, yPixel(Math.min(base, top)));
                    mPaint.setStyle(Paint.Style.FILL);
                    int colorIndex = e.isStacked() ? k : i;
                    if (fills != null && !fills.isEmpty()) {
                        Fill fill = fills.get(colorIndex % fills.size());
                        mPaint.setShader(new LinearGradient(0, bar.bottom, 0, bar.top, fill.getStartColor(),
                                fill.getEndColor(), Shader.TileMode.CLAMP));
                    } else {
                        mPaint.setShader(null);
                        mPaint.setColor(barSet != null ? barSet.getColor(colorIndex) : set.getColor());
                    }
                    canvas.drawRect(bar, mPaint);
                    base = top;
                }
                mPaint.setShader(null);
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    // A stacked entry gets a single label for its total, placed at the top of the
                    // bar, while the library labels each stack segment separately.
                    float y = mDrawValueAboveBar ? yPixel(e.getY()) - dp(4) : yPixel(e.getY()) + dp(set.getValueTextSize()) + dp(2);
                    canvas.drawText(LineChart.formatValue(e.getY()), (left + right) / 2f, y, mTextPaint);
                }
            }
        }
    }
}
