/*
 * RecyclerView holder for BaseRecyclerAdapter that caches child views by id, so each id is
 * normally looked up once per holder.
 */
package com.bradadex.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * BaseRecyclerAdapter 的 ViewHolder，按 id 缓存子 View。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A null lookup result is stored too, but get returns null for it again, so the search
            // is repeated.
            views.put(id, view);
        }
        return (T) view;
    }
}
