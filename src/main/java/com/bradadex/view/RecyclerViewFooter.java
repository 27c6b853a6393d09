/*
 * A centered text footer for a list that shows one hint per load state. setState records the state
 * and updates the text. Every state except COMPLETE shows the footer, and COMPLETE hides it.
 * Hiding also sets the layout height to 0 and showing restores WRAP_CONTENT, through a helper that
 * edits only params already present.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表底部的加载更多提示。
 * 状态：0 上拉加载更多，1 松开加载，2 正在加载，3 加载完成（隐藏），4 没有更多数据。
 */
public class RecyclerViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_NOMORE = 4;

    private TextView mHintView;
    private int mState = STATE_NORMAL;

    public RecyclerViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public RecyclerViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        // These default params make the footer fill the width with its own height until a parent
        // assigns others.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHintView = new TextView(context);
        mHintView.setTextColor(0xff666666);
        mHintView.setText("上拉加载更多");
        addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        // An unknown value falls to default and shows the NORMAL text, while mState still keeps
        // that unknown value.
        switch (state) {
            case STATE_READY:
                mHintView.setText("松开加载更多");
                show();
                break;
            case STATE_LOADING:
                mHintView.setText("正在加载...");
                show();
                break;
            case STATE_COMPLETE:
                hide();
                break;
            case STATE_NOMORE:
                mHintView.setText("没有更多数据了");
                show();
                break;
            default:
                mHintView.setText("上拉加载更多");
                show();
                break;
        }
    }

    /** 隐藏并且不占位（列表里 GONE 的项仍会占高度，所以同时把高度设为 0） */
    public void hide() {
        setHeight(0);
        setVisibility(View.GONE);
    }

    public void show() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setVisibility(View.VISIBLE);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // With no params nothing changes. An equal height skips setLayoutParams and so avoids a
        // needless relayout request.
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
