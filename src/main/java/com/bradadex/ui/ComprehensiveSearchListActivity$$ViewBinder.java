/*
 * Connects ComprehensiveSearchListActivity's annotated fields to the views with matching ids in
 * its layout and routes back-button clicks to its onViewClicked. unbind clears the same five
 * fields.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ComprehensiveSearchListActivity$$ViewBinder<T extends com.bradadex.ui.ComprehensiveSearchListActivity> implements ButterKnife.ViewBinder<T> {
  // Each findRequiredView fails with an exception naming the field if the id is absent from the
  // layout, so the layout must contain all five views.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_fanhui, "field 'rlFanhui' and method 'onViewClicked'");
    target.rlFanhui = finder.castView(view, R.id.rl_fanhui, "field 'rlFanhui'");
    // The debouncing listener drops a repeat click that arrives too soon after the last one, so a
    // quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_order_list, "field 'recyclerOrderList'");
    target.recyclerOrderList = finder.castView(view, R.id.recycler_order_list, "field 'recyclerOrderList'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
  }

  // Clears every field that bind set, so the activity no longer holds references to the views.
  @Override public void unbind(T target) {
    target.rlFanhui = null;
    target.tvTitle = null;
    target.recyclerOrderList = null;
    target.layout_no_data = null;
    target.tvNodataText = null;
  }
}
