/*
 * A Gallery that moves one item per fling and can take a PagerAdapter as its source. onFling turns
 * any fling into a single left or right D-pad key press, so the Gallery's key handling steps the
 * selection by one item instead of scrolling with momentum. setAdapter(PagerAdapter) wraps the
 * pager adapter in a BaseAdapter, and that wrapper's getView builds each page through
 * instantiateItem and hands the view to the Gallery.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;

/**
 * 车辆图片画廊：一次滑动只翻一张。
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 按方向键处理，保证每次只移动一张
        int keyCode = velocityX > 0 ? android.view.KeyEvent.KEYCODE_DPAD_LEFT : android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        // Gallery's own fling handling is never called, so no momentum scroll follows the single
        // step.
        return true;
    }

    /**
     * 车辆图片的 ImageAdapter 是翻页用的 PagerAdapter：每一项由它的 instantiateItem 生成后放进画廊。
     */
    public void setAdapter(final PagerAdapter pagerAdapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is never reused, so each call instantiates a fresh page.
                FrameLayout box = new FrameLayout(getContext());
                // instantiateItem needs a container, so a throwaway FrameLayout serves. The view
                // is removed from it right away in case the adapter added it there, because a view
                // that already has a parent cannot be added to the Gallery.
                View item = (View) pagerAdapter.instantiateItem(box, position);
                box.removeView(item);
                // Gallery expects Gallery.LayoutParams on its children, so the page gets full-size
                // ones.
                item.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return item;
            }
        });
    }
}
