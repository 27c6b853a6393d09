/*
 * Connects an activity's ten business-detail text fields and its back control to views in its
 * layout, and later clears them. bind looks each view up by resource id as a required view, casts
 * it into the matching field, and then attaches a debounced click listener that calls
 * onViewClicked. unbind nulls the ten text fields. bind has to run after the layout is set,
 * because findRequiredView throws when an id is not found.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class BussnessInfoActivity$$ViewBinder<T extends BussnessInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_regist_no, "field 'tvRegistNo'");
    target.tvRegistNo = finder.castView(view, R.id.tv_regist_no, "field 'tvRegistNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_jiguan, "field 'tvJiguan'");
    target.tvJiguan = finder.castView(view, R.id.tv_jiguan, "field 'tvJiguan'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_regist_adress, "field 'tvRegistAdress'");
    target.tvRegistAdress = finder.castView(view, R.id.tv_regist_adress, "field 'tvRegistAdress'");
    view = finder.findRequiredView(source, R.id.tv_fanwei, "field 'tvFanwei'");
    target.tvFanwei = finder.castView(view, R.id.tv_fanwei, "field 'tvFanwei'");
    // The back layout is not stored in a field; only its click handler is kept, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class ignores a second click that comes before its posted reset, so
        // a quick double tap calls onViewClicked once.
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the listener set on the back layout stays on that view.
   */
  @Override public void unbind(T target) {
    target.tvCompanyName = null;
    target.tvRegistNo = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvJiguan = null;
    target.tvState = null;
    target.tvRegistAdress = null;
    target.tvFanwei = null;
  }
}
