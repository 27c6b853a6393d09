/*
 * Wires the activity's layout into its fields. bind looks up each required view by id and casts it
 * into the matching field. For the fanhuilayout row, the mytuiguanglayout row and the iv_contact
 * image, it also attaches a click listener that forwards to onViewClicked. unbind clears the same
 * six fields.
 */
package com.bradadex.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class TouFangGuangGaoActivity$$ViewBinder<T extends com.bradadex.ui.TouFangGuangGaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each of the three views that need both a field and a click listener, so
    // each listener goes onto the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mytuiguanglayout, "field 'mytuiguanglayout' and method 'onViewClicked'");
    target.mytuiguanglayout = finder.castView(view, R.id.mytuiguanglayout, "field 'mytuiguanglayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // These three views get no listener, so the looked-up view is cast and stored straight into
    // its field.
    target.tuiguang = finder.castView((TextView) finder.findRequiredView(source, R.id.tuiguang, "field 'tuiguang'"), R.id.tuiguang, "field 'tuiguang'");
    target.tabs = finder.castView((TabLayout) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = finder.castView((ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_contact, "field 'iv_contact' and method 'onViewClicked'");
    target.iv_contact = finder.castView(view, R.id.iv_contact, "field 'iv_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared, any later use of them in the activity throws
    // NullPointerException.
    target.fanhuilayout = null;
    target.mytuiguanglayout = null;
    target.tuiguang = null;
    target.tabs = null;
    target.viewPager = null;
    target.iv_contact = null;
  }
}
