/*
 * Header for a pull-down-to-refresh layout, made of a single centred TextView whose text tracks
 * the pull. A fraction under 1 prompts to pull, and a full pull or more says to release. While
 * refreshing it shows a refreshing message, then a completion message on finish, and reset
 * restores the first prompt. getView hands this view itself to the layout as the header.
 */
package com.bradadex.view.xrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * XRefreshView 的下拉刷新头：下拉 / 释放刷新 / 正在刷新 / 刷新完成。
 */
public class RefreshHeaderView extends FrameLayout implements IHeaderView {

    private final TextView textView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(0xff666666);
        textView.setText("下拉刷新");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        textView.setText(fraction < 1f ? "下拉刷新" : "释放立即刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // A release at or past full pull keeps the release text until another callback replaces
        // it.
        if (fraction < 1f) {
            textView.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        textView.setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        textView.setText("刷新完成");
        // No finishing animation runs, so the end listener, when given, is called straight after
        // the completion text is set.
        if (animEndListener != null) {
            animEndListener.onAnimEnd();
        }
    }

    @Override
    public void reset() {
        textView.setText("下拉刷新");
    }
}
