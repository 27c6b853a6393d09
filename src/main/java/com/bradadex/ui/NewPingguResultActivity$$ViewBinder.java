/*
 * Wires the views of the assessment result layout into NewPingguResultActivity through Butter
 * Knife's generated-binder contract. bind looks up each id under the given source, casts it to the
 * type of the matching activity field and stores it there. Ids that take part in clicks also get a
 * debouncing listener that passes the clicked view to the activity's single onViewClicked, which
 * tells the views apart by id. unbind only clears the stored fields. The activity must call
 * ButterKnife.bind after setContentView, since every lookup here is required and fails when its
 * view is absent.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;

/**
 * Typed on T so the same binder serves NewPingguResultActivity or any subclass of it. It writes
 * straight into the target's fields, so those fields must stay non-private and keep the names and
 * types used here.
 */
public class NewPingguResultActivity$$ViewBinder<T extends com.bradadex.ui.NewPingguResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final so the anonymous click listeners below can capture them. A missing
   * or wrongly typed view throws out of this method part-way, leaving earlier fields set and later
   * ones still null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each found view is cast into its field or
    // given its listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws when no view with this id exists under source, and the quoted
    // description is what its error message names, so the text has to match the field it feeds.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    // castView casts to the declared type of ivLogo, a SimpleDraweeView, so a layout that puts
    // another view class under iv_logo fails here at bind time instead of at first use.
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.rv_similar_car, "field 'rvSimilarCar'");
    target.rvSimilarCar = finder.castView(view, R.id.rv_similar_car, "field 'rvSimilarCar'");
    view = finder.findRequiredView(source, R.id.tv_similar_car_des, "field 'tvSimilarCarDes'");
    target.tvSimilarCarDes = finder.castView(view, R.id.tv_similar_car_des, "field 'tvSimilarCarDes'");
    // This id carries both a field and a click handler, hence the combined description; the view
    // is looked up once, then cast into the field and given the listener.
    view = finder.findRequiredView(source, R.id.rl_similar_car_des, "field 'rlSimilarCarDes' and method 'onViewClicked'");
    target.rlSimilarCarDes = finder.castView(view, R.id.rl_similar_car_des, "field 'rlSimilarCarDes'");
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on this
    // row reaches onViewClicked once; doClick is the hook it calls in place of onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every listener in this method forwards to the same onViewClicked, where the switch on
        // view.getId() picks the action; for this row it opens either the source page or the VIP
        // page, depending on vipstate.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_similar_car, "field 'llSimilarCar'");
    target.llSimilarCar = finder.castView(view, R.id.ll_similar_car, "field 'llSimilarCar'");
    view = finder.findRequiredView(source, R.id.rv_interested, "field 'rvInterested'");
    target.rvInterested = finder.castView(view, R.id.rv_interested, "field 'rvInterested'");
    view = finder.findRequiredView(source, R.id.ll_interested, "field 'll_interested'");
    target.ll_interested = finder.castView(view, R.id.ll_interested, "field 'll_interested'");
    view = finder.findRequiredView(source, R.id.tv_plate_time, "field 'tv_plate_time'");
    target.tv_plate_time = finder.castView(view, R.id.tv_plate_time, "field 'tv_plate_time'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_mile, "field 'tv_mile'");
    target.tv_mile = finder.castView(view, R.id.tv_mile, "field 'tv_mile'");
    view = finder.findRequiredView(source, R.id.tv_new_car_price, "field 'tv_new_car_price'");
    target.tv_new_car_price = finder.castView(view, R.id.tv_new_car_price, "field 'tv_new_car_price'");
    // Clicking this row makes onViewClicked start AssessCarConfigActivity with the carType, mile
    // and usedate values the activity holds.
    view = finder.findRequiredView(source, R.id.rl_new_car_set, "field 'rl_new_car_set' and method 'onViewClicked'");
    target.rl_new_car_set = finder.castView(view, R.id.rl_new_car_set, "field 'rl_new_car_set'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The buy-price and retail-price rows act as two tabs. Each click rebuilds the price pager
    // from the matching fragment list and toggles the underline views bound further down.
    view = finder.findRequiredView(source, R.id.ll_business_buy_price, "field 'll_business_buy_price' and method 'onViewClicked'");
    target.ll_business_buy_price = finder.castView(view, R.id.ll_business_buy_price, "field 'll_business_buy_price'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Takes the same handler path as the buy-price row; onViewClicked tells the two apart by id
    // and swaps in retailPriceFragmentList.
    view = finder.findRequiredView(source, R.id.ll_retail_price, "field 'll_retail_price' and method 'onViewClicked'");
    target.ll_retail_price = finder.castView(view, R.id.ll_retail_price, "field 'll_retail_price'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_business_buy_price, "field 'tv_business_buy_price'");
    target.tv_business_buy_price = finder.castView(view, R.id.tv_business_buy_price, "field 'tv_business_buy_price'");
    view = finder.findRequiredView(source, R.id.tv_retail_price_title, "field 'tv_retail_price_title'");
    target.tv_retail_price_title = finder.castView(view, R.id.tv_retail_price_title, "field 'tv_retail_price_title'");
    // view_business_buy_price is declared as a plain View, so no castView step is needed and the
    // found view is stored directly; the same holds for view_retail_price.
    view = finder.findRequiredView(source, R.id.view_business_buy_price, "field 'view_business_buy_price'");
    target.view_business_buy_price = view;
    view = finder.findRequiredView(source, R.id.view_retail_price, "field 'view_retail_price'");
    target.view_retail_price = view;
    // Its click always opens the VIP page with a fixed typepage, whatever the user's VIP state.
    view = finder.findRequiredView(source, R.id.tv_search_4s, "field 'tv_search_4s' and method 'onViewClicked'");
    target.tv_search_4s = finder.castView(view, R.id.tv_search_4s, "field 'tv_search_4s'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_offer_price_title, "field 'tv_offer_price_title'");
    target.tv_offer_price_title = finder.castView(view, R.id.tv_offer_price_title, "field 'tv_offer_price_title'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    view = finder.findRequiredView(source, R.id.tv_offer_price_des, "field 'tv_offer_price_des'");
    target.tv_offer_price_des = finder.castView(view, R.id.tv_offer_price_des, "field 'tv_offer_price_des'");
    view = finder.findRequiredView(source, R.id.tv_offer_price_time, "field 'tv_offer_price_time'");
    target.tv_offer_price_time = finder.castView(view, R.id.tv_offer_price_time, "field 'tv_offer_price_time'");
    view = finder.findRequiredView(source, R.id.tv_offer_price_car_info, "field 'tv_offer_price_car_info'");
    target.tv_offer_price_car_info = finder.castView(view, R.id.tv_offer_price_car_info, "field 'tv_offer_price_car_info'");
    // For VIP users its click reads resultBean's serial id, so it depends on the assessment
    // response having been parsed.
    view = finder.findRequiredView(source, R.id.rl_price_record_vip, "field 'rl_price_record_vip' and method 'onViewClicked'");
    target.rl_price_record_vip = finder.castView(view, R.id.rl_price_record_vip, "field 'rl_price_record_vip'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_record_vip, "field 'tv_price_record_vip'");
    target.tv_price_record_vip = finder.castView(view, R.id.tv_price_record_vip, "field 'tv_price_record_vip'");
    view = finder.findRequiredView(source, R.id.ll_area_price, "field 'll_area_price'");
    target.ll_area_price = finder.castView(view, R.id.ll_area_price, "field 'll_area_price'");
    view = finder.findRequiredView(source, R.id.rv_area_price, "field 'rv_area_price'");
    target.rv_area_price = finder.castView(view, R.id.rv_area_price, "field 'rv_area_price'");
    view = finder.findRequiredView(source, R.id.ll_stock_info, "field 'll_stock_info'");
    target.ll_stock_info = finder.castView(view, R.id.ll_stock_info, "field 'll_stock_info'");
    view = finder.findRequiredView(source, R.id.chart_stock, "field 'chart_stock'");
    target.chart_stock = finder.castView(view, R.id.chart_stock, "field 'chart_stock'");
    view = finder.findRequiredView(source, R.id.ll_car_age_price, "field 'll_car_age_price'");
    target.ll_car_age_price = finder.castView(view, R.id.ll_car_age_price, "field 'll_car_age_price'");
    view = finder.findRequiredView(source, R.id.chart_car_age_price, "field 'chart_car_age_price'");
    target.chart_car_age_price = finder.castView(view, R.id.chart_car_age_price, "field 'chart_car_age_price'");
    view = finder.findRequiredView(source, R.id.ll_done_price_content, "field 'll_done_price_content'");
    target.ll_done_price_content = finder.castView(view, R.id.ll_done_price_content, "field 'll_done_price_content'");
    view = finder.findRequiredView(source, R.id.rv_done_price, "field 'rv_done_price'");
    target.rv_done_price = finder.castView(view, R.id.rv_done_price, "field 'rv_done_price'");
    // Its click opens BuyCarDonePriceListActivity without extras.
    view = finder.findRequiredView(source, R.id.ll_more_done_price, "field 'll_more_done_price' and method 'onViewClicked'");
    target.ll_more_done_price = finder.castView(view, R.id.ll_more_done_price, "field 'll_more_done_price'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // initData shows this view only to non-business users, and a click needs a logged-in mobile
    // number before the identity popup appears.
    view = finder.findRequiredView(source, R.id.tv_more_sell_price, "field 'tv_more_sell_price' and method 'onViewClicked'");
    target.tv_more_sell_price = finder.castView(view, R.id.tv_more_sell_price, "field 'tv_more_sell_price'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_done_price_des, "field 'tv_done_price_des'");
    target.tv_done_price_des = finder.castView(view, R.id.tv_done_price_des, "field 'tv_done_price_des'");
    // Its click scrolls scrollview to the activity's contentHeight offset.
    view = finder.findRequiredView(source, R.id.ll_done_price_fast_location, "field 'll_done_price_fast_location' and method 'onViewClicked'");
    target.ll_done_price_fast_location = finder.castView(view, R.id.ll_done_price_fast_location, "field 'll_done_price_fast_location'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    // scrollview is the NestedScrollView that holds the lists; the activity turns off nested
    // scrolling on its vertical RecyclerViews so they move with it.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.ll_price_info, "field 'll_price_info'");
    target.ll_price_info = finder.castView(view, R.id.ll_price_info, "field 'll_price_info'");
    view = finder.findRequiredView(source, R.id.ll_offer_price_record, "field 'll_offer_price_record'");
    target.ll_offer_price_record = finder.castView(view, R.id.ll_offer_price_record, "field 'll_offer_price_record'");
    // vp_price gets a new PricePagerAdapter each time the price tab or the assessment data
    // changes.
    view = finder.findRequiredView(source, R.id.vp_price, "field 'vp_price'");
    target.vp_price = finder.castView(view, R.id.vp_price, "field 'vp_price'");
    // From here on the bindings are click-only: no field receives these views, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The activity creates the share sheet on the first click and reuses it after that.
    view = finder.findRequiredView(source, R.id.sharelayout, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Opens the publish screen when a user is logged in, and the login screen otherwise.
    view = finder.findRequiredView(source, R.id.tv_publish_car, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so the target drops its view references. The click
   * listeners set in bind stay on the views, and the three click-only views have no field to
   * clear.
   */
  @Override
  public void unbind(T target) {
    target.ivLogo = null;
    target.tvBrand = null;
    target.rvSimilarCar = null;
    target.tvSimilarCarDes = null;
    target.rlSimilarCarDes = null;
    target.llSimilarCar = null;
    target.rvInterested = null;
    target.ll_interested = null;
    target.tv_plate_time = null;
    target.tv_location = null;
    target.tv_mile = null;
    target.tv_new_car_price = null;
    target.rl_new_car_set = null;
    target.ll_business_buy_price = null;
    target.ll_retail_price = null;
    target.tv_business_buy_price = null;
    target.tv_retail_price_title = null;
    target.view_business_buy_price = null;
    target.view_retail_price = null;
    target.tv_search_4s = null;
    target.tv_offer_price_title = null;
    target.iv_user_head = null;
    target.tv_offer_price_des = null;
    target.tv_offer_price_time = null;
    target.tv_offer_price_car_info = null;
    target.rl_price_record_vip = null;
    target.tv_price_record_vip = null;
    target.ll_area_price = null;
    target.rv_area_price = null;
    target.ll_stock_info = null;
    target.chart_stock = null;
    target.ll_car_age_price = null;
    target.chart_car_age_price = null;
    target.ll_done_price_content = null;
    target.rv_done_price = null;
    target.ll_more_done_price = null;
    target.tv_more_sell_price = null;
    target.tv_done_price_des = null;
    target.ll_done_price_fast_location = null;
    target.ll_content = null;
    target.scrollview = null;
    target.ll_price_info = null;
    target.ll_offer_price_record = null;
    target.vp_price = null;
  }
}
