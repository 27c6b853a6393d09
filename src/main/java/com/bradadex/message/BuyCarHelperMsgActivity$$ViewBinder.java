/*
 * Looks up the activity's five views by id and stores them in its fields. Taps on rl_back and
 * tv_more go through debounced listeners to onViewClicked. bind needs the layout to be inflated
 * already, and unbind nulls the same fields.
 */
package com.bradadex.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyCarHelperMsgActivity$$ViewBinder<T extends BuyCarHelperMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is missing from the
    // layout, so a renamed id fails when bind runs.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // dispatched, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvMsgList and refreshLayout get no listener here; the activity wires them itself in
    // initRecyclerView.
    target.rvMsgList = finder.castView(finder.findRequiredView(source, R.id.rv_msg_list, "field 'rvMsgList'"), R.id.rv_msg_list, "field 'rvMsgList'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Drops all five references, including tv_time, so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.rvMsgList = null;
    target.refreshLayout = null;
    target.tvMore = null;
    target.tv_time = null;
  }
}
