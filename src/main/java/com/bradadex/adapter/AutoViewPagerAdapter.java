/*
 * Abstract PagerAdapter base for looping pagers. It reports many more pages than there are items
 * and maps any page position back to an item by modulo. Data is replaced through addDatas or
 * removed through delete, and both notify the pager. Subclasses still supply the PagerAdapter page
 * methods, including the abstract isViewFromObject.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoViewPagerAdapter<T> extends PagerAdapter {
    private Context mContext;
    private List<T> mData;

    public AutoViewPagerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        if (mData == null || mData.size() == 0) {
            return 0;
        }

        if (mData.size() == 1) {
            return 1;
        }
        return mData.size() * 1000;
    }

    /**
     * 返回真正数据的个数
     */
    public int getDataCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public T getItem(int position) {
        if (mData.size()==0){
            return null;
        }else {
            // Folds a virtual page back onto the data: with 3 items, page 7 gives index 1.
            int pos = position % mData.size();
            return mData.get(pos);
        }
    }

    public void addDatas(List<T> data) {
        // Replaces the whole list instead of appending to it. The notify call makes the pager
        // recount pages.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void delete(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }
}
