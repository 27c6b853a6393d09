/*
 * Binds the detail screen's views to the activity's fields and sends clicks on the two tab headers
 * and the back area to one onViewClicked handler. bind must run before the activity reads any of
 * these fields. unbind clears the same fields afterwards.
 */
package com.bradadex.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VinSeachDetailActivity$$ViewBinder<T extends VinSeachDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so a
   * layout change shows up here at bind time rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvFree = finder.castView(finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'"), R.id.tv_free, "field 'tvFree'");
    target.viewLine1 = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    view = finder.findRequiredView(source, R.id.ll_free, "field 'llFree' and method 'onViewClicked'");
    target.llFree = finder.castView(view, R.id.ll_free, "field 'llFree'");
    // All three listeners pass the clicked view to the same handler, which tells them apart by id;
    // the debouncing base class drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExact = finder.castView(finder.findRequiredView(source, R.id.tv_exact, "field 'tvExact'"), R.id.tv_exact, "field 'tvExact'");
    target.viewLine2 = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    view = finder.findRequiredView(source, R.id.ll_exact, "field 'llExact' and method 'onViewClicked'");
    target.llExact = finder.castView(view, R.id.ll_exact, "field 'llExact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    // The back area gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvFree = null;
    target.viewLine1 = null;
    target.llFree = null;
    target.tvExact = null;
    target.viewLine2 = null;
    target.llExact = null;
    target.viewPager = null;
  }
}
