/*
 * Shows an untitled, centered confirmation dialog at 80% of the screen width. The close icon only
 * dismisses it. The confirm button dismisses it and then posts an EventBusSkip carrying 86 on the
 * default EventBus, so the action itself is left to whichever subscriber handles that event.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除评价
 */
public class DeleteEvaluateDialogFragment extends DialogFragment implements View.OnClickListener {
	/**
	 * Set in onAttach and used as the dialog's context.
	 */
	private Activity activity;
	private TextView tvSure;
	private TextView tvDescribe;
	private ImageView imgClose;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fragment_delete_evaluate);
		tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
		tvDescribe = (TextView) dialog.findViewById(R.id.tv_describe);
		imgClose = (ImageView) dialog.findViewById(R.id.img_close);
		tvSure.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WindowManager.LayoutParams params = window.getAttributes();

		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		window.setBackgroundDrawableResource(R.drawable.select_info_bg);

		params.width = (int) (display.getWidth() * 0.8);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		return dialog;
	}

	/**
	 * Adds the dialog with an open transition and pushes it on the back stack, so the back key
	 * removes it.
	 */
	public int show(FragmentTransaction transaction, String tag) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.add(this, tag);
		transaction.addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_close:
			dismiss();
			break;
		case R.id.tv_sure:
			// Dismissal is requested before the event is posted, so subscribers run while the
			// dialog is already closing.
			dismiss();
			EventBus.getDefault().post(new EventBusSkip<>(86));
			break;
		default:
			break;
		}
	}

}
