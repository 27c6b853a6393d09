/*
 * Binds the search screen's four view fields from its layout. The delete area and the cancel text
 * both get debounced click listeners that pass the clicked view to onViewClicked, and the activity
 * chooses the action by view id. Every lookup is required, so a missing id stops binding with an
 * error. unbind nulls the same fields.
 */
package com.bradadex.ui.video;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.SouSuoFlowLayout;

public class VideoSearchActivity$$ViewBinder<T extends VideoSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.deletelayout, "field 'deletelayout' and method 'onViewClicked'");
    target.deletelayout = finder.castView(view, R.id.deletelayout, "field 'deletelayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The clicked view is passed on, so a single handler can tell the delete area from the
        // cancel text.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_history, "field 'flowHistory'");
    target.flowHistory = finder.castView(view, R.id.flow_history, "field 'flowHistory'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the references are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.etInput = null;
    target.deletelayout = null;
    target.flowHistory = null;
    target.tvCancel = null;
  }
}
