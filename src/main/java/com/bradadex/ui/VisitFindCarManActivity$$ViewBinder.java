/*
 * Connects the activity's views and click handling to its inflated layout. bind looks up five
 * required views by id, casts each into the matching activity field, and gives three more ids
 * debounced click listeners that all forward to the activity's onViewClicked. unbind clears those
 * five fields again. The views must already be inflated, so binding has to come after
 * setContentView.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class VisitFindCarManActivity$$ViewBinder<T extends com.bradadex.ui.VisitFindCarManActivity>
    implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the layout, and the quoted text names
		// the field or method in that error.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
		target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
		view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
		target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
		view = finder.findRequiredView(source, R.id.tv_send_info, "field 'tvSendInfo'");
		target.tvSendInfo = finder.castView(view, R.id.tv_send_info, "field 'tvSendInfo'");
		// The RelativeLayout field llParent is bound to R.id.rl_parent, so the two names differ.
		view = finder.findRequiredView(source, R.id.rl_parent, "field 'llParent'");
		target.llParent = finder.castView(view, R.id.rl_parent, "field 'llParent'");
		view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				// All three ids go to the same handler, which tells them apart by view id.
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Only the five view fields are cleared; the click listeners set in bind stay on their views.
	 */
	@Override public void unbind(T target) {
		target.tvTitle = null;
		target.tvCondition = null;
		target.recycle = null;
		target.tvSendInfo = null;
		target.llParent = null;
	}
}
