/*
 * Connects the lead detail screen's views to the activity for ButterKnife. bind looks up each
 * required view in source by id, casts it to the type of the matching activity field and stores
 * it; unbind clears those same 24 fields. Seven of the views also get a debounced click listener
 * that forwards to the activity's single onViewClicked, which tells the taps apart by view id.
 * bind must run after the layout holding these ids has been set, because a missing id makes the
 * lookup fail.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

@SuppressWarnings("ALL")
public class XianSuoDetailActivity$$ViewBinder<T extends com.bradadex.ui.XianSuoDetailActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * ButterKnife.bind(activity) reaches this method with the activity as both target and source.
	 * findRequiredView throws when the id is absent, and the description string becomes part of
	 * that error message. castView fails in the same way when the view it finds is not of the
	 * field's type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// view is reused for each view that needs both a field and a click listener, so the
		// reference that is stored is the same one that receives the listener.
		View view;
		view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
		target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
		// DebouncingOnClickListener ignores a fast second tap instead of handling it twice.
		// clicked is the tapped view, and onViewClicked switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvCustomerName = finder.castView(finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'"), R.id.tv_customer_name, "field 'tvCustomerName'");
		target.tvCustomerPhone = finder.castView(finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'"), R.id.tv_customer_phone, "field 'tvCustomerPhone'");
		view = finder.findRequiredView(source, R.id.iv_edit_customer_info, "field 'ivEditCustomerInfo' and method 'onViewClicked'");
		target.ivEditCustomerInfo = finder.castView(view, R.id.iv_edit_customer_info, "field 'ivEditCustomerInfo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvCustomerLocation = finder.castView(finder.findRequiredView(source, R.id.tv_customer_location, "field 'tvCustomerLocation'"), R.id.tv_customer_location, "field 'tvCustomerLocation'");
		target.tvSalesman = finder.castView(finder.findRequiredView(source, R.id.tv_salesman, "field 'tvSalesman'"), R.id.tv_salesman, "field 'tvSalesman'");
		view = finder.findRequiredView(source, R.id.ll_buy_car_intent, "field 'llBuyCarIntent' and method 'onViewClicked'");
		target.llBuyCarIntent = finder.castView(view, R.id.ll_buy_car_intent, "field 'llBuyCarIntent'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvIntentInfo = finder.castView(finder.findRequiredView(source, R.id.tv_intent_info, "field 'tvIntentInfo'"), R.id.tv_intent_info, "field 'tvIntentInfo'");
		// rlCustomerInfo is declared as a FrameLayout, so the element with this id must be a
		// FrameLayout or castView fails.
		target.rlCustomerInfo = finder.castView(finder.findRequiredView(source, R.id.rl_customer_info, "field 'rlCustomerInfo'"), R.id.rl_customer_info, "field 'rlCustomerInfo'");
		target.rvAttentionCars = finder.castView(finder.findRequiredView(source, R.id.rv_attention_cars, "field 'rvAttentionCars'"), R.id.rv_attention_cars, "field 'rvAttentionCars'");
		view = finder.findRequiredView(source, R.id.rl_look_all_intent_cars, "field 'rlLookAllIntentCars' and method 'onViewClicked'");
		target.rlLookAllIntentCars = finder.castView(view, R.id.rl_look_all_intent_cars, "field 'rlLookAllIntentCars'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.llCustomerAttention = finder.castView(finder.findRequiredView(source, R.id.ll_customer_attention, "field 'llCustomerAttention'"), R.id.ll_customer_attention, "field 'llCustomerAttention'");
		target.tvClueNums = finder.castView(finder.findRequiredView(source, R.id.tv_clue_nums, "field 'tvClueNums'"), R.id.tv_clue_nums, "field 'tvClueNums'");
		target.rvCustomerCars = finder.castView(finder.findRequiredView(source, R.id.rv_customer_cars, "field 'rvCustomerCars'"), R.id.rv_customer_cars, "field 'rvCustomerCars'");
		view = finder.findRequiredView(source, R.id.tv_buy_clue_package, "field 'tvBuyCluePackage' and method 'onViewClicked'");
		target.tvBuyCluePackage = finder.castView(view, R.id.tv_buy_clue_package, "field 'tvBuyCluePackage'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.llCustomerAnalysis = finder.castView(finder.findRequiredView(source, R.id.ll_customer_analysis, "field 'llCustomerAnalysis'"), R.id.ll_customer_analysis, "field 'llCustomerAnalysis'");
		target.rlFollow = finder.castView(finder.findRequiredView(source, R.id.rl_follow, "field 'rlFollow'"), R.id.rl_follow, "field 'rlFollow'");
		// rvFollowRecords is cast to the app's XRecyclerView type, not to the plain RecyclerView
		// used for the other lists.
		target.rvFollowRecords = finder.castView(finder.findRequiredView(source, R.id.rv_follow_records, "field 'rvFollowRecords'"), R.id.rv_follow_records, "field 'rvFollowRecords'");
		target.llTabs = finder.castView(finder.findRequiredView(source, R.id.ll_tabs, "field 'llTabs'"), R.id.ll_tabs, "field 'llTabs'");
		view = finder.findRequiredView(source, R.id.tv_add_follow, "field 'tvAddFollow' and method 'onViewClicked'");
		target.tvAddFollow = finder.castView(view, R.id.tv_add_follow, "field 'tvAddFollow'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
		target.tvCallPhone = finder.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.rv_analysis = finder.castView(finder.findRequiredView(source, R.id.rv_analysis, "field 'rv_analysis'"), R.id.rv_analysis, "field 'rv_analysis'");
		// view_line is a plain View field, so it is stored straight from findRequiredView with no
		// cast.
		target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
		target.tv_buy_car_intent = finder.castView(finder.findRequiredView(source, R.id.tv_buy_car_intent, "field 'tv_buy_car_intent'"), R.id.tv_buy_car_intent, "field 'tv_buy_car_intent'");
	}

	/**
	 * Sets every field that bind filled back to null. The click listeners stay on the views
	 * themselves. After this call the activity's view fields must not be used.
	 */
	@Override
	public void unbind(T target) {
		target.rlBack = null;
		target.tvCustomerName = null;
		target.tvCustomerPhone = null;
		target.ivEditCustomerInfo = null;
		target.tvCustomerLocation = null;
		target.tvSalesman = null;
		target.llBuyCarIntent = null;
		target.tvIntentInfo = null;
		target.rlCustomerInfo = null;
		target.rvAttentionCars = null;
		target.rlLookAllIntentCars = null;
		target.llCustomerAttention = null;
		target.tvClueNums = null;
		target.rvCustomerCars = null;
		target.tvBuyCluePackage = null;
		target.llCustomerAnalysis = null;
		target.rlFollow = null;
		target.rvFollowRecords = null;
		target.llTabs = null;
		target.tvAddFollow = null;
		target.tvCallPhone = null;
		target.rv_analysis = null;
		target.view_line = null;
		target.tv_buy_car_intent = null;
	}
}
