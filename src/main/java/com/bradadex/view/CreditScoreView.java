/*
 * Radar chart of several scores around a shared centre. Each axis carries a label and an optional
 * grade, and the total score sits in the middle. All data lives in public static fields that
 * callers fill before calling invalidate. onDraw first draws four grey web rings, then the filled
 * score polygon and the labels in one pass, and finally the score text.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 营销能力雷达图：各项名称 titles、数值 data（满分 maxValue）、等级 dengjis，中间显示总评 score。
 * 数据放在静态字段里，设置后调用 invalidate() 重画。
 */
public class CreditScoreView extends View {

    public static String[] titles = new String[0];
    public static float[] data = new float[0];
    public static String[] dengjis = new String[0];
    public static float maxValue = 100f;
    public static String score = "";

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CreditScoreView(Context context) {
        this(context, null);
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xffdddddd);
        areaPaint.setColor(0x80ff6a00);
        textPaint.setColor(0xff333333);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titles == null ? 0 : titles.length;
        // Fewer than three titles cannot form a polygon, so nothing is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The chart takes 65% of half the smaller side, which leaves a margin for the labels drawn
        // outside it.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.65f;
        // Axes are spread evenly, e.g. five titles give 72 degrees each.
        double step = 2 * Math.PI / count;
        for (int ring = 1; ring <= 4; ring++) {
            path.reset();
            for (int i = 0; i < count; i++) {
                // The rings sit at 25%, 50%, 75% and 100% of the radius.
                float r = radius * ring / 4;
                // Axis i points clockwise from straight up: the sine term moves right and
                // subtracting the cosine term moves up, so axis 0 is at twelve o'clock.
                float x = (float) (cx + r * Math.sin(step * i));
                float y = (float) (cy - r * Math.cos(step * i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, linePaint);
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            // Missing data entries count as 0. Values are scaled to maxValue and capped at the
            // outer ring, and a maxValue of 0 or less puts every point at the centre.
            float value = data != null && i < data.length ? data[i] : 0;
            float r = radius * Math.min(1f, maxValue <= 0 ? 0 : value / maxValue);
            float x = (float) (cx + r * Math.sin(step * i));
            float y = (float) (cy - r * Math.cos(step * i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Labels sit one and a half text sizes beyond the outer ring, on the same axis as
            // their point.
            float tx = (float) (cx + (radius + textPaint.getTextSize() * 1.5f) * Math.sin(step * i));
            float ty = (float) (cy - (radius + textPaint.getTextSize() * 1.5f) * Math.cos(step * i));
            String grade = dengjis != null && i < dengjis.length && dengjis[i] != null ? " " + dengjis[i] : "";
            canvas.drawText((titles[i] == null ? "" : titles[i]) + grade, tx, ty, textPaint);
        }
        path.close();
        canvas.drawPath(path, areaPaint);
        if (score != null) {
            canvas.drawText(score, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
