/*
 * Wires the comparison screen's views into its activity once the layout is set: bind looks up each
 * required view by id and casts it into the matching field, and unbind later clears those fields.
 * The back row and the two call buttons each get a debouncing listener that forwards to the
 * activity's onViewClicked. Fields are assigned directly, so they must stay non-private and in
 * this package.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.util.SwitchButton;

public class ContrastResultActivity$$ViewBinder<T extends ContrastResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, and the description string names the field or
   * method in that error. A renamed layout id therefore fails here, at bind time, rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.tv_brand1, "field 'tv_brand1'");
    target.tv_brand1 = finder.castView(view, R.id.tv_brand1, "field 'tv_brand1'");
    view = finder.findRequiredView(source, R.id.tv_brand2, "field 'tv_brand2'");
    target.tv_brand2 = finder.castView(view, R.id.tv_brand2, "field 'tv_brand2'");
    view = finder.findRequiredView(source, R.id.tv_call1, "field 'tv_call1' and method 'onViewClicked'");
    target.tv_call1 = finder.castView(view, R.id.tv_call1, "field 'tv_call1'");
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not start two phone lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call2, "field 'tv_call2' and method 'onViewClicked'");
    target.tv_call2 = finder.castView(view, R.id.tv_call2, "field 'tv_call2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_hide, "field 'sb_hide'");
    target.sb_hide = finder.castView(view, R.id.sb_hide, "field 'sb_hide'");
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_parent = finder.castView(view, R.id.rl_parent, "field 'rl_parent'");
    // The back row has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.recycle = null;
    target.tv_brand1 = null;
    target.tv_brand2 = null;
    target.tv_call1 = null;
    target.tv_call2 = null;
    target.sb_hide = null;
    target.rl_parent = null;
  }
}
