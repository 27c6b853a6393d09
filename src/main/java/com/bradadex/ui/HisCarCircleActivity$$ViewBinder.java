/*
 * Fills the activity's view fields from the inflated layout by resource id and routes taps on both
 * back icons to onViewClicked; unbind clears the same five fields.
 */
package com.bradadex.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class HisCarCircleActivity$$ViewBinder<T extends HisCarCircleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not in the layout, so bind has to run after
        // setContentView, as onCreate does.
        target.recycle = finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'"), R.id.recycle, "field 'recycle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
        target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
        // The debouncing listener drops a click that comes in while an earlier one is still being
        // handled, so a double tap calls finish() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.maintitle = finder.castView((View) finder.findRequiredView(source, R.id.maintitle, "field 'maintitle'"), R.id.maintitle, "field 'maintitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // The activity's onDestroy calls this through ButterKnife.unbind, so the destroyed
        // activity no longer holds its views.
        target.recycle = null;
        target.ivBack1 = null;
        target.maintitle = null;
        target.ivBack = null;
        target.toolbar = null;
    }
}
