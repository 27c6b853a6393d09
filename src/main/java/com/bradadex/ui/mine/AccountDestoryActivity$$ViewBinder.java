/*
 * Binds the account-deletion screen's views by id. Its back, get-code and confirm views are routed
 * to onViewClicked through debouncing listeners, and all bound references are cleared on unbind.
 */
package com.bradadex.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class AccountDestoryActivity$$ViewBinder<T extends AccountDestoryActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each clickable view is found once, stored in its field, then given the listener, reusing
		// the local view variable for the next one.
		view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
		target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
		// DebouncingOnClickListener drops clicks that arrive before the previous click has been
		// handled, so a rapid double tap invokes onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
		target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The code input and the phone label are bound as fields only and get no click listener.
		target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
		view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
		target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		target.tv_phone_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_num, "field 'tv_phone_num'"), R.id.tv_phone_num, "field 'tv_phone_num'");
	}

	/**
	 * Nulling the fields releases the views; anything touching them afterwards must check for
	 * null.
	 */
	@Override
	public void unbind(T target) {
		target.fanhuilayout = null;
		target.tvGetCode = null;
		target.etCode = null;
		target.tvConfirm = null;
		target.tv_phone_num = null;
	}
}
