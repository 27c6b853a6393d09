/*
 * A clickable FrameLayout used as a menu item, with an optional background drawable and one
 * optional child view. Its Builder collects layout params, background and content, then build()
 * creates the button. FloatingActionMenu later reads the width and height of these layout params
 * to centre the button on its arc.
 */
package com.bradadex.floating_action_button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮菜单展开后的子按钮。
 */
public class SubActionButton extends FrameLayout {

    public SubActionButton(Context context, FrameLayout.LayoutParams layoutParams, Drawable background,
                           View contentView, FrameLayout.LayoutParams contentParams) {
        super(context);
        setLayoutParams(layoutParams);
        if (background != null) {
            setBackground(background);
        }
        if (contentView != null) {
            // Without explicit params the content view fills the whole button.
            addView(contentView, contentParams != null ? contentParams
                    : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A clickable view consumes touches on itself, so taps do not fall through to views
        // underneath the button.
        setClickable(true);
    }

    public static class Builder {
        private final Context context;
        private FrameLayout.LayoutParams layoutParams;
        private Drawable background;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public SubActionButton build() {
            // The params are copied, so the button does not share the caller's params object. With
            // no params the button wraps its content, which FloatingActionMenu treats as size 0
            // when positioning it.
            FrameLayout.LayoutParams lp = layoutParams != null ? new FrameLayout.LayoutParams(layoutParams)
                    : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            return new SubActionButton(context, lp, background, contentView, contentParams);
        }
    }
}
