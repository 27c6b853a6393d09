/*
 * Builds a bottom-anchored, full-width share dialog with three tappable rows and passes taps on to
 * an onDialogClickListener. Callers construct it, call builder() to inflate the layout and wire
 * the rows, then call show(). dismiss() and show() use the dialog that builder() creates, so
 * builder() must run first. A tap on either share row notifies the listener and then closes the
 * dialog; the close row only closes it.
 */
package com.bradadex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.hx.ui.R;

public class VehiclearShareDialog implements View.OnClickListener {
	/**
	 * Optional; when it is null, taps on the two share rows do nothing and the dialog stays open.
	 */
	onDialogClickListener onDialogClickListener;
	private Dialog dialog;
	private Display display;
	private Context context;
	private RelativeLayout huaxiahaoyou;
	private RelativeLayout weixinhaoyoulayout;
	double withDialog = 0.8;

	private RelativeLayout share_close;

	public VehiclearShareDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public VehiclearShareDialog(Context context, double withDialog) {
		this.context = context;
		this.withDialog = withDialog;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
		this.onDialogClickListener = onDialogClickListener;
	}

	/**
	 * Returns this so that construction, setup and show() can be chained; each call creates a new
	 * Dialog and replaces the previous one.
	 */
	public VehiclearShareDialog builder() {
		// 获取Dialog布局
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share);

		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams wl = window.getAttributes();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);
		Display d = wm.getDefaultDisplay();
		// Gravity.BOTTOM together with the display's full width pins the window to the bottom edge
		// as a sheet that spans the screen.
		wl.gravity = Gravity.BOTTOM;
		wl.width = d.getWidth();
		window.setAttributes(wl);

		// 获取自定义Dialog布局中的控件
		share_close = (RelativeLayout) dialog.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);

		huaxiahaoyou = (RelativeLayout) dialog.findViewById(R.id.rl_hx_friend);
		huaxiahaoyou.setOnClickListener(this);

		weixinhaoyoulayout = (RelativeLayout) dialog.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);

		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_hx_friend:
				if (onDialogClickListener != null) {
					onDialogClickListener.hxwangyoushare();
					dismiss();
				}
				break;
			case R.id.share_close:
				dismiss();
				break;
			case R.id.weixinhaoyoulayout:
				if (onDialogClickListener != null) {
					onDialogClickListener.wechetshare();
					dismiss();
				}
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Expects the context to be an Activity. Nothing is shown once that Activity is finishing, and
	 * a dialog that is already showing is not shown again.
	 */
	public void show() {
		Activity activity = (Activity) context;
		if (activity != null && !activity.isFinishing()) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	public interface onDialogClickListener {
		void hxwangyoushare();
		void wechetshare();//微信好友分享
	}
}
