/*
 * Copies four views from the inflated layout into the activity's fields and clears them again.
 * bind looks each id up as a required view and casts it to the field's type, and the quoted field
 * description goes into the error raised when a view is missing; unbind sets the same four fields
 * to null so the activity no longer holds the views.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class AssessCarConfigActivity$$ViewBinder<T extends com.bradadex.ui.AssessCarConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_fanhui, "field 'rlFanhui'");
    target.rlFanhui = finder.castView(view, R.id.rl_fanhui, "field 'rlFanhui'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_config_info, "field 'recyclerConfigInfo'");
    target.recyclerConfigInfo = finder.castView(view, R.id.recycler_config_info, "field 'recyclerConfigInfo'");
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_parent = finder.castView(view, R.id.rl_parent, "field 'rl_parent'");
  }

  /**
   * Must list the same fields as bind; a field bound above but left out here keeps its view after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.rlFanhui = null;
    target.tvTitle = null;
    target.recyclerConfigInfo = null;
    target.rl_parent = null;
  }
}
