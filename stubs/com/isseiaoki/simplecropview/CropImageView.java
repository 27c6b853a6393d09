// Stand-in for SimpleCropView (com.isseiaoki.simplecropview.CropImageView; not served): an ImageView that fits
// its bitmap, shows a crop frame of the chosen ratio that the finger can move, and on startCrop cuts
// that part out of the bitmap, hands it to the CropCallback and saves it as JPEG to the given Uri.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9), RATIO_9_16(9, 16), FREE(0, 0);

        final int w;
        final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    private Bitmap mBitmap;
    private CropMode mCropMode = CropMode.RATIO_4_3;
    private final RectF mImageRect = new RectF();
    private final RectF mFrameRect = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOverlayPaint = new Paint();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mOverlayPaint.setColor(0xAA1C1C1C);
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        layoutFrame();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
        layoutFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /** Fits the image into the view and centres the largest frame of the crop ratio inside it. */
    private void layoutFrame() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        // FIT_IMAGE and FREE (both 0:0) take the whole fitted image, so the frame fills it and
        // cannot be moved. In SimpleCropView, FREE gives a frame the user can resize to any ratio.
        if (mCropMode.w == 0) {
            mFrameRect.set(mImageRect);
            return;
        }
        float ratio = mCropMode.w / (float) mCropMode.h;
        float fw = w;
        float fh = fw / ratio;
        if (fh > h) {
            fh = h;
            fw = fh * ratio;
        }
        mFrameRect.set(mImageRect.centerX() - fw / 2, mImageRect.centerY() - fh / 2,
                mImageRect.centerX() + fw / 2, mImageRect.centerY() + fh / 2);
    }

    /**
     * A drag that starts anywhere in the view only moves the frame, with dx and dy clamped so it
     * stays inside the image. The frame is never resized here, whereas SimpleCropView's own view
     * resizes it with corner handles and moves it only for touches inside the frame.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(mImageRect.right - mFrameRect.right, dx));
                dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(mImageRect.bottom - mFrameRect.bottom, dy));
                mFrameRect.offset(dx, dy);
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mFrameRect.top, mOverlayPaint);
        canvas.drawRect(mImageRect.left, mFrameRect.bottom, mImageRect.right, mImageRect.bottom, mOverlayPaint);
        canvas.drawRect(mImageRect.left, mFrameRect.top, mFrameRect.left, mFrameRect.bottom, mOverlayPaint);
        canvas.drawRect(mFrameRect.right, mFrameRect.top, mImageRect.right, mFrameRect.bottom, mOverlayPaint);
        canvas.drawRect(mFrameRect, mFramePaint);
    }

    /** The part of the bitmap under the frame. */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        if (mImageRect.width() <= 0) {
            return mBitmap;
        }
        float scale = mBitmap.getWidth() / mImageRect.width();
        int left = Math.max(0, Math.round((mFrameRect.left - mImageRect.left) * scale));
        int top = Math.max(0, Math.round((mFrameRect.top - mImageRect.top) * scale));
        int width = Math.min(mBitmap.getWidth() - left, Math.round(mFrameRect.width() * scale));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(mFrameRect.height() * scale));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    /** Crops off the UI thread, then reports the bitmap and the saved file on the UI thread. */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap cropped;
                try {
                    cropped = getCroppedBitmap();
                } catch (RuntimeException e) {
                    postError(cropCallback, null);
                    return;
                }
                if (cropped == null) {
                    postError(cropCallback, null);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropCallback != null) {
                            cropCallback.onSuccess(cropped);
                        }
                    }
                });
                if (saveUri == null) {
                    return;
                }
                try {
                    OutputStream out = saveUri.getScheme() == null || "file".equals(saveUri.getScheme())
                            ? new FileOutputStream(saveUri.getPath())
                            : getContext().getContentResolver().openOutputStream(saveUri);
                    try {
                        cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveCallback != null) {
                                saveCallback.onSuccess(saveUri);
                            }
                        }
                    });
                } catch (Exception e) {
                    postError(null, saveCallback);
                }
            }
        }).start();
    }

    private void postError(final CropCallback cropCallback, final SaveCallback saveCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cropCallback != null) {
                    cropCallback.onError();
                }
                if (saveCallback != null) {
                    saveCallback.onError();
                }
            }
        });
    }
}
