/*
 * Binds TopicDetailShareActivity's views for ButterKnife. bind looks up each required view by id
 * in the source and stores three of them in the target's fields. It gives nine of them debounced
 * click listeners, and every one of these calls target.onViewClicked with the clicked view. unbind
 * clears the three fields again, but the click listeners stay on their views. bind has to run
 * after the layout is set, because findRequiredView fails when a view is missing.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class TopicDetailShareActivity$$ViewBinder<T extends com.bradadex.ui.TopicDetailShareActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The view variable is reused. It holds each looked-up view just long enough to store it and
   * attach its listener. The description strings name the field or method, and they only appear in
   * the error raised when an id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread. A quick double tap on any of these views therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharelayout, "field 'sharelayout' and method 'onViewClicked'");
    target.sharelayout = finder.castView(view, R.id.sharelayout, "field 'sharelayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view is stored but gets no click listener; its rows handle their own clicks
    // through the adapter's callbacks.
    view = finder.findRequiredView(source, R.id.xrecycle, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.xrecycle, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.weixinhaoyoulayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pyquanlayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weibolayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qqkongjianlayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixinzhaopianlayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.fanhuilayout = null;
    target.sharelayout = null;
    target.xRecyclerView = null;
  }
}
