/*
 * Wires NewSubscribActivity's views to its fields and click handler. bind looks up each view by id
 * in source, casts it to the field's type and stores it on target. It attaches a debouncing click
 * listener to each view the activity handles clicks for. Five views (rl_dingyuelayout, rl_bianji,
 * tv_car, tv_store, fanhuilayout) all forward to the single onViewClicked, which tells them apart
 * by id. unbind clears the eight view fields that bind filled.
 */
package com.bradadex.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class NewSubscribActivity$$ViewBinder<T extends NewSubscribActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source. The description string names
        // the field and method involved, so the error points at what needed the view.
        view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = (TabLayout)finder.castView(view, R.id.tab, "field 'tab'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager)finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.rl_dingyuelayout, "field 'rlDingyuelayout' and method 'onViewClicked'");
        target.rlDingyuelayout = (RelativeLayout)finder.castView(view, R.id.rl_dingyuelayout, "field 'rlDingyuelayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_bianji, "field 'rl_bianji' and method 'onViewClicked'");
        target.rl_bianji = (RelativeLayout)finder.castView(view, R.id.rl_bianji, "field 'rl_bianji'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bianji, "field 'tv_bianji'");
        target.tv_bianji = (TextView)finder.castView(view, R.id.tv_bianji, "field 'tv_bianji'");
        view = (View) finder.findRequiredView(source, R.id.tv_car, "field 'tv_car' and method 'onViewClicked'");
        target.tv_car = (TextView)finder.castView(view, R.id.tv_car, "field 'tv_car'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_store, "field 'tv_store' and method 'onViewClicked'");
        target.tv_store = (TextView)finder.castView(view, R.id.tv_store, "field 'tv_store'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_store, "field 'fl_store'");
        target.fl_store = (FrameLayout)finder.castView(view, R.id.fl_store, "field 'fl_store'");
        // The back layout gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tab = null;
        target.viewpager = null;
        target.rlDingyuelayout = null;
        target.rl_bianji = null;
        target.tv_bianji = null;
        target.tv_car = null;
        target.tv_store = null;
        target.fl_store = null;
    }
}
