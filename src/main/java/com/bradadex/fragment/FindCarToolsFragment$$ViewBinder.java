/*
 * Wires a FindCarToolsFragment to its inflated view. bind looks up the four tab TextViews and the
 * ViewPager by resource id and stores each in the target's matching field. It routes clicks on the
 * four tabs to the target's single onViewClicked method. unbind nulls the same five fields so the
 * fragment stops referring to those views.
 */
package com.bradadex.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class FindCarToolsFragment$$ViewBinder<T extends com.bradadex.fragment.FindCarToolsFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id; the description string names
    // the field and method that need it, for that failure's message.
    view = finder.findRequiredView(source, R.id.tv_banjia, "field 'tvBanjia' and method 'onViewClicked'");
    target.tvBanjia = finder.castView(view, R.id.tv_banjia, "field 'tvBanjia'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All four
    // tabs share the one onViewClicked handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chujiajilu, "field 'tvChujiajilu' and method 'onViewClicked'");
    target.tvChujiajilu = finder.castView(view, R.id.tv_chujiajilu, "field 'tvChujiajilu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jiangjiatongzhi, "field 'tvJiangjiatongzhi' and method 'onViewClicked'");
    target.tvJiangjiatongzhi = finder.castView(view, R.id.tv_jiangjiatongzhi, "field 'tvJiangjiatongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zunguishenfeng, "field 'tvZunguishenfeng' and method 'onViewClicked'");
    target.tvZunguishenfeng = finder.castView(view, R.id.tv_zunguishenfeng, "field 'tvZunguishenfeng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ViewPager only gets its field set here; its adapter, listener and page handling are set
    // up by the fragment itself.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Nulls exactly the five fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvBanjia = null;
    target.tvChujiajilu = null;
    target.tvJiangjiatongzhi = null;
    target.tvZunguishenfeng = null;
    target.viewPager = null;
  }
}
