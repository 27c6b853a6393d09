/*
 * Base ListView/GridView adapter: getView gets a recycled or new ViewHolder for the single item
 * layout, and the subclass's convert fills it in. The data list is kept by reference.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 的通用适配器：子类在 convert 里绑定一项。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        // No null replacement is made; getCount returns 0 for a null list, so getItem is not
        // reached by the list view.
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolder helper, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get reuses the holder kept in convertView's tag, or inflates mItemLayoutId when no row
        // is recycled.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }
}
