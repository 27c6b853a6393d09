/*
 * Connects the fragment's list field and refresh-layout field to the views with ids rv_list and
 * smart_refresh_layout when it binds. findRequiredView fails if either view is missing from the
 * layout. unbind sets both fields back to null.
 */
package com.bradadex.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class NewCarTypeFragment$$ViewBinder<T extends NewCarTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.smartRefreshLayout = null;
    }
}
