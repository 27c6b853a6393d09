/*
 * Wires the car list screen's views to its fields and click handler. bind looks up each view by id
 * in the source, casts it into the matching field of the target, and gives the back area and four
 * text controls a listener that forwards to onViewClicked. unbind clears the same six fields so
 * the target no longer holds its views. bind must run before any field is read; the activity calls
 * it right after setting its layout.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class CarefullyChoosePersonalCarListActivity$$ViewBinder<T extends CarefullyChoosePersonalCarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so any layout bound
    // here must contain all six ids.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on back finishes the
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is only stored in its field and gets no click listener.
    view = finder.findRequiredView(source, R.id.rv_personal_car, "field 'rvPersonalCar'");
    target.rvPersonalCar = finder.castView(view, R.id.rv_personal_car, "field 'rvPersonalCar'");
    view = finder.findRequiredView(source, R.id.tv_brand_filter, "field 'tvBrandFilter' and method 'onViewClicked'");
    target.tvBrandFilter = finder.castView(view, R.id.tv_brand_filter, "field 'tvBrandFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area_filter, "field 'tvAreaFilter' and method 'onViewClicked'");
    target.tvAreaFilter = finder.castView(view, R.id.tv_area_filter, "field 'tvAreaFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buycar_num_des, "field 'tv_buycar_num_des' and method 'onViewClicked'");
    target.tv_buycar_num_des = finder.castView(view, R.id.tv_buycar_num_des, "field 'tv_buycar_num_des'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_records, "field 'tv_contact_records' and method 'onViewClicked'");
    target.tv_contact_records = finder.castView(view, R.id.tv_contact_records, "field 'tv_contact_records'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six view fields are cleared; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.rvPersonalCar = null;
    target.tvBrandFilter = null;
    target.tvAreaFilter = null;
    target.tv_buycar_num_des = null;
    target.tv_contact_records = null;
  }
}
