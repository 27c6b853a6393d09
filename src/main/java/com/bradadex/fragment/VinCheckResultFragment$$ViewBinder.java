/*
 * Binds the fragment's view fields to views found by id in the inflated layout, attaches debounced
 * click listeners that route the submit and retry buttons to the fragment's onViewClicked, and
 * later sets every field back to null. The fragment calls bind after inflating and unbind when its
 * view is destroyed, so the fields are only usable in between.
 */
package com.bradadex.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VinCheckResultFragment$$ViewBinder<T extends VinCheckResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // of these ids must exist in the inflated layout.
        target.tvCount = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.llCarfilter = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_carfilter, "field 'llCarfilter'"), R.id.ll_carfilter, "field 'llCarfilter'");
        target.llPeizhi = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_peizhi, "field 'llPeizhi'"), R.id.ll_peizhi, "field 'llPeizhi'");
        target.llCar = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_car, "field 'llCar'"), R.id.ll_car, "field 'llCar'");
        target.llCarlist = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_carlist, "field 'llCarlist'"), R.id.ll_carlist, "field 'llCarlist'");
        // The same view instance serves as both the field and the click source, so it is looked up
        // once and reused for both.
        View view = (View)finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // DebouncingOnClickListener drops a click that comes in immediately after another, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_layout_nodata = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_layout_nodata, "field 'rl_layout_nodata'"), R.id.rl_layout_nodata, "field 'rl_layout_nodata'");
        target.tvNodataText = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'"), R.id.tv_nodata_text, "field 'tvNodataText'");
        view = (View)finder.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
        target.tvButton = (TextView) finder.castView(view, R.id.tv_button, "field 'tvButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment's posted UI callbacks detect a destroyed view by
        // checking these fields for null.
        target.tvCount = null;
        target.llCarfilter = null;
        target.llPeizhi = null;
        target.llCar = null;
        target.llCarlist = null;
        target.tvSubmit = null;
        target.rl_layout_nodata = null;
        target.tvNodataText = null;
        target.tvButton = null;
    }
}
