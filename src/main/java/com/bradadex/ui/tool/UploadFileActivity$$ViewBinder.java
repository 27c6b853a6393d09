/*
 * Binds the upload screen's back row, file list and upload button onto the activity's fields. Both
 * clickable views call the activity's single onViewClicked handler, which tells them apart by view
 * id. Unbinding clears the same three fields.
 */
package com.bradadex.ui.tool;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class UploadFileActivity$$ViewBinder<T extends com.bradadex.ui.tool.UploadFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on the back row runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFileList = finder.castView(finder.findRequiredView(source, R.id.rv_file_list, "field 'rvFileList'"), R.id.rv_file_list, "field 'rvFileList'");
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tv_upload' and method 'onViewClicked'");
    target.tv_upload = finder.castView(view, R.id.tv_upload, "field 'tv_upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the activity no longer holds these views after unbind.
    target.rlBack = null;
    target.rvFileList = null;
    target.tv_upload = null;
  }
}
