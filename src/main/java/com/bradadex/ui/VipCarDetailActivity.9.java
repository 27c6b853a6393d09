package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CarDetailComponet;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DetailScrollView;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the VIP car detail screen. It handles contacting the seller (with pay-per-call once the
 * daily limit is reached), favourites, price-drop reminders and the first-visit guide overlay.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

	private String carId;
	private String statistic;
	ImageView shoucangimg;
	TextView tv_call;
	LinearLayout ll_guide;

	private boolean isAddFavorite;
	TextView tvShoucang;

	/**
	 * 获取卖家电话
	 * 
	 * @param carid
	 *            车辆ID
	 */
	private void getPhone(final String carid) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", carid);
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.GET_USER_PHONE, paramMap, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {

						// Building dialogs and starting activities must happen on the UI thread,
						// so the parsing and all UI work are posted there whatever thread the
						// callback uses.
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									JSONObject jsonObject = new JSONObject(result);
									// This branch handles only the daily contact limit. Any other
									// message, or no message, falls through to the mobile lookup.
									if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
										// get throws JSONException when callPhoneMoney is absent.
										// The catch below swallows it, so neither the dialog nor a
										// toast appears. A numeric 5 becomes "5", which is used
										// both as the price and in the message.
										final String payMoney = "" + jsonObject.get("callPhoneMoney");
										AlertDialog.Builder builder = new AlertDialog.Builder(VipCarDetailActivity.this);
										builder.setTitle("温馨提示");
										builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/辆车！");
										builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												HxPayModel hxPayModel = new HxPayModel();
												hxPayModel.setChildType("dialing");
												// The payment is tied to this car through typeId.
												// The price is the server-returned amount as a
												// string.
												hxPayModel.setTypeId(carid);
												hxPayModel.setPrice(payMoney);
												hxPayModel.setType("15");
												hxPayModel.setPaytype("1");
												HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(VipCarDetailActivity.this);
												// The popup needs the soft keyboard, and the window
												// resizes so the keyboard does not cover the popup's
												// fields.
												hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
												hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
												// 设置popupwindow可获取焦点
												hxPayPopWindow.setFocusable(true);
												hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
													@Override
													public void paysuccess() {
													}

													@Override
													public void paycancel() {
													}
												});
												hxPayPopWindow.sethxPayModel(hxPayModel);
												// The popup is anchored to tv_call's window, so
												// tv_call must already be attached when the user
												// taps pay.
												hxPayPopWindow.showAtLocation(tv_call, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										AlertDialog alertDialog = builder.create();
										alertDialog.show();
									} else {
										if (jsonObject.has("mobile")) {
											String phone = jsonObject.getString("mobile");
											// An empty or absent mobile gets the same failure
											// toast as a network failure, and nothing is dialled.
											if (TextUtils.isEmpty(phone)) {
												showToast("获取号码失败", Toast.LENGTH_SHORT);
											}
											if (!TextUtils.isEmpty(phone)) {
												Intent intent = new Intent();
												// ACTION_DIAL only opens the dialer with the number
												// filled in. The user still places the call, so no
												// call permission is involved.
												intent.setAction(Intent.ACTION_DIAL);
												intent.setData(Uri.parse("tel:" + phone));
												startActivity(intent);
											}
										} else {
											showToast("获取号码失败", Toast.LENGTH_SHORT);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							public void run() {
								showToast("获取号码失败", Toast.LENGTH_SHORT);
							}
						});

					}
				}, false);
	}

	/**
	 * 进店拨打获取手机号码
	 * 
	 */
	private void getPersonalPhone(String personalId) {

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", personalId);
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.GET_CALL_PHONE, paramMap, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									JSONObject jsonObject = new JSONObject(result);
									if (jsonObject.has("mobile")) {
										String phone = jsonObject.getString("mobile");
										if (TextUtils.isEmpty(phone)) {
											showToast("获取号码失败", Toast.LENGTH_SHORT);
										}
										if (!TextUtils.isEmpty(phone)) {
											// Dashes are removed before building the tel: URI, so
											// "0571-1234" is dialled as "05711234". getPhone
											// passes the number through unchanged.
											phone = phone.replace("-", "");
											Intent intent = new Intent();
											intent.setAction(Intent.ACTION_DIAL);
											intent.setData(Uri.parse("tel:" + phone));
											startActivity(intent);
										}
									} else {
										showToast("获取号码失败", Toast.LENGTH_SHORT);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							public void run() {
								showToast("获取号码失败", Toast.LENGTH_SHORT);
							}
						});
					}
				}, false);
	}

	/**
	 * 点击降价提醒
	 */
	private void addjiangjia() {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("carId", carId);
		// The type value chooses what saverequire records. Here it is 8, and shouchang sends 14 to
		// its own save endpoint.
		paramMap.put("type", "8");
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		// position is sent only when a statistic source is known. Otherwise the key is left out
		// entirely.
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.saverequire, paramMap, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {
						// An empty response ends silently, with no toast. Failures are ignored as
						// well.
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
						if (object != null) {
							if (object.has("message")) {
								final String pageinfo = "" + object.get("message");
								// Gson's toString keeps the quotes around a JSON string, so the
								// server text success arrives here as "success" with the quotes
								// included. Any other value, a non-string one too, goes to the
								// else branch and is shown with its quotes.
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}

					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	/**
	 * 取消降价提醒
	 */
	private void deljiangjia() {

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("carId", carId);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.deldownprice, paramMap, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
						if (object != null) {
							if (object.has("message")) {
								final String pageinfo = "" + object.get("message");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}

					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	/**
	 * 取消收藏
	 * 
	 */
	private void deleteshouchang() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// This endpoint takes the id under "carIds" and the mobile again as "number", unlike the
		// save call.
		paramMap.put("carIds", carId);
		paramMap.put("number", BradaDexApplication.appmobile);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/delfavorites.json", paramMap, HttpMethod.GET, new HttpResultCallback() {

			@Override
			public void executeSuccess() {

			}

			@Override
			public void execute(final String result) {
				// Skip the update once the activity is closing or destroyed, so views of a closed
				// screen are never touched. isDestroyed needs API 17 or later.
				if (isFinishing() || isDestroyed()) {
					return;
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
							if (object != null) {
								if (object.has("message")) {
									String pageinfo = "" + object.get("message");
									if (pageinfo.equals("\"success\"")) {
										// The flag and the icon/text change only on confirmed
										// success, so the shown state follows the server. Failures
										// leave both unchanged.
										isAddFavorite = false;
										shoucangimg.setImageResource(R.drawable.icon_collection);
										tvShoucang.setText("收藏");
										tvShoucang.setTextColor(Color.parseColor("#999999"));
										Toast.makeText(VipCarDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					});
				}
			}

			@Override
			public void executeFailure(String error) {

			}
		}, false);
	}

	/**
	 * 收藏
	 * 
	 */

	private void shouchang() {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("carId", carId);
		paramMap.put("type", String.valueOf(14));
		paramMap.put("mobile", BradaDexApplication.appmobile);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		CustomerHttpClient.execute(this, HxServiceUrl.SAVEREQUIRE, paramMap, HttpMethod.GET, new HttpResultCallback() {

			@Override
			public void executeSuccess() {
			}

			@Override
			public void execute(final String result) {
				if (isFinishing() || isDestroyed()) {
					return;
				} else {

					runOnUiThread(new Runnable() {
						public void run() {
							JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
							if (object != null) {
								if (object.has("message")) {
									String pageinfo = "" + object.get("message");

									if (pageinfo.equals("\"success\"")) {
										isAddFavorite = true;
										shoucangimg.setImageResource(R.drawable.icon_collection_pre);
										tvShoucang.setText("已收藏");
										tvShoucang.setTextColor(Color.parseColor("#ff6600"));
										Toast.makeText(VipCarDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

									} else {
										Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					});

				}
			}

			@Override
			public void executeFailure(String error) {
			}
		}, false);
	}

	/**
	 * 计数点击联系电话
	 * 
	 */
	private void addClueDialPhone() {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", carId);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		// This is a fire-and-forget count of the dial click. The result and any failure are
		// ignored.
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/dialcarphone.json", paramMap, HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void execute(String result) {

			}

			@Override
			public void executeFailure(String error) {

			}
		}, false);
	}

	/**
	 * 赚取积分
	 *
	 */
	private void addjifen() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("type", "22");
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/saveIntegral.json", paramMap, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
						if (object != null) {
							if (object.has("success")) {
								final String msg = "" + object.get("success");
								if (msg.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
										}
									});
								}
							}

						}
					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}


	/**
	 * This is the last scroll percentage accepted by setButtonTextColor, starting at 0.
	 */
	private float currentPercentage = 0;

	public void setButtonTextColor(float percent) {
		// Smaller moves are ignored, so the stored value only jumps in steps of at least 0.1. From
		// 0.35, 0.42 is ignored but 0.46 is stored.
		if (Math.abs(percent - currentPercentage) >= 0.1f) {
			currentPercentage = percent;
		}
	}

	public int getAlphaTextColor(float f) {
		if (f >= 1.0f) {
			return Color.argb(255, 51, 51, 51);
		}
		// Alpha is 255 × f truncated, e.g. f = 0.5 gives 127. Only values at or above 1 are
		// clamped to fully opaque.
		return Color.argb((int) (255.0f * f), 51, 51, 51);
	}


	/**
	 * i == 0 selects dark grey (51, 51, 51). Any other i selects white. f scales alpha the same
	 * way as getAlphaTextColor.
	 */
	public int getAlphaColor(float f, int i) {
		if (f >= 1.0f) {
			if (i == 0) {
				return Color.argb(255, 51, 51, 51);
			}
			return Color.argb(255, 255, 255, 255);
		} else if (i == 0) {
			return Color.argb((int) (255.0f * f), 51, 51, 51);
		} else {
			return Color.argb((int) (255.0f * f), 255, 255, 255);
		}
	}


	private void showGuideView() {
		//链式创建
		GuideBuilder builder = new GuideBuilder();
		builder.setTargetView(ll_guide)
				.setAlpha(150)
				.setHighTargetCorner(10)
				.setOverlayTarget(false)
				.setOutsideTouchable(false);
		builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
			@Override
			public void onShown() {

			}

			@Override
			public void onDismiss() {
				// The guide is recorded as seen only when it is dismissed. Leaving the screen
				// while it is showing does not set the flag.
				PreferencesUtils.putBoolean(VipCarDetailActivity.this, PreferencesUtils.KEY_SHOW_CARDETAIL_GUIDE, true);
			}
		});
		builder.addComponent(new CarDetailComponet());

		//创建指引对象
		Guide guide = builder.createGuide();
		guide.setShouldCheckLocInWindow(false);
		//显示指引弹层
		guide.show(this);
	}


	public int getMeasureHeight(View view) {
		// Mode 0 is UNSPECIFIED, so the view reports its natural height with no parent limit, and
		// the size argument 0 is ignored.
		int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		view.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
		return view.getMeasuredHeight();
	}
}
