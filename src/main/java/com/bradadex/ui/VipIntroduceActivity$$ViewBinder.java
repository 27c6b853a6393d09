/*
 * Connects VipIntroduceActivity to its layout. bind looks up each view by id and stores five of
 * them in the activity's package-visible fields. It also sends clicks on three views to the
 * activity's single onViewClicked, which tells them apart by id. unbind clears the stored fields
 * so the activity stops holding those views.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VipIntroduceActivity$$ViewBinder<T extends VipIntroduceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the
        // description string names the field and method in that failure message.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still pending
        // on the main thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVipTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_title, "field 'tvVipTitle'"), R.id.tv_vip_title, "field 'tvVipTitle'");
        target.lineVip = (View) finder.findRequiredView(source, R.id.line_vip, "field 'lineVip'");
        target.tvBusinessTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_business_title, "field 'tvBusinessTitle'"), R.id.tv_business_title, "field 'tvBusinessTitle'");
        target.lineBusiness = (View) finder.findRequiredView(source, R.id.line_business, "field 'lineBusiness'");
        // This view is wired for clicks only and has no field, so unbind does not touch it.
        view = (View) finder.findRequiredView(source, R.id.ll_buy_car_vip, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sell_car, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.tvVipTitle = null;
        target.lineVip = null;
        target.tvBusinessTitle = null;
        target.lineBusiness = null;
    }
}
