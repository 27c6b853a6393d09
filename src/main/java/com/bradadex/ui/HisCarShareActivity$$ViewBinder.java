/*
 * Binds the activity's list, empty-state text, loading container and title fields by view id. It
 * also routes taps on the back and share layouts to the activity's onViewClicked through
 * debouncing listeners. ButterKnife.bind(activity) calls bind, and ButterKnife.unbind calls
 * unbind.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class HisCarShareActivity$$ViewBinder<T extends HisCarShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id, so a layout
    // missing any of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.xrecycle, "field 'xrecycle'");
    target.xrecycle = (XRecyclerView) finder.castView(view, R.id.xrecycle, "field 'xrecycle'");
    view = finder.findRequiredView(source, R.id.nocontract, "field 'nocontract'");
    target.nocontract = (TextView) finder.castView(view, R.id.nocontract, "field 'nocontract'");
    view = finder.findRequiredView(source, R.id.loadinglayout, "field 'loadinglayout'");
    target.loadinglayout = (LinearLayout) finder.castView(view, R.id.loadinglayout, "field 'loadinglayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both layouts share one handler, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sharelayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the four fields are cleared; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.xrecycle = null;
    target.nocontract = null;
    target.loadinglayout = null;
    target.tvTitle = null;
  }
}
