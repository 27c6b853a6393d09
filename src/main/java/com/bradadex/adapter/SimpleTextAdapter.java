/*
 * Base adapter for lists showing one line of text per item: getView builds or reuses a plain
 * TextView and sets the text from the subclass's getText. A null list becomes an empty one;
 * otherwise the caller's list is kept, so its changes show after notifyDataSetChanged.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每行一段文字的 ListView / GridView 适配器，文字由子类 getText 给出。
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> source;

    public SimpleTextAdapter(Context context, List<T> source) {
        this.context = context;
        this.source = source == null ? new ArrayList<T>() : source;
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return source.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < source.size() ? source.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled convertView is assumed to be a TextView built below.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // Converts 12 dp to pixels for the screen density; at density 2.0 this is 24 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // ARGB value: fully opaque dark gray.
            tv.setTextColor(0xff333333);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        tv.setText(getText(source.get(position)));
        return tv;
    }
}
