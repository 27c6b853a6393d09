/*
 * Connects an InsuranceSearchResultFragment's fields to the views of its inflated layout. bind
 * finds each of eight views by resource id in the source, casts it to the field's declared type
 * and stores it on the target. It also attaches a click listener to the search-order text that
 * calls the fragment's onViewClicked. unbind sets the same eight fields back to null, so the
 * fragment can only use them between the two calls.
 */
package com.bradadex.ui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.jsbridge.BridgeWebView;

public class InsuranceSearchResultFragment$$ViewBinder<T extends com.bradadex.ui.InsuranceSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so every
    // id bound here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_search_order, "field 'tvSearchOrder' and method 'onViewClicked'");
    target.tvSearchOrder = finder.castView(view, R.id.tv_search_order, "field 'tvSearchOrder'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_recommend_car, "field 'recyclerRecommendCar'");
    target.recyclerRecommendCar = finder.castView(view, R.id.recycler_recommend_car, "field 'recyclerRecommendCar'");
    view = finder.findRequiredView(source, R.id.scrollview_success, "field 'scrollviewSuccess'");
    target.scrollviewSuccess = finder.castView(view, R.id.scrollview_success, "field 'scrollviewSuccess'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override
  public void unbind(T target) {
    // These are the same eight fields bind assigned; any later use of them in the fragment sees
    // null.
    target.webView = null;
    target.tvSearchOrder = null;
    target.recyclerRecommendCar = null;
    target.scrollviewSuccess = null;
    target.nodata = null;
    target.tvNodataText = null;
    target.tvButton = null;
    target.rl_no_data = null;
  }
}
