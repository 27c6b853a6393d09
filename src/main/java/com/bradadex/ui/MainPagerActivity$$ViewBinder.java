/*
 * Binds MainPagerActivity's tab strip and pager fields for ButterKnife: bind looks up each
 * required view by id in the source and casts it into the target's field, and unbind clears both
 * fields.
 */
package com.bradadex.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class MainPagerActivity$$ViewBinder<T extends MainPagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override public void unbind(T target) {
        target.tabs = null;
        target.viewPager = null;
    }
}
