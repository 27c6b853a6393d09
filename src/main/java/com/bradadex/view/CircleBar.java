/*
 * Step-count gauge drawn as a 270-degree ring with the number in its middle. update animates the
 * shown count from 0 up to the given steps and redraws on every frame. onDraw fills the ring in
 * proportion to the shown count against the maximum.
 */
package com.bradadex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动步数圆环：update(步数, 动画时长) 从 0 动画到当前步数，满圈为 setMaxstepnumber 的值。
 */
public class CircleBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxStepNumber = 10000;
    private int shownStep = 0;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(0xff333333);
    }

    public void setMaxstepnumber(int maxStepNumber) {
        // Clamped to at least 1 so that the division in onDraw is never by zero.
        this.maxStepNumber = Math.max(1, maxStepNumber);
    }

    public void update(int stepNumber, int duration) {
        // Negative step counts are raised to 0, and every call starts a fresh animation from 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, Math.max(0, stepNumber));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownStep = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        ringPaint.setColor(0xffeeeeee);
        // Angles run clockwise from three o'clock, so starting at 135 and sweeping 270 leaves the
        // gap at the bottom; this grey arc is the full track.
        canvas.drawArc(oval, 135, 270, false, ringPaint);
        ringPaint.setColor(0xffff6a00);
        // The progress sweep is capped at the full track, e.g. 5000 of 10000 steps sweeps 135
        // degrees, and 12000 steps still sweeps only 270.
        canvas.drawArc(oval, 135, 270f * Math.min(1f, (float) shownStep / maxStepNumber), false, ringPaint);
        canvas.drawText(String.valueOf(shownStep), size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
