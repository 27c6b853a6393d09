/*
 * Connects the list screen's layout views to the activity's fields and routes taps to the
 * activity. bind looks up each view by id in the source, casts it and stores it in the target's
 * field. For six of the views it also attaches a debouncing listener. Each listener forwards the
 * clicked view to the target's single onViewClicked handler, which tells the views apart by id.
 * unbind clears the stored fields so the target no longer holds the views.
 */
package com.bradadex.ui.clue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarefullyChoosePersonalCarListActivity$$ViewBinder<T extends CarefullyChoosePersonalCarListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup whose result also needs a listener, so the same object
        // gets both the cast field and the click handler.
        View view;
        // findRequiredView fails with an error naming the field described in the last argument
        // when the id is absent, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener ignores a click that arrives too soon after the previous one, so
        // a quick double tap on back or a filter row does not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a listener are found and cast in one expression, since nothing else needs
        // the looked-up view afterwards.
        target.tvBrandFilter = finder.castView(finder.findRequiredView(source, R.id.tv_brand_filter, "field 'tvBrandFilter'"), R.id.tv_brand_filter, "field 'tvBrandFilter'");
        target.tvAreaFilter = finder.castView(finder.findRequiredView(source, R.id.tv_area_filter, "field 'tvAreaFilter'"), R.id.tv_area_filter, "field 'tvAreaFilter'");
        view = finder.findRequiredView(source, R.id.tv_contact_records, "field 'tv_contact_records' and method 'onViewClicked'");
        target.tv_contact_records = finder.castView(view, R.id.tv_contact_records, "field 'tv_contact_records'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVipFree = finder.castView(finder.findRequiredView(source, R.id.tv_vip_free, "field 'tvVipFree'"), R.id.tv_vip_free, "field 'tvVipFree'");
        target.ivVipFree = finder.castView(finder.findRequiredView(source, R.id.iv_vip_free, "field 'ivVipFree'"), R.id.iv_vip_free, "field 'ivVipFree'");
        view = finder.findRequiredView(source, R.id.ll_vip_free, "field 'llVipFree' and method 'onViewClicked'");
        target.llVipFree = finder.castView(view, R.id.ll_vip_free, "field 'llVipFree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNotice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.fl_notice, "field 'flNotice' and method 'onViewClicked'");
        target.flNotice = finder.castView(view, R.id.fl_notice, "field 'flNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        // The brand and area filter rows only get a click handler; their text views are bound
        // separately above, and no field is stored for the rows themselves.
        view = finder.findRequiredView(source, R.id.rl_brand_filter, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_area_filter, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eleven fields assigned in bind are cleared here; the listeners attached in bind
        // stay on the views.
        target.rlBack = null;
        target.tvBrandFilter = null;
        target.tvAreaFilter = null;
        target.tv_contact_records = null;
        target.tvVipFree = null;
        target.ivVipFree = null;
        target.llVipFree = null;
        target.tvNotice = null;
        target.flNotice = null;
        target.rvList = null;
        target.refreshLayout = null;
    }

}
