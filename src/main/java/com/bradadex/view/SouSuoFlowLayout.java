/*
 * Limits a flow layout to maxcount rows. After each layout pass it counts the entries that fall
 * below the limit. If any entry reaches the limit, the view is emptied on a later frame. The
 * listener then gets the count that fit and the flag given at registration, so the caller can add
 * back only that many.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bradadex.listener.FlowListener;

/**
 * 搜索历史/推荐标签的流式布局：最多显示 maxcount 行。超出时清空，
 * 并通过 FlowListener.addcount(能放下的个数, flag) 让调用方只重新加入前面这些标签。
 */
public class SouSuoFlowLayout extends FlowLayout {

    private FlowListener listener;
    private int flag;
    private int maxcount = Integer.MAX_VALUE;

    public SouSuoFlowLayout(Context context) {
        super(context);
    }

    public SouSuoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(FlowListener listener, int flag) {
        this.listener = listener;
        this.flag = flag;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Negative entries are skipped, and an entry below maxcount counts as fitting. For
        // example, maxcount 2 with entries 0, 0, 1, 2 gives fit 3 and sets overflow.
        int[] rows = layoutRows(r - l);
        int fit = 0;
        boolean overflow = false;
        for (int row : rows) {
            if (row < 0) {
                continue;
            }
            if (row < maxcount) {
                fit++;
            } else {
                overflow = true;
            }
        }
        if (overflow) {
            final int count = fit;
            // Removal is posted instead of being done here, because onLayout runs in the middle of
            // a layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    removeAllViews();
                    if (listener != null) {
                        listener.addcount(count, flag);
                    }
                }
            });
        }
    }
}
