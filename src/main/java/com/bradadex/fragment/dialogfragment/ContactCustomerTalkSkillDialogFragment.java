/*
 * Shows a dialog that comes before dialing a customer. It contains a description, an optional
 * suggestion line, a tick box and a confirm button. Confirming calls the listener's dial method,
 * and first saves the current time in milliseconds under CLUE_DETAIL_HIDE_TIME when the box is
 * ticked. With no listener set, confirming does nothing. The constructor values are held in plain
 * fields, so a fragment built with the no-argument constructor has a null description and state
 * "0".
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.util.SPUtils;

/**
 * 联系客户
 */
public class ContactCustomerTalkSkillDialogFragment extends DialogFragment implements View.OnClickListener {
	private Activity activity;
	private TextView tvSure;
	private String describe;
	private TextView tvDescribe;
	private RelativeLayout rl_is_show;
	private ImageView img_check;
	private boolean isShow = false;
	private ImageView imgClose;
	private TextView jianyi;
	private String phone;
	/**
	 * Only the exact string "1" shows the suggestion line; because equals is called on the
	 * literal, a null state just hides the line.
	 */
	private String state="0";

	public ContactCustomerTalkSkillDialogFragment() {}

	public ContactCustomerTalkSkillDialogFragment(String describe, String phone,String state) {
		this.describe = describe;
		this.phone = phone;
		this.state = state ;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fragment_contact_skill);
		tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
		tvDescribe = (TextView) dialog.findViewById(R.id.tv_describe);
		jianyi= (TextView) dialog.findViewById(R.id.jianyi);
		imgClose = (ImageView) dialog.findViewById(R.id.img_close);
		rl_is_show = (RelativeLayout) dialog.findViewById(R.id.rl_is_show);
		img_check = (ImageView) dialog.findViewById(R.id.img_check);
		// TextUtils.isEmpty covers both null and ""; in either case the layout's own text stays.
		// Every double quote is removed, so "\"ok\"" shows as ok.
		if(!TextUtils.isEmpty(describe)){
			tvDescribe.setText(describe.replace("\"", ""));
		}
		if("1".equals(state)){
			jianyi.setVisibility(View.VISIBLE);
			try {
				SpannableStringBuilder builder = new SpannableStringBuilder(jianyi.getText().toString());
				String string=jianyi.getText().toString();

				// Styles characters 8 to 11 of the layout text, since the end index 12 is
				// exclusive. If setSpan throws, for example because the text is shorter than 12
				// characters, the catch skips both the span and the click listener.
				builder.setSpan(new TextAppearanceSpan(activity, R.style.styledialog), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				jianyi.setText(builder);
				jianyi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This tap only records the event and shows a toast; it neither dismisses
						// the dialog nor dials.
						BaseActivity2.census(667);
						Toast.makeText(activity, "已收到您的反馈，我们将尽快优化功能", Toast.LENGTH_SHORT).show();
					}
				});
			}catch (Exception e){
			}
		}


		tvSure.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		rl_is_show.setOnClickListener(this);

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
			case R.id.rl_is_show:
				// Each tap flips isShow, which starts false, and swaps the tick image to match.
				isShow = !isShow;
				if (isShow) {
					img_check.setImageResource(R.drawable.danxuankuangxuanzhong);
				} else {
					img_check.setImageResource(R.drawable.danxuankuangmoren);
				}
				BaseActivity2.census(668);
				break;
		case R.id.tv_sure:
			if (clickListener != null) {
				if (isShow) {
					// The time is stored as a decimal string of epoch milliseconds, and only when
					// the box is ticked at the moment of confirming.
					SPUtils.saveString(activity, "CLUE_DETAIL_HIDE_TIME", System.currentTimeMillis() + "");
				}
				// dial is called without dismissing the dialog. Execution then falls into default,
				// which only breaks.
				clickListener.dial();
			}
		default:
			break;
		}
	}

	/**
	 * Set after construction through setClickListener. This field is not kept in the arguments, so
	 * it must be set again on any new instance.
	 */
	private ClickListener clickListener;

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface ClickListener {
		void dial();
	}

}
