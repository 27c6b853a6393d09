/*
 * Binds SameBrandCarListFragment to its layout. bind first stores recyclerCarList, then stores
 * tv_open_vip and routes its debounced clicks to onViewClicked. unbind clears both fields so the
 * fragment holds no views after its view is destroyed.
 */
package com.bradadex.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class SameBrandCarListFragment$$ViewBinder<T extends SameBrandCarListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.recyclerCarList = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_car_list, "field 'recyclerCarList'"), R.id.recycler_car_list, "field 'recyclerCarList'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
        target.tv_open_vip = (TextView) finder.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fragment's response and hideLoad runnables test these fields for null, so clearing
        // them here makes late callbacks skip the view updates.
        target.recyclerCarList = null;
        target.tv_open_vip = null;
    }
}
