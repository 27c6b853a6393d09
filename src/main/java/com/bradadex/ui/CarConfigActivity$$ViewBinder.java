/*
 * Connects CarConfigActivity's ten view fields to the views of its inflated layout, and releases
 * them again. bind looks up each id through the ButterKnife Finder and casts it into the matching
 * field on the target. For rl_fanhui, tv_call and tv_add_car it also attaches a debouncing click
 * listener that forwards to the target's onViewClicked, which tells the three apart by view id.
 * unbind nulls the same ten fields.
 */
package com.bradadex.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

public class CarConfigActivity$$ViewBinder<T extends CarConfigActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from the layout. The description string names the
   * field or method in that error, so a layout missing any of these ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_fanhui, "field 'rlFanhui' and method 'onViewClicked'");
    target.rlFanhui = finder.castView(view, R.id.rl_fanhui, "field 'rlFanhui'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while the previous one is
    // still being handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = finder.castView(view, R.id.iv_car_pic, "field 'ivCarPic'");
    view = finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.tv_car_title, "field 'tvCarTitle'");
    view = finder.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice'");
    target.tvCarPrice = finder.castView(view, R.id.tv_car_price, "field 'tvCarPrice'");
    view = finder.findRequiredView(source, R.id.recycler_config_info, "field 'recyclerConfigInfo'");
    target.recyclerConfigInfo = finder.castView(view, R.id.recycler_config_info, "field 'recyclerConfigInfo'");
    // The field and the click hookup share one lookup, because the same view both fills tvCall and
    // triggers onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = finder.castView(view, R.id.tv_add_car, "field 'tvAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_parent and appbar_layout have no listeners here. The activity uses them as the popup
    // anchor and to collapse the app bar.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_parent = finder.castView(view, R.id.rl_parent, "field 'rl_parent'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbar_layout'");
    target.appbar_layout = finder.castView(view, R.id.appbar_layout, "field 'appbar_layout'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer references its views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.rlFanhui = null;
    target.tvTitle = null;
    target.ivCarPic = null;
    target.tvCarTitle = null;
    target.tvCarPrice = null;
    target.recyclerConfigInfo = null;
    target.tvCall = null;
    target.tvAddCar = null;
    target.rl_parent = null;
    target.appbar_layout = null;
  }
}
