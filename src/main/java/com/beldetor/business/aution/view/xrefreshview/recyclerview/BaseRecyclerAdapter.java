/*
 * RecyclerView adapter that appends an optional load-more footer row after the data rows.
 * Subclasses supply data rows through createViewHolder, bindViewHolder, getAdapterItemCount and
 * getViewHolder. The adapter reserves view type -1 for the footer at the position equal to the
 * data count. The footer is counted only when there is at least one data row, and XRefreshView
 * reaches it through getCustomLoadMoreView to change its state.
 */
package com.beldetor.business.aution.view.xrefreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * XRefreshView 列表用的 RecyclerView.Adapter：数据行之后可以带一个加载更多的底部 View。
 * 子类实现 createViewHolder / bindViewHolder / getAdapterItemCount / getViewHolder。
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses that override getItemViewType must not return -1 for data rows, or those rows
     * would be created and skipped as the footer.
     */
    private static final int TYPE_FOOTER = -1;

    private View customLoadMoreView;

    /** 数据行的 ViewHolder */
    public VH createViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The default throws, so a subclass that omits this override fails on first use instead of
        // showing blank rows.
        throw new IllegalStateException("createViewHolder is not implemented");
    }

    /** 绑定第 position 个数据行 */
    public void bindViewHolder(VH holder, int position, boolean isItem) {
        throw new IllegalStateException("bindViewHolder is not implemented");
    }

    /** 数据行数(不含底部) */
    public int getAdapterItemCount() {
        throw new IllegalStateException("getAdapterItemCount is not implemented");
    }

    /** 把底部等非数据行的 View 包成 ViewHolder */
    public VH getViewHolder(View view) {
        throw new IllegalStateException("getViewHolder is not implemented");
    }

    /** 设置加载更多的底部 View */
    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
        // A full refresh makes the extra row appear or disappear immediately.
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 data rows with a footer set give positions 0 to 9 as data and 10 as the
        // footer.
        return position == getAdapterItemCount() && customLoadMoreView != null ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is one shared View, and RecyclerView rejects a new holder whose view is
            // still attached, so it is detached from any previous parent first.
            if (customLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
            }
            return getViewHolder(customLoadMoreView);
        }
        return createViewHolder(parent, viewType, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer needs no binding; XRefreshView drives its content.
        if (getItemViewType(position) != TYPE_FOOTER) {
            bindViewHolder((VH) holder, position, true);
        }
    }

    @Override
    public int getItemCount() {
        // 没有数据时不显示底部
        int count = getAdapterItemCount();
        // Example: 0 data rows give 0 items even with a footer, while 5 rows give 6.
        return count > 0 && customLoadMoreView != null ? count + 1 : count;
    }
}
