/*
 * Binds the activity's views after its layout is set. It finds each required view by id in source,
 * casts it and assigns it to the matching activity field. The back button also gets a debounced
 * click listener that forwards to onViewClicked. unbind clears the same three fields.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class CarEnjoyHomeJuanMaAct$$ViewBinder<T extends com.bradadex.ui.CarEnjoyHomeJuanMaAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in ButterKnife's error message if the view with this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.juanmalist = finder.castView((View) finder.findRequiredView(source, R.id.juanmalist, "field 'juanmalist'"), R.id.juanmalist, "field 'juanmalist'");
    target.layout_no_data = finder.castView((View) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'"), R.id.layout_no_data, "field 'layout_no_data'");
  }

  @Override public void unbind(T target) {
    target.ivBack1 = null;
    target.juanmalist = null;
    target.layout_no_data = null;
  }
}
