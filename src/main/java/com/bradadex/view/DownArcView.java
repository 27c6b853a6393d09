/*
 * Custom view that fills its bounds with white paint except for a curve along the top. The path
 * runs from the top-left corner along a quadratic curve, with its control point at bottom-centre,
 * to the top-right corner. It then goes down the right side, across the bottom and closes. Because
 * a quadratic curve's midpoint sits halfway to its control point, the top edge sags to half the
 * height at the centre. initData, called from every constructor, prepares the fill paint and the
 * reusable path.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class DownArcView extends View {

    private Paint paint;
    private Path path;

    public DownArcView(Context context) {
        super(context);
        initData();
    }

    public DownArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public DownArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public DownArcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initData();
    }

    public void initData(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        paint.setStrokeWidth(2f);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextSize(52);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Log.e("width=",width+"--");
        Log.e("height=",height+"--");
        // The Path object is reused across draws, so reset clears the previous outline before it
        // is rebuilt from the current size.
        path.reset();
        path.moveTo(0,0);
        path.quadTo(width/2,height,width,0);
        path.lineTo(width,height);
        path.lineTo(0,height);
        path.close();
        canvas.drawPath(path,paint);
    }
}
