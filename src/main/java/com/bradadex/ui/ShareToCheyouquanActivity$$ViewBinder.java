/*
 * Wires up the share screen's views for ButterKnife. bind looks up three required views by id and
 * stores them in the activity's fields. It then puts debouncing click listeners on the back, send
 * and link rows, and all three forward to onViewClicked, which tells them apart by view id. unbind
 * clears only the three fields, so the listeners stay attached to their views.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

public class ShareToCheyouquanActivity$$ViewBinder<T extends ShareToCheyouquanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted text
    // names the target in that error.
    view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
    target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
    // send does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_send, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_url_link, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edInput = null;
    target.pic = null;
    target.tvTitle = null;
  }
}
