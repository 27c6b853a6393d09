// Stand-in for MPAndroidChart (charts.LineChart; not served): draws each LineDataSet as a straight or smoothed
// line, optional dashes, fill below it, circles and value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = new Path();
            float prevX = 0, prevY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPixel(e.getX());
                float y = yPixel(e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (line != null && line.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    // Both control points sit at the horizontal midpoint, with no cubic intensity
                    // applied, while the library shapes the curve by the set's intensity.
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else if (line != null && line.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (line != null && line.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(prevX, mContent.bottom);
                fill.lineTo(xPixel(set.getEntryForIndex(0).getX()), mContent.bottom);
                fill.close();
                int save = canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = line.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    drawable.draw(canvas);
                } else {
                    // The fill alpha is always 85, which is the library's default, and no per-set
                    // fill alpha is read.
                    canvas.drawColor(Color.argb(85, Color.red(line.getFillColor()), Color.green(line.getFillColor()),
                            Color.blue(line.getFillColor())));
                }
                canvas.restoreToCount(save);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(line != null ? line.getLineWidth() : 1f));
            float[] dash = line != null ? line.getDashArray() : null;
            mPaint.setPathEffect(dash != null ? new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]) : null);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);

            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPixel(e.getX());
                float y = yPixel(e.getY());
                if (line != null && line.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(line.getCircleColor());
                    canvas.drawCircle(x, y, dp(line.getCircleRadius()), mPaint);
                    if (line.isDrawCircleHoleEnabled()) {
                        // The hole is always white and half the circle radius, while the library
                        // takes the set's own hole colour and hole radius.
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(line.getCircleRadius()) / 2f, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getY()), x, y - dp(6), mTextPaint);
                }
            }
        }
    }

    static String formatValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format(java.util.Locale.US, "%.1f", value);
    }
}
