/*
 * Shows a centered dialog at 80% of the screen width where the user enters a price for the car
 * whose id was passed in, then sends it to the settradeprice endpoint. Tapping the confirm area
 * runs doSure. doSure checks that the field is not empty and sends a GET request with the id, the
 * app's mobile and token, and the price. When the server's message is "success", it shows a toast,
 * hands the typed price to the onEditResult callback and dismisses. Any other message is shown as
 * a toast as it is. The activity captured in onAttach is used both as the dialog context and to
 * post work to the UI thread.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ChenjiaoPriceDialogFragment extends DialogFragment implements View.OnClickListener {
	private Activity activity;
	/**
	 * Defaults to "" so a fragment built through the no-argument constructor sends an empty id
	 * rather than null.
	 */
	private String carID = "";
	private FrameLayout fl_cancle, fl_sure;
	private EditText ed_price;

	/**
	 * Only the two-argument constructor sets this field, and it is not stored in the arguments, so
	 * a fragment built without it has no listener; that is why the success path checks for null.
	 */
	private onEditResult onEditResult;

	public interface onEditResult {
		void onresult(String price);
	}

	public ChenjiaoPriceDialogFragment(String carID, onEditResult onEditResult) {
		this.carID = carID;
		this.onEditResult = onEditResult;

	}

	public ChenjiaoPriceDialogFragment() {

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Analytics errors are swallowed so they cannot break the fragment's resume or pause.
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}

	/**
	 * commitAllowingStateLoss avoids an exception when showing after the activity has saved its
	 * state, and addToBackStack lets the back key pop the dialog; the commit id is returned.
	 */
	public int show(FragmentTransaction transaction, String tag) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.add(this, tag);
		transaction.addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// onAttach runs before onCreateDialog, so the activity field is already set here.
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialogfragment_chenjiaoprice);
		fl_cancle = dialog.findViewById(R.id.fl_cancle);
		fl_sure = dialog.findViewById(R.id.fl_sure);
		ed_price = dialog.findViewById(R.id.ed_price);
		fl_sure.setOnClickListener(this);
		fl_cancle.setOnClickListener(this);

		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = window.getAttributes();
		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);
		// The width is 80% of the default display width, truncated by the cast; for example, 1080
		// px gives 864.
		params.width = (int) (display.getWidth() * 0.8);
		params.gravity = Gravity.CENTER;

		window.setAttributes(params);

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
			case R.id.fl_cancle:
				dismiss();
				break;
			case R.id.fl_sure:
				doSure();
				break;
		}
	}

	private void doSure() {
		// The text is read again inside the request and inside the success runnable rather than
		// captured once.
		if (!TextUtils.isEmpty(ed_price.getText().toString())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", carID);
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("price", ed_price.getText().toString());
			CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/settradeprice.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String response) {
							// An empty response is ignored: no toast is shown and the dialog stays
							// open.
							if (!TextUtils.isEmpty(response)) {
								JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
								if (jsonObject.has("message")) {
									// toString gives the JSON form, so a string value keeps its
									// quotes; stripping them lets "\"success\"" compare equal to
									// success.
									String pageinfo = jsonObject.get("message").toString();
									final String finalPageinfo = pageinfo.replaceAll("\"", "");
									if (finalPageinfo.equals("success")) {
										// The toast and the listener call are posted to the UI
										// thread; the listener receives whatever the field holds
										// when the runnable runs.
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(activity, "修改成功！", Toast.LENGTH_LONG).show();
												if (onEditResult != null) {
													onEditResult.onresult(ed_price.getText().toString());
												}
											}
										});

										ChenjiaoPriceDialogFragment.this.dismiss();
									} else {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(activity, finalPageinfo + "", Toast.LENGTH_LONG).show();
											}
										});
									}
								}
							}
						}

						// These hooks do nothing, so all feedback comes from execute.
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(final String response) {

						}
					});
		} else {
			// Focus moves back to the empty field before the warning toast is shown.
			ed_price.requestFocus();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "批发价不能为空！", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
