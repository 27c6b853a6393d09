/*
 * Fragment for a text-mode query by VIN: the user picks a car brand in another activity, types a
 * VIN on a custom keyboard, and, for some brands, enters an engine number. onActivityResult stores
 * the returned brand's id in brandId and its name and price in two text views, and later steps
 * read them back from there. Submitting checks the inputs, saves the brand to a four-entry history
 * in SharedPreferences, and compares the price with the balance held in static fields of
 * NewCheck4SActivity. Depending on that check it opens a recharge screen or shows a confirmation
 * dialog, and confirming sends the query with tijiao. An ad banner is loaded when the view is
 * created, and tapping it opens a coupon screen.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.listener.GroupListener;
import com.bradadex.model.CarNewBrand;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil1;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles its own clicks: onCreateView registers it on the brand row, ad banner, submit button and
 * help row, and onClick dispatches on the view id.
 */
public class Check4SWenziFragment extends Fragment implements View.OnClickListener {

	private RelativeLayout choosebrandlayout;
	private TextView choosepinpai;
	private TextView jinetext;
	private RelativeLayout fadongjilayout;
	private EditText vinmashuru;
	private EditText fadongjishuru;
	private SimpleDraweeView guanggao;
	private RelativeLayout tijiao_layout;
	private RelativeLayout bangzhu;
	private TextView bangzhutext;
	/**
	 * Custom keyboard view in the layout. It is hidden when the engine field gains or loses focus,
	 * when the VIN field loses focus, and when the brand picker opens.
	 */
	KeyboardView keyboard_view1;
	private GroupListener listener;
	/**
	 * Stays empty until a brand with a nonzero price is applied in onActivityResult. Submit
	 * refuses to go on while it is empty, and it is emptied again when the picked brand is
	 * unsupported.
	 */
	private String brandId = "";

	/**
	 * Brands for which onActivityResult shows the engine number row. Both sides are trimmed before
	 * comparing, so spaces around a returned name still match.
	 */
	private String[] fadongji = { "奔腾", "菲亚特", "广汽传祺", "昌河铃木", "长安铃木",
			"长安马自达", "一汽马自达", "纳智捷", "欧宝", "斯柯达", "东南三菱", "广汽三菱" };
	private ArrayList<String> pinpailist = new ArrayList<String>();
	/**
	 * True unless the applied brand is in pinpailist. Nothing in this class sets it back to true,
	 * so once a listed brand is applied the member discount of one stays off for later picks in
	 * this fragment.
	 */
	boolean specialbrand = true;
	/**
	 * Link value from the ad response, "1" until an ad loads. It is passed as the "type" extra
	 * when the banner is tapped.
	 */
	private String type = "1";
	private String picAddress = "";
	Context context;
	Activity activity;
	String vin;
	String carId;

	/**
	 * Used when the framework re-creates the fragment. onCreateView then fills context and
	 * activity from getActivity(), while vin and carId stay null.
	 */
	public Check4SWenziFragment() {

	}

	/**
	 * vin pre-fills the VIN field, and tijiao sends carId only when it is non-empty.
	 */
	public Check4SWenziFragment(Context context, Activity activity, String vin,
			String carId) {
		this.context = context;
		this.activity = activity;
		this.vin = vin;
		this.carId = carId;
	}

	public void setlistener(GroupListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.wenzimoshilayout, container,
				false);
		if (activity == null) {
			activity = this.getActivity();
		}
		if (context == null) {
			context = this.getActivity().getApplicationContext();
		}
		choosebrandlayout = (RelativeLayout) rootView
				.findViewById(R.id.choosebrandlayout);
		choosepinpai = (TextView) rootView.findViewById(R.id.choosepinpai);
		jinetext = (TextView) rootView.findViewById(R.id.jinetext);
		choosebrandlayout.setOnClickListener(this);

		keyboard_view1 = (KeyboardView) rootView
				.findViewById(R.id.keyboard_view1);
		fadongjilayout = (RelativeLayout) rootView
				.findViewById(R.id.fadongjilayout);
		fadongjishuru = (EditText) rootView.findViewById(R.id.fadongjishuru);
		fadongjishuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				keyboard_view1.setVisibility(View.INVISIBLE);
			}
		});

		vinmashuru = (EditText) rootView.findViewById(R.id.vinmashuru);
		if (!TextUtils.isEmpty(vin)) {
			vinmashuru.setText(vin);
		}
		// Hides the soft input for the whole window. The reflective call below also stops it from
		// opening when the VIN field takes focus.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// keep the system keyboard from opening on the VIN field; a custom keyboard is shown instead
		try {
			// setShowSoftInputOnFocus is looked up by reflection, and getMethod only finds public
			// methods. Any failure is printed and ignored, which leaves the system keyboard able
			// to open.
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
					boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(vinmashuru, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new keyboard helper is built on every touch. Returning false leaves the event
		// unconsumed, so the EditText still moves the cursor and takes focus.
		vinmashuru.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardUtil1 keyboardUtil = new KeyboardUtil1(activity,
						context, vinmashuru);
				keyboardUtil.showKeyboard();
				return false;
			}
		});
		vinmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Reads the field's own focus state instead of hasFocus. On gaining focus the
				// system keyboard is hidden through the engine field's window token, which belongs
				// to the same window.
				if (!vinmashuru.hasFocus()) {
					keyboard_view1.setVisibility(View.INVISIBLE);
				} else {
					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							fadongjishuru.getWindowToken(), 0);
				}

			}
		});

		guanggao = (SimpleDraweeView) rootView.findViewById(R.id.guanggao);
		guanggao.setOnClickListener(this);
		tijiao_layout = (RelativeLayout) rootView
				.findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		bangzhu = (RelativeLayout) rootView.findViewById(R.id.bangzhu);
		bangzhutext = (TextView) rootView.findViewById(R.id.bangzhutext);
		// The span runs from length-5 up to, but not including, length-1, so four characters turn
		// blue. For a 12-character text those are indices 7 to 10, and the text needs at least
		// five characters for these indexes.
		String info_title = bangzhutext.getText().toString();
		int temp = info_title.length();
		SpannableString sp = new SpannableString(info_title);
		sp.setSpan(new ForegroundColorSpan(Color.BLUE), temp - 5, temp - 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		bangzhutext.setText(sp);
		bangzhu.setOnClickListener(this);
		// Brands that lose the member discount; onActivityResult compares the chosen name against
		// them one by one.
		pinpailist.add("阿斯顿马丁");
		pinpailist.add("宾利");
		pinpailist.add("法拉利");
		pinpailist.add("兰博基尼");
		pinpailist.add("劳斯莱斯");
		pinpailist.add("玛莎拉蒂");
		pinpailist.add("迈凯伦");
		getguanggao();
		return rootView;
	}

	/**
	 * Fetches the ad with flag "tyad". On success it loads the picture into the banner and keeps
	 * the link value for the banner click.
	 */
	private void getguanggao() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", "tyad");
		CustomerHttpClient.execute(context,
				"http://203.0.113.10/mobile/getappads.json",
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								String resultlist = jsonobject.get("message")
										.toString();
								if (resultlist != null) {
									// toString on a Gson string value keeps its JSON quotes, so
									// the comparison includes them.
									if (resultlist.equals("\"success\"")) {
										if (jsonobject.has("adsJson")) {
											String pageinfo1 = jsonobject.get(
													"adsJson").toString();
											// adsJson holds JSON packed inside a JSON string.
											// Cutting off the first and last characters drops the
											// outer quotes, and removing every backslash restores
											// the inner quotes; for example "{\"url\":\"a\"}"
											// becomes {"url":"a"}. Backslashes that belong to the
											// values are removed as well.
											if (!pageinfo1.equals("")) {
												pageinfo1 = pageinfo1
														.substring(
																1,
																pageinfo1
																		.length() - 1);
											}

											Paging page = (Paging) JsonUtil
													.jsonToBean(
															pageinfo1
																	.replaceAll(
																			"\\\\",
																			""),
															Paging.class);
											if (page != null) {
												picAddress = page.getUrl();
												type = page.getHref();
												// Setting the image is posted to the UI thread,
												// because the callback is not assumed to run there.
												activity.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														Uri uri = Uri
																.parse(picAddress);
														guanggao.setImageURI(uri);
													}
												});
											}

										}

									}
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
					}

					// A failed request leaves the banner empty and type at its default "1".
					@Override
					public void executeFailure(String fail) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Submit checks, in order, the brand, the VIN and, when needed, the engine number. The
		// first one missing shows a toast and stops the submit.
		case R.id.tijiao_layout:
			String brandname = choosepinpai.getText().toString();
			String brandprice = jinetext.getText().toString();
			if (TextUtils.isEmpty(brandname) || TextUtils.isEmpty(brandprice)
					|| TextUtils.isEmpty(brandId)) {
				Toast.makeText(context, "请先选择车辆品牌", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The typed VIN replaces the field vin, so tijiao sends what the user entered
				// rather than the value given to the constructor.
				vin = vinmashuru.getText().toString();
				if (TextUtils.isEmpty(vin)) {
					Toast.makeText(context, "请先输入VIN码", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			String fadongjihao = fadongjishuru.getText().toString();
			// The engine number is required only while its row is visible, and onActivityResult
			// sets that from the fadongji list.
			if (fadongjilayout.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(fadongjihao)) {
					Toast.makeText(context, "请输入发动机号", Toast.LENGTH_SHORT)
							.show();
					return;
				}

			}

			// keep the brand history, at most four entries, latest last
			try {
				SharedPreferences sp = getActivity().getSharedPreferences(
						"check4shistory", Context.MODE_PRIVATE);
				// Entries are stored as name/price/id, separated by commas. An empty preference
				// splits into one empty string, so the first save takes the short-list branch and
				// stores "A/30/7," for brand A, price 30 and id 7. split drops the trailing empty
				// piece, so that value reads back as one entry.
				String save_Str = sp.getString("history", "");
				String[] hisArrays = save_Str.split(",");
				boolean tempzz = true;
				for (int i = 0; i < hisArrays.length; i++) {
					if (!TextUtils.isEmpty(brandname)
							&& hisArrays[i].split("/")[0].equals(brandname)) {
						tempzz = false;
					}
				}
				if (tempzz) {
					StringBuffer sb = null;
					// With four stored entries, index 0 (the oldest) is dropped before the new one
					// is added, which keeps the list at four.
					if (hisArrays.length >= 4) {
						sb = new StringBuffer();
						for (int i = 1; i < hisArrays.length; i++) {
							sb.append(hisArrays[i]).append(",");
						}
					} else {
						sb = new StringBuffer(save_Str);
					}
					sb.append(brandname).append("/").append(brandprice)
							.append("/").append(brandId).append(",");
					sp.edit().putString("history", sb.toString()).commit();
				} else {
					// A brand already in the list is removed and added again at the end with the
					// current price and id, so picking it again makes it the newest entry.
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < hisArrays.length; i++) {
						if (!brandname.equals(hisArrays[i].split("/")[0])) {
							sb.append(hisArrays[i]).append(",");
						}
					}
					sb.append(brandname).append("/").append(brandprice)
							.append("/").append(brandId).append(",");
					sp.edit().putString("history", sb.toString()).commit();
				}
			} catch (Exception e) {

			}
			// Any error while saving the history is swallowed and the submit continues. While the
			// shared coupon flag is set, the balance check is skipped and tijiao1 offers to use
			// the coupon.
			if (NewCheck4SActivity.isyouhuiquan) {
				tijiao1();
			} else {
				// Members (vipstate 1) with a brand not in pinpailist need one less than the
				// price. For example, with price "30" and a balance of 28.5, 28.5 < 29.0 opens the
				// recharge screen with total "28.5" and payprice "29.0"; a balance of 29 passes on
				// to tijiao1.
				if (NewCheck4SActivity.vipstate == 1 && specialbrand) {
					if (NewCheck4SActivity.money < Double.valueOf(brandprice) - 1) {
						Intent yewu = new Intent(activity,
								chongzhizhifu.class);
						Bundle bundle = new Bundle();
						bundle.putString("total", NewCheck4SActivity.money + "");
						bundle.putString("type", "wenzi");
						bundle.putString("vin", vin + "");
						if (!TextUtils.isEmpty(fadongjihao)) {
							bundle.putString("engine_number", fadongjihao + "");
						}
						bundle.putString("payprice",
								(Double.valueOf(brandprice) - 1) + "");
						bundle.putString("pinpai", brandname);
						bundle.putString("brandId", brandId);
						yewu.putExtras(bundle);
						startActivity(yewu);
						return;
					}
				} else {
					// Everyone else needs the full price, and a balance equal to it is enough.
					if (NewCheck4SActivity.money < Double.valueOf(brandprice)) {
						Intent yewu = new Intent(activity,
								chongzhizhifu.class);
						Bundle bundle = new Bundle();
						bundle.putString("total", NewCheck4SActivity.money + "");
						bundle.putString("type", "wenzi");
						bundle.putString("vin", vin + "");
						if (!TextUtils.isEmpty(fadongjihao)) {
							bundle.putString("engine_number", fadongjihao + "");
						}
						bundle.putString("payprice", brandprice + "");
						bundle.putString("pinpai", brandname);
						bundle.putString("brandId", brandId);
						yewu.putExtras(bundle);
						startActivity(yewu);
						return;
					}
				}
				// Reached only when the balance covers the price.
				tijiao1();
			}
			break;
		case R.id.bangzhu:
			if (listener != null) {
				// Passes "call" to the group listener; without a listener set, the tap does
				// nothing.
				listener.joingroup("call");
			}
			break;
		case R.id.guanggao:
			Intent i1 = new Intent();
			// Opens the coupon screen with the link value from the ad, or "1" if no ad has loaded.
			i1.setClass(activity, chongzhiyouhuiquan.class);
			i1.putExtra("type", type);
			startActivity(i1);
			break;
		case R.id.choosebrandlayout:
			keyboard_view1.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(activity, CarNewBrandActivity.class);
			intent.putExtra("type", "wenzi");
			// The picker's answer arrives in onActivityResult, which checks only the result code
			// and not this request code.
			startActivityForResult(intent, 3024);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a confirmation dialog, and only its positive button calls tijiao. Any exception while
	 * building the dialog is swallowed, so no query is sent in that case.
	 */
	private void tijiao1() {
		try {
			if (NewCheck4SActivity.isyouhuiquan) {
				// On the coupon path the title announces coupon use and shows no price.
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.setTitle("系统将优先为您使用4S查询优惠券")
						.setMessage("您确定查询吗？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										tijiao();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {

									}
								}).create();
				alertDialog.show();
			} else {
				String brand_price = jinetext.getText().toString();
				if (TextUtils.isEmpty(brand_price)) {
					Toast.makeText(context, "数据加载异常,请退出本界面重新提交",
							Toast.LENGTH_SHORT).show();
				}

				String tempalert = "本次查询将花费" + brand_price + "元";
				// The member discount shows up in the title as a double: a price of "30" is shown
				// as 29.0.
				if (NewCheck4SActivity.vipstate == 1 && specialbrand) {
					tempalert = "本次查询将花费"
							+ (Double.parseDouble(brand_price) - 1) + "元";
				}
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.setTitle(tempalert)
						.setMessage("您确定查询吗？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										tijiao();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {

									}
								}).create();
				alertDialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the brand name and price back from the text views and shows a progress dialog while
	 * the query is sent. The response status then picks the next step. Every branch, including a
	 * transport failure, dismisses the dialog.
	 */
	private void tijiao() {
		final String brandname = choosepinpai.getText().toString();
		final String brandprice = jinetext.getText().toString();

		final ProgressDialog pd = new ProgressDialog(activity);
		if (pd != null) {
			pd.setMessage("提交中请稍后...");
			pd.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("brandId", brandId);
		// phone and appmobile both carry the application's stored mobile number.
		params.put("phone", BradaDexApplication.appmobile);
		params.put("price", brandprice);
		params.put("brandName", brandname);
		params.put("phoneType", "android");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(carId)) {
			params.put("carId", carId);
		}
		// vin comes from the input read in onClick, and type "vin" is sent only when a VIN is
		// present.
		if (!TextUtils.isEmpty(vin)) {
			params.put("vin", vin);
			params.put("type", "vin");
		}
		if (!TextUtils.isEmpty(fadongjishuru.getText().toString())) {
			params.put("engine_number", fadongjishuru.getText().toString()
					+ "");
		}
		CustomerHttpClient.execute(activity,
				"http://203.0.113.10/mobile/post4spolicy.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("status")) {
								String pageinfo = jsonobject.get("status")
										.toString();
								// Only "success" (quoted, as toString returns it) moves on: it
								// clears the shared coupon flag, opens the result screen with the
								// message and brand, and finishes the host activity.
								if (pageinfo.equals("\"success\"")) {
									if (pd != null) {
										pd.dismiss();
									}
									NewCheck4SActivity.isyouhuiquan = false;
									Intent i = new Intent(activity,
											chaxuntongzhi.class);
									Bundle bundle = new Bundle();
									if (jsonobject.has("msg")) {
										// The message is taken with toString, so a string value
										// keeps its JSON quotes.
										bundle.putString("miaosu", jsonobject
												.get("msg").toString()
												+ "");
									}
									bundle.putString("pinpai", brandname);
									i.putExtras(bundle);
									startActivity(i);
									activity.finish();

								} else {
									// Each of the three known failure statuses shows a fixed
									// toast. Any other status shows msg when present, or else a
									// generic contact-support toast.
									if (pageinfo.equals("\"QUERY_REJECT\"")) {
										if (pd != null) {
											pd.dismiss();
										}
										activity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(context,
														"查询被驳回",
														Toast.LENGTH_SHORT)
														.show();
											}
										});

									} else {
										if (pageinfo.equals("\"QUERY_FAIL\"")) {
											if (pd != null) {
												pd.dismiss();
											}
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													Toast.makeText(context,
															"查询失败",
															Toast.LENGTH_SHORT)
															.show();
												}
											});

										} else {
											if (pageinfo
													.equals("\"QUERY_NO_RECORD\"")) {
												if (pd != null) {
													pd.dismiss();
												}
												activity.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														Toast.makeText(context,
																"查询无记录",
																Toast.LENGTH_SHORT)
																.show();
													}
												});

											} else {
												if (pd != null) {
													pd.dismiss();
												}
												activity.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														if (jsonobject
																.has("msg")) {
															Toast.makeText(
																	context,
																	jsonobject
																			.get("msg")
																			+ "",
																	Toast.LENGTH_SHORT)
																	.show();
														} else {
															Toast.makeText(
																	context,
																	"提交失败请联系示例客服",
																	Toast.LENGTH_SHORT)
																	.show();
														}
													}
												});

											}
										}
									}
								}
							} else {
								// A response without a status gets the same msg-or-generic toast.
								if (pd != null) {
									pd.dismiss();
								}
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (jsonobject.has("msg")) {
											Toast.makeText(
													context,
													jsonobject.get("msg") + "",
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(context,
													"提交失败请联系示例客服",
													Toast.LENGTH_SHORT).show();
										}
									}
								});
							}

						} else {
							// A response that cannot be parsed as JSON shows the generic toast.
							if (pd != null) {
								pd.dismiss();
							}
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(context,
											"提交失败请联系示例客服",
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
						// A transport failure only closes the progress dialog; no message is
						// shown.
						if (pd != null) {
							pd.dismiss();
						}
					}

				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10001 is handled, whatever the request was. The returned VIN replaces
		// the field only when it is non-empty.
		if (resultCode == 10001) {
			vin = data.getStringExtra("vin");
			if (!TextUtils.isEmpty(vin)) {
				vinmashuru.setText(vin);
			}

			// A missing brand object ends the handling after the VIN update. A failed cast is
			// ignored and leaves carnewbrand null, so nothing else changes.
			CarNewBrand carnewbrand = null;
			if (null != data) {
				try {
					carnewbrand = (CarNewBrand) data
							.getSerializableExtra("carnewbrand");
					if (null == carnewbrand) {
						return;
					}
				} catch (Exception e) {

				}
				if (null != carnewbrand) {
					final String brand_price = carnewbrand.getBrand_price();
					final String brand_name = carnewbrand.getBrand_name();
					final String brand_id = carnewbrand.getBrand_id();
					// Name, price and id must all be non-empty, otherwise the result is ignored.
					if (!TextUtils.isEmpty(brand_name)
							&& !TextUtils.isEmpty(brand_price)
							&& !TextUtils.isEmpty(brand_id)) {
						// A price of exactly "0" marks a brand that cannot be queried: the else
						// branch shows a notice and clears the selection so that submit refuses.
						if (!TextUtils.isEmpty(brand_price)
								&& !brand_price.equals("0")) {
							String tips = carnewbrand.getBrand_tips();
							// With no tips the brand is applied at once. With tips, they are shown
							// and the brand is applied only on confirm; cancelling keeps the
							// previous selection.
							if (TextUtils.isEmpty(tips)) {
								for (int j = 0; j < pinpailist.size(); j++) {
									if (brand_name.equals(pinpailist.get(j))) {
										specialbrand = false;
									}
								}
								// The selection is kept in brandId and the two text views, and
								// onClick and tijiao read the name and price back from those
								// views.
								brandId = brand_id;
								choosepinpai.setText(brand_name);
								jinetext.setText(brand_price);
								boolean choose = false;
								for (int i = 0; i < fadongji.length; i++) {
									if (brand_name.trim().equals(
											fadongji[i].trim())) {
										choose = true;
									}
								}
								if (choose) {
									fadongjilayout.setVisibility(View.VISIBLE);
								} else {
									fadongjilayout.setVisibility(View.GONE);
								}
							} else {
								Dialog alertDialog = new AlertDialog.Builder(
										context)
										.setTitle("提示")
										.setMessage(tips)
										.setIcon(R.drawable.logo)
										.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

													}
												})
										.setPositiveButton(
												"确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														for (int j = 0; j < pinpailist
																.size(); j++) {
															if (brand_name
																	.equals(pinpailist
																			.get(j))) {
																specialbrand = false;
																// Only this confirm path also clears the shared
																// coupon flag for a listed brand; the no-tips path
																// leaves it as it is.
																NewCheck4SActivity.isyouhuiquan = false;
															}
														}
														brandId = brand_id;
														choosepinpai
																.setText(brand_name);
														jinetext.setText(brand_price);
														boolean choose = false;
														for (int i = 0; i < fadongji.length; i++) {
															if (brand_name
																	.trim()
																	.equals(fadongji[i]
																			.trim())) {
																choose = true;
															}
														}
														if (choose) {
															fadongjilayout
																	.setVisibility(View.VISIBLE);
														} else {
															fadongjilayout
																	.setVisibility(View.GONE);
														}
													}
												}).create();

								alertDialog.show();
							}

						} else {
							Dialog alertDialog = new AlertDialog.Builder(
									context)
									.setTitle("提示")
									.setMessage("此品牌暂不支持联网查询")
									.setIcon(R.drawable.logo)
									.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											}).create();

							alertDialog.show();
							// The selection is cleared right after show, which returns without
							// waiting for the dialog to close.
							brandId = "";
							choosepinpai.setText("");
							jinetext.setText("");
						}
					}
				}

			}
		}

	}

}
