/*
 * Wires the transaction-history screen's views into the activity's fields. It also puts a
 * debounced click handler on the back row that forwards to the activity's onViewClicked, and
 * unbind clears the same five fields.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class MyShouyiActivity$$ViewBinder<T extends com.bradadex.ui.MyShouyiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description as its message when the id is missing from the
    // inflated layout, so a renamed layout id fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_fanhui, "field 'rlFanhui' and method 'onViewClicked'");
    target.rlFanhui = finder.castView(view, R.id.rl_fanhui, "field 'rlFanhui'");
    // The listener is attached to the view just found, before the next lookup reuses the local
    // variable; clicks are forwarded unchanged, so onViewClicked must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Nulling every field bound above lets the activity release its references to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.rlFanhui = null;
    target.tab = null;
    target.viewpager = null;
  }
}
