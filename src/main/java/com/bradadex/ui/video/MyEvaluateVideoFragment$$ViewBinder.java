/*
 * Connects the views of an inflated fragment layout to the fragment's three view fields, and
 * disconnects them later. bind looks each view up by id as a required view and casts it to the
 * field's type. unbind sets every field back to null.
 */
package com.bradadex.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.view.xrefresh.XRefreshView;

public class MyEvaluateVideoFragment$$ViewBinder<T extends MyEvaluateVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails on a layout that lacks any of these ids, and the
    // quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.rv_video_list, "field 'rvVideoList'");
    target.rvVideoList = (RecyclerView) finder.castView(view, R.id.rv_video_list, "field 'rvVideoList'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (XRefreshView) finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = (TextView) finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to a view hierarchy that is being
    // destroyed.
    target.rvVideoList = null;
    target.refreshView = null;
    target.tvNodataText = null;
  }
}
