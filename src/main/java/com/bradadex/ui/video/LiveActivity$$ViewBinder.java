/*
 * Connects the live-stream screen's layout views to the activity's fields and its click handler.
 * bind looks up each view id in the given source, casts the view to the field's declared type and
 * stores it on the target. Six of the views also get a click listener that forwards to the
 * target's onViewClicked, which tells them apart by view id. unbind clears the same nineteen
 * fields so the target stops holding those views. bind has to run after the layout is set, because
 * every lookup is required.
 */
package com.bradadex.ui.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class LiveActivity$$ViewBinder<T extends com.bradadex.ui.video.LiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, the finder fails with an error
   * built from the description string, which names the field and any bound method, instead of
   * leaving a null field. The one local view is reused for every lookup, so each
   * setOnClickListener call must stay directly after its own lookup or it would attach to the
   * wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
    target.video_view = finder.castView(view, R.id.video_view, "field 'video_view'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    // The debouncing listener drops rapid repeat clicks, so one quick double press does not run
    // onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every bound click goes to this one method with the clicked view. The target must
          // switch on the view's id to know which control was pressed.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_look_count, "field 'tvLookCount'");
    target.tvLookCount = finder.castView(view, R.id.tv_look_count, "field 'tvLookCount'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'");
    target.etEvaluate = finder.castView(view, R.id.et_evaluate, "field 'etEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom_operation, "field 'llBottomOperation'");
    target.llBottomOperation = finder.castView(view, R.id.ll_bottom_operation, "field 'llBottomOperation'");
    view = finder.findRequiredView(source, R.id.rv_evaluate, "field 'rvEvaluate'");
    target.rvEvaluate = finder.castView(view, R.id.rv_evaluate, "field 'rvEvaluate'");
    view = finder.findRequiredView(source, R.id.rv_video_list, "field 'rv_video_list'");
    target.rv_video_list = finder.castView(view, R.id.rv_video_list, "field 'rv_video_list'");
    view = finder.findRequiredView(source, R.id.ll_live_end, "field 'll_live_end'");
    target.ll_live_end = finder.castView(view, R.id.ll_live_end, "field 'll_live_end'");
    view = finder.findRequiredView(source, R.id.tv_live_end_tag, "field 'tv_live_end_tag'");
    target.tv_live_end_tag = finder.castView(view, R.id.tv_live_end_tag, "field 'tv_live_end_tag'");
    view = finder.findRequiredView(source, R.id.ll_live_tag, "field 'll_live_tag'");
    target.ll_live_tag = finder.castView(view, R.id.ll_live_tag, "field 'll_live_tag'");
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
    target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
    view = finder.findRequiredView(source, R.id.fl_like, "field 'fl_like' and method 'onViewClicked'");
    target.fl_like = finder.castView(view, R.id.fl_like, "field 'fl_like'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'");
    target.tv_like_count = finder.castView(view, R.id.tv_like_count, "field 'tv_like_count'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
  }

  /**
   * Clears exactly the fields that bind filled. A field added to bind must also be cleared here,
   * or the target keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.video_view = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvLookCount = null;
    target.tvAttention = null;
    target.ivShare = null;
    target.ivClose = null;
    target.etEvaluate = null;
    target.tvSend = null;
    target.llBottomOperation = null;
    target.rvEvaluate = null;
    target.rv_video_list = null;
    target.ll_live_end = null;
    target.tv_live_end_tag = null;
    target.ll_live_tag = null;
    target.fl_bg = null;
    target.fl_like = null;
    target.tv_like_count = null;
    target.iv_like = null;
  }
}
