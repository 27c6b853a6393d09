/*
 * Binds TouTiaoActivity's layout views into its fields and sends clicks on three views to its
 * single onViewClicked handler. bind must run after the content view is set, and unbind clears the
 * stored view references.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class TouTiaoActivity$$ViewBinder<T extends TouTiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // checks the view type, so a layout change shows up at bind time rather than later.
    target.xrecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrecycle, "field 'xrecycle'"), R.id.xrecycle, "field 'xrecycle'");
    target.moreInfotext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.more_infotext, "field 'moreInfotext'"), R.id.more_infotext, "field 'moreInfotext'");
    target.loadinglayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadinglayout, "field 'loadinglayout'"), R.id.loadinglayout, "field 'loadinglayout'");
    View view;
    view = finder.findRequiredView(source, R.id.more_info, "field 'moreInfo' and method 'onViewClicked'");
    target.moreInfo = (RelativeLayout) finder.castView(view, R.id.more_info, "field 'moreInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and menu views are wired only for clicks and are never kept in a field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.morelayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four stored fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.xrecycle = null;
    target.moreInfotext = null;
    target.loadinglayout = null;
    target.moreInfo = null;
  }
}
