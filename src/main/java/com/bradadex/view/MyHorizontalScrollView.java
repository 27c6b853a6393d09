/*
 * A horizontal scroll view that registers tag views the caller has placed inside it and forwards
 * their clicks, with a fixed position, to one listener. add records a view and gives it a click
 * handler that reads the listener field at click time, so setOnItemClickListener may be called
 * before or after add. clear detaches those handlers and forgets the views but leaves them in the
 * layout.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动的条件标签栏：调用方把标签放进内部布局后用 add(view, 位置) 登记，
 * 点击标签回调 OnItemClickListener.onClick(标签, 位置)；clear() 清除登记。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private final List<View> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The position is captured at registration, not read from the view's place in the layout.
     * Registering the same view twice replaces its click handler and lists it twice.
     */
    public void add(final View view, final int position) {
        items.add(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            }
        });
    }

    public void clear() {
        for (View view : items) {
            view.setOnClickListener(null);
        }
        items.clear();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
