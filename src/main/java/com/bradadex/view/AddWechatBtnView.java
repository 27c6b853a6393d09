package com.bradadex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a trapezoid slanted on the right: an orange 1 px outline with a light fill inset by one
 * pixel.
 */
public class AddWechatBtnView extends View {
    private ShapeDrawable mTrapezoid;
    private int height;
    private int width;

    public AddWechatBtnView(Context context) {
        super(context);
        init();
    }

    public AddWechatBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddWechatBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddWechatBtnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }


    /**
     * Paths are rebuilt from the current size on every draw, so resizing needs nothing extra.
     */
    protected void onDraw(Canvas canvas) {
        height = getHeight();
        width = getWidth();

        Path path = new Path();
        path.moveTo(1f, 1f);
        path.lineTo(width, 1f);
        // The fill is inset by 1 px and slants 21 px against the outline's 20. This keeps the
        // outline visible under it. Example: a 200x40 view has the outline corner at (180,40) and
        // the fill corner at (179,39).
        path.lineTo(width-21, height-1);
        path.lineTo(1f, height);
        path.lineTo(1f, 1f);


        Path path1 = new Path();
        path1.moveTo(0, 0);
        path1.lineTo(width, 0);
        path1.lineTo(width-20, height);
        path1.lineTo(0, height);
        path1.lineTo(0, 0);

        Paint strPaint = new Paint();
        strPaint.setStyle(Paint.Style.STROKE);
        strPaint.setAntiAlias(true);
        strPaint.setStrokeWidth(1);
        strPaint.setColor(Color.parseColor("#ff6600"));
        // The outline is drawn first and the fill is painted over its inner half.
        canvas.drawPath(path1, strPaint);

        Paint shapePaint = new Paint();
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(Color.parseColor("#FEF4EF"));
        canvas.drawPath(path, shapePaint);
    }
}
