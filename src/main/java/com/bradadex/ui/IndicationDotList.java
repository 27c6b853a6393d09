/*
 * Draws a row of small circles, one per page, with the current one in a highlight colour. setCount
 * changes the measured size, so it requests a layout as well as a redraw; setIndex only redraws.
 * onMeasure and onDraw use the same spacing: each dot gets a slot four radii wide, and the row is
 * centred horizontally.
 */
package com.bradadex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片轮播下方的圆点指示器：setCount 设定点数，setIndex 高亮当前页。
 */
public class IndicationDotList extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 0;
    private int index = 0;

    public IndicationDotList(Context context) {
        super(context);
    }

    public IndicationDotList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // A negative count becomes zero, and an index outside the new range resets to the first
        // dot.
        this.count = Math.max(0, count);
        if (index >= this.count) {
            index = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setIndex(int index) {
        // Out-of-range indices are ignored, so the previous highlight stays.
        if (index >= 0 && index < count) {
            this.index = index;
            invalidate();
        }
    }

    private float radius() {
        // A 3dp radius converted to pixels; at density 2 this is 6px.
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        // For example, 5 dots with r = 6px ask for 120px width and 12px height, plus padding.
        int width = (int) (count * r * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (r * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float total = count * r * 4;
        // The first dot's centre sits two radii into its slot. With width 200, total 120 and r 6,
        // that is 40 + 12 = 52, and each following dot is 24px further right.
        float startX = (getWidth() - total) / 2f + r * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == index ? 0xffff6a00 : 0xffcccccc);
            canvas.drawCircle(startX + i * r * 4, cy, r, paint);
        }
    }
}
