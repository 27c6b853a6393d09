/*
 * Shows a set of views around a main view when the main view is clicked, placing them on a quarter
 * circle to its left and above it inside the activity's content view. A Builder collects the
 * activity, main view, sub views and radius, and the constructor hooks the main view's click to
 * toggle(). open() works out each sub view's position from the main view's on-screen centre and
 * adds the view to the content view; close() detaches the views again. The open flag makes
 * repeated open or close calls do nothing, and a listener set through setStateChangeListener hears
 * each real change.
 */
package com.bradadex.floating_action_button;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 点主按钮展开的扇形悬浮菜单：子按钮排在主按钮左上方的四分之一圆弧上。
 */
public class FloatingActionMenu {

    /** 主按钮 */
    public View mainActionView;

    private final Activity activity;
    private final List<View> subActionViews;
    private final int radius;
    private boolean open = false;
    private MenuStateChangeListener stateChangeListener;

    /**
     * mainActionView must be non-null because its click listener is set here; each click
     * alternates between open and close.
     */
    public FloatingActionMenu(Activity activity, View mainActionView, List<View> subActionViews, int radius) {
        this.activity = activity;
        this.mainActionView = mainActionView;
        this.subActionViews = subActionViews;
        this.radius = radius;
        mainActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    public boolean isOpen() {
        return open;
    }

    public void setStateChangeListener(MenuStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void toggle(boolean animated) {
        if (open) {
            close(animated);
        } else {
            open(animated);
        }
    }

    public void open(boolean animated) {
        if (open) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] mainLoc = new int[2];
        int[] contentLoc = new int[2];
        mainActionView.getLocationOnScreen(mainLoc);
        content.getLocationOnScreen(contentLoc);
        // The main view's screen position minus the content view's screen position, plus half its
        // size, gives its centre relative to the content view. The margins below are measured from
        // that same origin.
        float centerX = mainLoc[0] - contentLoc[0] + mainActionView.getWidth() / 2f;
        float centerY = mainLoc[1] - contentLoc[1] + mainActionView.getHeight() / 2f;
        int count = subActionViews.size();
        for (int i = 0; i < count; i++) {
            View sub = subActionViews.get(i);
            // 180°（左）到 270°（上）均分
            double angle = Math.toRadians(count == 1 ? 225 : 180 + 90.0 * i / (count - 1));
            ViewGroup.LayoutParams source = sub.getLayoutParams();
            // Only a positive fixed width or height is used to centre a view on its arc point.
            // With wrap-content or missing params the size counts as 0, so the view's top-left
            // corner sits on the point instead.
            int w = source != null && source.width > 0 ? source.width : 0;
            int h = source != null && source.height > 0 ? source.height : 0;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    w > 0 ? w : ViewGroup.LayoutParams.WRAP_CONTENT, h > 0 ? h : ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = (int) (centerX + radius * Math.cos(angle) - w / 2f);
            lp.topMargin = (int) (centerY + radius * Math.sin(angle) - h / 2f);
            // A view can have only one parent, so it is detached from any current parent before it
            // is added to the content view.
            if (sub.getParent() instanceof ViewGroup) {
                ((ViewGroup) sub.getParent()).removeView(sub);
            }
            content.addView(sub, lp);
        }
        open = true;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuOpened(this);
        }
    }

    public void close(boolean animated) {
        if (!open) {
            return;
        }
        for (View sub : subActionViews) {
            if (sub.getParent() instanceof ViewGroup) {
                ((ViewGroup) sub.getParent()).removeView(sub);
            }
        }
        open = false;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuClosed(this);
        }
    }

    public interface MenuStateChangeListener {
        void onMenuOpened(FloatingActionMenu menu);

        void onMenuClosed(FloatingActionMenu menu);
    }

    public static class Builder {
        private final Activity activity;
        private final List<View> subActionViews = new ArrayList<>();
        private View actionView;
        private int radius;

        public Builder(Activity activity) {
            this.activity = activity;
            // The default radius is 100dp converted to pixels, e.g. 200 px at density 2.
            this.radius = (int) (100 * activity.getResources().getDisplayMetrics().density);
        }

        public Builder addSubActionView(View subActionView) {
            subActionViews.add(subActionView);
            return this;
        }

        public Builder attachTo(View actionView) {
            this.actionView = actionView;
            return this;
        }

        /**
         * The builder's own list is handed over, so views added to this builder later also show up
         * in the built menu. attachTo must be called before this, because the constructor uses the
         * main view.
         */
        public FloatingActionMenu build() {
            return new FloatingActionMenu(activity, actionView, subActionViews, radius);
        }
    }
}
