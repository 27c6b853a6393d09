/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException and prints it, so data
 * swapped mid-layout does not crash the app. The rest of that pass is skipped.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时不崩溃的 LinearLayoutManager（吞掉 RecyclerView 的不一致异常）。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
