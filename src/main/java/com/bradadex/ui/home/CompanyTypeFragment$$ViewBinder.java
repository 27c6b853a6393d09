/*
 * Copies the views with ids rv_list and smart_refresh_layout from the bound root into the
 * fragment's fields on bind, and clears both fields on unbind.
 */
package com.bradadex.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class CompanyTypeFragment$$ViewBinder<T extends com.bradadex.ui.home.CompanyTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
        // findRequiredView fails with the quoted field name when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.rvList = null;
        target.smartRefreshLayout = null;
    }
}
