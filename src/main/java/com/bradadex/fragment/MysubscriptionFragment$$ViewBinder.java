/*
 * Wires the MysubscriptionFragment's views for ButterKnife. bind looks up seven views in the
 * source by resource id and stores each in its field on the target. It also sends clicks on
 * tv_switch and tv_find_car to the target's onViewClicked. unbind clears the same seven fields, so
 * bind must run first and unbind only after it.
 */
package com.bradadex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class MysubscriptionFragment$$ViewBinder<T extends com.bradadex.fragment.MysubscriptionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout. castView then turns a wrong view type into an error with the same description,
        // not a later ClassCastException.
        target.xrecycle = finder.castView((XRecyclerView) finder.findRequiredView(source, R.id.xrecycle, "field 'xrecycle'"), R.id.xrecycle, "field 'xrecycle'");
        target.tvTitle = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvDescribe = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'"), R.id.tv_describe, "field 'tvDescribe'");
        target.recyclerSubscribeBrand = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.recycler_subscribe_brand, "field 'recyclerSubscribeBrand'"), R.id.recycler_subscribe_brand, "field 'recyclerSubscribeBrand'");
        // The found view is kept in the local so one lookup serves two uses: the field assignment
        // and attaching the click listener. The description names both uses for the error message.
        view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
        target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread post, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_find_car, "field 'tvFindCar' and method 'onViewClicked'");
        target.tvFindCar = finder.castView(view, R.id.tv_find_car, "field 'tvFindCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_add_subscribe = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_add_subscribe, "field 'll_add_subscribe'"), R.id.ll_add_subscribe, "field 'll_add_subscribe'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field set in bind lets the destroyed view hierarchy be released. The click
        // listeners stay attached to the views themselves.
        target.xrecycle = null;
        target.tvTitle = null;
        target.tvDescribe = null;
        target.recyclerSubscribeBrand = null;
        target.tvSwitch = null;
        target.tvFindCar = null;
        target.ll_add_subscribe = null;
    }
}
