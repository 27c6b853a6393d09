/*
 * Fills the view's area below a curved top edge with one colour and a drop shadow. The top edge is
 * a quadratic curve from the top-left to the top-right corner whose control point is at the bottom
 * centre, so the filled shape dips towards the middle. Every constructor calls initPaint, so the
 * paint and path exist before onDraw runs.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VipCarArcView extends View {
    //定义画笔
    private Paint paint;
    //定义路径
    private Path path;

    public VipCarArcView(Context context) {
        super(context);
        initPaint();
    }

    public VipCarArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VipCarArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public VipCarArcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }
    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#3D3C42"));

        paint.setTextSize(52);
        // The shadow uses a blur radius of 10 and is offset 5 pixels right and 3 pixels up.
        paint.setShadowLayer(10, 5, -3, Color.parseColor("#3F3F47"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int halfWidth = width / 2;
        // One Path is reused for every frame, so it must be reset before the segments are added
        // again.
        path.reset();
        //贝塞尔曲线
        path.moveTo(0, 0);
        // The curve is rebuilt from the current size on each draw. For a width of 400 and height
        // of 100, it runs from (0,0) to (400,0) with the control point at (200,100), so its lowest
        // point is at (200,50). That point is halfway between the chord and the control point.
        path.quadTo(halfWidth, height, width, 0);
        // Down the right edge, back along the bottom, then closed to the top-left, so the area
        // under the curve is filled.
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }

}
