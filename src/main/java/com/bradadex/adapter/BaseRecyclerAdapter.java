/*
 * Generic RecyclerView adapter: subclasses supply a layout id for each view type and bind each
 * item, while this class inflates rows into BaseViewHolder. The list passed in is kept by
 * reference, not copied, so the caller and addAll change the same list. A single
 * OnItemClickListener receives the position of a tapped row.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出每种类型的布局 id 和绑定逻辑，数据列表与调用方共用同一个对象。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> mItems;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(List<T> dataList) {
        this(null, dataList);
    }

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        // A null list becomes an empty ArrayList, so mItems is non-null from here on.
        this.mItems = dataList == null ? new ArrayList<T>() : dataList;
    }

    /**
     * @param viewType getItemViewType 的返回值
     */
    protected abstract int getLayoutId(int viewType);

    protected abstract void onBindViewHolder(BaseViewHolder holder, int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a constructor context, the first parent's context is kept, so subclasses can use
        // it while binding.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // A fresh listener is set on every bind, capturing this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the position in this adapter's list as it was bound: inside a wrapping adapter (XRecyclerView
                // adds its header rows) the holder's adapter position counts the headers too
                if (onItemClickListener != null && position < mItems.size()) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The item is looked up by position and handed to the subclass's three-argument overload.
        onBindViewHolder(holder, position, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /** 追加一页数据并刷新 */
    public void addAll(List<T> list) {
        if (list != null) {
            mItems.addAll(list);
        }
        // The whole list is refreshed, even when list is null, rather than only the appended
        // range.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
