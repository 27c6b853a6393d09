/*
 * Wires the views of CollectCarsListFragment's layout into its package-visible fields and clears
 * them again. bind looks up each id in the source, casts it to the field's type and assigns it;
 * ButterKnife.bind calls it from onCreateView, and ButterKnife.unbind calls unbind from
 * onDestroyView. Only the close area of the description banner gets a click listener, which
 * forwards to the fragment's onViewClicked.
 */
package com.bradadex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.xrefresh.XRefreshView;

public class CollectCarsListFragment$$ViewBinder<T extends CollectCarsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id below
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.ll_des_close, "field 'llDesClose' and method 'onViewClicked'");
    target.llDesClose = finder.castView(view, R.id.ll_des_close, "field 'llDesClose'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_des, "field 'llDes'");
    target.llDes = finder.castView(view, R.id.ll_des, "field 'llDes'");
    view = finder.findRequiredView(source, R.id.rv_car_list, "field 'rvCarList'");
    target.rvCarList = finder.castView(view, R.id.rv_car_list, "field 'rvCarList'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the fragment's late network callbacks detect a destroyed view
    // by checking for null.
    target.tvDes = null;
    target.llDesClose = null;
    target.llDes = null;
    target.rvCarList = null;
    target.refreshView = null;
    target.nodata = null;
    target.tvNodataText = null;
    target.tvButton = null;
  }
}
