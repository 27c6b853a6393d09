/*
 * Wraps an Android Dialog that shows a car-detail layout at a fixed fraction of screen width, with
 * two actions forwarded to a Submit listener and a close icon. The constructor only caches the
 * default display. builder() inflates the layout, creates the dialog and wires the clicks, so it
 * must run before show() or dismiss(). show() treats the context as an Activity and displays the
 * dialog only while that activity is not finishing and the dialog is not already showing.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;

public class CarDetailDialog {
	private Context context;
	private Dialog dialog;
	private RelativeLayout lLayout_bg;
	private Display display;
	private TextView tv_sure,shangjialianxiwo;
	private ImageView close;
	
	double withDialog = 0.8;
	
	public CarDetailDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public CarDetailDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.cardetailxml, null);
		lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
		tv_sure = (TextView) view.findViewById(R.id.callphone);
		shangjialianxiwo=(TextView) view.findViewById(R.id.shangjialianxiwo);
		close=(ImageView) view.findViewById(R.id.close);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The width is the display width times withDialog, truncated to int; for example, 1080 *
		// 0.8 = 864 pixels, and the height wraps the content.
		lLayout_bg.setLayoutParams(new RelativeLayout.LayoutParams((int) (display.getWidth() * withDialog), RelativeLayout.LayoutParams.WRAP_CONTENT));
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit.callphone();
			}
		});
		shangjialianxiwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit.shuangjialianxiwo();
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return this;
	}
	/**
	 * The click handlers read this field when a button is tapped, so it may be set after builder()
	 * but must be set before either action button is used.
	 */
	Submit submit;
	public Submit getSubmit() {
		return submit;
	}
	public void setSubmit(Submit submit) {
		this.submit = submit;
	}
	public void show() {
		Activity ac = (Activity) context;
		if(ac!=null&&!ac.isFinishing()&&!dialog.isShowing()){
			dialog.show();
			}
	}
	public void dismiss() {
		dialog.dismiss();
	}

	public interface Submit{
		void callphone();
		void shuangjialianxiwo();
	}
}
