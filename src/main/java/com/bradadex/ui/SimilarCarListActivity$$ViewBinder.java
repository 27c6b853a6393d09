/*
 * Binds the views of SimilarCarListActivity's layout into the activity's fields and sends clicks
 * to its onViewClicked method. bind looks up each id through the ButterKnife Finder and casts the
 * view into the matching target field. On the back button, the three tab containers and the car
 * info row it also sets a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked. unbind clears all sixteen field references again.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;

/**
 * T is bounded to SimilarCarListActivity so the package-private fields and onViewClicked can be
 * reached directly from this class in the same package.
 */
public class SimilarCarListActivity$$ViewBinder<T extends com.bradadex.ui.SimilarCarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each setOnClickListener acts on the view found just
    // before it, so a lookup and its listener must stay paired in order.
    View view;
    // findRequiredView throws when the id is absent from source, naming the quoted description, so
    // every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView casts to the field's declared type; a view of another type fails here with the
    // field description in the message.
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // All five clickable views share this one target method; onViewClicked tells them apart
          // by v.getId().
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.tv_car_title, "field 'tvCarTitle'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice'");
    target.tvCarPrice = finder.castView(view, R.id.tv_car_price, "field 'tvCarPrice'");
    view = finder.findRequiredView(source, R.id.tv_same_brand, "field 'tvSameBrand'");
    target.tvSameBrand = finder.castView(view, R.id.tv_same_brand, "field 'tvSameBrand'");
    view = finder.findRequiredView(source, R.id.tv_same_brand_line, "field 'tvSameBrandLine'");
    target.tvSameBrandLine = finder.castView(view, R.id.tv_same_brand_line, "field 'tvSameBrandLine'");
    view = finder.findRequiredView(source, R.id.ll_same_brand, "field 'llSameBrand' and method 'onViewClicked'");
    target.llSameBrand = finder.castView(view, R.id.ll_same_brand, "field 'llSameBrand'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_same_price, "field 'tvSamePrice'");
    target.tvSamePrice = finder.castView(view, R.id.tv_same_price, "field 'tvSamePrice'");
    view = finder.findRequiredView(source, R.id.tv_same_price_line, "field 'tvSamePriceLine'");
    target.tvSamePriceLine = finder.castView(view, R.id.tv_same_price_line, "field 'tvSamePriceLine'");
    view = finder.findRequiredView(source, R.id.ll_same_price, "field 'llSamePrice' and method 'onViewClicked'");
    target.llSamePrice = finder.castView(view, R.id.ll_same_price, "field 'llSamePrice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_same_area, "field 'tvSameArea'");
    target.tvSameArea = finder.castView(view, R.id.tv_same_area, "field 'tvSameArea'");
    view = finder.findRequiredView(source, R.id.tv_same_area_line, "field 'tvSameAreaLine'");
    target.tvSameAreaLine = finder.castView(view, R.id.tv_same_area_line, "field 'tvSameAreaLine'");
    view = finder.findRequiredView(source, R.id.ll_same_area, "field 'llSameArea' and method 'onViewClicked'");
    target.llSameArea = finder.castView(view, R.id.ll_same_area, "field 'llSameArea'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Only the pager is bound here; the activity sets its adapter and page listener later, in
    // initViews.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_car_pic, "field 'iv_car_pic'");
    target.iv_car_pic = finder.castView(view, R.id.iv_car_pic, "field 'iv_car_pic'");
    view = finder.findRequiredView(source, R.id.ll_car_info, "field 'll_car_info' and method 'onViewClicked'");
    target.ll_car_info = finder.castView(view, R.id.ll_car_info, "field 'll_car_info'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind remain on the views and still
   * refer to target.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvCarTitle = null;
    target.tvCarInfo = null;
    target.tvCarPrice = null;
    target.tvSameBrand = null;
    target.tvSameBrandLine = null;
    target.llSameBrand = null;
    target.tvSamePrice = null;
    target.tvSamePriceLine = null;
    target.llSamePrice = null;
    target.tvSameArea = null;
    target.tvSameAreaLine = null;
    target.llSameArea = null;
    target.viewpager = null;
    target.iv_car_pic = null;
    target.ll_car_info = null;
  }
}
