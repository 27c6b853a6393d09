/*
 * Connects the coupon screen's layout views to the fields of CarEnjoyHomeUseAct and sends their
 * taps to its single onViewClicked handler. bind looks up each view by id in the source, casts it
 * to the field's type, and then attaches a debouncing click listener to the same view. Two views
 * differ: the list view gets a field but no listener, and titlemiaoshu gets a listener but no
 * field. unbind clears the seven fields that bind assigned.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.view.ListViewForScrollView;

public class CarEnjoyHomeUseAct$$ViewBinder<T extends CarEnjoyHomeUseAct> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for each lookup, so every listener is attached to the view that was
		// just found and cast.
		View view;
		// findRequiredView throws if the id is missing from the layout. The description string
		// names both the field and the method so the error message can say what was being bound.
		view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
		target.ivBack1 = (ImageView) finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
		// ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls
		// onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.fukuanma, "field 'fukuanma' and method 'onViewClicked'");
		target.fukuanma = (SimpleDraweeView) finder.castView(view, R.id.fukuanma, "field 'fukuanma'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.juanmaxiangxi, "field 'juanmaxiangxi' and method 'onViewClicked'");
		target.juanmaxiangxi = (TextView) finder.castView(view, R.id.juanmaxiangxi, "field 'juanmaxiangxi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.jinmendian, "field 'jinmendian' and method 'onViewClicked'");
		target.jinmendian = (TextView) finder.castView(view, R.id.jinmendian, "field 'jinmendian'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The list only needs a field. Its rows are filled through an adapter, so it gets no click
		// listener.
		target.juanmalistview = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.juanmalistview, "field 'juanmalistview'"),
				R.id.juanmalistview, "field 'juanmalistview'");
		view = finder.findRequiredView(source, R.id.zengsong, "field 'zengsong' and method 'onViewClicked'");
		target.zengsong = (TextView) finder.castView(view, R.id.zengsong, "field 'zengsong'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// This id is bound for its click only. With no field to assign, unbind has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.titlemiaoshu, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are nulled. The listeners set in bind stay on the views and still hold a
		// reference to the target.
		target.ivBack1 = null;
		target.fukuanma = null;
		target.title = null;
		target.juanmaxiangxi = null;
		target.jinmendian = null;
		target.juanmalistview = null;
		target.zengsong = null;
	}
}
