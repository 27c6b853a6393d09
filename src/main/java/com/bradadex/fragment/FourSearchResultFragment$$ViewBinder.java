/*
 * Binds the fragment's views for a given source: it looks up each required view by id, casts it
 * into the matching fragment field, and attaches a debouncing click listener to tv_watch that
 * calls the fragment's onViewClicked. The unbind method later sets the four stored view fields
 * back to null so the fragment no longer holds the old view tree.
 */
package com.bradadex.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.jsbridge.BridgeWebView;

public class FourSearchResultFragment$$ViewBinder<T extends FourSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error carrying the quoted description when the id is absent, so a
    // layout lacking any of these views stops binding.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rl_order_submit_state, "field 'rl_order_submit_state'");
    target.rl_order_submit_state = finder.castView(view, R.id.rl_order_submit_state, "field 'rl_order_submit_state'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tv_nodata_text'");
    target.tv_nodata_text = finder.castView(view, R.id.tv_nodata_text, "field 'tv_nodata_text'");
    // tv_watch is only given a listener and never stored, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_watch, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.rl_order_submit_state = null;
    target.rl_no_data = null;
    target.tv_nodata_text = null;
  }
}
