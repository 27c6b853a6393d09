/*
 * Lets the user pick or shoot a photo of a vehicle VIN, uploads it, and fills the VIN field from
 * the server's picture analysis. A tap on the upload image opens NewPhotoSelectActivity, and
 * onActivityResult shows a loading popup and hands the chosen file to ImageFileUpService. Upload
 * progress returns as EventBusSkip events, which are matched to this pick by localpath. On
 * success, pictotext sends relativePath to the analysis endpoint, writes the recognized text into
 * the field, locks the field and opens a confirmation popup. The hosting screen reads and presets
 * the picture path, VIN text, flag and edit state through the public getters and setters.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.httpservice.ImageFileUpService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFabuCarVinPic extends Fragment implements View.OnClickListener {
	private View view;
	private LinearLayout ll_upload_vin;
	/**
	 * Server-side path of the uploaded picture, taken from the upload result or set through
	 * setvinpic. It stays empty until one of those happens.
	 */
	private String relativePath = "";
	private EditText vinmatext;
	private TextView tv_msg;
	private ImageView iv_upload_vin;
	/**
	 * Local path of the picture being uploaded; upload events carrying any other file path are
	 * ignored.
	 */
	private String localpath = "";
	/**
	 * Recognized VIN with quotes stripped, also settable through setVinText. Once it is non-empty
	 * and flag is "1", tapping the upload image does nothing.
	 */
	private String analysisRes = "";
	private String flag = "0";
	private String carId;
	private boolean isCanEditVin = true;
	private TextView vinshuruedit;
	private SimpleDraweeView vinpic;
	private Activity activity;
	private Context context;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			super.onCreateView(inflater, container, savedInstanceState);
			// EventBus throws if the same subscriber registers twice, and onCreateView can run
			// again on the same fragment instance, hence the check.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
			view = inflater.inflate(R.layout.newfabucarvin, container, false);
			// onAttach normally fills activity; getActivity is the fallback.
			if (activity == null) {
				activity = this.getActivity();
			}
			context = this.getContext();
			vinmatext = view.findViewById(R.id.vinmatext);
			tv_msg = view.findViewById(R.id.tv_msg);
			ll_upload_vin = view.findViewById(R.id.ll_upload_vin);
			iv_upload_vin = view.findViewById(R.id.iv_upload_vin);
			iv_upload_vin.setOnClickListener(this);
		} catch (Exception e) {
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Balances the registration made in onCreateView, so upload events stop reaching a
		// fragment whose views are gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_upload_vin:
				// With flag "1" and a recognized VIN already present, a new pick is refused.
				if ("1".equals(flag) && !TextUtils.isEmpty(analysisRes)) {
					return;
				}
				try {
					Intent intent = new Intent(activity, NewPhotoSelectActivity.class);
					intent.putExtra("canchoose", 1);
					intent.putExtra("isSystemCamera", true);
					intent.putExtra("isShowPreview", true);
					// Request code 1003 is what onActivityResult checks to recognise this picker's
					// result.
					startActivityForResult(intent, 1003);
				} catch (Exception e) {
					Toast.makeText(activity, "无法打开相册", Toast.LENGTH_LONG).show();
				}
				break;
			// The popup's close button and confirm area act the same way: dismiss it and post
			// action 1000086 carrying the recognized VIN, if there is one.
			case R.id.logistics_close:
			case R.id.querenlayout:
				if (confirmPopupWindow != null) {
					confirmPopupWindow.dismiss();
				}
				if (!TextUtils.isEmpty(analysisRes)) {
					EventBus.getDefault().post(new EventBusSkip(1000086, analysisRes));
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// The picker answers in two shapes. Result 3012 carries a "fileurls" list, of which
			// only the first entry becomes localpath; RESULT_OK carries one "userSelectPath",
			// wrapped here in a one-element list.
			if (requestCode == 1003 && resultCode == 3012 && data != null) {
				// 发布页面新的图片选择页面回调：数据发布页面
				Bundle extras = data.getExtras();
				ArrayList<String> fileurls = extras.getStringArrayList("fileurls");
				if (fileurls != null && fileurls.size() > 0) {
					// The loading popup goes up before the upload starts, so it is already showing
					// when the progress events arrive and call dissmiss.
					showDialogUpload();
					localpath = fileurls.get(0);
					uploadImg(fileurls);
				}
			} else if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null) {
				// 发布页面新的图片选择页面回调：直接取图 预览页面
				Bundle extras = data.getExtras();
				// An empty path starts no upload and shows no popup.
				String filePath = extras.getString("userSelectPath");
				if (!TextUtils.isEmpty(filePath)) {

					localpath = filePath;
					ArrayList<String> fileurls = new ArrayList<>();
					fileurls.add(filePath);
					showDialogUpload();
					uploadImg(fileurls);
				}

			}
		} catch (Exception e) {
		}

	}

	public void uploadImg(ArrayList<String> fileurls) {
		// A null or empty list starts nothing.
		if (fileurls != null && fileurls.size() > 0) {
			fileUpLoad(fileurls);
		}
	}

	private void fileUpLoad(ArrayList<String> fileurls) {
		ArrayList<String> uploadurl = new ArrayList<String>();

		// Copies paths up to the first empty one. For ["a", "", "b"] only ["a"] is sent.
		for (int i = 0; i < fileurls.size(); i++) {
			String filepath = fileurls.get(i);
			if (TextUtils.isEmpty(filepath)) {
				break;
			}
			uploadurl.add(filepath);
		}
		Intent intent = new Intent();
		intent.putStringArrayListExtra("picturs", uploadurl);
		intent.setClass(activity, ImageFileUpService.class);
		// The service gets the list under the key "picturs". Its outcome arrives later through
		// Onevent rather than as a return value.
		activity.startService(intent);

	}

	/**
	 * Runs on the main thread, so the tv_msg writes below are safe without posting.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip event) {
		try {
			// A null event or null payload closes the loading popup. Payloads of other types
			// return without closing it.
			if (event == null) {
				dissmiss();
				return;
			}
			if (event.data == null) {
				dissmiss();
				return;
			}
			if (!(event.data instanceof UploadImgProgressEvent)) {
				return;
			}
			UploadImgProgressEvent imgevent = (UploadImgProgressEvent) event.data;

			if (imgevent == null) {
				return;
			}
			// Only the event for the file picked on this screen is handled.
			if (!imgevent.getFilepath().equals(localpath)) {
				return;
			}

			// Action 44 with a non-empty result moves on to analysis. Action 45, or 44 with an
			// empty result, shows the failure message. Any other action is ignored.
			if (event.action == 44) {
				if (!TextUtils.isEmpty(imgevent.getResult())) {
					relativePath = imgevent.getResult();
					if (!TextUtils.isEmpty(relativePath)) {
						// The loading popup stays up during analysis and is closed by the
						// request's executeSuccess or executeFailure callback.
						pictotext();

					} else {
						dissmiss();
						tv_msg.setText("图片上传失败,请重新上传");
					}
				} else {
					dissmiss();
					tv_msg.setText("图片上传失败,请重新上传");
				}
			} else if (event.action == 45) {
				dissmiss();
				tv_msg.setText("图片上传失败,请重新上传");
			}
		} catch (Exception e) {
		}
	}

	private void pictotext() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("pic", relativePath);
		params.put("flag", "vin");
		params.put("vinEntranceType", "publishCar");
		// The request is a GET to the picture-analysis endpoint, carrying the session token,
		// mobile number, uploaded path and the type "vin".
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/pictureAnalysis.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String httpResult) {
						final JsonObject object = JsonUtil.jsonToGoogleJsonObject(httpResult);
						if (object == null) {
							return;
						}
						// The success test is a substring check on the JSON text of "message",
						// quotes included, so any message containing "success" passes.
						if (object.has("message") && object.get("message").toString().contains("success")) {
							if (object.has("analysisRes")) {
								// Concatenating a JsonElement yields its JSON text, so a string
								// value arrives quoted. For example, "ABC123" with quotes becomes
								// ABC123 after the replaceAll.
								analysisRes = object.get("analysisRes") + "";
								analysisRes = analysisRes.replaceAll("\"", "");
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										vinmatext.setText(analysisRes);
										// After a successful analysis, the confirmation popup
										// opens and the VIN field is locked against editing.
										showConfigmDialog();
										isCanEditVin = false;
										setEditTextEditable(vinmatext, isCanEditVin);
									}
								});
							}
						} else {
							// A non-success reply shows the server's message. getAsString can
							// throw when "message" is absent or not a primitive, which the catch
							// absorbs.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										tv_msg.setText(object.get("message").getAsString());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

						}

					}

					@Override
					public void executeSuccess() {
						// Both completion callbacks close the loading popup, whatever the parsed
						// outcome was.
						dissmiss();
					}

					@Override
					public void executeFailure(String error) {
						dissmiss();
					}
				});
	}

	/**
	 * Set by showDialogUpload and cleared by dissmiss. They hold only the most recent loading
	 * popup.
	 */
	LinearLayout loadinglayout1;
	CommonLoadingView1 commonLoadingView1;
	PopupWindow popupWindow;

	private void dissmiss() {
		// dissmiss is called from HTTP callbacks as well as event handlers, so the work is posted
		// to the UI thread.
		CommonUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout1 != null) {
					loadinglayout1.removeAllViews();
					loadinglayout1.setVisibility(View.GONE);
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}


	private ImageView logistics_close;//关闭
	private RelativeLayout querenlayout;
	PopupWindow confirmPopupWindow;

	// 弹层
	private void showConfigmDialog() {
		// Builds a full-screen, focusable popup showing the uploaded picture and the recognized
		// VIN. Its close and confirm views are routed to this fragment's onClick.
		try {
			LayoutInflater inflater = LayoutInflater.from(context);
			View popview = inflater.inflate(R.layout.configmvinpop, null);
			confirmPopupWindow = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			confirmPopupWindow.setFocusable(true);
			confirmPopupWindow.setOutsideTouchable(true);
			confirmPopupWindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
			vinpic = popview.findViewById(R.id.vinpic);
			// relativePath is parsed as given, so the image loads only if the upload service
			// returned a URI the image view can resolve.
			Uri uri = Uri.parse(relativePath);
			vinpic.setImageURI(uri);
			vinshuruedit = popview.findViewById(R.id.vinshuruedit);
			vinshuruedit.setText(analysisRes + "");
			querenlayout = popview.findViewById(R.id.querenlayout);
			querenlayout.setOnClickListener(this);
			logistics_close = popview.findViewById(R.id.logistics_close);
			logistics_close.setOnClickListener(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Full-screen loading popup with the text "正在提交...". popupWindow and loadinglayout1 are
	 * replaced on each call.
	 */
	private void showDialogUpload() {
		try {
			LayoutInflater inflater = LayoutInflater.from(context);
			View popview = inflater.inflate(R.layout.common_loading_dialog, null);
			popupWindow = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
			loadinglayout1 = popview.findViewById(R.id.loadinglayout1);
			commonLoadingView1 = new CommonLoadingView1(getContext(), loadinglayout1, R.anim.loading_frame, "正在提交...");
			// The animation starts only if the popup layout contains the loading container.
			if (loadinglayout1 != null) {
				commonLoadingView1.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adds id, mobile and token into the caller's map, so that map is modified, then sends it as a
	 * GET to updateCarInfo. Only execute reports the outcome, as a toast.
	 */
	private void updateCarInfo2(Map<String, String> params,String CarCode) {
		params.put("id", CarCode);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL + "mobile/updateCarInfo.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String httpResult) {
						// After the fragment is detached getContext would be null, so the reply is
						// dropped instead of toasting.
						if (!isAdded()) {
							return;
						}
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								if (TextUtils.isEmpty(httpResult)) {
									Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
								} else {
									try {
										JSONObject json = new JSONObject(httpResult);
										// Unlike pictotext, this requires message to equal
										// "success" exactly.
										if (json.has("message") && "success".equals(json.getString("message"))) {
											Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);

	}

	public String getvinpic() {
		return relativePath;
	}

	public String getvinText() {
		// Reads the field, so it returns any user edit rather than analysisRes. It needs the view
		// to have been created.
		return vinmatext.getText().toString();
	}


	public void setVinText(String vinText) {
		// Also updates analysisRes, so with flag "1" a non-empty value blocks new picks.
		this.analysisRes = vinText;
		vinmatext.setText(vinText + "");
	}

	public void setVinMsg(String vinText) {
		// Empty or null text hides the message line instead of showing blank text.
		if (TextUtils.isEmpty(vinText)) {
			tv_msg.setVisibility(View.GONE);
		} else {
			tv_msg.setVisibility(View.VISIBLE);
			tv_msg.setText(vinText);
		}

	}

	public void setCanEditVin(boolean isCanEditVin) {
		this.isCanEditVin = isCanEditVin;
		setEditTextEditable(vinmatext, isCanEditVin);
	}


	public void setvinpic(String vinpic) {
		// Only stores the path; no image is displayed.
		this.relativePath = vinpic;

	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	private void setEditTextEditable(EditText editText, boolean isCanEdit) {
		// Editing is toggled through touch focus: off means taps cannot focus the field, and any
		// current focus is cleared.
		if (isCanEdit) {
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
		} else {
			editText.setFocusableInTouchMode(false);
			editText.clearFocus();
		}

	}

}
