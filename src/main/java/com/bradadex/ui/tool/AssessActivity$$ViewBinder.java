/*
 * Connects AssessActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind looks up each id with findRequiredView, which fails with the quoted field
 * description when the view is absent. It casts the view to the field's type and assigns the
 * package-visible field directly. Four of the views also get a listener that forwards to the
 * activity's single onViewClicked, where the clicked id picks the action. unbind clears every
 * field it set, so the activity stops holding the views.
 */
package com.bradadex.ui.tool;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class AssessActivity$$ViewBinder<T extends AssessActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // DebouncingOnClickListener ignores a further click until the main thread has moved past the
    // first one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onViewClicked'");
    target.rlHistory = finder.castView(view, R.id.rl_history, "field 'rlHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text and underline views need no listener; the activity's page-change listener only recolors
    // them or shows and hides them.
    target.tvFree = finder.castView(finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'"), R.id.tv_free, "field 'tvFree'");
    target.viewLine1 = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    view = finder.findRequiredView(source, R.id.ll_free, "field 'llFree' and method 'onViewClicked'");
    target.llFree = finder.castView(view, R.id.ll_free, "field 'llFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExact = finder.castView(finder.findRequiredView(source, R.id.tv_exact, "field 'tvExact'"), R.id.tv_exact, "field 'tvExact'");
    target.viewLine2 = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    view = finder.findRequiredView(source, R.id.ll_exact, "field 'llExact' and method 'onViewClicked'");
    target.llExact = finder.castView(view, R.id.ll_exact, "field 'llExact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Must clear exactly the fields that bind assigned; a field added to bind but not nulled here
   * stays referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.fanhuilayout = null;
    target.rlHistory = null;
    target.tvFree = null;
    target.viewLine1 = null;
    target.llFree = null;
    target.tvExact = null;
    target.viewLine2 = null;
    target.llExact = null;
    target.viewPager = null;
  }
}
