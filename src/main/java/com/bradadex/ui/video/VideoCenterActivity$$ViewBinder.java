/*
 * Connects the video center screen's layout to its activity: bind finds the back button, publish
 * button, tab strip and pager by id and stores them in the activity's fields. It also sends clicks
 * on the first two views to the activity's onViewClicked, and unbind nulls the same four fields.
 */
package com.bradadex.ui.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VideoCenterActivity$$ViewBinder<T extends VideoCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a missing view fails with a readable
    // message. The debouncing listener drops a click that follows another too quickly.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_video, "field 'tvPublishVideo' and method 'onViewClicked'");
    target.tvPublishVideo = finder.castView(view, R.id.tv_publish_video, "field 'tvPublishVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvPublishVideo = null;
    target.tab = null;
    target.viewPager = null;
  }
}
