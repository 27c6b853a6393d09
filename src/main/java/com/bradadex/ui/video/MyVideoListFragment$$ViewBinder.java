/*
 * Binds the video-list fragment's layout views to its package-visible fields through ButterKnife's
 * ViewBinder contract. bind finds each required view by id in source, casts it to the field's type
 * and assigns it, and also wires the operate text view to onViewClicked. unbind sets the same six
 * fields back to null, so fragment code that runs later must check for null.
 */
package com.bradadex.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.xrefresh.XRefreshView;

public class MyVideoListFragment$$ViewBinder<T extends MyVideoListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing, and castView does
   * the same when a view has the wrong type, so the layout must supply all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_douyin_des, "field 'tvDouyinDes'");
    target.tvDouyinDes = (TextView) finder.castView(view, R.id.tv_douyin_des, "field 'tvDouyinDes'");
    view = finder.findRequiredView(source, R.id.tv_douyin_operate, "field 'tvDouyinOperate' and method 'onViewClicked'");
    target.tvDouyinOperate = (TextView) finder.castView(view, R.id.tv_douyin_operate, "field 'tvDouyinOperate'");
    // The debouncing listener ignores repeat taps that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_video_list, "field 'rvVideoList'");
    target.rvVideoList = (RecyclerView) finder.castView(view, R.id.rv_video_list, "field 'rvVideoList'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (XRefreshView) finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = (ImageView) finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = (TextView) finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
  }

  @Override public void unbind(T target) {
    target.tvDouyinDes = null;
    target.tvDouyinOperate = null;
    target.rvVideoList = null;
    target.refreshView = null;
    target.nodata = null;
    target.tvNodataText = null;
  }
}
