/*
 * ImageSpan that centers its drawable on the text's vertical midline. getSize reports the drawable
 * width and copies the paint's font metrics into the line metrics, so line height follows the
 * text. draw shifts the canvas so the drawable's center sits on that midline.
 */
package com.beldetor.business.aution.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字竖直居中的图片(如车名后的认证图标)，在所有系统版本上都居中绘制。
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // Width is bounds.right, so the drawable's bounds must start at 0 and be set before
        // layout.
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字中线：基线 y 加上 (descent + ascent) / 2
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
