/*
 * Binds the video list fragment's view fields from an inflated layout and makes the followed-users
 * row call the fragment's onViewClicked. Each lookup uses findRequiredView, so a missing id stops
 * binding with an error instead of leaving a null field, and castView converts the found view to
 * the field's type. The click listener is debounced, so rapid repeat taps are dropped. unbind
 * nulls the same six fields, and the fragment calls it when its view is destroyed.
 */
package com.bradadex.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.xrefresh.XRefreshView;

public class VideoListFragment$$ViewBinder<T extends VideoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_attention_list, "field 'rvAttentionList'");
    target.rvAttentionList = finder.castView(view, R.id.rv_attention_list, "field 'rvAttentionList'");
    // The description names both the field and the click method, so a lookup failure message
    // points at both of them.
    view = finder.findRequiredView(source, R.id.ll_attention_all, "field 'llAttentionAll' and method 'onViewClicked'");
    target.llAttentionAll = finder.castView(view, R.id.ll_attention_all, "field 'llAttentionAll'");
    // The view is still the followed-users row found just above, so this listener is attached to
    // that row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_video_list, "field 'rvVideoList'");
    target.rvVideoList = finder.castView(view, R.id.rv_video_list, "field 'rvVideoList'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.fl_attention, "field 'fl_attention'");
    target.fl_attention = finder.castView(view, R.id.fl_attention, "field 'fl_attention'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
  }

  /**
   * Only the field references are cleared here; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.rvAttentionList = null;
    target.llAttentionAll = null;
    target.rvVideoList = null;
    target.refresh_view = null;
    target.fl_attention = null;
    target.tvNodataText = null;
  }
}
