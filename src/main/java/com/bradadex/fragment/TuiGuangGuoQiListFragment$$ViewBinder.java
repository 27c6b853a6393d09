/*
 * Looks up the fragment's list view and no-data layout by id, casts each into the matching field
 * of the target, and sets both fields back to null on unbind.
 */
package com.bradadex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class TuiGuangGuoQiListFragment$$ViewBinder<T extends TuiGuangGuoQiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source view, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
    target.rlNodata = null;
  }
}
