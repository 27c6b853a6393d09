/*
 * Inflates three TextView bars into this layout and drives each bar's vertical scale with its own
 * looping animator, so the bars rise and fall out of step. The attach and detach callbacks walk
 * one shared array of these animators to restart or cancel them.
 */
package com.bradadex.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * Three bars whose heights pulse as a live indicator. The animations start at construction, loop
 * while the view is attached, stop when it is detached and start again when it is re-attached.
 */
public class LiveTagView extends LinearLayout {
    /**
     * Holds the three animators created in initView, set once per instance.
     */
    private ObjectAnimator[] mAnimators;

    public LiveTagView(Context context) {
        super(context);
        initView();
    }

    public LiveTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LiveTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Because the layout is attached to this LinearLayout, tv1 to tv3 are found among its
        // descendants.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_animation, this, true);
        TextView v1 = (TextView) findViewById(R.id.tv1);
        TextView v2 = (TextView) findViewById(R.id.tv2);
        TextView v3 = (TextView) findViewById(R.id.tv3);

        // Despite the variable names, these animate scaleY. Each keyframe list is spread evenly
        // over 1000 ms: six values give five 200 ms steps here, seven give six steps of about 167
        // ms in the second, and nine give eight 125 ms steps in the third. A value of 0 collapses
        // a bar to no height.
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(v1, "scaleY", 0, 4f, 6, 4, 2, 0);
        translationY1.setDuration(1000);
        translationY1.setRepeatCount(ValueAnimator.INFINITE);// 无限循环
        translationY1.start();
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(v2, "scaleY", 0, 1f, 2, 3, 2, 1, 0);
        translationY2.setDuration(1000);
        translationY2.setRepeatCount(ValueAnimator.INFINITE);// 无限循环
        translationY2.start();

        ObjectAnimator translationY3 = ObjectAnimator.ofFloat(v3, "scaleY", 4, 3, 2, 1, 0, 1, 2, 3, 4);
        translationY3.setDuration(1000);
        translationY3.setRepeatCount(ValueAnimator.INFINITE);// 无限循环
        translationY3.start();
        mAnimators = new ObjectAnimator[]{translationY1, translationY2, translationY3};
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator animator : mAnimators) {
            // The isStarted check skips animators that are already running, such as those initView
            // started before the first attach.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ObjectAnimator animator : mAnimators) {
            // An infinitely repeating animator never ends on its own, so each one is cancelled
            // here as the view leaves the window.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
