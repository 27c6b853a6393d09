package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.fragment.dialogfragment.CarTuijianDialogfragment;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.MyGivingPackage;
import com.bradadex.model.StationModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSellCarActivity extends BaseActivity implements XRecyclerView.LoadingListener, SellCarListener,
		ChooseListener, View.OnClickListener, TuiJianListener, TuijianNewListener {

	private NewCarSellAdapter adapter;
	private RelativeLayout chengjiao_popwindow;
	private RelativeLayout tuijian_popwindow;
	private RelativeLayout gengxinpopup_window;
	private TextView choosenum;
	private TextView dingshichoosenum;
	private String tuijianid = "";
	private int bianjiposition = -1;
	private int tempchoosenum;

	@Override
	protected void onResume() {
		getTiYanBao();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取赠送的更新包和推荐包数量
	 */
	private void getTiYanBao() {
		HashMap<String, String> params = new HashMap<String, String>();
		String apptoken = BradaDexApplication.apptoken;
		String appmobile = BradaDexApplication.appmobile;
		params.put("apptoken", apptoken);
		params.put("appmobile", appmobile);
		CustomerHttpClient.execute(activity, "http://www.usedvehicles.example//mobile/getMyGivingPackage.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						try {
							if (!TextUtils.isEmpty(result)) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
								if (jsonobject.has("packagelist")) {
									String value = jsonobject.get("packagelist").toString();
									final List<?> list = JsonUtil.jsonToList(value,
											new TypeToken<List<MyGivingPackage>>() {
											}.getType());
									MyGivingPackage myGivingPackage = (MyGivingPackage) list.get(0);
									if (myGivingPackage.getPackageStyle().equals("0")) {
										gengxinpackagecount = Integer.parseInt("" + myGivingPackage.getCount());
									} else {
										tuijianpackagecount = Integer.parseInt("" + myGivingPackage.getCount());

									}

								}
							}

						} catch (Exception e) {
						}
					}

					@Override
					public void executeFailure(String fail) {
					}
				});
	}

	private int gengxinpackagecount;
	private int tuijianpackagecount;

	RelativeLayout carage_choose_layout;

	RelativeLayout price_choose_layout;

	CarBrandView1 carbrandview;
	MyAdapter myadapter;
	Animation translate;

	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);

	}

	public void showpricebrand() {
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	public boolean isalreadyshow;
	RelativeLayout brand_choose_layout;

	public void showbrandlayout() {
		if (!isalreadyshow) {
			isalreadyshow = !isalreadyshow;
			carbrandview.getCarSerial();
		}

		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}

	RelativeLayout paixu_choose_layout;

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}

	/**
	 * 关联vin码
	 * 
	 * @param vin
	 */
	private void toservier(final String vin) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("vin", "" + vin);
		params.put("id", tuijianid);

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context, "http://www.usedvehicles.example/mobile/fourstocar.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("state")) {
							String state = jsonobject.get("state").toString();
							if (state.equals("0")) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "关联成功", Toast.LENGTH_SHORT).show();
										if (bianjiposition != -1) {
											adapter.setvinportmodify(bianjiposition);
										}
									}
								});
							} else if (state.equals("1")) {
								showToast("该vin码已经关联其他车辆", 1);
							} else if (state.equals("2")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "该vin码没有成功的4s查询记录", Toast.LENGTH_SHORT).show();
										Intent i = new Intent();
										i.setClass(NewSellCarActivity.this, NewPagesOneActivity.class);
										i.putExtra("selectposition", 0);
										i.putExtra("vin", vin);
										i.putExtra("carId", "" + tuijianid);
										startActivity(i);
									}
								});

							}
						}

					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

				});

	}

	private void delCar(String carid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", carid);
		params.put("appmobile", BradaDexApplication.appmobile);

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, "http://www.usedvehicles.example/mobile/delBatch.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
										adapter.removecar(tuijianid);
										tempchoosenum = 0;
										choosenum.setText("未选中车辆");
										dingshichoosenum.setText("未选中车辆");
									}
								});

							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "操作失败" + pageinfo, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

				}, false);
	}

	/**
	 * 车辆成交
	 * 
	 * @param chengjiaoprice
	 */
	private void chengjiao(String chengjiaoprice) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", tuijianid);
		params.put("money", chengjiaoprice);
		params.put("appmobile", BradaDexApplication.appmobile);

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, "http://www.usedvehicles.example/mobile/deal.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
										adapter.removecar(tuijianid);
										chengjiao_popwindow.setVisibility(View.GONE);
									}
								});
							} else {
								showToast("操作失败", 1);
							}

						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

				}, false);
	}

	/**
	 * 车辆更新
	 */
	private void refreshCar(String carid, boolean ischeck) {
		// 刷新车辆
		census(210);
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", carid);
		params.put("appmobile", BradaDexApplication.appmobile);
		if(ischeck){
			params.put("flag", "1");
		}

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, "http://www.usedvehicles.example/mobile/updateCarsNew.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "更新成功", Toast.LENGTH_SHORT).show();
										gengxinpopup_window.setVisibility(View.GONE);
										
									}
								});

							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final String recharge = ("" + jsonobject.get("recharge")).replaceAll("\"", "");
										AlertDialog dialog = new AlertDialog.Builder(NewSellCarActivity.this, 5)
												.setTitle("提示").setMessage("您的华币余额不足，需要充" + recharge + "华币")
												.setNegativeButton("取消", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														final String orderid = ("" + jsonobject.get("orderId"))
																.replaceAll("\"", "");
														Intent intent = new Intent(activity, NewCashPayActivity.class);
														intent.putExtra("cost", recharge);
														intent.putExtra("typeId", orderid);
														intent.putExtra("childType", "updateCars");
														if (ischeck){
															intent.putExtra("type", "10");
														}else{
															intent.putExtra("type", "8");
														}
													
														intent.putExtra("huabi", "0");
														intent.putExtra("losttargetname",
																"com.bradadex.ui.NewSellCarActivity");
														intent.putExtra("targetname",
																"com.bradadex.ui.NewSellCarActivity");
														startActivity(intent);
													}
												}).create();
										dialog.show();
									}
								});
							}

						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

				}, false);

	}

	/**
	 * 车辆推荐
	 */
	private void recommendCar(final String carid, final String stations) {
		final String[] ids = carid.split(",");
		String sname = "";
		String info1 = "";
		if (ids.length == 1) {
			int count = cost / 10;
			if(tuijianpackagecount>= count){
				info1 = "本次推荐将消耗"+count+"个推荐包";
			}else{
				info1 = "本次推荐将消耗"+tuijianpackagecount+"个推荐包和"+(count-tuijianpackagecount)*10+"个华币";
			}
		} else {
			info1 = "本次推荐车辆将消费"+cost+"华币";
		}

		final String[] station = stations.split(",");

		for (int i = 0; i < stationsList.size(); i++) {
			for (int j = 0; j < station.length; j++) {
				if (station[j].equals(stationsList.get(i).getId() + "")) {
					sname = sname + stationsList.get(i).getName() + ",";
				}
			}

		}

		// 每辆车每个门店 10 华币
		String cost = "" + carid.split(",").length * 10 * stations.split(",").length;
		census(211);
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String time = dateFormat.format(date);
		String info2 = "建议使用长效推荐，每天" + time + "自动推荐到" + sname + "每次消耗" + cost + "华币";
		final CarTuijianDialogfragment dialogfragment = new CarTuijianDialogfragment(info1, info2);
		dialogfragment.setOnSureListener(new CarTuijianDialogfragment.onSureListener() {

			@Override
			public void onSure(final boolean ischeck) {
				dialogfragment.dismiss();
				Map<String, String> params = new HashMap<String, String>();
				params.put("carIds", carid);
				params.put("ids", stations);
				if (ischeck) {
					params.put("flag", "1");
				}
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("appmobile", BradaDexApplication.appmobile);
				CustomerHttpClient.addExtraParams(params);
				CustomerHttpClient.execute(NewSellCarActivity.this, "http://www.usedvehicles.example/mobile/recommendNew.json",
						params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(final String response) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
								if (jsonobject != null && jsonobject.has("message")) {
									final String pageinfo = jsonobject.get("message").toString();

									if (pageinfo.equals("\"success\"")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (carid.contains(",")) {
													String[] ids = carid.split(",");
													for (int i = 0; i < ids.length; i++) {
														adapter.setYituijian(ids[i]);
													}

												}

												adapter.setYituijian(carid);
											}
										});
										showToast("推荐成功", 1);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												myadapter.clear();
												tuijian_popwindow.setVisibility(View.GONE);
											}
										});

									} else {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												final String recharge = ("" + jsonobject.get("recharge"))
														.replaceAll("\"", "");
												AlertDialog dialog = new AlertDialog.Builder(NewSellCarActivity.this, 5)
														.setTitle("提示").setMessage("您的华币余额不足，需要充" + recharge + "华币")
														.setNegativeButton("取消", new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																dialog.dismiss();
															}
														}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																final String orderid = ("" + jsonobject.get("orderId"))
																		.replaceAll("\"", "");
																Intent intent = new Intent(activity,
																		NewCashPayActivity.class);
																intent.putExtra("cost", "" + recharge);
																intent.putExtra("typeId", "" + orderid);
																intent.putExtra("huabi", "0");
																intent.putExtra("childType", "recommend");
																if(ischeck){
																	intent.putExtra("type", "11");
																}else{
																	intent.putExtra("type", "9");
																}
																intent.putExtra("losttargetname",
																		"");
																intent.putExtra("targetname",
																		"");
																startActivity(intent);
															}
														}).create();
												dialog.show();
											}
										});
									}

								}
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String message) {
							}

						}, false);
			}
		});
		dialogfragment.show(getFragmentManager(), "CarTuijianDialogfragment");

	}

	public static List<StationModel> stationsList = new ArrayList<StationModel>();

	private int cost;

	private TextView totalcar2;

	private void getNewCarNumber() {
		Map<String, String> params = new HashMap<String, String>();
		CustomerHttpClient.execute(activity, "http://www.usedvehicles.example/mobile/getAllCarNum.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							JsonObject inputobj = JsonUtil.jsonToGoogleJsonObject(result);
							if (inputobj.has("AllCarNum")) {
								final Double carnum = (Double) JsonUtil.getJsonValue(result, "AllCarNum");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										totalcar2.setText(carnum.intValue() + "");
									}
								});

							}
						}
					}

					@Override
					public void executeFailure(String fail) {
					}

				});
	}
}
