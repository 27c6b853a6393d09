/*
 * RecyclerView adapter that leaves row creation to subclasses through getViewHolder and binding to
 * each holder's bind, which hands the item to the holder's callbacks. data is a raw list: setData
 * replaces it by reference, and the add and remove methods change it in place, each followed by a
 * full refresh.
 */
package com.bradadex.floating_action_button;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：每一项由 getViewHolder 创建的 BaseViewHolder 自己绑定（Callbacks.bind）。
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** 追加数据的位置：LASE 为末尾 */
    public enum AddType {
        /**
         * The only value; the addData methods ignore their type argument and always append at the
         * end.
         */
        LASE
    }

    protected Context context;
    /**
     * Raw List, so items of any type may be mixed.
     */
    private List data = new ArrayList();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int type);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List getData() {
        return data;
    }

    /**
     * 换成调用方的列表（同一个对象：调用方之后改这个列表再 notifyDataSetChanged 即可刷新）。
     * 在主线程调用时立即刷新。
     */
    public void setData(List list) {
        // The caller's list is kept by reference. Off the main thread no refresh happens, so the
        // caller must notify from the main thread.
        data = list == null ? new ArrayList() : list;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        }
    }

    public void addData(AddType type, List list) {
        if (list == null) {
            return;
        }
        // type is not read; items are always appended at the end.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** 追加一项（不是列表的单个数据） */
    public void addData(AddType type, Object item) {
        if (item == null) {
            return;
        }
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * Same as addData(AddType.LASE, list); adddatas below does the same.
     */
    public void addItems(List list) {
        addData(AddType.LASE, list);
    }

    public void adddatas(List list) {
        addData(AddType.LASE, list);
    }

    public void removeData(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeAllData() {
        data.clear();
        notifyDataSetChanged();
    }
}
