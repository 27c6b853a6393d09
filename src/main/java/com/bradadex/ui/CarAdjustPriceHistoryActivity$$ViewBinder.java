/*
 * Binds the price-history screen's views to the activity's fields and wires its clicks. bind looks
 * up each required view by id in source, casts it to the field's type and stores it on target. The
 * back button, the period selector and the price-alert button also get a debouncing listener that
 * forwards each click to target.onViewClicked, which tells them apart by view id. unbind clears
 * the same ten fields.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.hx.ui.R;

public class CarAdjustPriceHistoryActivity$$ViewBinder<T extends com.bradadex.ui.CarAdjustPriceHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for the three views that need both a field and a click listener, because the
    // listener is attached to the found view after the cast.
    View view;
    // findRequiredView fails with the quoted description in its message if the layout lacks the
    // id, so each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCarImg = finder.castView(finder.findRequiredView(source, R.id.iv_car_img, "field 'ivCarImg'"), R.id.iv_car_img, "field 'ivCarImg'");
    target.tvCarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'"), R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvCarInfo = finder.castView(finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'"), R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarPrice = finder.castView(finder.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice'"), R.id.tv_car_price, "field 'tvCarPrice'");
    view = finder.findRequiredView(source, R.id.tv_time_select, "field 'tvTimeSelect' and method 'onViewClicked'");
    target.tvTimeSelect = finder.castView(view, R.id.tv_time_select, "field 'tvTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStockTime = finder.castView(finder.findRequiredView(source, R.id.tv_stock_time, "field 'tvStockTime'"), R.id.tv_stock_time, "field 'tvStockTime'");
    target.lineChart = finder.castView(finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'"), R.id.lineChart, "field 'lineChart'");
    target.recyclerHistory = finder.castView(finder.findRequiredView(source, R.id.recycler_history, "field 'recyclerHistory'"), R.id.recycler_history, "field 'recyclerHistory'");
    view = finder.findRequiredView(source, R.id.tv_down_price, "field 'tvDownPrice' and method 'onViewClicked'");
    target.tvDownPrice = finder.castView(view, R.id.tv_down_price, "field 'tvDownPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.rlBack = null;
    target.ivCarImg = null;
    target.tvCarTitle = null;
    target.tvCarInfo = null;
    target.tvCarPrice = null;
    target.tvTimeSelect = null;
    target.tvStockTime = null;
    target.lineChart = null;
    target.recyclerHistory = null;
    target.tvDownPrice = null;
  }
}
