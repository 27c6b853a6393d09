/*
 * A drop-down menu the width of the screen with three rows and a mask image. Tapping the mask only
 * closes the menu. Each row first dismisses the menu, then checks BradaDexApplication.appmobile:
 * if it is null or empty, the row opens the login screen, otherwise its own activity.
 * showPopupWindow opens the menu below an anchor view, or closes it if it is already showing.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.model.LoginParamsBean;

public class AddPopWindow extends PopupWindow{
	private View conentView;

	/**
	 * Kept so the click listeners can start activities from the hosting Activity.
	 */
	private Activity context1;

	public AddPopWindow(final Activity context) {
		context1 = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.chaishigengduo, null);
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		// Display width in pixels; the popup is made exactly that wide, while its height wraps the
		// content.
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获取焦点、点击外部可关闭
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// A fully transparent background, so only the inflated layout and its mask are drawn.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		RelativeLayout addTaskLayout = (RelativeLayout) conentView.findViewById(R.id.fabuxuqiulayout);
		RelativeLayout teamMemberLayout = (RelativeLayout) conentView
				.findViewById(R.id.yifabuxuqiulayout);
		RelativeLayout jieshoulayout = (RelativeLayout) conentView.findViewById(R.id.yijieshoulayout);
		// 蒙版
		ImageView mengban = (ImageView) conentView.findViewById(R.id.mengban);
		mengban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		addTaskLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
				if (BradaDexApplication.appmobile == null
						|| BradaDexApplication.appmobile.equals("")) {

					Intent intent = new Intent();
					intent.setClass(context1, ToolLogin.class);
					context1.startActivity(intent);
				} else {
					Intent i = new Intent();
					i.setClass(context1, FabuleixingActivity.class);
					context1.startActivity(i);
				}
			}
		});

		// When not logged in, this row passes a LoginParamsBean with login type "2" to the login
		// screen. When logged in, it resets xiaocaishi to 0 before opening its activity.
		teamMemberLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (BradaDexApplication.appmobile == null
						|| BradaDexApplication.appmobile.equals("")) {

					Intent intent = new Intent();
					intent.setClass(context1, ToolLogin.class);
					LoginParamsBean paramsBean = new LoginParamsBean();
					paramsBean.setLoginType("2");
					intent.putExtra("loginParams", paramsBean);
					context1.startActivity(intent);
				} else {
					BradaDexApplication.xiaocaishi=0;
					Intent i = new Intent();
					i.setClass(context1, CarchaishiYifabuActivity.class);
					context1.startActivity(i);
				}
			}
		});

		// Same checks as the row above, but its login intent carries no parameters; when logged in
		// it also resets xiaocaishi to 0.
		jieshoulayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (BradaDexApplication.appmobile == null
						|| BradaDexApplication.appmobile.equals("")) {

					Intent intent = new Intent();
					intent.setClass(context1, ToolLogin.class);
					context1.startActivity(intent);
				} else {
					BradaDexApplication.xiaocaishi=0;
					Intent i = new Intent();
					i.setClass(context1, CarchaishiYijieshouActivity.class);
					context1.startActivity(i);
				}
			}
		});

	}

	/**
	 * Toggles the menu: the x offset is half the anchor's layout width and y is -5 px. With
	 * integer division, an anchor width of MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives
	 * -1.
	 */
	public void showPopupWindow(final View parent) {

		if (!this.isShowing()) {
			this.showAsDropDown(parent, parent.getLayoutParams().width/2, -5);
		} else {
			this.dismiss();
		}
	}
}
