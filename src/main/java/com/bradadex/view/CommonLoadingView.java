/*
 * Shows an animated loading indicator with a text label inside a caller-supplied LinearLayout. The
 * constructor inflates the indicator view, sets the given drawable resource as the image
 * background and starts it as a frame animation. show replaces the container's children with this
 * view and makes it visible; hide only hides the container.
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

public class CommonLoadingView {
    private LayoutInflater mInflater;
    TextView loadingtext;
    ImageView gifloading;
    LinearLayout linearlayout;
    View view = null;

    /**
     * icon must be a frame-animation drawable resource, because the background is cast to
     * AnimationDrawable. Any exception ends setup silently, which can leave the label text unset.
     */
    public CommonLoadingView(Context ctx, LinearLayout linearlayout, int icon,
                             String text) {
        try {
            mInflater = LayoutInflater.from(ctx);
            this.linearlayout = linearlayout;
            view = mInflater.inflate(R.layout.gifprogress_dialog, null);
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
            // Clearing the container first means repeated calls leave exactly one copy of the
            // indicator in it, and any other content is removed.
            linearlayout.removeAllViews();
            linearlayout.addView(view);
            linearlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The indicator stays inside the container, so a later show() removes and re-adds it.
     */
    public void hide() {
        if (linearlayout != null)
            linearlayout.setVisibility(View.GONE);
    }
}
