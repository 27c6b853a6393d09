/*
 * Connects CarEnjoyHomeAct's view fields and click handling to its inflated layout. bind finds the
 * list and the wodejuama view by id, stores them on the target, and sends clicks from wodejuama
 * and iv_back1 to the target's onViewClicked. unbind clears the two stored fields.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class CarEnjoyHomeAct$$ViewBinder<T extends com.bradadex.ui.CarEnjoyHomeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_list, "field 'carList'");
    target.carList = finder.castView(view, R.id.car_list, "field 'carList'");
    view = finder.findRequiredView(source, R.id.wodejuama, "field 'wodejuama' and method 'onViewClicked'");
    target.wodejuama = finder.castView(view, R.id.wodejuama, "field 'wodejuama'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // iv_back1 gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.carList = null;
    target.wodejuama = null;
  }
}
