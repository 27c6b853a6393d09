/*
 * Supplies pre-built views to an auto-scrolling ViewPager and reports taps as indexes into the
 * supplied list. instantiateItem attaches a view to the container and destroyItem removes it
 * again. isViewFromObject matches pages by identity because each page object is the view itself.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomePyqPagerAdapter extends AutoViewPagerAdapter<View> {

    private List<View> list;

    private ItemClickListener itemClickListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HomePyqPagerAdapter(Context ctx) {
        super(ctx);
    }

    public HomePyqPagerAdapter(Context ctx, List<View> list) {
        super(ctx);
        addDatas(list);
        // The list is kept only for the modulo in the click handler; the one-argument constructor
        // leaves it null.
        this.list = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {

            // getItem comes from AutoViewPagerAdapter; the listener is reattached each time the
            // page is instantiated, so its captured position matches the current page.
            View item = getItem(position);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reduces the pager position modulo the list size, so with 3 views
                        // position 7 reports index 1; any exception here is caught and dropped.
                        int newPosition = position % list.size();
                        if (itemClickListener != null) {
                            itemClickListener.onClick(newPosition);
                        }

                    } catch (Exception e) {

                    }

                }
            });

            container.addView(item);
            return item;

        } catch (Exception e) {
            // Any failure while fetching or attaching the view is logged, and null is returned as
            // the page object.
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
