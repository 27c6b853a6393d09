/*
 * Connects the views of ManagementReportActivity's layout to its fields and routes taps on its
 * clickable containers back into the activity. bind looks up each id in source through the Butter
 * Knife finder, casts the view to the field's type and stores it on target. For the eleven ids
 * that also carry a click handler, it reuses the found view to attach a DebouncingOnClickListener
 * that forwards to target.onViewClicked, where a switch on the view id picks the action. unbind
 * clears the same forty-three fields that bind sets. bind needs the layout already set, which is
 * why the activity calls ButterKnife.bind only after setContentView.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * The type parameter lets one binder serve ManagementReportActivity or any subclass, since it only
 * touches fields and the onViewClicked method declared there; those fields are package-private, so
 * this class in the same package can assign them directly.
 */
public class ManagementReportActivity$$ViewBinder<T extends ManagementReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call. Each findRequiredView fails with an exception if the id is absent
   * from source, and the description string is what that message quotes, so binding stops at the
   * first missing view and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the found view only for ids that also get a listener, so the same instance is both
    // cast into the field and given the click handler.
    View view;
    // The description names both the field and the method because a missing view would break both.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener ignores further clicks after one fires until a posted runnable
    // re-enables them, and that flag is shared by all such listeners. Two taps in the same frame,
    // even on different containers here, therefore run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured from bind, and all eleven listeners call this one method;
        // onViewClicked tells them apart by p0.getId(), so a new clickable container also needs a
        // matching case there.
        target.onViewClicked(p0);
      }
    });
    // A mismatch between the view class in the layout and the field's declared type makes this
    // assignment fail during bind.
    target.ivCompanyPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_company_photo, "field 'ivCompanyPhoto'"), R.id.iv_company_photo, "field 'ivCompanyPhoto'");
    target.tvCompanyName = finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvUpdateTime = finder.castView(finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'"), R.id.tv_update_time, "field 'tvUpdateTime'");
    target.tvCurrentReport = finder.castView(finder.findRequiredView(source, R.id.tv_current_report, "field 'tvCurrentReport'"), R.id.tv_current_report, "field 'tvCurrentReport'");
    // This image and tvCurrentReport form the current-tab indicator whose color and drawable
    // setCurrentReportData and setOldReportData swap.
    target.ivCurrentReport = finder.castView(finder.findRequiredView(source, R.id.iv_current_report, "field 'ivCurrentReport'"), R.id.iv_current_report, "field 'ivCurrentReport'");
    view = finder.findRequiredView(source, R.id.ll_current_report, "field 'llCurrentReport' and method 'onViewClicked'");
    target.llCurrentReport = finder.castView(view, R.id.ll_current_report, "field 'llCurrentReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise for the old-report tab indicator and its container below.
    target.tvOldReport = finder.castView(finder.findRequiredView(source, R.id.tv_old_report, "field 'tvOldReport'"), R.id.tv_old_report, "field 'tvOldReport'");
    target.ivOldReport = finder.castView(finder.findRequiredView(source, R.id.iv_old_report, "field 'ivOldReport'"), R.id.iv_old_report, "field 'ivOldReport'");
    view = finder.findRequiredView(source, R.id.ll_old_report, "field 'llOldReport' and method 'onViewClicked'");
    target.llOldReport = finder.castView(view, R.id.ll_old_report, "field 'llOldReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNewClueNum shows the count and ivNewClue the arrow that setResultData shows, hides or
    // flips for this figure.
    target.tvNewClueNum = finder.castView(finder.findRequiredView(source, R.id.tv_new_clue_num, "field 'tvNewClueNum'"), R.id.tv_new_clue_num, "field 'tvNewClueNum'");
    target.ivNewClue = finder.castView(finder.findRequiredView(source, R.id.iv_new_clue, "field 'ivNewClue'"), R.id.iv_new_clue, "field 'ivNewClue'");
    view = finder.findRequiredView(source, R.id.ll_new_clue, "field 'llNewClue' and method 'onViewClicked'");
    target.llNewClue = finder.castView(view, R.id.ll_new_clue, "field 'llNewClue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This figure has no arrow image, so only its count text and its container are bound.
    target.tvNodealClueNum = finder.castView(finder.findRequiredView(source, R.id.tv_nodeal_clue_num, "field 'tvNodealClueNum'"), R.id.tv_nodeal_clue_num, "field 'tvNodealClueNum'");
    view = finder.findRequiredView(source, R.id.ll_nodeal_clue, "field 'llNodealClue' and method 'onViewClicked'");
    target.llNodealClue = finder.castView(view, R.id.ll_nodeal_clue, "field 'llNodealClue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The done count text is bound separately as tv_done_num further down; the order of these
    // assignments does not matter because nothing here reads the fields before bind returns.
    target.ivDone = finder.castView(finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'"), R.id.iv_done, "field 'ivDone'");
    view = finder.findRequiredView(source, R.id.ll_done, "field 'llDone' and method 'onViewClicked'");
    target.llDone = finder.castView(view, R.id.ll_done, "field 'llDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishCarNum = finder.castView(finder.findRequiredView(source, R.id.tv_publish_car_num, "field 'tvPublishCarNum'"), R.id.tv_publish_car_num, "field 'tvPublishCarNum'");
    target.ivPublishCar = finder.castView(finder.findRequiredView(source, R.id.iv_publish_car, "field 'ivPublishCar'"), R.id.iv_publish_car, "field 'ivPublishCar'");
    view = finder.findRequiredView(source, R.id.ll_publish_car, "field 'llPublishCar' and method 'onViewClicked'");
    target.llPublishCar = finder.castView(view, R.id.ll_publish_car, "field 'llPublishCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStockNum = finder.castView(finder.findRequiredView(source, R.id.tv_stock_num, "field 'tvStockNum'"), R.id.tv_stock_num, "field 'tvStockNum'");
    target.ivStock = finder.castView(finder.findRequiredView(source, R.id.iv_stock, "field 'ivStock'"), R.id.iv_stock, "field 'ivStock'");
    view = finder.findRequiredView(source, R.id.ll_stock, "field 'llStock' and method 'onViewClicked'");
    target.llStock = finder.castView(view, R.id.ll_stock, "field 'llStock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarPv = finder.castView(finder.findRequiredView(source, R.id.tv_car_pv, "field 'tvCarPv'"), R.id.tv_car_pv, "field 'tvCarPv'");
    target.ivCarPv = finder.castView(finder.findRequiredView(source, R.id.iv_car_pv, "field 'ivCarPv'"), R.id.iv_car_pv, "field 'ivCarPv'");
    view = finder.findRequiredView(source, R.id.ll_car_pv, "field 'llCarPv' and method 'onViewClicked'");
    target.llCarPv = finder.castView(view, R.id.ll_car_pv, "field 'llCarPv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarExposure = finder.castView(finder.findRequiredView(source, R.id.tv_car_exposure, "field 'tvCarExposure'"), R.id.tv_car_exposure, "field 'tvCarExposure'");
    // llCarExposure gets no listener, so taps on the exposure block reach no case in
    // onViewClicked.
    target.llCarExposure = finder.castView(finder.findRequiredView(source, R.id.ll_car_exposure, "field 'llCarExposure'"), R.id.ll_car_exposure, "field 'llCarExposure'");
    // tvDes and tvOperation carry the copy and button text from the report's map; rlOperate below
    // is the tappable view whose click uses that map.
    target.tvDes = finder.castView(finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
    target.tvOperation = finder.castView(finder.findRequiredView(source, R.id.tv_operation, "field 'tvOperation'"), R.id.tv_operation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.rl_operate, "field 'rlOperate' and method 'onViewClicked'");
    target.rlOperate = finder.castView(view, R.id.rl_operate, "field 'rlOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These label views are the ones whose text setCurrentReportData and setOldReportData rewrite
    // between today and yesterday wording.
    target.tvNewClueText = finder.castView(finder.findRequiredView(source, R.id.tv_new_clue_text, "field 'tvNewClueText'"), R.id.tv_new_clue_text, "field 'tvNewClueText'");
    target.tvNodealClueText = finder.castView(finder.findRequiredView(source, R.id.tv_nodeal_clue_text, "field 'tvNodealClueText'"), R.id.tv_nodeal_clue_text, "field 'tvNodealClueText'");
    target.tvDoneText = finder.castView(finder.findRequiredView(source, R.id.tv_done_text, "field 'tvDoneText'"), R.id.tv_done_text, "field 'tvDoneText'");
    target.tvPublishCarText = finder.castView(finder.findRequiredView(source, R.id.tv_publish_car_text, "field 'tvPublishCarText'"), R.id.tv_publish_car_text, "field 'tvPublishCarText'");
    target.tvStockText = finder.castView(finder.findRequiredView(source, R.id.tv_stock_text, "field 'tvStockText'"), R.id.tv_stock_text, "field 'tvStockText'");
    target.tvCarPvText = finder.castView(finder.findRequiredView(source, R.id.tv_car_pv_text, "field 'tvCarPvText'"), R.id.tv_car_pv_text, "field 'tvCarPvText'");
    target.tvCarExposureText = finder.castView(finder.findRequiredView(source, R.id.tv_car_exposure_text, "field 'tvCarExposureText'"), R.id.tv_car_exposure_text, "field 'tvCarExposureText'");
    target.tv_done_num = finder.castView(finder.findRequiredView(source, R.id.tv_done_num, "field 'tv_done_num'"), R.id.tv_done_num, "field 'tv_done_num'");
    // ll_bottom is the block setResultData shows when the report has a map and hides otherwise.
    target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    // The last clickable container; onViewClicked opens MyCarListActivity for it.
    view = finder.findRequiredView(source, R.id.ll_xiajia_car, "field 'll_xiajia_car' and method 'onViewClicked'");
    target.ll_xiajia_car = finder.castView(view, R.id.ll_xiajia_car, "field 'll_xiajia_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_xiajia_car_num = finder.castView(finder.findRequiredView(source, R.id.tv_xiajia_car_num, "field 'tv_xiajia_car_num'"), R.id.tv_xiajia_car_num, "field 'tv_xiajia_car_num'");
    target.tv_xiajia_car_text = finder.castView(finder.findRequiredView(source, R.id.tv_xiajia_car_text, "field 'tv_xiajia_car_text'"), R.id.tv_xiajia_car_text, "field 'tv_xiajia_car_text'");
  }

  /**
   * Clears every field bind set, so the views are no longer reachable through target; it does not
   * touch the click listeners, which stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.ivCompanyPhoto = null;
    target.tvCompanyName = null;
    target.tvUpdateTime = null;
    target.tvCurrentReport = null;
    target.ivCurrentReport = null;
    target.llCurrentReport = null;
    target.tvOldReport = null;
    target.ivOldReport = null;
    target.llOldReport = null;
    target.tvNewClueNum = null;
    target.ivNewClue = null;
    target.llNewClue = null;
    target.tvNodealClueNum = null;
    target.llNodealClue = null;
    target.ivDone = null;
    target.llDone = null;
    target.tvPublishCarNum = null;
    target.ivPublishCar = null;
    target.llPublishCar = null;
    target.tvStockNum = null;
    target.ivStock = null;
    target.llStock = null;
    target.tvCarPv = null;
    target.ivCarPv = null;
    target.llCarPv = null;
    target.tvCarExposure = null;
    target.llCarExposure = null;
    target.tvDes = null;
    target.tvOperation = null;
    target.rlOperate = null;
    target.tvNewClueText = null;
    target.tvNodealClueText = null;
    target.tvDoneText = null;
    target.tvPublishCarText = null;
    target.tvStockText = null;
    target.tvCarPvText = null;
    target.tvCarExposureText = null;
    target.tv_done_num = null;
    target.ll_bottom = null;
    target.ll_xiajia_car = null;
    target.tv_xiajia_car_num = null;
    target.tv_xiajia_car_text = null;
  }
}
