/*
 * Wires the purchase screen's views into the activity's fields and routes its clickable views to
 * one click handler. bind looks up each required view in source by id, casts it to the field's
 * type and stores it on target. The back button, buy button, agreement text and overdue row each
 * get a DebouncingOnClickListener that forwards to target.onViewClicked, which tells them apart by
 * view id. bind has to run before the activity touches any of these fields, and unbind drops every
 * reference again.
 */
package com.bradadex.ui.clue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class BuyCarCluePackageActivity$$ViewBinder<T extends BuyCarCluePackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same found view is both stored as rlBack and given the click listener, so the field and
    // the clickable view are one object.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start the handler
    // twice, for example by opening two payment popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one expression; findRequiredView fails
    // at bind time if the id is missing from the inflated layout.
    target.tvPackageNum = finder.castView(finder.findRequiredView(source, R.id.tv_package_num, "field 'tvPackageNum'"), R.id.tv_package_num, "field 'tvPackageNum'");
    target.rvPackage = finder.castView(finder.findRequiredView(source, R.id.rv_package, "field 'rvPackage'"), R.id.rv_package, "field 'rvPackage'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_overdue_des = finder.castView(finder.findRequiredView(source, R.id.tv_overdue_des, "field 'tv_overdue_des'"), R.id.tv_overdue_des, "field 'tv_overdue_des'");
    view = finder.findRequiredView(source, R.id.ll_overdue, "field 'll_overdue' and method 'onViewClicked'");
    target.ll_overdue = finder.castView(view, R.id.ll_overdue, "field 'll_overdue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_des = finder.castView(finder.findRequiredView(source, R.id.ll_des, "field 'll_des'"), R.id.ll_des, "field 'll_des'");
    target.tv_des_title = finder.castView(finder.findRequiredView(source, R.id.tv_des_title, "field 'tv_des_title'"), R.id.tv_des_title, "field 'tv_des_title'");
    target.rv_des = finder.castView(finder.findRequiredView(source, R.id.rv_des, "field 'rv_des'"), R.id.rv_des, "field 'rv_des'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so the activity keeps no view references after
    // unbinding.
    target.rlBack = null;
    target.tvPackageNum = null;
    target.rvPackage = null;
    target.tvBuy = null;
    target.tv_agreement = null;
    target.tv_overdue_des = null;
    target.ll_overdue = null;
    target.ll_des = null;
    target.tv_des_title = null;
    target.rv_des = null;
  }
}
