/*
 * Footer for a pull-up-to-load layout, made of a single centred TextView whose text follows the
 * pull. Below a full pull (fraction under 1) it prompts to pull up, and at or past a full pull it
 * says to release. While loading it shows a loading message, and finish or reset return it to the
 * first prompt. getView hands this view itself to the layout.
 */
package com.bradadex.view.xrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * XRefreshView 的上拉加载尾：上拉加载更多 / 释放加载 / 正在加载。
 */
public class RefreshFooterView extends FrameLayout implements IBottomView {

    private final TextView textView;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(0xff666666);
        textView.setText("上拉加载更多");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        textView.setText(fraction < 1f ? "上拉加载更多" : "释放立即加载");
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        textView.setText("正在加载...");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        // A release at or past full pull keeps the release text until another callback replaces
        // it.
        if (fraction < 1f) {
            textView.setText("上拉加载更多");
        }
    }

    @Override
    public void onFinish() {
        textView.setText("上拉加载更多");
    }

    @Override
    public void reset() {
        textView.setText("上拉加载更多");
    }
}
