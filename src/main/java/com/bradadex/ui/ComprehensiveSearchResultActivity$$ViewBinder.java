/*
 * Connects the views of a ComprehensiveSearchResultActivity layout to its fields. bind looks up
 * each required view by id and casts it into the matching field on the target. It also gives the
 * back row a debounced click handler that calls onViewClicked. unbind clears the four view fields.
 * bind has to run before any of those fields are read, which the activity does right after
 * setContentView.
 */
package com.bradadex.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class ComprehensiveSearchResultActivity$$ViewBinder<T extends ComprehensiveSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_car_plate, "field 'tvCarPlate'");
    target.tvCarPlate = finder.castView(view, R.id.tv_car_plate, "field 'tvCarPlate'");
    view = finder.findRequiredView(source, R.id.tv_vin_code, "field 'tvVinCode'");
    target.tvVinCode = finder.castView(view, R.id.tv_vin_code, "field 'tvVinCode'");
    view = finder.findRequiredView(source, R.id.tab_reslut, "field 'tabReslut'");
    target.tabReslut = finder.castView(view, R.id.tab_reslut, "field 'tabReslut'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The back row is looked up only to attach its listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCarPlate = null;
    target.tvVinCode = null;
    target.tabReslut = null;
    target.viewpager = null;
  }
}
