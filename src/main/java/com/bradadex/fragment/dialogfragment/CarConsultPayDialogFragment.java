/*
 * Shows an untitled dialog, sized to the screen width, that offers two mutually exclusive choices,
 * the rl_vip_open row and the rl_pay row, and reports which one is chosen. onCreateDialog reads
 * the texts back from the fragment arguments and wires every clickable view to onClick. isOpenVip
 * is the shared state: it starts true, the two rows set it, and tv_sure passes it to the optional
 * listener without closing the dialog, while img_close dismisses it.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;

public class CarConsultPayDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * onCreateDialog reads getArguments without a null check, so an instance built through this
	 * constructor directly needs setArguments before it is shown.
	 */
	public CarConsultPayDialogFragment() {
	}

	/**
	 * The texts go into the arguments, which the framework hands back to the dialog it rebuilds
	 * through the no-argument constructor after a rotation or restart.
	 */
	public CarConsultPayDialogFragment(String payCost, String des1, String des2) {
	   Bundle args = new Bundle();
	   args.putString("payCost", payCost);
	   args.putString("des1", des1);
	   args.putString("des2", des2);
	   setArguments(args);
	}

	private Activity activity;
	private TextView tvSure;
	private ImageView imgClose;
	private RelativeLayout rl_vip_open,rl_pay;
	private ImageView img_vip_state,img_pay;
	/**
	 * Starts true, so the rl_vip_open choice is already marked when the dialog opens; a fragment
	 * rebuilt by the framework starts from true again.
	 */
	boolean isOpenVip = true;
	private TextView tv_cost_des,tv_open_vip_des;
    private String payCost,des1,des2;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * Adds the dialog with an open transition and puts the transaction on the back stack, so Back
	 * pops it; commitAllowingStateLoss does not throw when the host has already saved its state,
	 * and the addition may then be lost on restore.
	 */
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.add(this, tag).addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		payCost = getArguments().getString("payCost");
		des1 = getArguments().getString("des1");
		des2 = getArguments().getString("des2");
		Dialog dialog=new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
        dialog.setContentView(R.layout.dialogfragment_car_consult_pay);
		tvSure=(TextView) dialog.findViewById(R.id.tv_sure);
		imgClose= (ImageView) dialog.findViewById(R.id.img_close);
		rl_vip_open= (RelativeLayout) dialog.findViewById(R.id.rl_vip_open);
		rl_pay= (RelativeLayout) dialog.findViewById(R.id.rl_pay);
		rl_vip_open.setOnClickListener(this);
		rl_pay.setOnClickListener(this);
        img_vip_state= (ImageView) dialog.findViewById(R.id.img_vip_state);
        img_pay= (ImageView) dialog.findViewById(R.id.img_pay);
		tvSure.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		tv_cost_des= (TextView) dialog.findViewById(R.id.tv_cost_des);
		tv_open_vip_des= (TextView) dialog.findViewById(R.id.tv_open_vip_des);
		// Only the rl_vip_open image is set here; img_pay keeps whatever image the layout gives it
		// until a row is tapped.
		if(isOpenVip){
			img_vip_state.setImageResource(R.drawable.danxuankuangxuanzhong);
		}
		tv_open_vip_des.setText(des1);
		tv_cost_des.setText(des2);
		//控制dialog的宽度
		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = window.getAttributes();

		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);   //更改dialog 背景样式
		//这里修改成你自己需要的尺寸就可以了
		params.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
		// 17 is the value of Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16), so the
		// window sits in the middle of the screen.
		params.gravity = 17;
		window.setAttributes(params);
		return dialog;
	}
	/**
	 * Optional. Without it, tv_sure does nothing, as in a dialog the framework rebuilt, which
	 * has no listener.
	 */
	private onSureListener onSureListener;
	/**
	 * Receives the choice when tv_sure is tapped: true for the rl_vip_open row, false for the
	 * rl_pay row.
	 */
	public interface onSureListener{
		void onSure(boolean isOpenVip);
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
            // The two rows act as a radio pair: after either is tapped, one image shows
            // danxuankuangxuanzhong and the other danxuankuangmoren.
            case R.id.rl_vip_open:
            	 isOpenVip=true;
                 img_vip_state.setImageResource(R.drawable.danxuankuangxuanzhong);
                 img_pay.setImageResource(R.drawable.danxuankuangmoren);
                 break;
        
            case R.id.rl_pay:
           	 isOpenVip=false;
           	 img_vip_state.setImageResource(R.drawable.danxuankuangmoren);
           	 img_pay.setImageResource(R.drawable.danxuankuangxuanzhong);
           	 break;
            // Does not dismiss; the listener decides whether the dialog closes.
            case R.id.tv_sure:
				if (onSureListener != null) {
					onSureListener.onSure(isOpenVip);
				}
				break;
		}
	}
}
