/*
 * Shows an animated loading indicator with a text label inside a caller-supplied LinearLayout,
 * using the gifprogress_dialog1 layout. The constructor sets the given drawable as the image
 * background and starts it as a frame animation. show swaps the container's children for this view
 * and makes the container visible; hide only hides the container.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;

public class CommonLoadingView1 {
    private LayoutInflater mInflater;
    TextView loadingtext;
    ImageView gifloading;
    LinearLayout linearlayout;
    View view = null;

    /**
     * icon must be a frame-animation drawable resource, since the background is cast to
     * AnimationDrawable. Any exception during setup is swallowed, which can leave the label empty.
     */
    public CommonLoadingView1(Context ctx, LinearLayout linearlayout, int icon,
                              String text) {
        try {
            mInflater = LayoutInflater.from(ctx);
            this.linearlayout = linearlayout;
            view = mInflater.inflate(R.layout.gifprogress_dialog1, null);
            loadingtext = (TextView) view.findViewById(R.id.loadingtext);
            gifloading = (ImageView) view.findViewById(R.id.gifloading);

            gifloading.setBackgroundResource(icon);

            final AnimationDrawable mAnimation = (AnimationDrawable) gifloading
                    .getBackground();
            // 通过post()方法
            gifloading.post(new Runnable() {
                @Override
                public void run() {
                    // 在这里启动动画
                    mAnimation.start();
                }
            });
            loadingtext.setText(text);
        } catch (Exception e) {
        }
    }

    public void show() {
        if (linearlayout != null) {
            // Removing all children first keeps a single copy of the indicator in the container,
            // even when show() is called more than once.
            linearlayout.removeAllViews();
            linearlayout.addView(view);
            linearlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view remains attached to the container; only the container's visibility changes.
     */
    public void hide() {
        if (linearlayout != null)
            linearlayout.setVisibility(View.GONE);
    }

}
