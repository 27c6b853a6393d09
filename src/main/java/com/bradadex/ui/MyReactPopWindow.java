/*
 * Shows a full-screen sliding popup whose content area, pop_layout, hosts a MyReactView built in
 * initrn inside rnlayout. The type argument chooses the layout: "1006" uses a centered layout with
 * a close button, and any other value uses the default layout. A tap released above the content
 * area dismisses the popup, and the two size setters resize pop_layout from dp values after
 * construction. Errors during construction and resizing are caught and ignored.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.aliyun.svideo.base.utils.DensityUtil;
import com.hx.ui.R;

public class MyReactPopWindow extends PopupWindow implements View.OnClickListener {
	private View view;
	public Activity activity;
	private String from = "";
	private String carid = "";
	private String type = "1";
	public MyReactPopWindow(Context context, final Activity activity, String carid, String from, String type) {
		
		try {
			this.activity = activity;
			this.carid = carid;
			this.type = type;
			this.from = from;
			if ("1006".equals(type)) {
				view = LayoutInflater.from(context).inflate(R.layout.myreactpopwindowcenterlayout, null);
				RelativeLayout iv_closelayout = (RelativeLayout) view.findViewById(R.id.iv_closelayout);
				iv_closelayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyReactPopWindow.this.dismiss();
					}
				});
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.myreactpopwindowlayout, null);
			}
			initrn();
			this.setOutsideTouchable(true);
			// 点击弹出内容以上的区域关闭窗口
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// popupHeight为popupWindow内容的高度
					int popupHeight = view.findViewById(R.id.pop_layout).getMeasuredHeight();
					int height = v.getHeight();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < (height - popupHeight)) {
							dismiss();
						}
					}
					// Every touch is consumed so it never reaches views behind the popup.
					return true;
				}
			});
			setContentView(view);
			// 设置弹出窗体的高
			setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的宽
			setWidth(android.view.ViewGroup.LayoutParams.FILL_PARENT);
			// 设置弹出窗口动画效果
			setAnimationStyle(R.style.take_photo_anim);
		} catch (Exception e) {
		}
		
	}


	/**
	 * Sets the content height in dp, converted to pixels with DensityUtil for the activity's
	 * screen density.
	 */
	public void setpopheight(int h)
	{
		try {
			RelativeLayout pop_layout = (RelativeLayout)view.findViewById(R.id.pop_layout);
			ViewGroup.LayoutParams layoutParams = pop_layout.getLayoutParams();
			layoutParams.height=DensityUtil.dip2px(activity,h);
			pop_layout.setLayoutParams(layoutParams);
		}catch (Exception e){

		}


	}
	/**
	 * Expects "width,height" in dp, so "300,200" gives a 300 dp wide, 200 dp tall content area;
	 * input with a missing part or a non-number is ignored.
	 */
	public void setpopwidthandheight(String h)
	{
		try {
			String[] str = h.split(",");
			RelativeLayout pop_layout = (RelativeLayout)view.findViewById(R.id.pop_layout);
			ViewGroup.LayoutParams layoutParams = pop_layout.getLayoutParams();
			int newHeight = Integer.parseInt(str[1]);
			int newWidth = Integer.parseInt(str[0]);
			layoutParams.height=DensityUtil.dip2px(activity,newHeight);
			layoutParams.width=DensityUtil.dip2px(activity,newWidth);
			pop_layout.setLayoutParams(layoutParams);
		}catch (Exception e){

		}


	}
	/**
	 * Maps type "1003" to view type "2" and "1004" to "1", leaving other types unset, then passes
	 * the type and car id to the React view.
	 */
	private void initrn() {
		MyReactView rn = new MyReactView();
		if ("1003".equals(type)) {
			rn.settype("2");
		} else if ("1004".equals(type)) {
			rn.settype("1");
		}
		rn.setfrom(from);
		rn.init((LinearLayout) view.findViewById(R.id.rnlayout), activity, "" + type,carid);
	}

	@Override
	public void onClick(View v) {
	}

}
