/*
 * Binds the price list screen's back layout, RecyclerView and refresh view to their fields, and
 * clears them on unbind. Each view is looked up as required, so a missing id throws during bind.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.xrefresh.XRefreshView;

public class BuyCarDonePriceListActivity$$ViewBinder<T extends BuyCarDonePriceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back layout is both kept in a field and given a debounced listener that calls
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_price_list, "field 'rvPriceList'");
    target.rvPriceList = finder.castView(view, R.id.rv_price_list, "field 'rvPriceList'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  /**
   * Only the field references are cleared; the back layout's click listener is not removed.
   */
  @Override public void unbind(T target) {
    target.fanhuilayout = null;
    target.rvPriceList = null;
    target.refreshView = null;
  }
}
