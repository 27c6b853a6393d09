/*
 * Connects the detail screen's view fields to the views in its layout and sends clicks on eight of
 * those views to a single handler. bind finds each id in the source through the Finder, casts the
 * view to the field's declared type and stores it on the target. For each clickable view it also
 * attaches a debouncing listener that passes the clicked view to the target's onViewClicked.
 * unbind clears the same fields afterward, so bind must run before any bound field is read.
 */
package com.bradadex.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.ListViewForScrollView;
import com.bradadex.view.TranslucentScrollView;

/**
 * The type parameter lets one binder serve CarEnjoyHomeDetailAct or any subclass of it, writing
 * straight into the activity's package-visible fields.
 */
public class CarEnjoyHomeDetailAct$$ViewBinder<T extends CarEnjoyHomeDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is missing from source. A
   * layout that drops any of these ids therefore fails here, not later through a null field. The
   * one local view is reused for every lookup, so each listener must be attached before the next
   * lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.juli, "field 'juli'");
    target.juli = finder.castView(view, R.id.juli, "field 'juli'");
    view = finder.findRequiredView(source, R.id.pullzoom_scrollview, "field 'pullzoomScrollview'");
    target.pullzoomScrollview = finder.castView(view, R.id.pullzoom_scrollview, "field 'pullzoomScrollview'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_dot_group_banner, "field 'llDotGroupBanner'");
    target.llDotGroupBanner = finder.castView(view, R.id.ll_dot_group_banner, "field 'llDotGroupBanner'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.yishou, "field 'yishou'");
    target.yishou = finder.castView(view, R.id.yishou, "field 'yishou'");
    view = finder.findRequiredView(source, R.id.fuwushuomingdetail, "field 'fuwushuomingdetail'");
    target.fuwushuomingdetail = finder.castView(view, R.id.fuwushuomingdetail, "field 'fuwushuomingdetail'");
    // The description names both the field and the method because this view is stored and is also
    // a click target.
    view = finder.findRequiredView(source, R.id.tuijianmendiandetail, "field 'tuijianmendiandetail' and method 'onViewClicked'");
    target.tuijianmendiandetail = finder.castView(view, R.id.tuijianmendiandetail, "field 'tuijianmendiandetail'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        // target is final so the anonymous listener can reach it. Every clickable view goes to
        // this same method, which tells them apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.noaddress, "field 'noaddress'");
    target.noaddress = finder.castView(view, R.id.noaddress, "field 'noaddress'");
    view = finder.findRequiredView(source, R.id.noaddresshengxian, "field 'noaddresshengxian'");
    target.noaddresshengxian = finder.castView(view, R.id.noaddresshengxian, "field 'noaddresshengxian'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.addressdetail, "field 'addressdetail'");
    target.addressdetail = finder.castView(view, R.id.addressdetail, "field 'addressdetail'");
    view = finder.findRequiredView(source, R.id.listviewforwenxintishi, "field 'listviewforwenxintishi'");
    target.listviewforwenxintishi = finder.castView(view, R.id.listviewforwenxintishi, "field 'listviewforwenxintishi'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.maintitle, "field 'maintitle'");
    target.maintitle = finder.castView(view, R.id.maintitle, "field 'maintitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Back and share each exist twice (ivBack1/ivShare1 and ivBack/ivShare). Both copies are wired
    // to the same handler, so either one behaves the same.
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share1, "field 'ivShare1' and method 'onViewClicked'");
    target.ivShare1 = finder.castView(view, R.id.iv_share1, "field 'ivShare1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbartitle, "field 'toolbartitle'");
    target.toolbartitle = finder.castView(view, R.id.toolbartitle, "field 'toolbartitle'");
    // tvCall is the purchase trigger. The handler normalises the quantity field before it sends
    // the order.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // jianhao and jiahao sit around the quantity field below and step its value down or up by one.
    view = finder.findRequiredView(source, R.id.jianhao, "field 'jianhao' and method 'onViewClicked'");
    target.jianhao = finder.castView(view, R.id.jianhao, "field 'jianhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The quantity field gets no click listener here. Its text changes are handled by a
    // TextWatcher that the activity adds after binding.
    view = finder.findRequiredView(source, R.id.goumaishuliang, "field 'goumaishuliang'");
    target.goumaishuliang = finder.castView(view, R.id.goumaishuliang, "field 'goumaishuliang'");
    view = finder.findRequiredView(source, R.id.jiahao, "field 'jiahao' and method 'onViewClicked'");
    target.jiahao = finder.castView(view, R.id.jiahao, "field 'jiahao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fukuanprice, "field 'fukuanprice'");
    target.fukuanprice = finder.castView(view, R.id.fukuanprice, "field 'fukuanprice'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer holds the views.
   * The click listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.juli = null;
    target.pullzoomScrollview = null;
    target.viewPager = null;
    target.llDotGroupBanner = null;
    target.title = null;
    target.price = null;
    target.yishou = null;
    target.fuwushuomingdetail = null;
    target.tuijianmendiandetail = null;
    target.noaddress = null;
    target.noaddresshengxian = null;
    target.address = null;
    target.addressdetail = null;
    target.listviewforwenxintishi = null;
    target.listview = null;
    target.maintitle = null;
    target.toolbar = null;
    target.ivBack1 = null;
    target.ivShare1 = null;
    target.ivBack = null;
    target.ivShare = null;
    target.toolbartitle = null;
    target.tvCall = null;
    target.jianhao = null;
    target.goumaishuliang = null;
    target.jiahao = null;
    target.fukuanprice = null;
  }
}
