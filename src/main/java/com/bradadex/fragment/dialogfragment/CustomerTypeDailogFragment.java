/*
 * Asks the user to pick between a business and a personal type and reports the pick to the server.
 * The two options act as a single-choice pair: tapping one sets isBusiness, paints that option
 * orange and selected, and greys and deselects the other. Confirming sends type "1" or "0",
 * together with the stored login name, through userSign, and dismisses in either case. No request
 * is sent when there is no user info. The request callbacks are empty, so the outcome never
 * reaches the screen.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户分类
 */
public class CustomerTypeDailogFragment extends DialogFragment implements View.OnClickListener {
	private TextView tv_business, tv_personal, tvSure;
	private Activity activity;
	private ImageView imgClose;
	/**
	 * Business is the default choice, both for the first styling and for a confirm made without
	 * any tap.
	 */
	private boolean isBusiness = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fragment_customer_type);
		tv_business = (TextView) dialog.findViewById(R.id.tv_business);
		tv_personal = (TextView) dialog.findViewById(R.id.tv_personal);
		tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
		imgClose = (ImageView) dialog.findViewById(R.id.img_close);

		tvSure.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		tv_business.setOnClickListener(this);
		tv_personal.setOnClickListener(this);

		// With the default true, only the business option is painted here; the personal option
		// keeps its layout styling until one of the options is tapped.
		if (isBusiness) {
			tv_business.setTextColor(Color.parseColor("#FF6600"));
			tv_business.setSelected(true);
		} else {
			tv_personal.setTextColor(Color.parseColor("#666666"));
			tv_personal.setSelected(false);
		}

		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WindowManager.LayoutParams params = window.getAttributes();

		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		window.setBackgroundDrawableResource(R.drawable.select_info_bg);

		// Same 80% width rule as the other dialogs; for example, 720 px gives 576.
		params.width = (int) (display.getWidth() * 0.8);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		return dialog;
	}

	/**
	 * Commits with commitAllowingStateLoss, so showing after the activity has saved its state does
	 * not throw.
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
			case R.id.tv_business:
				isBusiness = true;
				if (isBusiness) {
					tv_business.setTextColor(Color.parseColor("#FF6600"));
					tv_business.setSelected(true);
					tv_personal.setTextColor(Color.parseColor("#666666"));
					tv_personal.setSelected(false);
				}
				break;
			case R.id.tv_personal:
				isBusiness = false;
				if (!isBusiness) {
					tv_personal.setTextColor(Color.parseColor("#FF6600"));
					tv_personal.setSelected(true);
					tv_business.setTextColor(Color.parseColor("#666666"));
					tv_business.setSelected(false);
				}
				break;
			case R.id.tv_sure:
				// 1商户  0 用户
				if (isBusiness) {
					if (BradaDexApplication.userinfo != null) {
						userSign("1", BradaDexApplication.userinfo.getLoginname());
					}
				} else {
					if (BradaDexApplication.userinfo != null) {
						userSign("0", BradaDexApplication.userinfo.getLoginname());
					}
				}
				// Dismisses right after starting the request, without waiting for any reply.
				dismiss();
				break;
			default:
				break;
		}
	}

	private void userSign(String type, String loginname) {
		Map<String, String> params = new HashMap<String, String>();
		// Concatenating with "" turns a null mobile or token into the text "null".
		params.put("appmobile", BradaDexApplication.appmobile + "");
		params.put("apptoken", BradaDexApplication.apptoken + "");
		params.put("type", type);
		params.put("loginName", loginname);
		// All three callbacks are empty, so neither a success nor a failure changes the UI.
		CustomerHttpClient.execute(activity, HxServiceUrl.USER_SIGN, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String response) {
			}

			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String response) {
			}
		}, false);

	}

}
