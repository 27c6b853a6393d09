/*
 * Wires the fragment's views to its fields and its shared click handler, then releases them. bind
 * looks up each required view by id in source through the finder and casts it into the matching
 * field on target. The five tab labels also get a debouncing listener that forwards to
 * onViewClicked, while the pager and scroll view only fill fields. unbind nulls all seven fields,
 * so bind must run before any of them is read.
 */
package com.bradadex.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VipCarSouceFragment$$ViewBinder<T extends VipCarSouceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method that need this id; findRequiredView fails with it
    // instead of returning null when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.tv_pifacar, "field 'tvPifacar' and method 'onViewClicked'");
    target.tvPifacar = finder.castView(view, R.id.tv_pifacar, "field 'tvPifacar'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which tells the tabs apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newpublish, "field 'tvNewpublish' and method 'onViewClicked'");
    target.tvNewpublish = finder.castView(view, R.id.tv_newpublish, "field 'tvNewpublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newpirce, "field 'tvNewpirce' and method 'onViewClicked'");
    target.tvNewpirce = finder.castView(view, R.id.tv_newpirce, "field 'tvNewpirce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yikoujia, "field 'tvYikoujia' and method 'onViewClicked'");
    target.tvYikoujia = finder.castView(view, R.id.tv_yikoujia, "field 'tvYikoujia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kuaichedao, "field 'tv_kuaichedao' and method 'onViewClicked'");
    target.tv_kuaichedao = finder.castView(view, R.id.tv_kuaichedao, "field 'tv_kuaichedao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and scroll view need no click handling, so only their fields are set.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the references to the old views.
    target.tvPifacar = null;
    target.tvNewpublish = null;
    target.tvNewpirce = null;
    target.tvYikoujia = null;
    target.tv_kuaichedao = null;
    target.viewPager = null;
    target.scroll = null;
  }
}
