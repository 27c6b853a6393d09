// Stand-in for GuideView (com.blog.www.guideview.Guide; not served): shows a dark mask over the activity with a
// clear rounded hole around the target and the components placed beside it; a tap dismisses it.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    /** true: the target's place is taken relative to the window; false: relative to the screen. */
    public void setShouldCheckLocInWindow(boolean set) {
        mShouldCheckLocInWindow = set;
    }

    public void show(Activity activity) {
        if (mMaskView != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        mMaskView = new MaskView(activity);
        RectF target = new RectF();
        if (mConfig.targetView != null) {
            int[] loc = new int[2];
            int[] parentLoc = new int[2];
            if (mShouldCheckLocInWindow) {
                mConfig.targetView.getLocationInWindow(loc);
                content.getLocationInWindow(parentLoc);
            } else {
                mConfig.targetView.getLocationOnScreen(loc);
                content.getLocationOnScreen(parentLoc);
            }
            target.set(loc[0] - parentLoc[0], loc[1] - parentLoc[1],
                    loc[0] - parentLoc[0] + mConfig.targetView.getWidth(), loc[1] - parentLoc[1] + mConfig.targetView.getHeight());
        }
        mMaskView.target.set(target);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component c : mConfig.components) {
            View v = c.getView(inflater);
            mMaskView.addComponent(v, c);
        }
        content.addView(mMaskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.listener != null) {
            mConfig.listener.onShown();
        }
    }

    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMaskView.getParent();
        if (parent != null) {
            parent.removeView(mMaskView);
        }
        mMaskView = null;
        if (mConfig.listener != null) {
            mConfig.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        final RectF target = new RectF();
        private final Paint mMaskPaint = new Paint();
        private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mMaskPaint.setColor(mConfig.alpha << 24);
            mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void addComponent(final View v, final Component c) {
            addView(v, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    place(view, c);
                }
            });
        }

        /** Puts the component on the anchor side of the target, lined up by its fit position. */
        private void place(View v, Component c) {
            float w = v.getWidth();
            float h = v.getHeight();
            float x;
            float y;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = target.left - w;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    y = target.top - h;
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    break;
                case Component.ANCHOR_OVER:
                    x = target.centerX() - w / 2;
                    y = target.centerY() - h / 2;
                    break;
                default:
                    y = target.bottom;
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    break;
            }
            float density = getResources().getDisplayMetrics().density;
            v.setTranslationX(x + c.getXOffset() * density);
            v.setTranslationY(y + c.getYOffset() * density);
        }

        private float fit(int fitPosition, float start, float end, float size) {
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            if (fitPosition == Component.FIT_CENTER) {
                return (start + end) / 2 - size / 2;
            }
            return start;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
            if (!mConfig.overlayTarget && target.width() > 0) {
                float corner = mConfig.highTargetCorner * getResources().getDisplayMetrics().density;
                canvas.drawRoundRect(target, corner, corner, mHolePaint);
            }
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            if (mConfig.outsideTouchable && !target.contains(event.getX(), event.getY())) {
                return false;
            }
            return true;
        }
    }
}
