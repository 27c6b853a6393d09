/*
 * Collects one feedback reason for a car from five radio-style rows and submits it to the
 * savequalitycarfeedback endpoint. A row tap sets select to that row's code, clears all five ticks
 * and ticks the tapped row. Confirm sends a GET request with the mobile, token, type=select and
 * carid. A message containing "success" shows a toast, executeSuccess dismisses on the UI thread,
 * and executeFailure shows an error toast. The car id travels in the fragment arguments and is
 * read back in onCreateDialog.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FanKuiDialogFragment extends DialogFragment implements View.OnClickListener {
	private Activity activity;

	private RelativeLayout rl_chekuang, rl_pinpai, rl_gongli, rl_xujia, rl_qita;
	/**
	 * Starts at 1, the first row's code, so confirming without any tap sends type 1.
	 */
	private int select = 1;
	private ImageView img1, img2, img3, img4, img_close, img5;
	private TextView tv_sure;
	private String carid;

	/**
	 * The framework uses this constructor when it rebuilds the fragment; carid then comes back
	 * from the arguments.
	 */
	public FanKuiDialogFragment() {
	}

	/**
	 * carid goes into the arguments, which the framework hands back to the dialog it rebuilds
	 * through the no-argument constructor. Because it is joined with "" when sent, a null carid
	 * goes out as the text "null".
	 */
	public FanKuiDialogFragment(String carid) {
		Bundle args = new Bundle();
		args.putString("carid", carid);
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Reading the arguments here rather than in the constructor lets a rebuilt fragment get
		// its car id too; with no arguments, carid stays null.
		if (getArguments() != null) {
			carid = getArguments().getString("carid");
		}
		// onAttach has already stored the activity by this point.
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogfragment_fankui);
		img1 = dialog.findViewById(R.id.img_1);
		img2 = dialog.findViewById(R.id.img_2);
		img3 = dialog.findViewById(R.id.img_3);
		img4 = dialog.findViewById(R.id.img_4);
		img5=dialog.findViewById(R.id.img5);
		rl_chekuang = dialog.findViewById(R.id.rl_chekuang);
		rl_pinpai = dialog.findViewById(R.id.rl_pinpai);
		rl_gongli = dialog.findViewById(R.id.rl_gongli);
		rl_xujia = dialog.findViewById(R.id.rl_xujia);
		rl_qita = dialog.findViewById(R.id.rl_qita);
		tv_sure = dialog.findViewById(R.id.tv_sure);
		img_close = dialog.findViewById(R.id.img_close);
		rl_chekuang.setOnClickListener(this);
		rl_pinpai.setOnClickListener(this);
		rl_xujia.setOnClickListener(this);
		rl_qita.setOnClickListener(this);
		rl_gongli.setOnClickListener(this);
		img_close.setOnClickListener(this);
		tv_sure.setOnClickListener(this);

		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = window.getAttributes();
		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);
		// The width is 80% of the display width; for example, 720 px gives 576.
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
	public void onResume() {
		super.onResume();
		try {
			// Analytics exceptions are caught and dropped so they cannot break the lifecycle.
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}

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
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_close:
				dismiss();
				break;
			case R.id.rl_chekuang:
				// The row codes are: first row 1, second 2, third 3, fourth 4.
				select = 1;
				clearSelect();
				img1.setImageResource(R.drawable.danxuankuangxuanzhong);
				break;
			case R.id.rl_pinpai:
				select = 2;
				clearSelect();
				img2.setImageResource(R.drawable.danxuankuangxuanzhong);
				break;
			case R.id.rl_gongli:
				select = 3;
				clearSelect();
				img3.setImageResource(R.drawable.danxuankuangxuanzhong);
				break;
			case R.id.rl_xujia:

				select = 4;
				clearSelect();
				img4.setImageResource(R.drawable.danxuankuangxuanzhong);
				break;
			case R.id.rl_qita:

				// The last row sends 0, not 5.
				select = 0;
				clearSelect();
				img5.setImageResource(R.drawable.danxuankuangxuanzhong);
				break;
			case R.id.tv_sure:
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				// The code is sent as text; for example, select 3 goes out as "3".
				params.put("type", select + "");
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("carid", "" + carid);
				CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/savequalitycarfeedback.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						if (TextUtils.isEmpty(response)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonObject.has("message")) {
							String msg = jsonObject.get("message").toString();
							// contains is used rather than equals, so the quoted JSON form
							// "\"success\"" matches without stripping the quotes.
							if (msg.contains("success")) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(activity, "已提交", Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {
						// Dismissal comes from this hook and not from execute, so the success
						// toast and the closing of the dialog happen on separate paths.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismiss();
							}
						});
					}

					@Override
					public void executeFailure(String response) {
						// Failure only shows a toast; the dialog stays open, so confirm can be
						// tapped again.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
							}
						});
					}
				});
		}
	}

	/**
	 * Resets all five ticks to the unchecked image; each caller then ticks one, so exactly one row
	 * looks selected after any tap.
	 */
	private void clearSelect() {
		img1.setImageResource(R.drawable.danxuankuangmoren);
		img2.setImageResource(R.drawable.danxuankuangmoren);
		img3.setImageResource(R.drawable.danxuankuangmoren);
		img4.setImageResource(R.drawable.danxuankuangmoren);
		img5.setImageResource(R.drawable.danxuankuangmoren);
	}
}
