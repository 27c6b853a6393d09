/*
 * Binds the PublishDiscussActivity's views and click handlers for ButterKnife. bind() looks up
 * each view by id, casts it and assigns it to the matching field on the target. It hooks the five
 * clickable rows to target.onViewClicked, and unbind() clears the same eleven fields so the
 * activity stops holding the views. ButterKnife.bind in onCreate and ButterKnife.unbind in
 * onDestroy drive these two methods, so they must stay in step with the fields declared on the
 * activity.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * The generic bound lets the binder write the package-private fields of PublishDiscussActivity or
 * any subclass of it.
 */
public class PublishDiscussActivity$$ViewBinder<T extends PublishDiscussActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here, and the
   * quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap opens a picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every row follows the same pattern: a text or edit field, then its container, with only the
    // container getting a click listener.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = finder.castView(view, R.id.rl_date, "field 'rlDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.rl_adress, "field 'rlAdress' and method 'onViewClicked'");
    target.rlAdress = finder.castView(view, R.id.rl_adress, "field 'rlAdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_distance, "field 'edDistance'");
    target.edDistance = finder.castView(view, R.id.ed_distance, "field 'edDistance'");
    view = finder.findRequiredView(source, R.id.rl_distance, "field 'rlDistance' and method 'onViewClicked'");
    target.rlDistance = finder.castView(view, R.id.rl_distance, "field 'rlDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onViewClicked'");
    target.rlColor = finder.castView(view, R.id.rl_color, "field 'rlColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edOther is bound as a field only, with no click handler.
    view = finder.findRequiredView(source, R.id.ed_other, "field 'edOther'");
    target.edOther = finder.castView(view, R.id.ed_other, "field 'edOther'");
  }

  /**
   * Clears exactly the fields that bind() set, so no view references outlive the layout after
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.rlType = null;
    target.tvDate = null;
    target.rlDate = null;
    target.tvAdress = null;
    target.rlAdress = null;
    target.edDistance = null;
    target.rlDistance = null;
    target.tvColor = null;
    target.rlColor = null;
    target.edOther = null;
  }
}
