/*
 * Connects the fragment's layout to its fields and its click handler for ButterKnife. bind looks
 * up nine views by id, casts each one to its field's type and stores it on the target. It then
 * gives six more views debounced listeners that all forward to the single onViewClicked method.
 * unbind later clears the nine fields, but the listeners stay on the views.
 */
package com.bradadex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

public class SellCarTaocanFragment$$ViewBinder<T extends SellCarTaocanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws, with an error naming the quoted field or method, when its id is
   * absent from source, so every id below must exist in the inflated layout. castView then assigns
   * the view through the field's declared type; for example, touxiang is assigned as a
   * SimpleDraweeView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.ll_taocanparent, "field 'll_taocanparent'");
    target.ll_taocanparent = finder.castView(view, R.id.ll_taocanparent, "field 'll_taocanparent'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.zhifubaochoose, "field 'zhifubaochoose'");
    target.zhifubaochoose = finder.castView(view, R.id.zhifubaochoose, "field 'zhifubaochoose'");
    view = finder.findRequiredView(source, R.id.yinlianchoose, "field 'yinlianchoose'");
    target.yinlianchoose = finder.castView(view, R.id.yinlianchoose, "field 'yinlianchoose'");
    view = finder.findRequiredView(source, R.id.tv_gold_vip, "field 'tv_gold_vip'");
    target.tv_gold_vip = finder.castView(view, R.id.tv_gold_vip, "field 'tv_gold_vip'");
    // The six clickable views are not stored in fields. Each gets its own debouncing listener,
    // which drops a repeat click that arrives before the previous one has been handled. All six
    // pass the clicked view on, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.zhifubaopaylayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.yinlianpaylayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.kefucalllayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.calllayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics_close2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the nine fields are cleared, so the fragment keeps no references to views after its view
   * is gone. These fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.touxiang = null;
    target.name = null;
    target.time = null;
    target.recycle = null;
    target.ll_taocanparent = null;
    target.tvMoney = null;
    target.zhifubaochoose = null;
    target.yinlianchoose = null;
    target.tv_gold_vip = null;
  }
}
