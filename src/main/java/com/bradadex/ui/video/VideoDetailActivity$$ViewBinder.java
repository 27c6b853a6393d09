/*
 * Binds the views of the video detail layout into the activity's fields and wires its click
 * targets, then clears those fields on unbind. bind looks up each id in the source through the
 * finder, casts the view to the field's type and stores it on the target. Seven of the bound views
 * (tvSend, tvCall, llCarInfo, flAddAttention, flLike, flEvaluate, ivShareVideo) and the close icon
 * get a debounced listener. Every one of those listeners forwards to the activity's single
 * onViewClicked, which tells them apart by view id. unbind is meant to follow bind and only nulls
 * the 26 field references bind filled in.
 */
package com.bradadex.ui.video;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.aliyunplayerview.widget.AliyunVodPlayerView2;
import com.hx.ui.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, because the fields
 * are reached through the target reference.
 */
public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind with the finder deciding how ids are resolved in source. Each lookup is
   * required, so a layout lacking any of these ids makes ButterKnife throw at bind time instead of
   * leaving a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to the view found just
    // before it.
    View view;
    // The quoted text names the field and only appears in the exception ButterKnife raises when
    // the view is absent or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.video_view, "field 'mAliyunVodPlayerView'");
    target.mAliyunVodPlayerView = finder.castView(view, R.id.video_view, "field 'mAliyunVodPlayerView'");
    view = (View) finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'");
    target.etEvaluate = finder.castView(view, R.id.et_evaluate, "field 'etEvaluate'");
    // The description names both the field and the method, because this view fills a field and
    // also feeds onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    // The debouncing base class drops a second click that arrives before the first has been
    // released, so a double tap on send does not post the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click targets share this one handler; adding a new clickable view means adding both
        // a listener here and a case in the activity's switch.
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_bottom_operation, "field 'llBottomOperation'");
    target.llBottomOperation = finder.castView(view, R.id.ll_bottom_operation, "field 'llBottomOperation'");
    view = (View) finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = finder.castView(view, R.id.iv_car_pic, "field 'ivCarPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.tv_car_title, "field 'tvCarTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice'");
    target.tvCarPrice = finder.castView(view, R.id.tv_car_price, "field 'tvCarPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_car_info, "field 'llCarInfo' and method 'onViewClicked'");
    target.llCarInfo = finder.castView(view, R.id.ll_car_info, "field 'llCarInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_add_attention, "field 'ivAddAttention'");
    target.ivAddAttention = finder.castView(view, R.id.iv_add_attention, "field 'ivAddAttention'");
    view = (View) finder.findRequiredView(source, R.id.fl_add_attention, "field 'flAddAttention' and method 'onViewClicked'");
    target.flAddAttention = finder.castView(view, R.id.fl_add_attention, "field 'flAddAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = (View) finder.findRequiredView(source, R.id.fl_like, "field 'flLike' and method 'onViewClicked'");
    target.flLike = finder.castView(view, R.id.fl_like, "field 'flLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_evaluate_count, "field 'tvEvaluateCount'");
    target.tvEvaluateCount = finder.castView(view, R.id.tv_evaluate_count, "field 'tvEvaluateCount'");
    view = (View) finder.findRequiredView(source, R.id.fl_evaluate, "field 'flEvaluate' and method 'onViewClicked'");
    target.flEvaluate = finder.castView(view, R.id.fl_evaluate, "field 'flEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_share_video, "field 'ivShareVideo' and method 'onViewClicked'");
    target.ivShareVideo = finder.castView(view, R.id.iv_share_video, "field 'ivShareVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_right_operation, "field 'llRightOperation'");
    target.llRightOperation = finder.castView(view, R.id.ll_right_operation, "field 'llRightOperation'");
    view = (View) finder.findRequiredView(source, R.id.tv_video_des, "field 'tvVideoDes'");
    target.tvVideoDes = finder.castView(view, R.id.tv_video_des, "field 'tvVideoDes'");
    view = (View) finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    view = (View) finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = (View) finder.findRequiredView(source, R.id.ll_video_car_info, "field 'll_video_car_info'");
    target.ll_video_car_info = finder.castView(view, R.id.ll_video_car_info, "field 'll_video_car_info'");
    view = (View) finder.findRequiredView(source, R.id.tv_video_car_tag, "field 'tv_video_car_tag'");
    target.tv_video_car_tag = finder.castView(view, R.id.tv_video_car_tag, "field 'tv_video_car_tag'");
    view = (View) finder.findRequiredView(source, R.id.tv_video_car_price, "field 'tv_video_car_price'");
    target.tv_video_car_price = finder.castView(view, R.id.tv_video_car_price, "field 'tv_video_car_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_video_car_addr, "field 'tv_video_car_addr'");
    target.tv_video_car_addr = finder.castView(view, R.id.tv_video_car_addr, "field 'tv_video_car_addr'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_title2, "field 'tv_car_title2'");
    target.tv_car_title2 = finder.castView(view, R.id.tv_car_title2, "field 'tv_car_title2'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_location, "field 'tv_car_location'");
    target.tv_car_location = finder.castView(view, R.id.tv_car_location, "field 'tv_car_location'");
    // The close icon is looked up only to attach its listener and has no field, which is why
    // unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only drops the field references so the views can be collected. The click listeners stay on the
   * views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.mAliyunVodPlayerView = null;
    target.etEvaluate = null;
    target.tvSend = null;
    target.tvCall = null;
    target.llBottomOperation = null;
    target.ivCarPic = null;
    target.tvCarTitle = null;
    target.tvCarPrice = null;
    target.llCarInfo = null;
    target.ivAddAttention = null;
    target.flAddAttention = null;
    target.tvLikeCount = null;
    target.flLike = null;
    target.tvEvaluateCount = null;
    target.flEvaluate = null;
    target.ivShareVideo = null;
    target.llRightOperation = null;
    target.tvVideoDes = null;
    target.iv_user_head = null;
    target.iv_like = null;
    target.ll_video_car_info = null;
    target.tv_video_car_tag = null;
    target.tv_video_car_price = null;
    target.tv_video_car_addr = null;
    target.tv_car_title2 = null;
    target.tv_car_location = null;
  }
}
