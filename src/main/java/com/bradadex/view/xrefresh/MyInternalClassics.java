/*
 * Builds, in code, the shared layout of a classic refresh header or footer. A vertical
 * LinearLayout holding the title is centred in this view, and the arrow and the progress spinner
 * both sit to its left, on top of each other. The setters return the self type T so subclass calls
 * can chain. When the refresh animation starts the arrow is hidden and the spinner shown. On
 * finish the spinner is hidden and mFinishDuration is returned to the refresh layout.
 */
package com.bradadex.view.xrefresh;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 经典样式刷新头/加载尾的公共部分：居中的文字（mCenterLayout 里的 mTitleText），
 * 文字左侧的箭头（mArrowView）和转圈（mProgressView，刷新/加载动画开始时显示）。
 */
@SuppressWarnings("unchecked")
public abstract class MyInternalClassics<T extends MyInternalClassics> extends InternalAbstract {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected View mProgressView;
    protected LinearLayout mCenterLayout;
    /** 完成后停留的毫秒数 */
    protected int mFinishDuration = 500;

    public MyInternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // size is the edge of the arrow and spinner, and height the minimum height, both converted
        // from dp to pixels.
        int size = dp(20);
        int height = dp(60);
        setMinimumHeight(height);

        mCenterLayout = new LinearLayout(context);
        // The generated id lets the LEFT_OF rules below anchor the arrow and spinner to this
        // layout, so it must be set before those rules are built.
        mCenterLayout.setId(View.generateViewId());
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mCenterLayout.addView(mTitleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lpCenter = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, lpCenter);

        mArrowView = new ImageView(context);
        RelativeLayout.LayoutParams lpArrow = new RelativeLayout.LayoutParams(size, size);
        lpArrow.addRule(CENTER_VERTICAL);
        // The arrow and spinner share the same rules and position; visibility decides which one
        // shows.
        lpArrow.addRule(LEFT_OF, mCenterLayout.getId());
        addView(mArrowView, lpArrow);

        mProgressView = new ProgressBar(context);
        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(size, size);
        lpProgress.addRule(CENTER_VERTICAL);
        lpProgress.addRule(LEFT_OF, mCenterLayout.getId());
        addView(mProgressView, lpProgress);
        // The spinner starts hidden and appears only once onStartAnimator runs.
        mProgressView.setVisibility(GONE);
    }

    private int dp(int dp) {
        // The result is truncated, not rounded; for example 20dp at density 2.625 gives 52.5,
        // which becomes 52.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** 背景色 */
    public T setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        // This unchecked cast lets subclass calls chain, and it holds when the subclass declares
        // itself as T.
        return (T) this;
    }

    /** 文字和箭头的颜色 */
    public T setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        // SRC_IN recolours the arrow image's opaque pixels with the accent colour, keeping its
        // shape.
        mArrowView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        return (T) this;
    }

    public T setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return (T) this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The first colour becomes the background and the second the text and arrow colour.
        // Further colours are ignored, and a null or empty array changes nothing.
        if (colors != null && colors.length > 0) {
            setPrimaryColor(colors[0]);
            if (colors.length > 1) {
                setAccentColor(colors[1]);
            }
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgressView.setVisibility(GONE);
        return mFinishDuration;
    }
}
