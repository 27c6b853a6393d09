/*
 * Connects the views of a GenJinJIluActivity to its fields and its single click handler. bind
 * looks up each view by id in the source and casts it into the matching field. For clickable views
 * it also installs a debouncing listener that forwards the clicked view to onViewClicked, which
 * tells the sources apart by id. unbind later clears the same eleven fields.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.FlowLayout;

public class GenJinJIluActivity$$ViewBinder<T extends GenJinJIluActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the inflated layout,
    // so every id used here must exist in activity_genjin_jilu.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // All seven listeners call the same onViewClicked. The debouncing base class ignores further
    // clicks until it re-enables itself on the main thread, so a fast double tap on save sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are stored for display or input and get no listener.
    target.tvRemind = finder.castView(finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'"), R.id.tv_remind, "field 'tvRemind'");
    target.tvYusuan = finder.castView(finder.findRequiredView(source, R.id.tv_yusuan, "field 'tvYusuan'"), R.id.tv_yusuan, "field 'tvYusuan'");
    target.flow = finder.castView(finder.findRequiredView(source, R.id.flow, "field 'flow'"), R.id.flow, "field 'flow'");
    target.etRemark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'"), R.id.et_remark, "field 'etRemark'");
    target.tv_car_age = finder.castView(finder.findRequiredView(source, R.id.tv_car_age, "field 'tv_car_age'"), R.id.tv_car_age, "field 'tv_car_age'");
    target.ll_tips = finder.castView(finder.findRequiredView(source, R.id.ll_tips, "field 'll_tips'"), R.id.ll_tips, "field 'll_tips'");
    view = finder.findRequiredView(source, R.id.tv_personal_type, "field 'tv_personal_type' and method 'onViewClicked'");
    target.tv_personal_type = finder.castView(view, R.id.tv_personal_type, "field 'tv_personal_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_business_type, "field 'tv_business_type' and method 'onViewClicked'");
    target.tv_business_type = finder.castView(view, R.id.tv_business_type, "field 'tv_business_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_intent = finder.castView(finder.findRequiredView(source, R.id.rv_intent, "field 'rv_intent'"), R.id.rv_intent, "field 'rv_intent'");
    // The last three views get a listener but no field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_yusuan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cheling, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_brand, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay attached to their views.
    target.fanhuilayout = null;
    target.tvSave = null;
    target.tvRemind = null;
    target.tvYusuan = null;
    target.flow = null;
    target.etRemark = null;
    target.tv_car_age = null;
    target.ll_tips = null;
    target.tv_personal_type = null;
    target.tv_business_type = null;
    target.rv_intent = null;
  }
}
