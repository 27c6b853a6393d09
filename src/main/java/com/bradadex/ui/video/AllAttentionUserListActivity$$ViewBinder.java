/*
 * Wires the activity's views for ButterKnife. bind looks up each required view by id in the source
 * and casts it into the matching field of the target. It also attaches a click listener on the
 * back layout that calls the target's onViewClicked. unbind nulls the same five fields, so the
 * target stops holding references to the views.
 */
package com.bradadex.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.xrefresh.XRefreshView;

public class AllAttentionUserListActivity$$ViewBinder<T extends com.bradadex.ui.video.AllAttentionUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so bind either fills every
    // field or stops with an error.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // The debouncing listener ignores clicks that follow too closely, so rapid taps finish the
    // activity once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rvUserList = finder.castView(finder.findRequiredView(source, R.id.rv_user_list, "field 'rvUserList'"), R.id.rv_user_list, "field 'rvUserList'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.rl_no_data = finder.castView(finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'"), R.id.rl_no_data, "field 'rl_no_data'");
    target.tvNodataText = finder.castView(finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'"), R.id.tv_nodata_text, "field 'tvNodataText'");
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields that bind assigns; any field added to bind needs a
    // matching line here.
    target.fanhuilayout = null;
    target.rvUserList = null;
    target.refreshView = null;
    target.rl_no_data = null;
    target.tvNodataText = null;
  }
}
