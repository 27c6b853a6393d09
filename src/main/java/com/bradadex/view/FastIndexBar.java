/*
 * Draws a vertical strip of index characters and reports which one the finger is over. onDraw
 * recomputes the cell height from the view's size, then draws each character centered
 * horizontally, with the touched one in gray. onTouchEvent turns the touch Y into a cell index
 * using that same cellHeight, so the touch mapping depends on onDraw having run first.
 * updateTouchIndex redraws and notifies the listener only when the index changes; lifting the
 * finger resets it to -1, and the listener gets null.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class FastIndexBar extends View {

    /**
     * One operand is a String, so '+' concatenates; the result has 24 characters, and their order
     * is the order of the cells from top to bottom.
     */
    private static final String LETTERS = '*' + "ABCDEFGHJKLMNOPQRSTWXYZ";

    private static final char[] CHARS = LETTERS.toCharArray();
    private Paint grayPaint, whitePaint;//两种画笔
    private Rect textRect = new Rect();

    public FastIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void setOnSelectCharChangeListener(OnSelectCharChangeListener onSelectCharChangeListener) {
        mOnSelectCharChangeListener = onSelectCharChangeListener;
    }

    public FastIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastIndexBar(Context context) {
        this(context, null);
    }

    private void init() {
        whitePaint = createTextPaint(Color.BLACK);
        grayPaint = createTextPaint(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeValues();
        for (int i = 0; i < CHARS.length; i++) {
            // whitePaint is created with Color.BLACK, so untouched characters are drawn in black.
            Paint paint = (i == touchIndex) ? grayPaint : whitePaint;
            paint.getTextBounds(CHARS, i, 1, textRect);
            int textWidth = textRect.width();
            int textHeight = textRect.height();

            // Both halves use integer division: a width of 40 and a glyph width of 9 give 20 - 4 =
            // 16.
            float x = myWidth / 2 - textWidth / 2;
            // y is the text baseline: the top of cell i plus half the glyph height.
            float y = i * cellHeight + textHeight / 2;
            canvas.drawText(CHARS, i, 1, x, y, paint);
        }
    }


    float cellHeight;
    int myWidth;

    private void computeValues() {
        myWidth = getWidth();
        float myHeight = getHeight() * 0.9f;
        // The strip uses 90% of the height, split over 24 cells, minus one pixel; a height of 1000
        // gives 900 / 24 - 1 = 36.5.
        cellHeight = myHeight / CHARS.length - 1;
    }

    int touchIndex = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指落下
            case MotionEvent.ACTION_MOVE:
                // The quotient is truncated toward zero: Y = 80 with cellHeight 36.5 gives 2.19,
                // so index 2 ('B'). A Y below the last cell yields an index past the end.
                updateTouchIndex((int) (event.getY() / cellHeight));
                break;
            case MotionEvent.ACTION_UP:
                updateTouchIndex(-1);
                break;
        }
        // Returning true consumes the gesture, so the later MOVE and UP events reach this view.
        return true;
    }

    private void updateTouchIndex(int newIndex) {
        if (newIndex == touchIndex) {
            return;
        }
        touchIndex = newIndex;
        invalidate();
        if (mOnSelectCharChangeListener != null) {
            // Indices outside 0..23, including the -1 from ACTION_UP, are reported as null.
            if (touchIndex < 0 || touchIndex > CHARS.length - 1) {
                mOnSelectCharChangeListener.onCharChange(null);
            } else {
                mOnSelectCharChangeListener.onCharChange(CHARS[touchIndex]);
            }
        }
    }

    OnSelectCharChangeListener mOnSelectCharChangeListener;//声明一个 变量 好在别的类中可用

    //使用接口回调  来回调 传字母
    public interface OnSelectCharChangeListener {
        void onCharChange(Character character);
    }

    private Paint createTextPaint(int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿标志
        paint.setColor(textColor);
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));

        //设置文本大小
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        return paint;
    }
}
