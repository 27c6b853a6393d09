/*
 * Forwards every change event of an inner adapter to a wrapping adapter as one full refresh. An
 * instance is registered as observer on the inner adapter, and whatever range, move or payload
 * arrives, the wrapper gets notifyDataSetChanged, so item positions are never translated between
 * the two adapters.
 */
package com.bradadex.view;

import android.support.v7.widget.RecyclerView;

/**
 * 注册在真实适配器上，把数据变化转给包装适配器（WrapAdapter 等）。
 */
public class AdapterDataObserverImpl extends RecyclerView.AdapterDataObserver {

    /**
     * The adapter that gets refreshed; the observed adapter itself is never called from here.
     */
    private final RecyclerView.Adapter mWrapAdapter;

    public AdapterDataObserverImpl(RecyclerView.Adapter wrapAdapter) {
        this.mWrapAdapter = wrapAdapter;
    }

    @Override
    public void onChanged() {
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mWrapAdapter.notifyDataSetChanged();
    }
}
