/*
 * Floating button view that attaches itself to the activity's content frame, at the bottom-right
 * corner, from within its constructor. The Builder collects optional layout params, a background
 * resource and a content view, and build() constructs the button, so calling build() is what puts
 * it on screen.
 */
package com.bradadex.floating_action_button;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮在页面右下角的圆形主按钮，build() 时加到 Activity 的内容布局上。
 */
public class FloatingActionButton extends FrameLayout {

    public FloatingActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, int backgroundResId, View contentView) {
        super(activity);
        setClickable(true);
        // 0 means no background is set.
        if (backgroundResId != 0) {
            setBackgroundResource(backgroundResId);
        }
        if (contentView != null) {
            // The content view fills the button.
            addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FrameLayout.LayoutParams lp = layoutParams;
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Gravity is overwritten even on caller-supplied params, and that object is modified
        // itself; its size and margins are kept.
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, lp);
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        private int backgroundResId;
        private View contentView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setBackgroundDrawable(int backgroundResId) {
            this.backgroundResId = backgroundResId;
            return this;
        }

        public FloatingActionButton build() {
            // Each call constructs and attaches another button, so calling build() twice shows
            // two.
            return new FloatingActionButton(activity, layoutParams, backgroundResId, contentView);
        }
    }
}
