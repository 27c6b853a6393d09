/*
 * Looks up the complaint screen's four views in source, casts each one into the matching field of
 * the target activity, and routes clicks on the two clickable views to the activity's single
 * onViewClicked handler. bind must run before the activity reads these fields. unbind sets the
 * same four fields back to null.
 */
package com.bradadex.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class ComplaintActivity$$ViewBinder<T extends ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given description when the id is not found in the layout, so a
    // layout missing this id fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = (RelativeLayout) finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // The debouncing listener collapses rapid repeated taps, so the back action is not triggered
    // twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.fl_upload_pic, "field 'flUploadPic'");
    target.flUploadPic = (FrameLayout) finder.castView(view, R.id.fl_upload_pic, "field 'flUploadPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // This shares onViewClicked with the back view; the handler tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views bound above.
    target.fanhuilayout = null;
    target.etContent = null;
    target.flUploadPic = null;
    target.tvConfirm = null;
  }
}
