/*
 * Gauge that animates a pointer from 0 up to a score on a background thread. setReferValue starts
 * a thread that steps currentValue in 50 increments, calling the listener and requesting a redraw
 * at each step. onDraw reads currentValue to draw the grey track, the orange progress arc and the
 * pointer. Starting a new animation replaces animThread, and the old thread exits at its next step
 * because it checks whether it is still the current one.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 信用分仪表盘：setReferValue 让指针从 0 转到该分值（0~1000，240° 表盘），
 * 转动过程中回调 RotateListener.rotate(角度, 当前分值)（可在任意线程调用）。
 */
public class InstrumentView extends View {

    /**
     * Scores map linearly onto a 240° arc starting at 150°, measured clockwise from 3 o'clock as
     * Canvas draws arcs.
     */
    private static final float MAX_VALUE = 1000f;
    private static final float SWEEP = 240f;
    private static final float START = 150f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Written by the animation thread and read by onDraw on the UI thread; volatile makes each new
     * value visible there.
     */
    private volatile float currentValue = 0f;
    /**
     * The only thread allowed to update currentValue; read and replaced under this object's
     * monitor.
     */
    private Thread animThread;

    public InstrumentView(Context context) {
        this(context, null);
    }

    public InstrumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setReferValue(final int referValue, final RotateListener listener) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Clamped into range, e.g. 1200 becomes 1000 and -5 becomes 0.
                float target = Math.max(0, Math.min(MAX_VALUE, referValue));
                int steps = 50;
                // 50 steps of 20 ms take about one second; with target 600, step 10 sets 120 and
                // reports an angle of 28.8°.
                for (int i = 1; i <= steps; i++) {
                    // The check and update use the same lock that setReferValue holds while
                    // swapping animThread, so a replaced thread cannot write after the swap.
                    synchronized (InstrumentView.this) {
                        if (animThread != Thread.currentThread()) {
                            return;
                        }
                        currentValue = target * i / steps;
                        if (listener != null) {
                            listener.rotate(SWEEP * currentValue / MAX_VALUE, currentValue);
                        }
                    }
                    // postInvalidate is used because this runs off the UI thread.
                    postInvalidate();
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        synchronized (this) {
            if (animThread != null) {
                // Interrupting wakes the old thread from its sleep so it returns at once.
                animThread.interrupt();
            }
            animThread = t;
        }
        // Started only after it is recorded as animThread; otherwise its first identity check
        // would fail and it would exit.
        t.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 8 * density;
        float size = Math.min(getWidth(), getHeight());
        // The arc sits inside a square of the smaller side anchored at the top left, inset by the
        // stroke width.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xffeeeeee);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        float angle = SWEEP * currentValue / MAX_VALUE;
        paint.setColor(0xffff6a00);
        canvas.drawArc(oval, START, angle, false, paint);
        // 指针
        double rad = Math.toRadians(START + angle);
        // The pointer runs from the square's centre along START + angle and stops two stroke
        // widths short of the radius.
        float cx = size / 2, cy = size / 2, len = size / 2 - stroke * 2;
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(cx, cy, (float) (cx + len * Math.cos(rad)), (float) (cy + len * Math.sin(rad)), paint);
    }

    public interface RotateListener {
        void rotate(float angle, float value);
    }
}
