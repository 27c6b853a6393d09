/*
 * Passes header views, footer views and the wrapped adapter straight to WrapAdapter and adds no
 * behaviour of its own.
 */
package com.bradadex.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * XRecyclerView3 的包装适配器（头部为 RecyclerViewHeader2），行为同 WrapAdapter。
 */
public class WrapAdapter2 extends WrapAdapter {

    public WrapAdapter2(List<? extends View> headerViews, List<? extends View> footViews, RecyclerView.Adapter adapter) {
        super(headerViews, footViews, adapter);
    }
}
