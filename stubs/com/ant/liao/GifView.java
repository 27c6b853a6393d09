// Stand-in for GifView (com.ant.liao.GifView; a jar, not published): plays a GIF resource with
// android.graphics.Movie, looping; where the platform cannot decode it as a movie, the resource is
// shown as a still picture. COVER scales the picture to fill the view.
package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class GifView extends View {

    public enum GifImageType {
        WAIT_FINISH, SYNC_DECODER, COVER
    }

    private Movie mMovie;
    private Drawable mStill;
    private long mStart;
    private GifImageType mType = GifImageType.SYNC_DECODER;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifImageType(GifImageType type) {
        mType = type;
        invalidate();
    }

    public void setGifImage(int resId) {
        mMovie = null;
        mStill = null;
        mStart = 0;
        try {
            InputStream in = getResources().openRawResource(resId);
            try {
                Movie movie = Movie.decodeStream(in);
                if (movie != null && movie.width() > 0 && movie.height() > 0) {
                    mMovie = movie;
                }
            } finally {
                in.close();
            }
        } catch (Throwable e) {
            mMovie = null;
        }
        if (mMovie == null) {
            mStill = getResources().getDrawable(resId);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = mMovie != null ? mMovie.width() : mStill != null ? mStill.getIntrinsicWidth() : 0;
        int h = mMovie != null ? mMovie.height() : mStill != null ? mStill.getIntrinsicHeight() : 0;
        setMeasuredDimension(resolveSize(Math.max(w, 0) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(Math.max(h, 0) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mMovie != null) {
            long now = SystemClock.uptimeMillis();
            if (mStart == 0) {
                mStart = now;
            }
            int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
            mMovie.setTime((int) ((now - mStart) % duration));
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (mType == GifImageType.COVER) {
                canvas.scale(w / (float) mMovie.width(), h / (float) mMovie.height());
            }
            mMovie.draw(canvas, 0, 0);
            canvas.restoreToCount(save);
            if (getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        } else if (mStill != null) {
            int dw = mType == GifImageType.COVER || mStill.getIntrinsicWidth() <= 0 ? w : Math.min(w, mStill.getIntrinsicWidth());
            int dh = mType == GifImageType.COVER || mStill.getIntrinsicHeight() <= 0 ? h : Math.min(h, mStill.getIntrinsicHeight());
            int left = getPaddingLeft() + (w - dw) / 2;
            int top = getPaddingTop() + (h - dh) / 2;
            mStill.setBounds(left, top, left + dw, top + dh);
            mStill.draw(canvas);
        }
    }
}
