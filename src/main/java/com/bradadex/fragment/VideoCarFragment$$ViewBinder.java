/*
 * Binds three views of a VideoCarFragment for ButterKnife: bind looks up each id in source,
 * requires it to exist, casts it and stores it in the matching field, and unbind sets those same
 * three fields back to null.
 */
package com.bradadex.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class VideoCarFragment$$ViewBinder<T extends VideoCarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, and the field description string goes into its
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerVideoCar = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_video_car, "field 'recyclerVideoCar'"), R.id.recycler_video_car, "field 'recyclerVideoCar'");
    target.tvNodataText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'"), R.id.tv_nodata_text, "field 'tvNodataText'");
    target.rl_no_data = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'"), R.id.rl_no_data, "field 'rl_no_data'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView, so the fragment keeps no views after its
   * view is destroyed.
   */
  @Override public void unbind(T target) {
    target.recyclerVideoCar = null;
    target.tvNodataText = null;
    target.rl_no_data = null;
  }
}
