/*
 * Connects TuiGuangZhongXSinActivity to its layout. bind looks up eleven views by resource id and
 * stores nine of them in the activity's RelativeLayout fields. It routes clicks on all eleven to
 * the single target.onViewClicked method, which tells the rows apart by view id. unbind clears
 * those nine fields. bind must run after the activity's content view is set, because every lookup
 * is required and fails when the id is absent from the source.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * T is bounded to TuiGuangZhongXSinActivity so the binder can write that activity's
 * package-visible fields and call onViewClicked directly.
 */
public class TuiGuangZhongXSinActivity$$ViewBinder<T extends com.bradadex.ui.TuiGuangZhongXSinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each listener receives the clicked view as
    // its argument and does not read this variable, so reassigning it later does not redirect
    // earlier listeners.
    View view;
    // findRequiredView throws when the id is missing from the source. The description text names
    // the field and method that needed the view, so the failure message shows what was expected.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    // castView checks the found view against the field's type, RelativeLayout here, before it is
    // assigned.
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // DebouncingOnClickListener drops any click that arrives before the main thread runs its
    // re-enable post, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every row delegates to the same handler, and the activity's switch on
        // clickedView.getId() decides what happens.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mytuiguanglayout, "field 'mytuiguanglayout' and method 'onViewClicked'");
    target.mytuiguanglayout = finder.castView(view, R.id.mytuiguanglayout, "field 'mytuiguanglayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yingxiao_layout, "field 'rlYingxiaoLayout' and method 'onViewClicked'");
    target.rlYingxiaoLayout = finder.castView(view, R.id.rl_yingxiao_layout, "field 'rlYingxiaoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chehangguanggao_layout, "field 'rlChehangguanggaoLayout' and method 'onViewClicked'");
    target.rlChehangguanggaoLayout = finder.castView(view, R.id.rl_chehangguanggao_layout, "field 'rlChehangguanggaoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cheyuantuiguang_layout, "field 'rlCheyuantuiguangLayout' and method 'onViewClicked'");
    target.rlCheyuantuiguangLayout = finder.castView(view, R.id.rl_cheyuantuiguang_layout, "field 'rlCheyuantuiguangLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chehangtuiguang_layout, "field 'rlChehangtuiguangLayout' and method 'onViewClicked'");
    target.rlChehangtuiguangLayout = finder.castView(view, R.id.rl_chehangtuiguang_layout, "field 'rlChehangtuiguangLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gerentuiguang_layout, "field 'rlGerentuiguangLayout' and method 'onViewClicked'");
    target.rlGerentuiguangLayout = finder.castView(view, R.id.rl_gerentuiguang_layout, "field 'rlGerentuiguangLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tuiguangbaolayout, "field 'tuiguangbaolayout' and method 'onViewClicked'");
    target.tuiguangbaolayout = finder.castView(view, R.id.tuiguangbaolayout, "field 'tuiguangbaolayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.zhinengtuiguanglayout, "field 'zhinengtuiguanglayout' and method 'onViewClicked'");
    target.zhinengtuiguanglayout = finder.castView(view, R.id.zhinengtuiguanglayout, "field 'zhinengtuiguanglayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This row and the next are bound only for clicks and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_jinjia_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_duanxin_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls the nine fields assigned in bind so the activity no longer holds those views. The click
   * listeners set on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.fanhuilayout = null;
    target.mytuiguanglayout = null;
    target.rlYingxiaoLayout = null;
    target.rlChehangguanggaoLayout = null;
    target.rlCheyuantuiguangLayout = null;
    target.rlChehangtuiguangLayout = null;
    target.rlGerentuiguangLayout = null;
    target.tuiguangbaolayout = null;
    target.zhinengtuiguanglayout = null;
  }
}
