/*
 * ImageView that starts its drawable when the view is attached to a window, if that drawable
 * implements Animatable. isPlaying and pause query and stop that same drawable, and any other
 * drawable is left alone.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 播放动图的 ImageView：图片是可播放的 Drawable（如 AnimationDrawable）时自动播放，pause() 停止。
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the drawable present at attach time is started here; a drawable set after
        // attachment is not started by this view.
        Drawable d = getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }

    public boolean isPlaying() {
        Drawable d = getDrawable();
        // Returns false for any drawable that isn't Animatable, including null.
        return d instanceof Animatable && ((Animatable) d).isRunning();
    }

    public void pause() {
        Drawable d = getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
    }
}
