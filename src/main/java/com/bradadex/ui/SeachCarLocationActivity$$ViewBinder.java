/*
 * Connects the activity's view fields and its click handling to the views found in source. bind
 * looks up each required view by id and casts it into the matching field. For the five clickable
 * ids it also installs a debouncing listener that forwards to onViewClicked, which tells them
 * apart by view id. unbind later clears the eight view fields so the target no longer holds the
 * views.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class SeachCarLocationActivity$$ViewBinder<T extends com.bradadex.ui.SeachCarLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After a field is cast, the local still holds that same
    // view, so a listener set right after the cast attaches to the view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
    target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
    // This single view is both stored in vipcharge and made clickable, so its description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.vipcharge, "field 'vipcharge' and method 'onViewClicked'");
    target.vipcharge = finder.castView(view, R.id.vipcharge, "field 'vipcharge'");
    // DebouncingOnClickListener routes clicks to doClick and drops rapid repeated taps before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
    target.tvEndCity = finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'");
    view = finder.findRequiredView(source, R.id.tv_yanshi, "field 'tvYanshi'");
    target.tvYanshi = finder.castView(view, R.id.tv_yanshi, "field 'tvYanshi'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.ed_chepai, "field 'ed_chepai'");
    target.ed_chepai = finder.castView(view, R.id.ed_chepai, "field 'ed_chepai'");
    // rl_fanhui, rl_menu, rl_detail and tv_tijiao get a listener but no field. All of them share
    // onViewClicked, which switches on getId.
    view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_menu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tijiao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset to null; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvMenu = null;
    target.vipcharge = null;
    target.tvEndCity = null;
    target.tvYanshi = null;
    target.tvInfo2 = null;
    target.tv_des = null;
    target.ed_chepai = null;
  }
}
