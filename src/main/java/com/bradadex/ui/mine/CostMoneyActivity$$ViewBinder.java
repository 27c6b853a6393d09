/*
 * Connects a CostMoneyActivity's views to its fields and sends their clicks to its onViewClicked
 * method. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. For eight of the thirteen views it also installs a click listener that passes on
 * the clicked view. unbind nulls the same thirteen fields, so the two methods must always cover
 * the same set.
 */
package com.bradadex.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * The fields this class assigns must not be private in the activity, since they are written from
 * outside it.
 */
public class CostMoneyActivity$$ViewBinder<T extends CostMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent, and the quoted text
   * names the field and method in that error, so a layout that drops a view fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Every clickable view shares the activity's single onViewClicked, which tells them apart by
    // view id. The debouncing listener keeps a quick double tap from invoking it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_detail, "field 'tvMoneyDetail' and method 'onViewClicked'");
    target.tvMoneyDetail = finder.castView(view, R.id.tv_money_detail, "field 'tvMoneyDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one expression, with no listener.
    target.tvCostMoney = finder.castView(finder.findRequiredView(source, R.id.tv_cost_money, "field 'tvCostMoney'"), R.id.tv_cost_money, "field 'tvCostMoney'");
    target.tvOverdueTime = finder.castView(finder.findRequiredView(source, R.id.tv_overdue_time, "field 'tvOverdueTime'"), R.id.tv_overdue_time, "field 'tvOverdueTime'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'onViewClicked'");
    target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'onViewClicked'");
    target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'onViewClicked'");
    target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity adds a touch listener to iv_4 that returns false, so taps on it still reach
    // this click listener as well.
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv_4' and method 'onViewClicked'");
    target.iv_4 = finder.castView(view, R.id.iv_4, "field 'iv_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_introduce_des = finder.castView(finder.findRequiredView(source, R.id.tv_introduce_des, "field 'tv_introduce_des'"), R.id.tv_introduce_des, "field 'tv_introduce_des'");
    target.tv_recharge_des = finder.castView(finder.findRequiredView(source, R.id.tv_recharge_des, "field 'tv_recharge_des'"), R.id.tv_recharge_des, "field 'tv_recharge_des'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onViewClicked'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set here; item clicks are wired by the activity through its adapter.
    target.rv_package = finder.castView(finder.findRequiredView(source, R.id.rv_package, "field 'rv_package'"), R.id.rv_package, "field 'rv_package'");
    view = finder.findRequiredView(source, R.id.iv_contact, "field 'iv_contact' and method 'onViewClicked'");
    target.iv_contact = finder.castView(view, R.id.iv_contact, "field 'iv_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Views keep the click listeners set in bind; only the target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvMoneyDetail = null;
    target.tvCostMoney = null;
    target.tvOverdueTime = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.tv_introduce_des = null;
    target.tv_recharge_des = null;
    target.tv_recharge = null;
    target.rv_package = null;
    target.iv_contact = null;
  }
}
