/*
 * A full-screen popup that filters records by area, user and source, keeps one highlighted choice
 * in each group, and reports each pick through an abstract callback that a subclass implements.
 * Clicks on the eight option labels all go to onClick. It restyles the clicked group, calls the
 * matching callback with a short code string and then dismisses. Tapping the surrounding container
 * dismisses without any callback. initViews must bind and wire the views before any click can
 * arrive, since every handler uses the fields it sets.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;

public abstract class UndealClueFilterPopwindow extends PopupWindow
		implements View.OnClickListener {
	private TextView tv_area_all;
	private TextView tv_area_city;
	private TextView tv_area_province;
	private FrameLayout fl_container;
	private TextView tv_user_all;
	private TextView tv_user_person;
	private TextView tv_source_all;
	private TextView tv_source_natural;
	private TextView tv_source_recommend;
	private Context context;
	private View mView;

	public UndealClueFilterPopwindow(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.pop_undeal_clue_filter, null);
		this.context = context;
		// 获取控件
		initViews(mView);
		// 设置PopupWindow的View
		this.setContentView(mView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.anim_popup_dir);
		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A semi-transparent dark fill drawn behind the content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

	}

	private void initViews(View view) {
		tv_area_all = (TextView) view.findViewById(R.id.tv_area_all);
		tv_area_city = (TextView) view.findViewById(R.id.tv_area_city);
		tv_area_province = (TextView) view.findViewById(R.id.tv_area_province);
		fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
		tv_user_all = (TextView) view.findViewById(R.id.tv_user_all);
		tv_user_person = (TextView) view.findViewById(R.id.tv_user_person);
		tv_source_all = (TextView) view.findViewById(R.id.tv_source_all);
		tv_source_natural = (TextView) view.findViewById(R.id.tv_source_natural);
		tv_source_recommend = (TextView) view.findViewById(R.id.tv_source_recommend);
		
		tv_area_all.setOnClickListener(this);
		tv_area_city.setOnClickListener(this);
		tv_area_province.setOnClickListener(this);
		tv_user_all.setOnClickListener(this);
		tv_user_person.setOnClickListener(this);
		
		tv_source_natural.setOnClickListener(this);
		tv_source_recommend.setOnClickListener(this);
		tv_source_all.setOnClickListener(this);

		// The container gets its own listener rather than this, so backdrop taps close the popup
		// without reaching onClick or any filter callback.
		fl_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
			}
		});
		// Shows the defaults of all areas, all users and all sources on the views only; no
		// callback fires here, so a subclass must treat the empty-string codes as its starting
		// filter.
		resetArea(0);
		tv_user_all.setSelected(true);
		resetSource(0);

	}

	/**
	 * Receives "" for all areas, "city" or "province".
	 */
	public abstract void areaSelect(String type);

	/**
	 * Receives "" for all users or "1" for the person option.
	 */
	public abstract void userSelect(String type);
	
	/**
	 * Receives "" for all sources, "1" for natural or "2" for recommended.
	 */
	public abstract void sourceSelect(String type);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_area_all:
			resetArea(0);
			areaSelect("");
			break;
		case R.id.tv_area_city:
			resetArea(1);
			areaSelect("city");
			break;
		case R.id.tv_area_province:
			resetArea(2);
			areaSelect("province");
			break;
		case R.id.tv_source_all://全部
			resetSource(0);
			sourceSelect("");
			break;
		case R.id.tv_source_natural://自然来源
			resetSource(1);
			sourceSelect("1");
			break;
		case R.id.tv_source_recommend://推荐来源
			resetSource(2);
			sourceSelect("2");
			break;
		// The two-option user group is restyled inline rather than through a reset helper, using
		// the same orange and grey colors.
		case R.id.tv_user_all:
			tv_user_all.setSelected(true);
			tv_user_person.setSelected(false);
			tv_user_all.setTextColor(Color.parseColor("#ff6600"));
			tv_user_person.setTextColor(Color.parseColor("#666666"));
			userSelect("");
			break;
		case R.id.tv_user_person:
			tv_user_all.setSelected(false);
			tv_user_person.setSelected(true);
			tv_user_person.setTextColor(Color.parseColor("#ff6600"));
			tv_user_all.setTextColor(Color.parseColor("#666666"));
			userSelect("1");
			break;

		default:
			break;
		}
		// Runs after every click, so picking any option both reports it and closes the popup.
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * Greys out and deselects all three area labels, then marks one orange and selected: 0 is all,
	 * 1 is city and any other index is province, so an index of 5 still highlights province.
	 */
	private void resetArea(int index) {
		tv_area_all.setTextColor(Color.parseColor("#666666"));
		tv_area_city.setTextColor(Color.parseColor("#666666"));
		tv_area_province.setTextColor(Color.parseColor("#666666"));
		tv_area_all.setSelected(false);
		tv_area_city.setSelected(false);
		tv_area_province.setSelected(false);
		if (index == 0) {
			tv_area_all.setSelected(true);
			tv_area_all.setTextColor(Color.parseColor("#ff6600"));
		} else if (index == 1) {
			tv_area_city.setSelected(true);
			tv_area_city.setTextColor(Color.parseColor("#ff6600"));
		} else {
			tv_area_province.setSelected(true);
			tv_area_province.setTextColor(Color.parseColor("#ff6600"));
		}
	}
	
	/**
	 * Same scheme as resetArea for the source group: 0 is all, 1 is natural, and any other index
	 * is recommended.
	 */
	private void resetSource(int index) {
		tv_source_all.setTextColor(Color.parseColor("#666666"));
		tv_source_natural.setTextColor(Color.parseColor("#666666"));
		tv_source_recommend.setTextColor(Color.parseColor("#666666"));
		tv_source_all.setSelected(false);
		tv_source_natural.setSelected(false);
		tv_source_recommend.setSelected(false);
		if (index == 0) {
			tv_source_all.setSelected(true);
			tv_source_all.setTextColor(Color.parseColor("#ff6600"));
		} else if (index == 1) {
			tv_source_natural.setSelected(true);
			tv_source_natural.setTextColor(Color.parseColor("#ff6600"));
		} else {
			tv_source_recommend.setSelected(true);
			tv_source_recommend.setTextColor(Color.parseColor("#ff6600"));
		}
	}

}
