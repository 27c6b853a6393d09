/*
 * Connects VideoWatchSettingActivity's four view fields to views found by id in the source. It
 * sends clicks on the back row and the time row to the activity's onViewClicked, and clears the
 * same fields again on unbind.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.util.SwitchButton;

public class VideoWatchSettingActivity$$ViewBinder<T extends VideoWatchSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back row is needed both as a field and as a click source, so it is looked up once and
    // reused for the cast and for the listener; the string names the field and method it serves.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The debouncing listener forwards to doClick, and onViewClicked then tells the two clickable
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTimeSet gets no listener; the activity only writes the hour range into it.
    target.tvTimeSet = finder.castView(finder.findRequiredView(source, R.id.tv_time_set, "field 'tvTimeSet'"), R.id.tv_time_set, "field 'tvTimeSet'");
    view = finder.findRequiredView(source, R.id.ll_time_set, "field 'llTimeSet' and method 'onViewClicked'");
    target.llTimeSet = finder.castView(view, R.id.ll_time_set, "field 'llTimeSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchOpen = finder.castView(finder.findRequiredView(source, R.id.switch_open, "field 'switchOpen'"), R.id.switch_open, "field 'switchOpen'");
  }

  /**
   * Only the fields assigned in bind are nulled; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvTimeSet = null;
    target.llTimeSet = null;
    target.switchOpen = null;
  }
}
