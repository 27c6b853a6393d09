/*
 * Connects the activity's view fields and click targets to views in its inflated layout as a
 * ButterKnife ViewBinder. bind looks up nine views by id, casts each one to its field's type and
 * stores it on the target. It then attaches a debouncing click listener to seven more ids, and
 * each listener forwards to the single onViewClicked method, which branches on the view's id.
 * unbind clears the nine view fields again; the click listeners stay on their views.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * The type bound lets this binder serve the activity or any subclass, because it touches only the
 * fields and onViewClicked.
 */
public class CompanytaocanActivity$$ViewBinder<T extends CompanytaocanActivity>
	implements ButterKnife.ViewBinder<T>
{
	/**
	 * findRequiredView fails when an id is missing from source, so every id used here must exist
	 * in the inflated layout. The string argument names the field or method in that failure
	 * message. The activity calls bind after setContentView, which this order depends on.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{

		// castView checks the found view against the field's type, so a layout that uses another
		// widget class for this id fails here rather than at first use.
		target.touxiang = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'"), R.id.touxiang, "field 'touxiang'");
		target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
		target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
		target.recycle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'"), R.id.recycle, "field 'recycle'");
		target.ll_taocanparent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_taocanparent, "field 'll_taocanparent'"), R.id.ll_taocanparent, "field 'll_taocanparent'");
		target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
		target.zhifubaochoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.zhifubaochoose, "field 'zhifubaochoose'"), R.id.zhifubaochoose, "field 'zhifubaochoose'");
		target.yinlianchoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.yinlianchoose, "field 'yinlianchoose'"), R.id.yinlianchoose, "field 'yinlianchoose'");
		target.tv_gold_vip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gold_vip, "field 'tv_gold_vip'"), R.id.tv_gold_vip, "field 'tv_gold_vip'");

		// One local is reused for every click target, because none of those views is kept on the
		// activity.
		View view;
		view = (View) finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
		// DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
		// tap on a target such as tv_pay makes one onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.zhifubaopaylayout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.yinlianpaylayout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.kefucalllayout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.calllayout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.logistics_close2, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
	}

	/**
	 * Only the nine view fields are cleared here; the listeners that bind set are not removed from
	 * their views.
	 */
	@Override
	public void unbind(T target)
	{
		target.touxiang = null;
		target.name = null;
		target.time = null;
		target.recycle = null;
		target.ll_taocanparent = null;
		target.tvMoney = null;
		target.zhifubaochoose = null;
		target.yinlianchoose = null;
		target.tv_gold_vip = null;
	}
}
