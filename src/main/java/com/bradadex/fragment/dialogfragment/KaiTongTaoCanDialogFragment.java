/*
 * Shows an untitled dialog, centred and sized to 80% of the screen width, with two radio-style
 * rows, a close icon and an open button. onAttach keeps the host Activity, and onCreateDialog uses
 * it to build the Dialog, inflate the layout and wire the clickable views to onClick. Tapping a
 * row swaps the two checkbox images and records the choice in isOpen. Tapping open starts
 * GongsiRenzhengActivity and dismisses the dialog. show adds the fragment through its own
 * transaction on the back stack.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.ui.GongsiRenzhengActivity;

public class KaiTongTaoCanDialogFragment extends DialogFragment implements
		View.OnClickListener {

	private Activity activity;
	private RelativeLayout rl_kaitong_taocan;
	private RelativeLayout rl_renzheng;
	private TextView tv_open;
	private ImageView img_close;
	private ImageView iv_kaitong_taocan;
	private ImageView iv_renzheng;
	/**
	 * Flipped only by the two row taps in onClick: true for rl_kaitong_taocan, false for
	 * rl_renzheng.
	 */
	private boolean isOpen = true;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses the Activity stored in onAttach, which the fragment lifecycle runs before
		// onCreateDialog, so it is set by this point.
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fragment_kaitong_taocan);

		iv_kaitong_taocan = (ImageView) dialog
				.findViewById(R.id.iv_kaitong_taocan);
		iv_renzheng = (ImageView) dialog.findViewById(R.id.iv_renzheng);

		rl_kaitong_taocan = (RelativeLayout) dialog
				.findViewById(R.id.rl_kaitong_taocan);
		rl_renzheng = (RelativeLayout) dialog.findViewById(R.id.rl_renzheng);
		tv_open = (TextView) dialog.findViewById(R.id.tv_open);
		tv_open.setOnClickListener(this);
		img_close = (ImageView) dialog.findViewById(R.id.img_close);
		img_close.setOnClickListener(this);

		rl_kaitong_taocan.setOnClickListener(this);
		rl_renzheng.setOnClickListener(this);

		// Marks the first row at build time so the images agree with isOpen's starting value of
		// true.
		iv_kaitong_taocan.setImageResource(R.drawable.danxuankuangxuanzhong);

		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		WindowManager m = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		// For a 1080-pixel-wide display this gives (int)(1080 * 0.8) = 864; the cast drops any
		// fraction.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		p.gravity = Gravity.CENTER;
		window.setAttributes(p);

		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_close:
			dismiss();
			break;
		// Each row case sets opposite images on the two icons, so only one row shows the selected
		// drawable at a time.
		case R.id.rl_renzheng:
			isOpen = false;
			iv_kaitong_taocan.setImageResource(R.drawable.danxuankuangmoren);
			iv_renzheng.setImageResource(R.drawable.danxuankuangxuanzhong);
			break;
		case R.id.rl_kaitong_taocan:
			isOpen = true;
			iv_kaitong_taocan.setImageResource(R.drawable.danxuankuangxuanzhong);
			iv_renzheng.setImageResource(R.drawable.danxuankuangmoren);
			break;
		// Starts the activity with the extra "renzheng" set to "1", then closes this dialog.
		case R.id.tv_open:
			Intent intend = new Intent(getContext(),GongsiRenzhengActivity.class);
			intend.putExtra("renzheng", "1");
			startActivity(intend);
			dismiss();
			break;
		}
	}

	public interface onDialogClickListener {
		public void click(boolean isOpen);
	}

	onDialogClickListener onDialogClickListener;

	/**
	 * Commits with commitAllowingStateLoss, which does not throw if the host's state is already
	 * saved, though the add can be lost on restore. addToBackStack(null) lets Back pop the dialog.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.add(this, tag).addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

}
