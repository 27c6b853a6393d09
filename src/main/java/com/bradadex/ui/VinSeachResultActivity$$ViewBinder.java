/*
 * Binds the views of VinSeachResultActivity to its fields and click handlers. bind looks up each
 * required view by id in the source and casts it into the matching field. It gives the back and
 * submit views debounced listeners that both call onViewClicked. unbind then nulls the six view
 * fields, so the activity no longer holds those views.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VinSeachResultActivity$$ViewBinder<T extends VinSeachResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_peizhi, "field 'llPeizhi'");
    target.llPeizhi = finder.castView(view, R.id.ll_peizhi, "field 'llPeizhi'");
    view = finder.findRequiredView(source, R.id.ll_carlist, "field 'llCarlist'");
    target.llCarlist = finder.castView(view, R.id.ll_carlist, "field 'llCarlist'");
    view = finder.findRequiredView(source, R.id.ll_carfilter, "field 'll_carfilter'");
    target.ll_carfilter = finder.castView(view, R.id.ll_carfilter, "field 'll_carfilter'");
    view = finder.findRequiredView(source, R.id.ll_car, "field 'll_car'");
    target.ll_car = finder.castView(view, R.id.ll_car, "field 'll_car'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    // The back and submit views get only a listener and are never stored in a field.
    // DebouncingOnClickListener ignores rapid repeat taps before it calls doClick.
    view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are reset here; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llPeizhi = null;
    target.llCarlist = null;
    target.ll_carfilter = null;
    target.ll_car = null;
    target.tv_count = null;
  }
}
