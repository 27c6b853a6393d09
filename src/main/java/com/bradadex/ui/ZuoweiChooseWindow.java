/*
 * A full-screen PopupWindow that offers two choices. Tapping liuzuoyixialayout reports 0 and
 * tapping liuzuoyishanglayout reports 1 to a BianjiListener. The chosen row's image is shown and
 * the other is hidden, then the window closes. The status argument sets which image starts
 * visible. Tapping yinying or fanhuilayout only dismisses the window.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

public class ZuoweiChooseWindow extends PopupWindow implements View.OnClickListener {
	private View conentView;
	private RelativeLayout fanhuilayout;
	private LinearLayout yinying;
	private RelativeLayout liuzuoyixialayout, liuzuoyishanglayout;
	private ImageView yixiaimg, yishangimg;
	/**
	 * This may be null; a choice then only swaps the images and dismisses.
	 */
	BianjiListener listener;

	public ZuoweiChooseWindow(final Activity context, BianjiListener listener, int status) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.qiangzhixianlayout, null);
		this.listener = listener;
		setContentView(conentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setAnimationStyle(R.style.AnimationPreview);
		fanhuilayout = (RelativeLayout) conentView
				.findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		yinying = (LinearLayout) conentView.findViewById(R.id.yinying);
		yinying.setOnClickListener(this);

		liuzuoyixialayout = (RelativeLayout) conentView
				.findViewById(R.id.liuzuoyixialayout);
		liuzuoyixialayout.setOnClickListener(this);
		yixiaimg = (ImageView) conentView.findViewById(R.id.yixiaimg);

		liuzuoyishanglayout = (RelativeLayout) conentView
				.findViewById(R.id.liuzuoyishanglayout);
		liuzuoyishanglayout.setOnClickListener(this);
		yishangimg = (ImageView) conentView.findViewById(R.id.yishangimg);
		// status 1 preselects the upper option
		if(status==1){
			yixiaimg.setVisibility(View.GONE);
			yishangimg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Works as a toggle. If the window is hidden it is shown below parent with no offset; if it is
	 * showing, it is dismissed.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yinying:
		case R.id.fanhuilayout:
			dismiss();
			break;
		case R.id.liuzuoyixialayout:
			// The image state is set before dismissing, so it is still there if this same instance
			// is shown again.
			yixiaimg.setVisibility(View.VISIBLE);
			yishangimg.setVisibility(View.GONE);
			if (listener != null) {
				listener.bianji(0);
			}
			dismiss();
			break;
		case R.id.liuzuoyishanglayout:
			yixiaimg.setVisibility(View.GONE);
			yishangimg.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.bianji(1);
			}
			dismiss();
			break;
		default:
			break;
		}
	}
}
