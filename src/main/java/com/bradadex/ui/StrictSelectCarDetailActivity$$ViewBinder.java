/*
 * Connects the views of the car detail screen to fields of a StrictSelectCarDetailActivity and
 * sends clicks on some of them to its onViewClicked method. bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on target. For the nine
 * clickable views it also attaches a listener that calls target.onViewClicked with the clicked
 * view. unbind sets back to null every field that bind assigned, so bind must run before any of
 * those fields is read.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it; the fields it
 * writes directly must not be private.
 */
public class StrictSelectCarDetailActivity$$ViewBinder<T extends com.bradadex.ui.StrictSelectCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the quoted field when the
   * layout lacks the id. Binding then stops at that point, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to it right after its
    // lookup, before it is reassigned.
    View view;
    // castView casts the found view to the declared type of the target field and reports the same
    // field name if the cast fails.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The description names both the field and the click method, since this view is used for both.
    view = finder.findRequiredView(source, R.id.rl_fankui, "field 'rlFankui' and method 'onViewClicked'");
    target.rlFankui = finder.castView(view, R.id.rl_fankui, "field 'rlFankui'");
    // DebouncingOnClickListener drops clicks that arrive before the re-enable posted by an earlier
    // click has run, across all such listeners, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The listener keeps a reference to the final target, not to the local view, and passes on
      // the clicked view as the argument to onViewClicked.
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only for display, such as this tag text, get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_car_tag, "field 'tvCarTag'");
    target.tvCarTag = finder.castView(view, R.id.tv_car_tag, "field 'tvCarTag'");
    view = finder.findRequiredView(source, R.id.fl_car_pic, "field 'flCarPic'");
    target.flCarPic = finder.castView(view, R.id.fl_car_pic, "field 'flCarPic'");
    view = finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.tv_car_title, "field 'tvCarTitle'");
    view = finder.findRequiredView(source, R.id.tv_one_price, "field 'tvOnePrice'");
    target.tvOnePrice = finder.castView(view, R.id.tv_one_price, "field 'tvOnePrice'");
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tvOriginPrice'");
    target.tvOriginPrice = finder.castView(view, R.id.tv_origin_price, "field 'tvOriginPrice'");
    view = finder.findRequiredView(source, R.id.tv_mile, "field 'tvMile'");
    target.tvMile = finder.castView(view, R.id.tv_mile, "field 'tvMile'");
    view = finder.findRequiredView(source, R.id.tv_paifang, "field 'tvPaifang'");
    target.tvPaifang = finder.castView(view, R.id.tv_paifang, "field 'tvPaifang'");
    view = finder.findRequiredView(source, R.id.tv_stock_time, "field 'tvStockTime'");
    target.tvStockTime = finder.castView(view, R.id.tv_stock_time, "field 'tvStockTime'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.tv_mortgage, "field 'tvMortgage'");
    target.tvMortgage = finder.castView(view, R.id.tv_mortgage, "field 'tvMortgage'");
    view = finder.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer'");
    target.tvTransfer = finder.castView(view, R.id.tv_transfer, "field 'tvTransfer'");
    view = finder.findRequiredView(source, R.id.tv_year_check, "field 'tvYearCheck'");
    target.tvYearCheck = finder.castView(view, R.id.tv_year_check, "field 'tvYearCheck'");
    view = finder.findRequiredView(source, R.id.tv_insurance_time, "field 'tvInsuranceTime'");
    target.tvInsuranceTime = finder.castView(view, R.id.tv_insurance_time, "field 'tvInsuranceTime'");
    view = finder.findRequiredView(source, R.id.flow_car_config_info, "field 'flowCarConfigInfo'");
    target.flowCarConfigInfo = finder.castView(view, R.id.flow_car_config_info, "field 'flowCarConfigInfo'");
    // Like every click binding here, this one shares the single onViewClicked method with the
    // rest, which receives the clicked view as its argument.
    view = finder.findRequiredView(source, R.id.rl_detail_configure, "field 'rlDetailConfigure' and method 'onViewClicked'");
    target.rlDetailConfigure = finder.castView(view, R.id.rl_detail_configure, "field 'rlDetailConfigure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_describe, "field 'tvCarDescribe'");
    target.tvCarDescribe = finder.castView(view, R.id.tv_car_describe, "field 'tvCarDescribe'");
    view = finder.findRequiredView(source, R.id.tv_des_expand, "field 'tvDesExpand'");
    target.tvDesExpand = finder.castView(view, R.id.tv_des_expand, "field 'tvDesExpand'");
    view = finder.findRequiredView(source, R.id.rl_look_detail, "field 'rlLookDetail'");
    target.rlLookDetail = finder.castView(view, R.id.rl_look_detail, "field 'rlLookDetail'");
    // The list and the scroll view are looked up like any other view; binding sets no adapter or
    // scroll handling on them.
    view = finder.findRequiredView(source, R.id.recycler_strict_car, "field 'recyclerStrictCar'");
    target.recyclerStrictCar = finder.castView(view, R.id.recycler_strict_car, "field 'recyclerStrictCar'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The back and share icons also send their clicks to onViewClicked; this binder gives neither
    // any behaviour of its own.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shopping_number, "field 'ivShoppingNumber'");
    target.ivShoppingNumber = finder.castView(view, R.id.iv_shopping_number, "field 'ivShoppingNumber'");
    view = finder.findRequiredView(source, R.id.picnumber, "field 'picnumber'");
    target.picnumber = finder.castView(view, R.id.picnumber, "field 'picnumber'");
    view = finder.findRequiredView(source, R.id.imglayout, "field 'imglayout'");
    target.imglayout = finder.castView(view, R.id.imglayout, "field 'imglayout'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.shoucangimg, "field 'shoucangimg'");
    target.shoucangimg = finder.castView(view, R.id.shoucangimg, "field 'shoucangimg'");
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang'");
    target.tvShoucang = finder.castView(view, R.id.tv_shoucang, "field 'tvShoucang'");
    // shoucang takes the clicks, while shoucangimg and tvShoucang, bound just before it, are plain
    // fields with no listener.
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onViewClicked'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cheliaolayout, "field 'cheliaolayout' and method 'onViewClicked'");
    target.cheliaolayout = finder.castView(view, R.id.cheliaolayout, "field 'cheliaolayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // llParent and llHeaderParent go through the same required lookup, so the layout must contain
    // both ids.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.ll_headerParent, "field 'llHeaderParent'");
    target.llHeaderParent = finder.castView(view, R.id.ll_headerParent, "field 'llHeaderParent'");
    // tv_buy and tv_call keep underscored field names; the quoted text matches each field name
    // exactly, and that text is what an error message shows.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
    target.tv_call = finder.castView(view, R.id.tv_call, "field 'tv_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'iv_shopping_cart'");
    target.iv_shopping_cart = finder.castView(view, R.id.iv_shopping_cart, "field 'iv_shopping_cart'");
    // Last of the nine click bindings; once it returns, every field listed in unbind holds a view.
    view = finder.findRequiredView(source, R.id.rl_look_all_cars, "field 'rl_look_all_cars' and method 'onViewClicked'");
    target.rl_look_all_cars = finder.castView(view, R.id.rl_look_all_cars, "field 'rl_look_all_cars'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the 39 fields that bind assigned back to null, in the same order as bind.
   */
  @Override public void unbind(T target) {
    // After this, every bound field on target reads as null until bind runs again.
    target.viewPager = null;
    target.rlFankui = null;
    target.tvCarTag = null;
    target.flCarPic = null;
    target.tvCarTitle = null;
    target.tvOnePrice = null;
    target.tvOriginPrice = null;
    target.tvMile = null;
    target.tvPaifang = null;
    target.tvStockTime = null;
    target.tvColor = null;
    target.tvMortgage = null;
    target.tvTransfer = null;
    target.tvYearCheck = null;
    target.tvInsuranceTime = null;
    target.flowCarConfigInfo = null;
    target.rlDetailConfigure = null;
    target.tvCarDescribe = null;
    target.tvDesExpand = null;
    target.rlLookDetail = null;
    target.recyclerStrictCar = null;
    target.scrollview = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivShoppingNumber = null;
    target.picnumber = null;
    target.imglayout = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.shoucangimg = null;
    target.tvShoucang = null;
    target.shoucang = null;
    target.cheliaolayout = null;
    target.llParent = null;
    target.llHeaderParent = null;
    target.tv_buy = null;
    target.tv_call = null;
    target.iv_shopping_cart = null;
    target.rl_look_all_cars = null;
  }
}
