/*
 * Binds the recycle, tvMiaoshu and goumaijuan fields of ChaXunTongzhiActivity, and routes clicks
 * on goumaijuan, houtui_layout and tv_watch to target.onViewClicked. houtui_layout and tv_watch
 * are looked up only to attach listeners, so unbind clears just the three stored fields.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class ChaXunTongzhiActivity$$ViewBinder<T extends ChaXunTongzhiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.recycle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'"), R.id.recycle, "field 'recycle'");
        target.tvMiaoshu= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_miaoshu, "field 'tvMiaoshu'"), R.id.tv_miaoshu, "field 'tvMiaoshu'");
        view = (View) finder.findRequiredView(source, R.id.goumaijuan, "field 'goumaijuan' and method 'onViewClicked'");
        target.goumaijuan = (TextView) finder.castView(view, R.id.goumaijuan, "field 'goumaijuan'");
        // Each listener is a DebouncingOnClickListener, so near-simultaneous taps on any of these
        // views run onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method because no field keeps this view.
        view = (View) finder.findRequiredView(source, R.id.houtui_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_watch, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the activity's null checks on recycle and tvMiaoshu make late callbacks
        // return without touching views.
        target.recycle = null;
        target.tvMiaoshu = null;
        target.goumaijuan = null;
    }
}
