/*
 * Connects NewWebViewActivity's header views and web view to the activity's fields and sends
 * clicks on two views to its onViewClicked method. bind looks up each id in source and throws if a
 * view is missing, because every lookup here is required. It then casts each view to the field's
 * type and assigns it. unbind clears the four fields but leaves the click listeners in place.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.jsbridge.BridgeWebView;

public class NewWebViewActivity$$ViewBinder<T extends com.bradadex.ui.NewWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so a listener must be attached before view is reassigned to
   * the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'");
    target.tv_menu = (TextView) finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
    view = (View) finder.findRequiredView(source, R.id.rl_menu, "field 'rl_menu' and method 'onViewClicked'");
    target.rl_menu = (RelativeLayout) finder.castView(view, R.id.rl_menu, "field 'rl_menu'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (BridgeWebView) finder.castView(view, R.id.webView, "field 'webView'");
    // rl_fanhui has no field, so only its listener is bound.
    view = (View) finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the views be collected, but any later use of them throws until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tv_menu = null;
    target.rl_menu = null;
    target.webView = null;
  }
}
