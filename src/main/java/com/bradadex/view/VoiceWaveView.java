/*
 * Draws a row of rounded vertical bars, centred vertically and spread evenly across the width, in
 * the order headers, bodies, footers. start() runs a repeating animator that sweeps a phase
 * through one sine period per duration. On each redraw it scales the body bars between half and
 * full height, offset per bar so they move out of step. stop() or detaching from the window
 * cancels the animator and brings back full heights.
 */
package com.bradadex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音输入的波形：header/footer 线条静止，body 线条在 start() 后按 duration 周期上下波动。
 * 线条高度为 0~100 的百分比。
 */
public class VoiceWaveView extends View {

    private final List<Integer> headers = new ArrayList<>();
    private final List<Integer> bodies = new ArrayList<>();
    private final List<Integer> footers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Milliseconds per wave cycle. It is read only when start() builds the animator, so set it
     * before starting.
     */
    private int duration = 600;
    private float phase = 0f;
    private ValueAnimator animator;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffff6a00);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void addHeader(int height) {
        headers.add(height);
    }

    public void addBody(int height) {
        bodies.add(height);
    }

    public void addFooter(int height) {
        footers.add(height);
    }

    public void start() {
        // Cancelling any earlier animator first means at most one runs at a time.
        stop();
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = headers.size() + bodies.size() + footers.size();
        if (count == 0) {
            return;
        }
        // Using count + 1 gaps leaves equal margins at both ends. For example, width 500 with 4
        // bars gives gap 100 and bars at x = 100, 200, 300 and 400.
        float gap = (float) getWidth() / (count + 1);
        float cy = getHeight() / 2f;
        int i = 0;
        for (int h : headers) {
            drawLine(canvas, gap * (++i), cy, h);
        }
        for (int b = 0; b < bodies.size(); b++) {
            // Adding the bar index to the phase shifts each bar along the sine wave. At phase 0,
            // bar 0 is at half height and bar 1 is at 0.5 + 0.5 * sin 1, about 0.92.
            float scale = animator == null ? 1f : (float) (0.5 + 0.5 * Math.abs(Math.sin(phase + b)));
            drawLine(canvas, gap * (++i), cy, bodies.get(b) * scale);
        }
        for (int f : footers) {
            drawLine(canvas, gap * (++i), cy, f);
        }
    }

    private void drawLine(Canvas canvas, float x, float cy, float percent) {
        // Values above 100 are clamped, so a bar never grows taller than the view. A value of 100
        // gives half = height / 2.
        float half = getHeight() * Math.min(100f, percent) / 200f;
        canvas.drawLine(x, cy - half, x, cy + half, paint);
    }
}
