/*
 * Binds MainBrandActivity's eight text rows and eight tappable rows to the views of its inflated
 * layout through ButterKnife's Finder. bind looks up each view by resource ID, casts it and stores
 * it in one of the target's eight package-visible TextView fields. It then gives each of the eight
 * clickable rows a DebouncingOnClickListener that forwards to the target's single onViewClicked
 * handler, which tells the rows apart by view ID. unbind clears only the TextView fields, so the
 * click listeners stay attached to their views.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class MainBrandActivity$$ViewBinder<T extends com.bradadex.ui.MainBrandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an ID is absent from source, and the quoted text names the field or
   * method in that error. Every ID listed here must therefore exist in the layout the target has
   * inflated before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the field's declared type, so a layout view of another class makes the
    // cast fail, with the same quoted text in the message.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_carbrand, "field 'tvCarbrand'");
    target.tvCarbrand = finder.castView(view, R.id.tv_carbrand, "field 'tvCarbrand'");
    view = finder.findRequiredView(source, R.id.tv_carprice, "field 'tvCarprice'");
    target.tvCarprice = finder.castView(view, R.id.tv_carprice, "field 'tvCarprice'");
    view = finder.findRequiredView(source, R.id.tv_carage, "field 'tvCarage'");
    target.tvCarage = finder.castView(view, R.id.tv_carage, "field 'tvCarage'");
    view = finder.findRequiredView(source, R.id.tv_carage1, "field 'tvCarage1'");
    target.tvCarage1 = finder.castView(view, R.id.tv_carage1, "field 'tvCarage1'");
    view = finder.findRequiredView(source, R.id.tv_carage2, "field 'tvCarage2'");
    target.tvCarage2 = finder.castView(view, R.id.tv_carage2, "field 'tvCarage2'");
    view = finder.findRequiredView(source, R.id.tv_carage3, "field 'tvCarage3'");
    target.tvCarage3 = finder.castView(view, R.id.tv_carage3, "field 'tvCarage3'");
    view = finder.findRequiredView(source, R.id.tv_carage5, "field 'tvCarage5'");
    target.tvCarage5 = finder.castView(view, R.id.tv_carage5, "field 'tvCarage5'");
    // All eight rows share one handler, so onViewClicked must switch on view.getId(). Adding a row
    // means adding both a listener here and a case there.
    view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that follow an accepted click too closely, so a
    // rapid double tap opens a picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mainbrand, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mainprice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mainage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mainage1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mainage2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mainage3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mainage5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, so the target stops holding the views; the listeners set in bind
   * are not removed.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCarbrand = null;
    target.tvCarprice = null;
    target.tvCarage = null;
    target.tvCarage1 = null;
    target.tvCarage2 = null;
    target.tvCarage3 = null;
    target.tvCarage5 = null;
  }
}
