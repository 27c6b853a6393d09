/*
 * Binds the views of VinSearchDetailFragment to its fields and routes clicks to the fragment.
 * `bind` looks up each view by id in `source` and casts it to the field's type. It gives six views
 * a debounced click listener, and all of them call the same `onViewClicked(View)`. `unbind` clears
 * the eleven view fields again, and the fragment calls it when its view is destroyed.
 */
package com.bradadex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * The type bound lets this binder serve VinSearchDetailFragment or a subclass, writing its
 * package-private fields directly.
 */
public class VinSearchDetailFragment$$ViewBinder<T extends VinSearchDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the layout lacks
    // the id, so a renamed layout id breaks binding at inflate time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    // castView converts the found View to the declared field type, here RecyclerView, and fails
    // with the same description if the layout's widget has a different type.
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onViewClicked'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    // Every clickable view goes to the one onViewClicked, which then switches on the view id; the
    // debouncing listener filters out repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_vin, "field 'tvVin'");
    target.tvVin = finder.castView(view, R.id.tv_vin, "field 'tvVin'");
    view = finder.findRequiredView(source, R.id.rl_car_archives, "field 'rlCarArchives' and method 'onViewClicked'");
    target.rlCarArchives = finder.castView(view, R.id.rl_car_archives, "field 'rlCarArchives'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_4s_search, "field 'rl4sSearch' and method 'onViewClicked'");
    target.rl4sSearch = finder.castView(view, R.id.rl_4s_search, "field 'rl4sSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_peccancy_search, "field 'rlPeccancySearch' and method 'onViewClicked'");
    target.rlPeccancySearch = finder.castView(view, R.id.rl_peccancy_search, "field 'rlPeccancySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_small_pic, "field 'ivCarSmallPic'");
    target.ivCarSmallPic = finder.castView(view, R.id.iv_car_small_pic, "field 'ivCarSmallPic'");
    view = finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.tv_car_title, "field 'tvCarTitle'");
    view = finder.findRequiredView(source, R.id.ll_small_info, "field 'llSmallInfo'");
    target.llSmallInfo = finder.castView(view, R.id.ll_small_info, "field 'llSmallInfo'");
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
    target.tv_open_vip = finder.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_add gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fl_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets code posted earlier detect, by a null check, that the view hierarchy
    // is gone; the click listeners set in bind stay on the views.
    target.recycle = null;
    target.llParent = null;
    target.tv_name = null;
    target.tvVin = null;
    target.rlCarArchives = null;
    target.rl4sSearch = null;
    target.rlPeccancySearch = null;
    target.ivCarSmallPic = null;
    target.tvCarTitle = null;
    target.llSmallInfo = null;
    target.tv_open_vip = null;
  }
}
