/*
 * Binds the views of the vehicle archive result screen to the fields of VehiclearchivesJieGuoAct
 * and routes their clicks to that activity. bind runs once, from ButterKnife.bind in the
 * activity's onCreate. It looks up each view by id, casts it to the field's type and stores it.
 * Nine of the views also get a click listener, and every one of them calls the same onViewClicked
 * method, which tells the views apart by id. unbind later clears all twenty fields.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * The type bound lets the binder write the target's fields directly, so those fields must stay
 * non-private in the activity.
 */
public class VehiclearchivesJieGuoAct$$ViewBinder<T extends com.bradadex.ui.VehiclearchivesJieGuoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each block stores the field first and then, for
    // clickable views, adds the listener to that same view object.
    View view;
    // findRequiredView fails when the id is missing from the inflated layout. The description
    // string names the field and method in that failure message, so a renamed layout id shows up
    // at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    // castView casts to the declared field type, so a layout view whose class doesn't match the
    // field fails here and names the field.
    target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, so a double tap doesn't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to onViewClicked, which switches on
        // view.getId(); a newly bound clickable id needs its own case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share1, "field 'ivShare1' and method 'onViewClicked'");
    target.ivShare1 = finder.castView(view, R.id.iv_share1, "field 'ivShare1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as the plate and time texts and the result lists are stored without
    // a listener.
    view = finder.findRequiredView(source, R.id.pingpai, "field 'pingpai'");
    target.pingpai = finder.castView(view, R.id.pingpai, "field 'pingpai'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.danganxinxilist, "field 'danganxinxilist'");
    target.danganxinxilist = finder.castView(view, R.id.danganxinxilist, "field 'danganxinxilist'");
    view = finder.findRequiredView(source, R.id.rl_4s_search, "field 'rl4sSearch' and method 'onViewClicked'");
    target.rl4sSearch = finder.castView(view, R.id.rl_4s_search, "field 'rl4sSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_set, "field 'rlCarSet' and method 'onViewClicked'");
    target.rlCarSet = finder.castView(view, R.id.rl_car_set, "field 'rlCarSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_peccancy_search, "field 'rlPeccancySearch' and method 'onViewClicked'");
    target.rlPeccancySearch = finder.castView(view, R.id.rl_peccancy_search, "field 'rlPeccancySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cheliangcanshulist, "field 'cheliangcanshulist'");
    target.cheliangcanshulist = finder.castView(view, R.id.cheliangcanshulist, "field 'cheliangcanshulist'");
    // Clicking the load-fail layout re-runs the detail request through onViewClicked.
    view = finder.findRequiredView(source, R.id.loadfaillayout, "field 'loadfaillayout' and method 'onViewClicked'");
    target.loadfaillayout = finder.castView(view, R.id.loadfaillayout, "field 'loadfaillayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_same_car, "field 'recycler_same_car'");
    target.recycler_same_car = finder.castView(view, R.id.recycler_same_car, "field 'recycler_same_car'");
    view = finder.findRequiredView(source, R.id.rl_same_car, "field 'rl_same_car'");
    target.rl_same_car = finder.castView(view, R.id.rl_same_car, "field 'rl_same_car'");
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
    target.tv_open_vip = finder.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_fail, "field 'll_search_fail'");
    target.ll_search_fail = finder.castView(view, R.id.ll_search_fail, "field 'll_search_fail'");
    // Clicking the upload area opens the photo source dialog in the activity.
    view = finder.findRequiredView(source, R.id.ll_upload_pic, "field 'll_upload_pic' and method 'onViewClicked'");
    target.ll_upload_pic = finder.castView(view, R.id.ll_upload_pic, "field 'll_upload_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pic_show, "field 'rl_pic_show'");
    target.rl_pic_show = finder.castView(view, R.id.rl_pic_show, "field 'rl_pic_show'");
    view = finder.findRequiredView(source, R.id.iv_upload_pic, "field 'iv_upload_pic'");
    target.iv_upload_pic = finder.castView(view, R.id.iv_upload_pic, "field 'iv_upload_pic'");
    view = finder.findRequiredView(source, R.id.et_trans_num, "field 'et_trans_num'");
    target.et_trans_num = finder.castView(view, R.id.et_trans_num, "field 'et_trans_num'");
    // tv_research submits the uploaded licence and the transfer count; the activity checks both
    // before it sends anything.
    view = finder.findRequiredView(source, R.id.tv_research, "field 'tv_research' and method 'onViewClicked'");
    target.tv_research = finder.castView(view, R.id.tv_research, "field 'tv_research'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_success, "field 'll_search_success'");
    target.ll_search_success = finder.castView(view, R.id.ll_search_success, "field 'll_search_success'");
  }

  /**
   * Nulls all twenty fields assigned in bind, but leaves the click listeners on the views.
   * Activity code that may run after unbind, such as the delayed popup in onResume, has to
   * null-check fields like ivBack1.
   */
  @Override
  public void unbind(T target) {
    target.ivBack1 = null;
    target.ivShare1 = null;
    target.pingpai = null;
    target.time = null;
    target.danganxinxilist = null;
    target.rl4sSearch = null;
    target.rlCarSet = null;
    target.rlPeccancySearch = null;
    target.cheliangcanshulist = null;
    target.loadfaillayout = null;
    target.recycler_same_car = null;
    target.rl_same_car = null;
    target.tv_open_vip = null;
    target.ll_search_fail = null;
    target.ll_upload_pic = null;
    target.rl_pic_show = null;
    target.iv_upload_pic = null;
    target.et_trans_num = null;
    target.tv_research = null;
    target.ll_search_success = null;
  }
}
