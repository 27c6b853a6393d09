/*
 * Collects a price-inquiry request (brand and model, registration date, mileage, color, a
 * description with pictures and a fee) and submits it as a new or edited errand. After submitting,
 * it pays the fee from the user's cash balance or sends the user to a top-up screen. findviews
 * wires the views and, when an "id" extra is present, getdata loads that errand and setvalues
 * fills the form. Meanwhile getxianjin stores the balance in money. tijiao validates and sends the
 * form, and resultHandler keeps the returned errandId and picks the next step: leave after an
 * edit, show the confirmation overlay, pay through fabu/resultHandler1, or top up. The picture
 * lists list and urlmap are shared with the description screen, which replaces them through
 * onActivityResult.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppErrand;
import com.bradadex.model.XunJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen controller; every clickable view registered in findviews routes to onClick.
 */
public class XunJiaActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhui_layout;
	private RelativeLayout pinpailayout;
	private RelativeLayout shangpailayout;
	private RelativeLayout querenzhifu;
	private TextView pinpaitext;
	private TextView shangpaitext;
	private RelativeLayout yanselayout;
	private TextView yansetext;
	private RelativeLayout beizhulayout;
	private TextView beizhutext;
	private RelativeLayout tijiao_layout;
	private RelativeLayout xunjiatishi;
	private RelativeLayout zanbuabu;
	private EditText mingzishuru;
	private EditText gonglishushuru;
	/**
	 * Last description text returned by the description/picture screen under result code 1032.
	 */
	private String miaosu = "";

	/**
	 * Cash balance from getxianjin; stays null until that request succeeds, and both payment
	 * checks treat null as not enough money.
	 */
	Double money;
	/**
	 * Small picture URLs; index i here pairs with index i of urlmap.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * Full picture URLs; tijiao joins these into the "pic" parameter, and the description screen
	 * receives and returns both lists.
	 */
	private ArrayList<String> urlmap = new ArrayList<String>();
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;
	private ImageView mengban;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xunjiaxuqiulayout);
		BradaDexApplication.add(this);
		findviews();
		getxianjin();
	}

	/**
	 * Id of an existing errand taken from the intent; non-empty means edit mode: the form is
	 * loaded, the fee is locked, submission goes to errandupdate and no payment step follows.
	 */
	private String id = "";

	/**
	 * Loads the errand named by id and fills the form; called from findviews only when id is
	 * non-empty.
	 */
	private void getdata() {
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			// The message element is compared after toString(), which keeps the JSON quotes, so a
			// success reply compares equal to "\"success\"".
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/erranddet.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {
						}

						@Override
						public void execute(String result) {
							// Hides the loading overlay as soon as any reply arrives, before the
							// reply is parsed.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								}
							});
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									String message = jsonobject.get("message").toString();
									if (message.equals("\"success\"")) {
										if (jsonobject.has("appErrand")) {
											String appuserjson = jsonobject.get("appErrand").toString();
											final AppErrand appUser = (AppErrand) JsonUtil.jsonToBean(appuserjson, AppErrand.class);
											// The structured fields travel in memo as a JSON
											// string, in the same shape tijiao builds; an empty or
											// unparsable memo leaves the form unfilled.
											String memo = appUser.getMemo();
											if (memo != null && !memo.equals("")) {
												final XunJiaModel xunjiaModel = (XunJiaModel) JsonUtil.jsonToBean(memo, XunJiaModel.class);
												if (xunjiaModel != null) {
													// setvalues changes views, so it is posted to
													// handler rather than run inside the HTTP callback.
													handler.post(new Runnable() {
														@Override
														public void run() {
															setvalues(appUser, xunjiaModel);
														}
													});
												}
											}
										}
									}
								}
							}
						}
					}, false);

		}
	}

	/**
	 * Copies the errand into the form; the errand's money field fills the fee box and des fills
	 * the description. Picture entries are appended, not replaced: with two bigPicList entries,
	 * list gets both small URLs and urlmap gets entries 0 and 1 of the parsed pic array.
	 */
	private void setvalues(AppErrand appUser, XunJiaModel xunjiaModel) {
		mingzishuru.setText(appUser.getMoney());
		beizhutext.setText(appUser.getDes());
		List<String> li = appUser.getBigPicList();
		String pic = appUser.getPic();
		JsonArray picsjsonarray = JsonUtil.jsonToGoogleJsonArray(pic);
		if (li != null && li.size() > 0) {
			for (int i = 0; i < li.size(); i++) {
				String smallurl = li.get(i);
				String picUrl = picsjsonarray.get(i).getAsString();
				urlmap.add(picUrl);
				list.add(smallurl);
			}
		}
		// Each memo field overwrites its view only when present, so a null field keeps whatever
		// the view already shows.
		String brandstr = xunjiaModel.getBrandStr();
		if (brandstr != null) {
			pinpaitext.setText(brandstr);
		}
		String cardate = xunjiaModel.getCardDate();
		if (cardate != null) {
			shangpaitext.setText(cardate);
		}

		String journey = xunjiaModel.getJourney();
		if (journey != null) {
			gonglishushuru.setText(journey);
		}

		String color = xunjiaModel.getColor();
		if (color != null) {
			yansetext.setText(color);
		}

	}

	/**
	 * Fetches the balance for the logged-in mobile number; any reply other than "success" leaves
	 * money unchanged.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String message) {
			}

			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						String message = jsonobject.get("message").toString();
						if (message.equals("\"success\"")) {
							money = Double.parseDouble(jsonobject.get("money").toString());
						}
					}
				}

			}
		});
	}

	/**
	 * Reads the intent extras, binds the views and listeners, and applies fonts.
	 */
	private void findviews() {
		// Errand type sent with new errands only; defaults to 6 when the extra is absent.
		type = getIntent().getIntExtra("type", 6);
		fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);//返回
		fanhui_layout.setOnClickListener(this);
		
		
		pinpailayout = (RelativeLayout) findViewById(R.id.pinpailayout);//品牌型号
		pinpailayout.setOnClickListener(this);
		pinpaitext = (TextView) findViewById(R.id.pinpaitext);
		
		
		shangpailayout = (RelativeLayout) findViewById(R.id.shangpailayout);//时间
		shangpailayout.setOnClickListener(this);
		shangpaitext = (TextView) findViewById(R.id.shangpaitext);
		
		
		gonglishushuru = (EditText) findViewById(R.id.gonglishushuru);
		yanselayout = (RelativeLayout) findViewById(R.id.yanselayout);//颜色
		yanselayout.setOnClickListener(this);
		yansetext = (TextView) findViewById(R.id.yansetext);
		
		
		beizhulayout = (RelativeLayout) findViewById(R.id.beizhulayout);//备注
		beizhulayout.setOnClickListener(this);
		beizhutext = (TextView) findViewById(R.id.beizhutext);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		
		
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);//提交
		tijiao_layout.setOnClickListener(this);
		
		
		// The confirmation overlay contains the dismiss button zanbuabu and the confirm-pay button
		// querenzhifu; mengban is the dimming layer shown with it.
		xunjiatishi = (RelativeLayout) findViewById(R.id.tishi);
		zanbuabu = (RelativeLayout) xunjiatishi.findViewById(R.id.zanbuabu);
		querenzhifu = (RelativeLayout) xunjiatishi.findViewById(R.id.querenzhifu);
		querenzhifu.setOnClickListener(this);
		zanbuabu.setOnClickListener(this);
		mengban = (ImageView) findViewById(R.id.mengban);
		mengban.setOnClickListener(this);
		
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在加载...");

		applyFont(context, findViewById(R.id.chaishidetail));
		setfont1(pinpaitext);
		setfont1(shangpaitext);
		setfont1(gonglishushuru);
		setfont1(yansetext);
		setfont1(beizhutext);
		setfont1(mingzishuru);

		// In edit mode the fee box loses its key listener, so the stored fee cannot be changed.
		id = getIntent().getStringExtra("id");
		if (id != null && !id.equals("")) {
			getdata();
			mingzishuru.setKeyListener(null);
		}
	}
	private int type = 0;
	/**
	 * Server id of the saved errand, empty until resultHandler reads it; fabu and the top-up
	 * screen both send it.
	 */
	private String errandId = "";

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.fanhui_layout:
			finish();
			break;
		// The brand picker opens at level 3; its choice comes back under result code 10088 or
		// 10001.
		case R.id.pinpailayout:
			Intent intent = new Intent(context, CarSerialActivity.class);
			intent.putExtra("select_level", 3);
			intent.putExtra("select_type", 0);
			intent.putExtra("show_all", false);
			startActivityForResult(intent, 5000);
			break;
		// Reached from the overlay that resultHandler shows for fees of 200 or more.
		case R.id.querenzhifu:
			zhifu();
			break;
		case R.id.shangpailayout:
			showCarYears();
			break;
		case R.id.yanselayout:
			// The color choice comes back under result code 5555556.
			Intent pintent2 = new Intent(context, YanseHetongActivity.class);
			startActivityForResult(pintent2, 55555);
			break;
		case R.id.tijiao_layout:
			tijiao();
			break;
		
		// Sends the current description and both URL lists so the picture screen starts from them;
		// its edits return under result code 1032.
		case R.id.beizhulayout:
			Intent i = new Intent();
			i.setClass(context, FabuxXuqiuPicActivity.class);
			String misox = beizhutext.getText().toString();
			i.putExtra("miaosu", misox);
			i.putStringArrayListExtra("list", list);
			i.putStringArrayListExtra("urlmap", urlmap);
			startActivityForResult(i, 1031);
			break;
		// Both the dismiss button and a tap on the dimming layer close the overlay without paying.
		case R.id.zanbuabu:
		case R.id.mengban:
			xunjiatishi.setVisibility(View.GONE);
			mengban.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Pays when the balance covers the fee. Otherwise it opens the top-up screen with errandId and
	 * the fee and closes this one. Example: money 150 and fee 200 leads to top-up; money 300 calls
	 * fabu.
	 */
	private void zhifu() {
		double chashuifei = Double.parseDouble(mingzishuru.getText().toString());
		if (money != null && money >= chashuifei) {
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			fabu();
		} else {
			Intent i2=new Intent();
			i2.putExtra("errandId", errandId);
			i2.putExtra("moneycost", chashuifei);
			i2.setClass(this, chongzhixianjinchaishi.class);
			startActivity(i2);
			finish();
		}
	}

	/**
	 * Pays the already saved errand identified by errandId with the stored app credentials; its
	 * reply goes to resultHandler1.
	 */
	private void fabu() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", errandId);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/errandpay.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {
						}

						@Override
						public void execute(String result) {
							resultHandler1(result);
						}
					}, false);
		}

	}

	/**
	 * On "success" it clears the app-level state, resets xiaocaishi and opens the
	 * published-errands list. Any other message is shown in a toast. A reply that is not JSON only
	 * hides the loading overlay.
	 */
	private void resultHandler1(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {

					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
							BradaDexApplication.remove();
							BradaDexApplication.xiaocaishi = 0;
							Intent i1 = new Intent();
							i1.setClass(XunJiaActivity.this, CarchaishiYifabuActivity.class);
							startActivity(i1);
							XunJiaActivity.this.finish();
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "提交失败" + pageinfo, Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "提交失败,请联系客服", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

	}

	/**
	 * Checks the fields in a fixed order: brand, date, mileage, color, description, then fee. The
	 * first empty one shows its own toast and stops the submission.
	 */
	private void tijiao() {
		String brandStr = pinpaitext.getText().toString();
		if (brandStr != null && !brandStr.equals("")) {
			String cardDate = shangpaitext.getText().toString();
			if (cardDate != null && !cardDate.equals("")) {
				String journey = gonglishushuru.getText().toString();
				if (journey != null && !journey.equals("")) {
					String color = yansetext.getText().toString();
					if (color != null && !color.equals("")) {
						String des = beizhutext.getText().toString();
						if (des != null && !des.equals("")) {
							// Joins urlmap with commas, then drops the last character. ["a","b"]
							// gives "a,b," and then "a,b"; an empty list gives "", padded to ","
							// so the cut yields "".
							String pic = "";
							for (int i = 0; i < urlmap.size(); i++) {
								pic = pic + urlmap.get(i) + ",";
							}
							if (pic.equals("")) {
								pic = pic + ",";
							}
							pic = pic.substring(0, pic.length() - 1);

							String moneyfeiyong = mingzishuru.getText().toString();
							if (moneyfeiyong != null && !moneyfeiyong.equals("")) {
								// The fee must be a whole number of at least 10.
								int peiche = Integer.parseInt(moneyfeiyong);
								if (peiche < 10) {
									Toast.makeText(context, "茶水费用不能小于10元", Toast.LENGTH_SHORT).show();
								} else {
									if (loadinglayout != null) {
										commonLoadingView.show();
									}
									Map<String, String> params = new HashMap<String, String>();
									// The title is built from the form, for example date
									// "2016年3月", a color, the brand and mileage 5 followed by
									// "万公里".
									params.put("title", "[询价]  " + cardDate + " " + color + " " + brandStr + " " + journey + "万公里");
									params.put("money", moneyfeiyong);
									params.put("address", "全国");
									params.put("des", des);
									params.put("pic", pic);
									params.put("appmobile", BradaDexApplication.appmobile);
									params.put("apptoken", BradaDexApplication.apptoken);
									params.put("phoneType", "android");
									// An edit sends the errand id; a new errand sends type
									// instead.
									if (id != null && !id.equals("")) {
										params.put("id", id);
									} else {
										params.put("type", "" + type);
									}
									// The same fields go into memo as JSON, which getdata later
									// parses back into XunJiaModel.
									JsonObject memo = new JsonObject();
									memo.addProperty("brandStr", brandStr);
									memo.addProperty("cardDate", cardDate);
									memo.addProperty("journey", journey);
									memo.addProperty("color", color);
									params.put("memo", memo.toString());

									if (loadinglayout != null) {
										commonLoadingView.show();
									}
									// The endpoint follows the mode: adderrand for new errands,
									// errandupdate when id is set.
									String url = SystemConstant.HTTP_SERVICE_URL + "mobile/adderrand.json";
									if (id != null && !id.equals("")) {
										url = SystemConstant.HTTP_SERVICE_URL + "mobile/errandupdate.json";
									}
									CustomerHttpClient.execute(context, url, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
										@Override
										public void executeSuccess() {

										}

										@Override
										public void executeFailure(String message) {
										}

										@Override
										public void execute(String result) {
											resultHandler(result);
										}
									}, false);

								}

							} else {
								Toast.makeText(context, "请先输入茶水费用", Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(context, "请先输入备注描述", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, "请先选择车辆颜色", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "请先输入行驶里程", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请先选择上牌时间", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Handles the submit reply; posted runnables do all view work.
	 */
	private void resultHandler(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
		if (jsonobject != null) {
			
			// errandId is read before the message check, so it is stored even when the reply
			// reports a failure.
			if (jsonobject.has("errandId")) {
				errandId = jsonobject.get("errandId").toString();
			}
			
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					BradaDexApplication.xiaocaishi = 0;
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Edit mode: no payment is taken, and the user goes straight to the
							// published list.
							if (id != null && !id.equals("")) {
								BradaDexApplication.remove();
								Intent i1 = new Intent();
								i1.setClass(XunJiaActivity.this, CarchaishiYifabuActivity.class);
								startActivity(i1);
								XunJiaActivity.this.finish();
							} else {
								double chashuifei = Double.parseDouble(mingzishuru.getText().toString());
								// For a new errand the fee decides the next step. A fee of 250
								// shows the confirmation overlay. A fee of 50 with balance 80 pays
								// at once through fabu. A fee of 50 with balance 30 opens top-up.
								if (chashuifei >= 200) {
									xunjiatishi.setVisibility(View.VISIBLE);
									mengban.setVisibility(View.VISIBLE);
								} else {
									if (money != null && money >= chashuifei) {
										if (loadinglayout != null) {
											commonLoadingView.show();
										}
										fabu();
									} else {
										Intent i2=new Intent();
										i2.putExtra("errandId", errandId);
										i2.putExtra("moneycost", chashuifei);
										i2.setClass(XunJiaActivity.this, chongzhixianjinchaishi.class);
										startActivity(i2);
										XunJiaActivity.this.finish();
									}
								}
							}
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "提交失败" + pageinfo, Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "提交失败,请联系客服", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * Opens the date dialog. Its callback receives int[] {year, month}, so {2016, 3} becomes
	 * "2016年3月".
	 */
	private void showCarYears() {
		Dialog dialog = DialogHelper.onCreateDialog(this, 0, new ICallBack() {

			@Override
			public void execute(Object obj) {
				int[] data = (int[]) obj;
				if (null != data) {
					String useYear = data[0] + "";
					String useMonth = data[1] + "";
					String name = useYear + "年" + useMonth + "月";
					shangpaitext.setText(name);
				}
			}

			@Override
			public void executeNew(Object obj, int temp) {
			}
		});
		dialog.show();
		// The lookup runs after dialog.show() so the dialog's view tree exists to search.
		DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog.getWindow().getDecorView());
		if (dp != null) {
			// Takes child 1 of the picker's inner row as the month column and child 0 as the year
			// column. Each is measured unconstrained and fixed to its measured width; a null
			// column is skipped.
			ViewGroup vmonth = (ViewGroup) ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (vmonth != null) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
			}

			ViewGroup vyear = (ViewGroup) ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(0);
			if (vyear != null) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = vyear.getMeasuredWidth();
			}
		}

	}

	/**
	 * Results are told apart by resultCode, not by the request code each picker was started with.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 10088) {
			String brandStr = data.getStringExtra("pingpai").toString();
			pinpaitext.setText(brandStr);
		} else if (resultCode == 10001) {
			String brandStr = data.getStringExtra("serial");
			pinpaitext.setText(brandStr);
		} else if (resultCode == 5555556) {
			String color = data.getStringExtra("yansexuanzhe");
			yansetext.setText(color);
		}else if (resultCode==1032) {
			// Code 1032 replaces the description and both URL lists wholesale, and only when
			// result data is present.
			if (data!=null) {
				miaosu = data.getStringExtra("miaosu");
				beizhutext.setText(miaosu);
				list=data.getStringArrayListExtra("list");
				urlmap=data.getStringArrayListExtra("urlmap");
			}
		}
	}

}
