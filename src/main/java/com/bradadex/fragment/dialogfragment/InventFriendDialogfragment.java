/*
 * Shows a centred invitation dialog 80% as wide as the screen, with an animated image and a close
 * button. Building the dialog writes false to the KEY_SHOWINVENT preference. Tapping the image
 * opens the invitation web page when a mobile number is stored, or the login screen otherwise.
 * onDestroy pauses the animation if it is still playing.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hx.ui.R;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewWebViewActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.view.GifView;

/**
 * 邀请好友
 * */
public class InventFriendDialogfragment extends DialogFragment implements View.OnClickListener{
	private Activity activity;
	private ImageView img_close;
	private GifView img_invent;
	public InventFriendDialogfragment() {
		super();
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Depends on onAttach having stored the activity first.
		Dialog dialog = new Dialog(activity);

		// Cleared each time the dialog is created, before any user action.
		PreferencesUtils.putBoolean(activity, PreferencesUtils.KEY_SHOWINVENT, false);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogfragment_inventfriend);
		img_close = (ImageView) dialog.findViewById(R.id.img_close);
		img_invent = (GifView) dialog.findViewById(R.id.img_invent);
		img_invent.setOnClickListener(this);
		img_close.setOnClickListener(this);
		Window window = dialog.getWindow();

		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值 
		// 获取屏幕宽、高用
		WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);

		Display d = m.getDefaultDisplay(); //为获取屏幕宽、高 
		// On a 1080-pixel-wide display this gives 864.
		p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
		p.gravity= Gravity.CENTER;
		window.setAttributes(p);  
		return dialog;
	}
	@Override
	public void onAttach(Activity activity){
		this.activity = activity;
		super.onAttach(activity);
	}
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		// Added to the back stack so Back closes it; commitAllowingStateLoss allows showing after
		// state has been saved.
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN); 
		DialogFragment f = this;
		transaction.add(f, tag).addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_close:
			// Dismisses only while the fragment is added.
			if(this.isAdded()){
				dismiss();
			}
			break;
		case R.id.img_invent:
			if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				Intent mendian = new Intent(activity,NewWebViewActivity.class);
				mendian.putExtra("url",  SystemConstant.HTTP_SERVICE_URL+ "vipact/invitation.htm?from=appClient");
				mendian.putExtra("title","邀请有礼");
				startActivity(mendian);
				// Closes only after the page opens; the login path leaves the dialog showing.
				dismiss();
			}else{
				Intent intent = new Intent(activity, ToolLogin.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onDestroy() {
		// Only pauses when the view exists and is still playing.
		if(img_invent != null && img_invent.isPlaying()){
			img_invent.pause();
		}
		super.onDestroy();
	}
	
}
