/*
 * Binds the activity's views. In bind, each view is looked up by id from source and cast into the
 * matching target field. Clickable views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so one handler takes every click and tells them apart by view id. unbind
 * clears the same fields bind assigned, so the activity stops holding those views. ll_cost_money
 * gets a listener but no field, so unbind has nothing to clear for it.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

public class CostMoneyActivity$$ViewBinder<T extends CostMoneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the inflated layout lacks this id. The description string
        // only labels the field and method in that error message.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap gives one onViewClicked call and one screen launch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_money_detail, "field 'tvMoneyDetail' and method 'onViewClicked'");
        target.tvMoneyDetail = finder.castView(view, R.id.tv_money_detail, "field 'tvMoneyDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views only display data, so they are cast and stored without a listener.
        view = finder.findRequiredView(source, R.id.tv_cost_money, "field 'tvCostMoney'");
        target.tvCostMoney = finder.castView(view, R.id.tv_cost_money, "field 'tvCostMoney'");
        view = finder.findRequiredView(source, R.id.tv_overdue_time, "field 'tvOverdueTime'");
        target.tvOverdueTime = finder.castView(view, R.id.tv_overdue_time, "field 'tvOverdueTime'");
        view = finder.findRequiredView(source, R.id.ll_overdue_time, "field 'll_overdue_time'");
        target.ll_overdue_time = finder.castView(view, R.id.ll_overdue_time, "field 'll_overdue_time'");
        view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'onViewClicked'");
        target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'onViewClicked'");
        target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'onViewClicked'");
        target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_4, "field 'iv_4' and method 'onViewClicked'");
        target.iv_4 = finder.castView(view, R.id.iv_4, "field 'iv_4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This container only needs a click route, so it is found and given a listener but never
        // stored on the target.
        view = finder.findRequiredView(source, R.id.ll_cost_money, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.tvMoneyDetail = null;
        target.ivBanner = null;
        target.tvCostMoney = null;
        target.tvOverdueTime = null;
        target.ll_overdue_time = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.iv_4 = null;
    }
}
