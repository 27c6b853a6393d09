/*
 * Editor that lets the finger paint mosaic blocks over a bitmap. The source is scaled to fit and
 * centred by drawMatrix, and touches are mapped back through its inverse into bitmap pixels.
 * paintBlock then fills a 3×3 group of 24 px cells on a transparent overlay the same size as the
 * source. onDraw draws the source and then the overlay with the same matrix, so both must stay the
 * same size, which setdegree keeps by rotating both. Loading a new source drops the overlay.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 给图片打马赛克（如遮车牌）：手指划过的地方画上色块，色块记在透明图层 sourceBitmapCopy 上。
 * combineBitmap 把图层合到原图；revocation 重新读取文件并清除图层（撤销）；setdegree 旋转原图。
 */
public class MosaicImageView extends View {

    /**
     * Cell size in source-bitmap pixels, not screen pixels.
     */
    private static final int BLOCK = 24;

    /** 原图（已按屏幕大小缩小） */
    public Bitmap sourceBitmap;
    /** 马赛克图层，尚未涂抹时为 null */
    public Bitmap sourceBitmapCopy;

    private final Paint blockPaint = new Paint();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix inverse = new Matrix();

    public MosaicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicImageView(Context context, AttributeSet attrs, String filePath, int width, int height) {
        super(context, attrs);
        revocation(filePath, width, height);
    }

    /** 从文件重新读取原图（不超过 width × height），丢弃马赛克 */
    public void revocation(String filePath, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int sample = 1;
        // Doubles the sample until each side is at most twice the target, e.g. 4000×3000 into
        // 1080×1920 stops at 2 since 2000 ≤ 2160 and 1500 ≤ 3840; a zero or negative target skips
        // scaling.
        while (width > 0 && height > 0 && (opts.outWidth / sample > width * 2 || opts.outHeight / sample > height * 2)) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        // The result can be null if the file can't be decoded; drawing and touch then do nothing.
        sourceBitmap = BitmapFactory.decodeFile(filePath, opts);
        sourceBitmapCopy = null;
        postInvalidate();
    }

    /** 换成裁剪后的图片，丢弃马赛克 */
    public void setimgebitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        sourceBitmapCopy = null;
        invalidate();
    }

    /** 旋转原图 degree 度（图层随之旋转） */
    public void setdegree(int degree) {
        if (sourceBitmap == null || degree % 360 == 0) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degree);
        // Both bitmaps go through the same matrix, so for 90° their width and height swap together
        // and the overlay stays aligned.
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, true);
        if (sourceBitmapCopy != null) {
            sourceBitmapCopy = Bitmap.createBitmap(sourceBitmapCopy, 0, 0, sourceBitmapCopy.getWidth(),
                    sourceBitmapCopy.getHeight(), m, true);
        }
        invalidate();
    }

    /** 把图层 overlay 画到 background 上，返回新图 */
    public Bitmap combineBitmap(Bitmap overlay, Bitmap background) {
        // The background is copied, so neither input is changed; the overlay is drawn unscaled at
        // 0,0 and lines up only if it matches the background's size.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            new Canvas(result).drawBitmap(overlay, 0, 0, null);
        }
        return result;
    }

    private void updateMatrix() {
        drawMatrix.reset();
        if (sourceBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-inside scale: view 1080×1500 and bitmap 2000×1500 give min(0.54, 1.0) = 0.54, an
        // image of 1080×810 centred with 345 px above it.
        float scale = Math.min((float) getWidth() / sourceBitmap.getWidth(), (float) getHeight() / sourceBitmap.getHeight());
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate((getWidth() - sourceBitmap.getWidth() * scale) / 2,
                (getHeight() - sourceBitmap.getHeight() * scale) / 2);
        // onTouchEvent relies on this inverse, which is stale until this runs.
        drawMatrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(sourceBitmap, drawMatrix, null);
        if (sourceBitmapCopy != null && !sourceBitmapCopy.isRecycled()) {
            canvas.drawBitmap(sourceBitmapCopy, drawMatrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Recomputed because the view size may have changed since the last draw.
            updateMatrix();
            float[] pt = {event.getX(), event.getY()};
            inverse.mapPoints(pt);
            paintBlock((int) pt[0], (int) pt[1]);
            invalidate();
            return true;
        }
        // UP is consumed; other actions get View's default handling.
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    /** 在 (x, y) 所在的格子里填入原图该格左上角的颜色 */
    private void paintBlock(int x, int y) {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        // Touches on the empty bars around the image map outside the bitmap and are ignored.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        if (sourceBitmapCopy == null) {
            // Created on the first stroke and transparent, so unpainted areas show the source.
            sourceBitmapCopy = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(sourceBitmapCopy);
        // Starts one cell before the touched cell so the loops cover its neighbours on each side,
        // e.g. x = 50 is in cell 48, left0 = 24, and lefts run 24, 48, 72.
        int left0 = (x / BLOCK) * BLOCK - BLOCK;
        int top0 = (y / BLOCK) * BLOCK - BLOCK;
        for (int left = left0; left <= left0 + BLOCK * 2; left += BLOCK) {
            for (int top = top0; top <= top0 + BLOCK * 2; top += BLOCK) {
                // Cells beyond the bitmap are skipped, and edge cells are clipped to it by the min
                // calls below.
                if (left < 0 || top < 0 || left >= w || top >= h) {
                    continue;
                }
                blockPaint.setColor(sourceBitmap.getPixel(left, top));
                canvas.drawRect(left, top, Math.min(left + BLOCK, w), Math.min(top + BLOCK, h), blockPaint);
            }
        }
    }
}
