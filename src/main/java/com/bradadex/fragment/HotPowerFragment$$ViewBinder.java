/*
 * Binds the fragment's layout for ButterKnife. bind looks up each of eight required views in
 * source by id, casts it to its field type and stores it on target. The five tab TextViews also
 * get a debounced click listener that forwards to target.onViewClicked. The pager, scroll view and
 * inner row are bound as fields only. unbind nulls the same eight fields, so bind must run on an
 * inflated layout before any of them is read.
 */
package com.bradadex.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class HotPowerFragment$$ViewBinder<T extends HotPowerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method, so that error says which binding failed.
    view = finder.findRequiredView(source, R.id.tv_jifenjiasu, "field 'tvJifenjiasu' and method 'onViewClicked'");
    target.tvJifenjiasu = finder.castView(view, R.id.tv_jifenjiasu, "field 'tvJifenjiasu'");
    // DebouncingOnClickListener lets one click through, then ignores clicks until a re-enable
    // posted to the view runs, using a flag shared by every such listener, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tongxunlu, "field 'tvTongxunlu' and method 'onViewClicked'");
    target.tvTongxunlu = finder.castView(view, R.id.tv_tongxunlu, "field 'tvTongxunlu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhaochefuwu, "field 'tvZhaochefuwu' and method 'onViewClicked'");
    target.tvZhaochefuwu = finder.castView(view, R.id.tv_zhaochefuwu, "field 'tvZhaochefuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xinyonchaxun, "field 'tvXinyonchaxun' and method 'onViewClicked'");
    target.tvXinyonchaxun = finder.castView(view, R.id.tv_xinyonchaxun, "field 'tvXinyonchaxun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jiaoyizhongcai, "field 'tvJiaoyizhongcai' and method 'onViewClicked'");
    target.tvJiaoyizhongcai = finder.castView(view, R.id.tv_jiaoyizhongcai, "field 'tvJiaoyizhongcai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener; the fragment drives them from its own code.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.ll_inner, "field 'llInner'");
    target.llInner = finder.castView(view, R.id.ll_inner, "field 'llInner'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old view tree; each field reads
    // null until bind runs again.
    target.tvJifenjiasu = null;
    target.tvTongxunlu = null;
    target.tvZhaochefuwu = null;
    target.tvXinyonchaxun = null;
    target.tvJiaoyizhongcai = null;
    target.viewPager = null;
    target.scroll = null;
    target.llInner = null;
  }
}
