/*
 * Fills CarTypeFragment's two view fields for ButterKnife: bind looks up each id in source,
 * failing if the view is absent, and casts it to the field's type, while unbind sets both fields
 * back to null. It writes the fields directly, so they must stay non-private.
 */
package com.bradadex.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarTypeFragment$$ViewBinder<T extends CarTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
