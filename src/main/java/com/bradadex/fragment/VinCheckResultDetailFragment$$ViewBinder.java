/*
 * Binds the views of VinCheckResultDetailFragment's layout into its fields and routes taps on four
 * of them to the fragment's onViewClicked. bind must run after the layout is inflated, and unbind
 * releases the same eight fields.
 */
package com.bradadex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VinCheckResultDetailFragment$$ViewBinder<T extends VinCheckResultDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and uses the quoted text to name
   * the field in its error. castView then casts to the declared field type, so a layout whose view
   * type differs from the field fails here rather than later in the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_vin, "field 'tvVin'");
    target.tvVin = finder.castView(view, R.id.tv_vin, "field 'tvVin'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.rl_car_archives, "field 'rlCarArchives' and method 'onViewClicked'");
    target.rlCarArchives = finder.castView(view, R.id.rl_car_archives, "field 'rlCarArchives'");
    // Installs the listener on the same view just cast, so the car-archives row, 4S row, peccancy
    // row and open-VIP text all share one handler that switches on view id. The debouncing base
    // class drops a quick repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_4s_search, "field 'rl4sSearch' and method 'onViewClicked'");
    target.rl4sSearch = finder.castView(view, R.id.rl_4s_search, "field 'rl4sSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_peccancy_search, "field 'rlPeccancySearch' and method 'onViewClicked'");
    target.rlPeccancySearch = finder.castView(view, R.id.rl_peccancy_search, "field 'rlPeccancySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycle gets no listener here; its item clicks are handled inside the fragment's adapter.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = finder.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field so the fragment holds no views after its view is destroyed. Later
   * code in the fragment null-checks tvName and tvVin for this reason.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvVin = null;
    target.llParent = null;
    target.rlCarArchives = null;
    target.rl4sSearch = null;
    target.rlPeccancySearch = null;
    target.recycle = null;
    target.tvOpenVip = null;
  }
}
