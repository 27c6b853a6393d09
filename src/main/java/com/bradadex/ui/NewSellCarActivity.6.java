package com.bradadex.ui;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.CarGengxinDialogfragment;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.UpdateModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewSellCarActivity extends BaseActivity implements
		XRecyclerView.LoadingListener, SellCarListener, ChooseListener,
		View.OnClickListener, TuiJianListener, TuijianNewListener {
	MyUserInfo myUserInfo;


	User user1;
	CommonAdapterRecyclerView<ChongzhinewModel> mAdapter;

	ArrayList<UpdateModel> tuijianModellist;

	private double totalmoney; // 当前的华币+通车币总额

	private String stitle;
	private String newstate;
	private String rechargemoney;
	private String chiletype;
	private String taocancarid;
	private EditText ed_info;
	private RelativeLayout carbanklayout;
	private RelativeLayout newsellcartuijiandialog;
	private SimpleDraweeView picCar;
	private CarModel carbankmodel;
	String local;
	private TextView localtext;
	private TextView miaosutext;
	private TextView gengxinhuabivalue;

	ArrayList<UpdateModel> updateModellist;
	private LinearLayout loadinglayout;

	private String currstate;

	String title;
	private String title1;
	private int gengxinpackagecount; // 更新包的数量
	private String companyvip;
	private String tuijianid = "";
	private ArrayList<ChongzhinewModel> jineList1;

	/**
	 * 获取用户信息
	 */
	private void gethxinfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/getappuserinfo.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null
								&& jsonobject.has("message")
								&& jsonobject.get("message").toString()
										.equals("\"success\"")) {
							if (jsonobject.has("appUser")) {
								String data = jsonobject.get("appUser")
										.toString();
								user1 = (User) JsonUtil.jsonToBean(data,
										User.class);
								if (user1 != null) {
									// Only vipState "1" counts as VIP. Null or any other value
									// sets "0".
									if (user1.getVipState() != null
											&& user1.getVipState().equals("1")) {
										BradaDexApplication.vipstate = "1";
									} else {
										BradaDexApplication.vipstate = "0";
									}
								}
							}

							if (jsonobject.has("user")) {
								String userinfo = jsonobject.get("user")
										.toString();
								myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(
										userinfo, MyUserInfo.class);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										String title = "";
										if(myUserInfo!=null){
											String company = myUserInfo
													.getCompanyName();
											title = company + " "+ user1.getName()+"的最新车源";
										}else{
											title = user1.getName()+"的最新车源";
										}
										ed_info.setText(title);
										String photo=user1.getPhoto();
										if(photo==null || photo.equals("")){
											photo="http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
										}
										Uri uri = Uri
												.parse(photo);
										picCar.setImageURI(uri);
									}
								});

								// totalmoney is the sum of both balances, e.g. money 10 and
								// tcMoney "5.5" give 15.5. If parsing fails, the previous
								// totalmoney stays.
								try {
									float hbmoney = myUserInfo.getMoney();
									String tcmoney = myUserInfo.getTcMoney();
									if (tcmoney != null && !tcmoney.equals("")) {
										hbmoney = hbmoney
												+ Float.parseFloat(tcmoney);
									}
									totalmoney = hbmoney;
								} catch (Exception e) {

								}
							} else {
								myUserInfo = null;
							}
						}
					}

					@Override
					public void executeFailure(String message) {
					}
				});
	}

	/**
	 * 这个是最新车源推荐的获取数据
	 */
	private void getTuijianInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity,
				"https://www.carsite.example/mobile/gettimingrecommenddata.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {

						if (!TextUtils.isEmpty(result)) {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);

							// Title, currstate and list are stored only when message is success.
							// On any other result the earlier values stay.
							if (jsonObject.has("message")
									&& jsonObject.get("message").toString()
									.equals("\"success\"")) {
								if(jsonObject.has("title")){
									// Strip the quotes that the JSON form of a string element
									// carries.
									stitle = (jsonObject.get("title") + "").replaceAll(
											"\"", "");
								}
								if (jsonObject.has("currstate")) {
									newstate = (jsonObject.get("currstate") + "")
											.replaceAll("\"", "");

								}
								if (jsonObject.has("list")) {
									String commentlist = jsonObject.get("list")
											+ "";
									tuijianModellist = (ArrayList<UpdateModel>) JsonUtil
											.jsonToList(
													commentlist,
													new TypeToken<ArrayList<UpdateModel>>() {
													}.getType());

								}

							}
						}

					}

					@Override
					public void executeFailure(String fail) {

					}
				});

	}

	/**
	 * 获取更新列表信息
	 */
	private void getupdateinfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/gettimingupdate.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
						// The loading overlay is hidden only here or on failure, never from
						// execute().
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							// vipstate and currstate are stored even when message is not success.
							if (jsonobject.has("vipstate")) {
								companyvip = (jsonobject.get("vipstate") + "")
										.replaceAll("\"", "");
							}
							if (jsonobject.has("currstate")) {
								currstate = (jsonobject.get("currstate") + "")
										.replaceAll("\"", "");

							}
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {

								if (jsonobject.has("list")) {
									String commentlist = jsonobject.get("list")
											+ "";
									updateModellist = (ArrayList<UpdateModel>) JsonUtil
											.jsonToList(
													commentlist,
													new TypeToken<ArrayList<UpdateModel>>() {
													}.getType());

								}
								if (jsonobject.has("title")) {
									title1 = jsonobject.get("title") + "";
									title1 = title1.replaceAll("\"", "");
								}

							}
						}

					}

					@Override
					public void executeFailure(final String message) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, message + "",
										Toast.LENGTH_SHORT).show();
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});

					}
				}, false);
	}

	/**
	 * 获得套餐列表
	 * @param carid 车辆编号
	 */
	private void getTaocanList(final String carid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		params.put("id", carid);
		// Kept so that tobuypackage and the payment screen use the same car as this package list.
		taocancarid=carid;

		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/getCarExtension.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if(jsonobject.has("carExtensionList")){
								// 这个代表是有套餐可以用哦～

								String recharStr = jsonobject.get("carExtensionList") + "";
								if (!TextUtils.isEmpty(recharStr)) {
									jineList1 = (ArrayList<ChongzhinewModel>) JsonUtil
											.jsonToList(
													recharStr,
													new TypeToken<ArrayList<ChongzhinewModel>>() {
													}.getType());
									// The package dialog opens only for a non-empty list. A
									// present but empty list shows neither the dialog nor the
									// update-cost dialog.
									if (jineList1 != null && jineList1.size() > 0) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												mAdapter.clear();

												newsellcartuijiandialog.setVisibility(View.VISIBLE);// 这个是弹出套餐推荐的地方

												mAdapter.addlist(jineList1);
												mAdapter.notifyDataSetChanged();
											}
										});
									}
								}
							}else{

								// 没有套餐可以用 这里只能扣取华币了
								final String info;
								// More than one update package left means the update uses a
								// package. Otherwise it costs 2 华币.
								if (gengxinpackagecount > 1) {
									info = "本次更新将消耗1个更新包";
									gengxinhuabivalue.setText(info);
								} else {
									info = "本次更新将消费2个华币";
									gengxinhuabivalue.setText(info);
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The current HH:mm becomes the daily auto-update time
										// shown in the dialog.
										Date date = new Date();
										SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
										String time = dateFormat.format(date);

										String info2="每天"+time+"自动更新,每次更新消耗2华币";

										final CarGengxinDialogfragment dialogfragment = new CarGengxinDialogfragment(info,
												info2);
										dialogfragment.setOnSureListener(new CarGengxinDialogfragment.onSureListener() {
											@Override
											public void onSure(boolean ischeck) {
												// ischeck is passed on to refreshCar together with
												// the current tuijianid.
												dialogfragment.dismiss();
												//点击进入下一步
												refreshCar(tuijianid, ischeck);
											}
										});
										dialogfragment.show(NewSellCarActivity.this.getFragmentManager(), "CarGengxinDialogfragment");
									}
								});
							}

						}
					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}

	/**
	 * 这个方法是忽略的情况
	 */
	private void ignore() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		// Tells the server to stop the reminder. The response is not read.
		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/notReminding.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {

					}

					@Override
					public void executeFailure(String message) {
					}
				});

	}

	/**
	 * 购买套餐的方法
	 */
	private void tobuypackage(){

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		params.put("carid", taocancarid);
		params.put("typeStr", chiletype);

		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/buyextension.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {

						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								if (jsonobject.get("message").toString()
										.equals("\"success\"")) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											showToast("购买成功", 1);
										}
									});

								} else {
									// 购买失败时转到支付页面
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											Intent intent = new Intent(
													NewSellCarActivity.this,
													NewCashPayActivity.class);
											intent.putExtra("cost",
													rechargemoney);
											intent.putExtra("typeId",
													taocancarid);
											// Nothing is paid from the 华币 balance on this path,
											// and the type is fixed at "-1".
											intent.putExtra("huabi", "0");
											intent.putExtra("childType",
													chiletype);
											intent.putExtra("type", "-1");
											intent.putExtra("losttargetname",
													"com.bradadex.ui.NewSellCarActivity");
											intent.putExtra("targetname",
													"com.bradadex.ui.NewSellCarActivity");
											startActivity(intent);
										}
									});

								}
							}
						}

					}

					@Override
					public void executeFailure(String message) {
					}
				});

	}

	/**
	 * 获得车辆的排名信息
	 */
	private void getbank(CarModel carModel, final int type) {
		// Kept so that later ranking requests can reuse the same car.
		carbankmodel = carModel;
		Map<String, String> params = new HashMap<String, String>();
		// Type 1 asks for the nationwide ranking with the fixed area code. Any other type uses the
		// car's own area.
		if (type == 1) {
			params.put("areacode", "100000");
		} else {
			params.put("areacode", carModel.getAreaCode());
		}
		params.put("iscard", carModel.getId() + "");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity,
				"https://www.carsite.example/mobile/viewrankings.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						try {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {

								if (jsonobject.has("areaname")) {
									try {
										final String userinfo = (jsonobject
												.get("areaname") + "")
												.replaceAll("\"", "");
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												// Only type 0 takes the returned area name into the
												// label and into local. An empty name falls back to
												// "当前地区".
												if (type == 0) {

													localtext
															.setText(TextUtils
																	.isEmpty(userinfo) ? "当前地区"
																	: userinfo);
													local = localtext.getText()
															.toString();
												}

											}
										});
									} catch (Exception ex) {
									}

								}
								// Nationwide ranking always shows "全国" as the region, whatever
								// areaname the server returns.
								if (type == 1) {
									local = "全国";
								}
								if (jsonobject.has("ranking")) {
									final String ranking = (jsonobject
											.get("ranking") + "")
											.replaceAll("\"", "");
									// For type 0, local is set by the areaname runnable posted
									// just before this one, so it is filled in first. If
									// "areaname" is missing, the value from an earlier call stays.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											carbanklayout.setVisibility(View.VISIBLE);
											if (!TextUtils.isEmpty(ranking)
													&& ranking.equals("0")) {
												miaosutext
														.setText("该车辆在 "
																+ local
																+ " 所有车辆中暂无排名");
												try {
													SpannableStringBuilder builder = new SpannableStringBuilder(
															miaosutext.getText()
																	.toString());

													int lastnumber = local
															.length();

													String info_title = miaosutext
															.getText()
															.toString();

													int temp = info_title
															.length();

													TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(
															NewSellCarActivity.this,
															R.style.stylebank);

													// 高亮地区名
													builder.setSpan(
															textAppearanceSpan1,
															temp - 10
																	- lastnumber,
															temp - 10, 33);
													miaosutext
															.setText(builder);

												} catch (Exception ex) {
												}
											} else {
												miaosutext.setText("该车辆在 "
														+ local + " 所有车辆中排名第"
														+ ranking + "位");

												try {
													SpannableStringBuilder builder = new SpannableStringBuilder(
															miaosutext.getText()
																	.toString());

													int lastnumber = local
															.length();
													int tempnumber = ranking
															.length();

													String info_title = miaosutext
															.getText()
															.toString();

													int temp = info_title
															.length();

													TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(
															NewSellCarActivity.this,
															R.style.stylebank);

													// 高亮地区名
													builder.setSpan(
															textAppearanceSpan1,
															temp - 10
																	- lastnumber
																	- tempnumber,
															temp - 10
																	- tempnumber,
															33);
													miaosutext
															.setText(builder);

													TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(
															NewSellCarActivity.this,
															R.style.style1);

													// 高亮排名数字
													builder.setSpan(
															textAppearanceSpan2,
															temp - 1 - tempnumber,
															temp - 1, 33);

													miaosutext
															.setText(builder);
												} catch (Exception e) {
												}
											}
										}
									});

								}

							}
						} catch (Exception ex) {
						}
					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}

}
