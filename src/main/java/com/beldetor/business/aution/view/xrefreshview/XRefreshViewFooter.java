/*
 * Horizontal row 48dp high with a small spinner and a hint text, used as the BaseRecyclerAdapter
 * footer. setState switches between normal, loading and complete, showing the spinner only while
 * loading, along with a matching hint.
 */
package com.beldetor.business.aution.view.xrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载更多提示：上拉加载更多 / 正在加载 / 没有更多数据了。
 * 放在 BaseRecyclerAdapter 的底部，由 XRefreshView 切换状态。
 */
public class XRefreshViewFooter extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_COMPLETE = 2;

    protected final ProgressBar progressBar;
    protected final TextView hintText;
    /**
     * Starts at -1, which matches no state, so the constructor's setState(STATE_NORMAL) is not
     * skipped by the equality check.
     */
    private int state = -1;

    public XRefreshViewFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 48dp converted to pixels for the screen density, e.g. 144 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setMinimumHeight(height);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        hintText = new TextView(context);
        hintText.setTextColor(Color.parseColor("#999999"));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A left padding of a quarter of the height separates the text from the spinner, e.g. 36
        // px when the height is 144.
        hintText.setPadding(height / 4, 0, 0, 0);
        addView(hintText);
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // Calls with the current state are ignored, so XRefreshView can set the state on every
        // load event without redrawing text.
        if (this.state == state) {
            return;
        }
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_LOADING:
                hintText.setText("正在加载...");
                break;
            case STATE_COMPLETE:
                hintText.setText("没有更多数据了");
                break;
            // STATE_NORMAL and any unknown value both show the pull hint.
            default:
                hintText.setText("上拉加载更多");
                break;
        }
    }

    public int getState() {
        return state;
    }
}
