/*
 * Connects an InsuranceSearchSuccessActivity's three fields to views found by resource id in the
 * source. Clicks from both the search-order text and the back layout go to one onViewClicked(View)
 * method, which receives the clicked view so the activity can tell them apart by id. unbind nulls
 * the three fields.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class InsuranceSearchSuccessActivity$$ViewBinder<T extends com.bradadex.ui.InsuranceSearchSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_order, "field 'tvSearchOrder' and method 'onViewClicked'");
    target.tvSearchOrder = finder.castView(view, R.id.tv_search_order, "field 'tvSearchOrder'");
    // Clicks are debounced, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_recommend_car, "field 'recyclerRecommendCar'");
    target.recyclerRecommendCar = finder.castView(view, R.id.recycler_recommend_car, "field 'recyclerRecommendCar'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSearchOrder = null;
    target.recyclerRecommendCar = null;
    target.rlBack = null;
  }
}
