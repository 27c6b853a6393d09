/*
 * Connects the back row and the car list of a ContactedPersonalCarActivity layout to its fields. A
 * single lookup of the back row fills rlBack and also attaches a debounced click that calls
 * onViewClicked. unbind nulls both fields.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class ContactedPersonalCarActivity$$ViewBinder<T extends ContactedPersonalCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_personal_car, "field 'rvPersonalCar'");
    target.rvPersonalCar = finder.castView(view, R.id.rv_personal_car, "field 'rvPersonalCar'");
  }

  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.rvPersonalCar = null;
  }
}
