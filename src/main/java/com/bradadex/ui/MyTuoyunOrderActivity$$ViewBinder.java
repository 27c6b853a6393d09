/*
 * Connects MyTuoyunOrderActivity to its layout: bind fills the tab and viewpager fields and routes
 * clicks on four views to target.onViewClicked, and unbind clears the two fields. findRequiredView
 * throws if an id is missing from the layout, so every listed id must exist there.
 */
package com.bradadex.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class MyTuoyunOrderActivity$$ViewBinder<T extends com.bradadex.ui.MyTuoyunOrderActivity> implements ButterKnife.ViewBinder<T>  {


	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// The description string appears in the exception message when the view is missing or has
		// the wrong type.
		view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
		target.tab = finder.castView(view, R.id.tab, "field 'tab'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
		// All four clickable ids share one handler, onViewClicked, which tells them apart by view
		// id; the debouncing listener drops a rapid second tap.
		view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View clicked
			) {
				target.onViewClicked(clicked
				);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_menu, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View clicked
			) {
				target.onViewClicked(clicked
				);
			}
		});
		view = finder.findRequiredView(source, R.id.queding_layout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View clicked
			) {
				target.onViewClicked(clicked
				);
			}
		});
		view = finder.findRequiredView(source, R.id.waichenglayout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View clicked
			) {
				target.onViewClicked(clicked
				);
			}
		});
	}

	@Override
	public void unbind(T target) {

		// Only the fields are cleared; the click listeners stay attached to their views.
		target.tab = null;
		target.viewpager = null;
	}

}
