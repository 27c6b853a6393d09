/*
 * Shows header views, the wrapped adapter's items and footer views as one list, mapping positions
 * by subtracting the header count. Header and footer rows get negative view types that encode
 * their index, so onCreateViewHolder can find the matching view. Wrapped items keep the inner
 * adapter's own view types and binding. Each header and footer is one fixed view, held in a holder
 * that is never recycled.
 */
package com.bradadex.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 在真实适配器前后加上头部（下拉刷新头）和尾部（加载更多）View 的包装适配器。
 */
public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets type -1000 - i, and footer j gets -2000 - j. So the first 1000 headers stay
     * apart from footers, and an inner type in these ranges would be routed to a header or footer.
     */
    private static final int TYPE_HEADER_BASE = -1000;
    private static final int TYPE_FOOTER_BASE = -2000;

    private final List<? extends View> mHeaderViews;
    private final List<? extends View> mFootViews;
    private final RecyclerView.Adapter mAdapter;

    public WrapAdapter(List<? extends View> headerViews, List<? extends View> footViews, RecyclerView.Adapter adapter) {
        // Null lists become empty ones, so the counts below never deal with null.
        this.mHeaderViews = headerViews == null ? new ArrayList<View>() : headerViews;
        this.mFootViews = footViews == null ? new ArrayList<View>() : footViews;
        this.mAdapter = adapter;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaderViews.size();
    }

    public boolean isFooter(int position) {
        // Every position from the first footer onward counts as a footer, including positions past
        // the end.
        return position >= getItemCount() - mFootViews.size();
    }

    private int innerCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, headers and footers take the whole row, and other items take one
                    // span.
                    return (isHeader(position) || isFooter(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, type -1001 maps to header index -1000 - (-1001) = 1, and -2000 maps to
        // footer index 0.
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
            return new SimpleViewHolder(detach(mHeaderViews.get(TYPE_HEADER_BASE - viewType)));
        }
        if (viewType <= TYPE_FOOTER_BASE) {
            return new SimpleViewHolder(detach(mFootViews.get(TYPE_FOOTER_BASE - viewType)));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        // A view can have only one parent, so a view still attached to an earlier parent is
        // removed first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 头部/尾部没有数据可绑：列表在后台线程改了、还没 notify 时，尾部的 holder 可能落在数据的位置上
        if (isHeader(position) || holder instanceof SimpleViewHolder) {
            return;
        }
        int adjPosition = position - getHeadersCount();
        // Positions past the inner items are never passed to the wrapped adapter.
        if (adjPosition < innerCount()) {
            mAdapter.onBindViewHolder(holder, adjPosition);
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + innerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE - position;
        }
        int adjPosition = position - getHeadersCount();
        if (adjPosition < innerCount()) {
            return mAdapter.getItemViewType(adjPosition);
        }
        // For example, with 1 header and 3 items, position 4 gives adjPosition 3 and footer type
        // -2000.
        return TYPE_FOOTER_BASE - (adjPosition - innerCount());
    }

    @Override
    public long getItemId(int position) {
        int adjPosition = position - getHeadersCount();
        // Headers and footers have no stable id and return -1, which is RecyclerView's NO_ID.
        if (position >= getHeadersCount() && adjPosition < innerCount()) {
            return mAdapter.getItemId(adjPosition);
        }
        return -1;
    }

    /** 头部/尾部的 ViewHolder：View 只有一个，不参与回收复用 */
    private static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }
}
