/*
 * Connects an IntentCarListActivity's back layout and car list to views found by resource id in
 * the source, sends debounced clicks on the back layout to onViewClicked, and nulls both fields in
 * unbind.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class IntentCarListActivity$$ViewBinder<T extends com.bradadex.ui.IntentCarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The list view gets no listener here; item clicks are handled through the adapter set up in
    // the activity.
    view = finder.findRequiredView(source, R.id.rv_car_list, "field 'rvCarList'");
    target.rvCarList = finder.castView(view, R.id.rv_car_list, "field 'rvCarList'");
  }

  @Override
  public void unbind(T target) {
    target.fanhuilayout = null;
    target.rvCarList = null;
  }
}
