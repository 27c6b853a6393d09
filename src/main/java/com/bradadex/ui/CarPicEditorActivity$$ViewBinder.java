/*
 * Binds the editor activity's five view fields to the views found in the source by id, and clears
 * them again. bind must run before the activity uses these fields. findRequiredView and castView
 * are given the field name, so a missing or wrongly typed view can be reported under that name.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class CarPicEditorActivity$$ViewBinder<T extends com.bradadex.ui.CarPicEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    view = finder.findRequiredView(source, R.id.carpicrecyclerview, "field 'carpiclist'");
    target.carpiclist = finder.castView(view, R.id.carpicrecyclerview, "field 'carpiclist'");
    view = finder.findRequiredView(source, R.id.taglist, "field 'taglist'");
    target.taglist = finder.castView(view, R.id.taglist, "field 'taglist'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvshare'");
    target.tvshare = finder.castView(view, R.id.tv_share, "field 'tvshare'");
  }

  /**
   * Sets back to null exactly the fields that bind filled, so a field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target) {
    target.fanhuilayout = null;
    target.carpiclist = null;
    target.taglist = null;
    target.tvCancel = null;
    target.tvshare = null;
  }
}
