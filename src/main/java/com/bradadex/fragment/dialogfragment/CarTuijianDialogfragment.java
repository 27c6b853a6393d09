/*
 * Shows a dialog, sized to the screen width, with two caller-supplied texts and one checkbox-style
 * row whose state is reported on confirmation. onCreateDialog binds the views, puts info1 into
 * tv_cost and info2 into tv_notice, and registers onClick on the row, tv_sure and img_close.
 * ischeck starts false, and each tap on rl_zidonggengxin flips it along with the img_state
 * drawable. tv_sure passes the current value to the optional listener without dismissing.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;

public class CarTuijianDialogfragment extends DialogFragment implements View.OnClickListener {

	/**
	 * The texts are held only in fields and are written to the views in onCreateDialog; a null
	 * text shows as empty.
	 */
	public CarTuijianDialogfragment(String info1, String info2) {
		this.info1=info1;
		this.info2=info2;
	}

	private String info1,info2;
	private Activity activity;
	private TextView tvSure;
	private ImageView imgClose;
	private RelativeLayout rl_zidonggengxin;
	private ImageView img_state;
	/**
	 * Unchecked at start; img_state keeps the layout's image until the first tap, after which its
	 * drawable matches this flag.
	 */
	boolean ischeck = false;
	private TextView tv_cost,tv_notice;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.add(this, tag).addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog=new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
        dialog.setContentView(R.layout.dialogfragment_cartuijian);
		tvSure=(TextView) dialog.findViewById(R.id.tv_sure);
		imgClose= (ImageView) dialog.findViewById(R.id.img_close);
		rl_zidonggengxin= (RelativeLayout) dialog.findViewById(R.id.rl_zidonggengxin);
		rl_zidonggengxin.setOnClickListener(this);
        img_state= (ImageView) dialog.findViewById(R.id.img_state);
		tvSure.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		tv_cost= (TextView) dialog.findViewById(R.id.tv_cost);
		tv_cost.setText(info1);
		tv_notice= (TextView) dialog.findViewById(R.id.tv_notice);
		tv_notice.setText(info2);
		//控制dialog的宽度
		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = window.getAttributes();

		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);   //更改dialog 背景样式
		//这里修改成你自己需要的尺寸就可以了
		params.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		return dialog;
	}
	private onSureListener onSureListener;
	public interface onSureListener{
		void onSure(boolean ischeck);
	}
	public void setOnSureListener(onSureListener onSureListener) {
		this.onSureListener = onSureListener;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_close:
				dismiss();
				break;
            case R.id.rl_zidonggengxin:
            	   // Toggle: each tap inverts ischeck and switches img_state between
            	   // danxuankuangmoren for false and danxuankuangxuanzhong for true.
            	   if(ischeck){
            		   ischeck=false;
            		   img_state.setImageResource(R.drawable.danxuankuangmoren);
            	   }else{
            		   ischeck=true;
            		   img_state.setImageResource(R.drawable.danxuankuangxuanzhong);
            	   }
            	   break;
			// The dialog stays open; closing it on confirm is left to the listener.
			case R.id.tv_sure:
				if (onSureListener != null) {
					onSureListener.onSure(ischeck);
				}
				break;
		}
	}
}
