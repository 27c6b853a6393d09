/*
 * Pages a list of prebuilt views, supplied through AutoViewPagerAdapter's addDatas. A tap on any
 * page reports its index, wrapped into the list's size, to an optional ItemClickListener.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MessageCheyouPagerAdapter extends AutoViewPagerAdapter<View> {

    /**
     * Set only by the two-argument constructor and used for the modulo below. With the
     * one-argument constructor it stays null.
     */
    private List<View> list;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;


    public MessageCheyouPagerAdapter(Context context) {
        super(context);
    }

    public MessageCheyouPagerAdapter(Context context, List<View> views) {
        super(context);
        addDatas(views);
        this.list = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The tap index is position % list.size(), so a position of 7 over 3 views reports 1. A
        // null or empty list throws inside the try, and that tap is silently ignored.
        View view = getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int index = position % list.size();
                    if (itemClickListener!=null) {
                        itemClickListener.onClick(index);
                    }
                } catch (Exception e) {

                }
            }
        });
        // The page view itself is returned as the key, which is why isViewFromObject compares by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
