/*
 * Copies views out of an inflated layout into the view fields of an AssessResultFragment and
 * connects its tappable views to the fragment's one click handler. bind looks up each id on the
 * source through the Finder, casts the view to the field's declared type and stores it on the
 * target. For views that also take taps, it attaches a listener that passes the tapped view to
 * onViewClicked, which tells the taps apart by view id. unbind later clears the same fields, so
 * the fields are only usable between the two calls.
 */
package com.bradadex.fragment;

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
 * The bound type T lets this class write the fragment's package-visible fields directly and have
 * those writes checked at compile time, so renaming a field or making it private in the fragment
 * stops this class from compiling.
 */
public class AssessResultFragment$$ViewBinder<T extends com.bradadex.fragment.AssessResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It holds the current view only long enough to cast it
    // and, where needed, attach a listener before the next lookup overwrites it.
    View view;
    // findRequiredView fails at bind time instead of returning null when the layout lacks the id,
    // and the quoted description names the field in that error. castView then checks the view
    // against the field type, so an id placed on the wrong kind of widget also fails here rather
    // than later.
    view = finder.findRequiredView(source, R.id.pinpailogo, "field 'pinpailogo'");
    target.pinpailogo = finder.castView(view, R.id.pinpailogo, "field 'pinpailogo'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    // The description names both the field and onViewClicked because this view serves two
    // bindings. The listener below is attached to the view reference this lookup just returned.
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit' and method 'onViewClicked'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    // DebouncingOnClickListener drops a tap that comes before it has re-enabled itself on the main
    // thread, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the fragment captured at bind time, and p0 is the tapped view whose id the
        // fragment switches on. Every listener in this method forwards to this same handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_date, "field 'tvCardDate'");
    target.tvCardDate = finder.castView(view, R.id.tv_card_date, "field 'tvCardDate'");
    view = finder.findRequiredView(source, R.id.tv_car_address, "field 'tvCarAddress'");
    target.tvCarAddress = finder.castView(view, R.id.tv_car_address, "field 'tvCarAddress'");
    view = finder.findRequiredView(source, R.id.tv_mile, "field 'tvMile'");
    target.tvMile = finder.castView(view, R.id.tv_mile, "field 'tvMile'");
    view = finder.findRequiredView(source, R.id.tv_new_car_price, "field 'tvNewCarPrice'");
    target.tvNewCarPrice = finder.castView(view, R.id.tv_new_car_price, "field 'tvNewCarPrice'");
    view = finder.findRequiredView(source, R.id.tv_retail_price, "field 'tvRetailPrice'");
    target.tvRetailPrice = finder.castView(view, R.id.tv_retail_price, "field 'tvRetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_price, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tv_buy_price, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.iv_4s, "field 'iv4s'");
    target.iv4s = finder.castView(view, R.id.iv_4s, "field 'iv4s'");
    view = finder.findRequiredView(source, R.id.tv_4s_des, "field 'tv4sDes'");
    target.tv4sDes = finder.castView(view, R.id.tv_4s_des, "field 'tv4sDes'");
    view = finder.findRequiredView(source, R.id.rl_4s_search, "field 'rl4sSearch' and method 'onViewClicked'");
    target.rl4sSearch = finder.castView(view, R.id.rl_4s_search, "field 'rl4sSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.rl_car_check, "field 'rlCarCheck' and method 'onViewClicked'");
    target.rlCarCheck = finder.castView(view, R.id.rl_car_check, "field 'rlCarCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_local_car_dealer, "field 'tvLocalCarDealer'");
    target.tvLocalCarDealer = finder.castView(view, R.id.tv_local_car_dealer, "field 'tvLocalCarDealer'");
    view = finder.findRequiredView(source, R.id.tv_local_line, "field 'tvLocalLine'");
    target.tvLocalLine = finder.castView(view, R.id.tv_local_line, "field 'tvLocalLine'");
    view = finder.findRequiredView(source, R.id.rl_local_car_dealer, "field 'rlLocalCarDealer' and method 'onViewClicked'");
    target.rlLocalCarDealer = finder.castView(view, R.id.rl_local_car_dealer, "field 'rlLocalCarDealer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_country_car_dealer, "field 'tvCountryCarDealer'");
    target.tvCountryCarDealer = finder.castView(view, R.id.tv_country_car_dealer, "field 'tvCountryCarDealer'");
    view = finder.findRequiredView(source, R.id.tv_country_line, "field 'tvCountryLine'");
    target.tvCountryLine = finder.castView(view, R.id.tv_country_line, "field 'tvCountryLine'");
    view = finder.findRequiredView(source, R.id.rl_country_car_dealer, "field 'rlCountryCarDealer' and method 'onViewClicked'");
    target.rlCountryCarDealer = finder.castView(view, R.id.rl_country_car_dealer, "field 'rlCountryCarDealer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both RecyclerView fields are only located here. The fragment sets their layout managers and
    // adapters itself after binding.
    view = finder.findRequiredView(source, R.id.recycler_car_dealer, "field 'recyclerCarDealer'");
    target.recyclerCarDealer = finder.castView(view, R.id.recycler_car_dealer, "field 'recyclerCarDealer'");
    view = finder.findRequiredView(source, R.id.rl_recommend_cars, "field 'rlRecommendCars' and method 'onViewClicked'");
    target.rlRecommendCars = finder.castView(view, R.id.rl_recommend_cars, "field 'rlRecommendCars'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = finder.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_recommend_cars, "field 'recyclerRecommendCars'");
    target.recyclerRecommendCars = finder.castView(view, R.id.recycler_recommend_cars, "field 'recyclerRecommendCars'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind, so the fragment holds no views once its layout is gone.
   * The fragment's asynchronous result handlers test rl_no_data or tvCardDate for null to detect
   * this state. Click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.pinpailogo = null;
    target.brand = null;
    target.rlEdit = null;
    target.tvCardDate = null;
    target.tvCarAddress = null;
    target.tvMile = null;
    target.tvNewCarPrice = null;
    target.tvRetailPrice = null;
    target.tvBuyPrice = null;
    target.iv4s = null;
    target.tv4sDes = null;
    target.rl4sSearch = null;
    target.ivCheck = null;
    target.rlCarCheck = null;
    target.tvLocalCarDealer = null;
    target.tvLocalLine = null;
    target.rlLocalCarDealer = null;
    target.tvCountryCarDealer = null;
    target.tvCountryLine = null;
    target.rlCountryCarDealer = null;
    target.recyclerCarDealer = null;
    target.rlRecommendCars = null;
    target.tvOpenVip = null;
    target.recyclerRecommendCars = null;
    target.rl_no_data = null;
    target.tvNodataText = null;
    target.tvButton = null;
  }
}
