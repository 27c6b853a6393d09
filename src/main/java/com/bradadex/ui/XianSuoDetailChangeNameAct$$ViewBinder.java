/*
 * Butter Knife binder for XianSuoDetailChangeNameAct. bind looks up five views by id in source and
 * casts each into its field on target. fanhuilayout, tvSave and shanchu also get a
 * DebouncingOnClickListener that forwards to clickevent; etName and ivBack get none.
 * findRequiredView reports the given description string when a view is missing. unbind sets all
 * five fields back to null.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class XianSuoDetailChangeNameAct$$ViewBinder<T extends XianSuoDetailChangeNameAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'clickevent'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // The debouncing listener drops rapid repeat taps before forwarding the view to clickevent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickevent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'clickevent'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickevent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.shanchu, "field 'shanchu' and method 'clickevent'");
    target.shanchu = finder.castView(view, R.id.shanchu, "field 'shanchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickevent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the target from keeping references to the views after unbinding.
    target.fanhuilayout = null;
    target.tvSave = null;
    target.etName = null;
    target.shanchu = null;
    target.ivBack = null;
  }
}
