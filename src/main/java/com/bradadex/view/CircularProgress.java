/*
 * Ring progress view for a value from 0 to 100, with the percentage written in the centre.
 * setValue clamps and stores the value and then requests a redraw.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（0~100），中间显示百分比。
 */
public class CircularProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value = 0;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(0xff333333);
    }

    /** @param value 0~100 */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke width so the stroke stays inside the square taken
        // from the smaller side.
        oval.set(half, half, size - half, size - half);
        ringPaint.setColor(0xffeeeeee);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xffff6a00);
        // Starts at -90, which is twelve o'clock, and sweeps clockwise; e.g. a value of 25 sweeps
        // 90 degrees.
        canvas.drawArc(oval, -90, 360f * value / 100, false, ringPaint);
        // Subtracting half of ascent plus descent moves the baseline so that the text is centred
        // vertically.
        canvas.drawText(value + "%", size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
