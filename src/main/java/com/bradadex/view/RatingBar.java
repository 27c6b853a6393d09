/*
 * A five-star rating view drawn entirely on the canvas. Measuring asks for 28dp per star. Drawing
 * splits the width into five equal cells and fills a star polygon in each. Touches map the
 * finger's x position to a cell. setStar clamps the value and redraws, and touches also notify
 * OnRatingChangeListener, but only when the whole-star count changes.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 5 星评分：点击/拖动选择 1~5 星，回调 OnRatingChangeListener.onRatingChange(星数)。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float star = 0f;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public void setStar(float star) {
        // The value is clamped to 0..5. Fractions are kept, but drawing and touch compare against
        // Math.round(star), so 2.5 shows three filled stars.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        // resolveSize honors EXACTLY and AT_MOST specs, so the real size follows the space given,
        // not the 28dp request.
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / STAR_COUNT;
        // The radius is 45% of the smaller of cell width and height, so each star fits its cell in
        // both wide and tall views.
        float r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < Math.round(star) ? 0xffffb400 : 0xffdddddd);
            float cx = cell * i + cell / 2;
            float cy = getHeight() / 2f;
            path.reset();
            // Ten vertices alternate between the outer radius and a 45% inner radius every 36
            // degrees, starting straight up at 90 degrees. The sine is subtracted because screen y
            // grows downward.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float rr = p % 2 == 0 ? r : r * 0.45f;
                float x = (float) (cx + rr * Math.cos(angle));
                float y = (float) (cy - rr * Math.sin(angle));
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (float) getWidth() / STAR_COUNT;
            // Example: width 500 gives a cell of 100, and x 250 gives 250/100+1 = 3 stars. x left
            // of the view or past its end is clamped to 1 or 5. Only a zero width yields 0.
            int newStar = cell <= 0 ? 0 : Math.max(1, Math.min(STAR_COUNT, (int) (event.getX() / cell) + 1));
            // Comparing with the rounded value avoids repeat callbacks while the finger stays in
            // one cell. A touch on a laid-out view never gives 0, so 0 stars comes only from
            // setStar.
            if (newStar != Math.round(star)) {
                setStar(newStar);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(newStar);
                }
            }
            // Down, move and up are all consumed so the view keeps receiving the whole drag.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
