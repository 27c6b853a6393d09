/*
 * Binds the views of LiveContentActivity's layout to the activity's fields and sends clicks on
 * seven of them (back, banner, area, time, confirm and the two mode tabs) to the activity's one
 * onViewClicked handler. bind fills twenty fields, and unbind sets the same twenty back to null.
 * Every lookup is required, so bind must run after the activity has set its content view. If any
 * id is missing from the layout, or a view has the wrong type, ButterKnife throws and the
 * description string goes into the error message.
 */
package com.bradadex.ui.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class LiveContentActivity$$ViewBinder<T extends LiveContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each click listener captures target rather
    // than view, so reassigning view later does not change which handler a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener ignores a click that arrives before the reset from the previous
    // click has run. A fast double tap therefore reaches onViewClicked once, which matters most
    // for the confirm button that sends a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All the listeners call the same method with the clicked view. onViewClicked tells them
        // apart by switching on the view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.tv_area_name, "field 'tvAreaName'");
    target.tvAreaName = finder.castView(view, R.id.tv_area_name, "field 'tvAreaName'");
    view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = finder.castView(view, R.id.ll_area, "field 'llArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_length, "field 'tvContentLength'");
    target.tvContentLength = finder.castView(view, R.id.tv_content_length, "field 'tvContentLength'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.picuplayout, "field 'picuplayout'");
    target.picuplayout = finder.castView(view, R.id.picuplayout, "field 'picuplayout'");
    // Binding the confirm button here lets a debounced click start the submit path in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.view_live, "field 'viewLive'");
    // The field type is plain View, so the found view is assigned directly with no castView step.
    target.viewLive = view ;
    view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClicked'");
    target.llLive = finder.castView(view, R.id.ll_live, "field 'llLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_pre_title, "field 'tvLivePreTitle'");
    target.tvLivePreTitle = finder.castView(view, R.id.tv_live_pre_title, "field 'tvLivePreTitle'");
    view = finder.findRequiredView(source, R.id.view_live_pre, "field 'viewLivePre'");
    // Like viewLive, this is a plain View. The activity uses the two of them as tab underline
    // indicators and toggles their visibility.
    target.viewLivePre = view ;
    view = finder.findRequiredView(source, R.id.ll_live_pre, "field 'llLivePre' and method 'onViewClicked'");
    target.llLivePre = finder.castView(view, R.id.ll_live_pre, "field 'llLivePre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_live_content, "field 'll_live_content'");
    target.ll_live_content = finder.castView(view, R.id.ll_live_content, "field 'll_live_content'");
  }

  /**
   * Clearing the fields lets the activity stop holding its views after unbinding. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.ivBanner = null;
    target.etUserName = null;
    target.etCompany = null;
    target.tvAreaName = null;
    target.llArea = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvContentLength = null;
    target.etContent = null;
    target.picuplayout = null;
    target.tvConfirm = null;
    target.tvLiveTitle = null;
    target.viewLive = null;
    target.llLive = null;
    target.tvLivePreTitle = null;
    target.viewLivePre = null;
    target.llLivePre = null;
    target.tv_title = null;
    target.ll_live_content = null;
  }
}
