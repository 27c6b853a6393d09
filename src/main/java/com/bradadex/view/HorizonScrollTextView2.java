/*
 * Marquee text that slides leftward from the right edge and wraps around. init captures the
 * current text, its pixel width and the view width. startScroll sets a flag, and while it is set
 * onDraw redraws every 16 ms. init must run after setText, since onDraw draws the captured copy,
 * not the live text.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 从右向左循环滚动的公告文字：setText 后 init(窗口) 再 startScroll()。
 */
public class HorizonScrollTextView2 extends TextView {

    /**
     * Pixel width of the captured text; 0 means init has not run or the text is empty, and onDraw
     * then falls back to plain TextView drawing.
     */
    private float textLength = 0f;
    private float viewWidth = 0f;
    private float step = 0f;
    private boolean isStarting = false;
    private String text = "";

    public HorizonScrollTextView2(Context context) {
        super(context);
    }

    public HorizonScrollTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WindowManager windowManager) {
        text = getText() == null ? "" : getText().toString();
        textLength = getPaint().measureText(text);
        // Before layout getWidth is 0, so the display width stands in.
        viewWidth = getWidth() > 0 ? getWidth() : windowManager.getDefaultDisplay().getWidth();
        step = 0f;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        // Only clears the flag; the next onDraw still draws once but posts no further frame.
        isStarting = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textLength == 0f) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        // The text's x starts at the right edge (step 0) and moves left 2 px per frame.
        canvas.drawText(text, viewWidth - step, y, paint);
        if (isStarting) {
            step += 2f;
            // Example: view 300 and text 200 reset after step passes 500, when x + textLength =
            // 300 - 500 + 200 drops below 0 and the text has fully left the view.
            if (step > viewWidth + textLength) {
                step = 0f;
            }
            postInvalidateDelayed(16);
        }
    }
}
