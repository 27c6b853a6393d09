/*
 * Looks up each view CarContrastActivity needs by resource id in the given source, stores the cast
 * view in the activity's matching field, and attaches click listeners that send taps on the begin
 * button, the back area and the header card to onViewClicked. bind must run before any of those
 * fields are read. unbind sets the twelve view fields back to null but leaves the click listeners
 * on the views.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class CarContrastActivity$$ViewBinder<T extends com.bradadex.ui.CarContrastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when the layout has no view with this
    // id, so a missing view fails here at bind time. castView casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.tv_carname, "field 'tvCarname'");
    target.tvCarname = finder.castView(view, R.id.tv_carname, "field 'tvCarname'");
    view = finder.findRequiredView(source, R.id.tv_carinfo, "field 'tvCarinfo'");
    target.tvCarinfo = finder.castView(view, R.id.tv_carinfo, "field 'tvCarinfo'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    // The description names both the field and the method because this one view is stored in a
    // field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_begin, "field 'tv_begin' and method 'onViewClicked'");
    target.tv_begin = finder.castView(view, R.id.tv_begin, "field 'tv_begin'");
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts after a click
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contrast, "field 'tv_contrast'");
    target.tv_contrast = finder.castView(view, R.id.tv_contrast, "field 'tv_contrast'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.rv_car_list, "field 'rv_car_list'");
    target.rv_car_list = finder.castView(view, R.id.rv_car_list, "field 'rv_car_list'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
    // The back area and the header card only get a listener; no field stores them.
    view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_parent, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The views stay attached to their listeners after this call.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgBtn = null;
    target.carPic = null;
    target.tvCarname = null;
    target.tvCarinfo = null;
    target.tab = null;
    target.tv_begin = null;
    target.tv_contrast = null;
    target.tv_price = null;
    target.refresh_view = null;
    target.rv_car_list = null;
    target.layout_no_data = null;
  }
}
