/*
 * Binds BuyCarCluePackageActivity's annotated views with ButterKnife. bind looks up each required
 * id in source, casts the view into the matching target field and attaches a debouncing listener
 * to rl_back, tv_buy, ll_select_state and tv_agreement. Each listener forwards the click to
 * target.onViewClicked, which dispatches on the view id. unbind clears every field bind set, so it
 * must not be followed by field access on the target.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class BuyCarCluePackageActivity$$ViewBinder<T extends BuyCarCluePackageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the inflated layout, so this runs after
   * setContentView, as the activity does.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops a repeat click arriving before the previous one has been
    // dispatched, which keeps quick double taps from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_package_num, "field 'tvPackageNum'");
    target.tvPackageNum = finder.castView(view, R.id.tv_package_num, "field 'tvPackageNum'");
    view = finder.findRequiredView(source, R.id.rv_package, "field 'rvPackage'");
    target.rvPackage = finder.castView(view, R.id.rv_package, "field 'rvPackage'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_state, "field 'll_select_state' and method 'onViewClicked'");
    target.ll_select_state = finder.castView(view, R.id.ll_select_state, "field 'll_select_state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_state, "field 'iv_select_state'");
    target.iv_select_state = finder.castView(view, R.id.iv_select_state, "field 'iv_select_state'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvPackageNum = null;
    target.rvPackage = null;
    target.tvBuy = null;
    target.ll_select_state = null;
    target.iv_select_state = null;
    target.tv_agreement = null;
  }
}
