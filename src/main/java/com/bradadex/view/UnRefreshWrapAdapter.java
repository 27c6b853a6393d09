/*
 * Wraps an adapter with footer views only. It passes null for the headers, which the base class
 * turns into an empty list.
 */
package com.bradadex.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 没有下拉刷新头、只有加载更多尾部的包装适配器（UnRefreshRecyclerView 使用）。
 */
public class UnRefreshWrapAdapter extends WrapAdapter {

    public UnRefreshWrapAdapter(List<? extends View> footViews, RecyclerView.Adapter adapter) {
        super(null, footViews, adapter);
    }
}
