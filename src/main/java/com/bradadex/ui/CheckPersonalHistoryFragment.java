/*
 * Shows the signed-in user's vehicle query history in a pull-to-refresh, paged list and lets the
 * user act on each record by its status: open the result or the rejection screen, pay or confirm
 * an unpaid query, urge a pending one, request a refund, or delete it. Each time the fragment
 * resumes it loads one history page and the account balance; the balance held in money later
 * decides whether an unpaid query goes to the payment screen or to a confirm-and-submit dialog.
 * Network calls go through CustomerHttpClient, and their callbacks post UI changes through
 * runOnUiThread. The nested adapter keeps its own list of records, skipping any record whose id is
 * already listed, and the host screen calls getvinlist to look up a single record by VIN.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.Carxiaofei;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心的查询记录
 */
@SuppressLint("ValidFragment")
public class CheckPersonalHistoryFragment extends Fragment implements View.OnClickListener, XRecyclerView.LoadingListener {
	/**
	 * List view with a header row, so its adapter positions are one higher than indexes into the
	 * adapter's list; the click handlers and remove() both rely on this offset.
	 */
	private XRecyclerView car_list; // 车列表类
	/**
	 * Owns the rows shown; getvalues fills it through setAdapter and remove() deletes rows from
	 * it.
	 */
	CarHistoryAdapter adapter;
	/**
	 * Empty-state panel, shown only when a refresh returns no records and hidden as soon as a page
	 * has any.
	 */
	private RelativeLayout nodata;
	/**
	 * Action inside the empty-state panel, always hidden on this screen.
	 */
	private RelativeLayout goxiaochaishi;
	private TextView nodatatext;
	/**
	 * One-based page number sent as currPage; a refresh resets it to 1 and each load-more adds
	 * one.
	 */
	private int currentPage = 1;
	/**
	 * Total record count from the last history response; 0 means unknown, which stops load-more
	 * from asking for another page.
	 */
	private int totlal = 0;
	/**
	 * True when the next history response should replace the adapter's rows, false when it should
	 * be appended to them.
	 */
	private boolean isRefresh = true;
	/**
	 * Server time from the history response, compared with each pending record's predicted finish
	 * time to decide whether the urge button appears.
	 */
	private String nowTime = "";
	/**
	 * The records from the most recent history response only, not everything loaded so far; the
	 * adapter keeps the running list.
	 */
	private List<Carxiaofei> carxiaofei = new ArrayList<Carxiaofei>();
	/**
	 * Account balance in yuan, 0.0 until getxianjin gets a successful response, so until then any
	 * unpaid query with a price above zero goes to the payment screen.
	 */
	private Double money = 0.0;
	/**
	 * Context and activity are supplied by the two-argument constructor or, when null, taken from
	 * the host in onCreateView.
	 */
	Context context;
	Activity activity;

	/**
	 * Public no-argument constructor that Android uses when it recreates the fragment; context and
	 * activity stay null until onCreateView fills them in.
	 */
	public CheckPersonalHistoryFragment() {
	}

	/**
	 * Lets the caller hand in the context and host activity up front; the SuppressLint on the
	 * class silences the lint warning about non-default fragment constructors.
	 */
	public CheckPersonalHistoryFragment(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		// Inflated without attaching, as onCreateView requires; the fragment manager adds the
		// returned view to the container.
		final View rootView = inflater.inflate(R.layout.checkpersonal, container, false);
		// Filling these fields here means every later call that passes activity or context works
		// whichever constructor was used.
		if (activity == null) {
			activity = getActivity();
		}
		if (context == null) {
			context = getActivity().getApplicationContext();
		}
		car_list = (XRecyclerView) rootView.findViewById(R.id.list);
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		// The shared empty-state layout gets this screen's "no query records" text.
		nodatatext.setText("暂无查询记录");
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		/** 车列表显示 */
		adapter = new CarHistoryAdapter();
		// Vertical linear layout; the fragment itself listens for pull-to-refresh and load-more,
		// and the adapter must be set before any data arrives.
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager1);
		car_list.setLoadingListener(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		if (activity == null) {

		}
		return rootView;
	}

	// 根据vin码查询到的 车辆列表
	public void getvinlist(String vin) {
		// Asks for the first page of up to 25 history records filtered by this VIN, then acts only
		// on the first record returned as if the user had tapped it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", BradaDexApplication.appmobile);
		params.put("vin", vin + "");
		params.put("currPage", "1");
		params.put("pageSize", "25");
		try {
			CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/get4shistory.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {


						}

						@Override
						public void executeFailure(final String message) {

						}

						@Override
						public void execute(final String initbac) {
							// When the response has no list, a "no vehicle found for this VIN"
							// toast is shown and nothing else happens.
							if (!initbac.equals("") && initbac != null) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(initbac);
								if (!jsonobject.has("list")) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "搜索不到此VIN码对应的车辆", Toast.LENGTH_SHORT).show();
										}
									});

								}
								if (jsonobject.has("list")) {
									// The list element is serialised back to JSON text and parsed
									// into Carxiaofei objects; an empty or missing result leaves
									// the screen unchanged.
									String carlist = jsonobject.get("list").toString();
									final List<Carxiaofei> carList = JsonUtil.jsonToList(carlist, new TypeToken<List<Carxiaofei>>() {
									}.getType());

									if (carList != null && carList.size() > 0) {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent i;
												// Status decides the action, tested in this order: 2
												// or 3 opens the rejection screen, 5 with a
												// moneystate other than 1 offers a refund, any other
												// status except 0 and -1 opens the result screen, -1
												// starts payment, and 0 gets a toast saying the
												// vehicle is still being queried.
												final Carxiaofei carhis = carList.get(0);
												if (carhis != null && !TextUtils.isEmpty(carhis.getStatus())) {
													// The rejection screen gets the record id, its
													// status as type, the brand twice under different
													// keys, the price and the current balance.
													if (carhis.getStatus().equals("2") || carhis.getStatus().equals("3")) { // 查询驳回新页面，对应手机通知
														i = new Intent(activity, CheckFailActivity.class);
														i.putExtra("id", carhis.getId() + "");
														i.putExtra("type", carhis.getStatus() + "");
														i.putExtra("brand", carhis.getBrandName() + "");
														i.putExtra("paymoney", carhis.getPrice() + "");
														i.putExtra("pinpai", "" + carhis.getBrandName());
														i.putExtra("money", money);
														startActivity(i);
													} else if (carhis.getStatus().equals("5") && !TextUtils.isEmpty(carhis.getMoneystate())
															&& !carhis.getMoneystate().equals("1")) {
														// Asks for confirmation first; the refund request is
														// sent only if the user agrees.
														dialogtuikuan(carhis.getId());
													} else if (!carhis.getStatus().equals("0") && !carhis.getStatus().equals("-1")) {
														// A type containing "_vin" opens the result screen
														// in text mode ("wenzi"); any other type, including
														// null, opens it in image mode ("tupian").
														if (carhis.getType() != null && carhis.getType().contains("_vin")) {  // 代表查询到的是文字描述
															i = new Intent(activity, NewCheckResultActivity.class);
															i.putExtra("id", carhis.getId() + "");
															i.putExtra("type", "wenzi");
															startActivity(i);
														} else {
															i = new Intent(activity, NewCheckResultActivity.class);
															i.putExtra("id", carhis.getId() + "");
															i.putExtra("type", "tupian");
															startActivity(i);
														}
													} else if (carhis.getStatus().equals("-1")) {
														// The price string is parsed as a double; with a
														// balance of 10.0 and a price of "30", 10.0 < 30.0,
														// so the dialog sends the user to payment, while a
														// balance of 50.0 goes to the submit confirmation
														// instead.
														if (money < Double.valueOf(carhis.getPrice())) {
															AlertDialog alertDialog = new AlertDialog.Builder(activity)
																	.setTitle("本次查询将花费" + carhis.getPrice() + "元")
																	.setMessage("您确定查询吗？")
																	.setPositiveButton("确定", new DialogInterface.OnClickListener() {
																		@Override
																		public void onClick(DialogInterface dialog, int which) {
																			// The payment screen gets the balance as total, the
																			// price as payprice and the record id, all as
																			// strings in a bundle.
																			Intent yewu = new Intent(activity, chongzhizhifu.class);
																			Bundle bundle = new Bundle();
																			bundle.putString("total", "" + String.valueOf(money));
																			bundle.putString("payprice", "" + carhis.getPrice());
																			bundle.putString("id", "" + carhis.getId());
																			yewu.putExtras(bundle);
																			startActivity(yewu);
																			// The host activity closes after opening the payment
																			// screen, so returning from payment does not land
																			// back on this list.
																			activity.finish();
																		}
																	}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {
																		}
																	}).create();
															alertDialog.show();
														} else {
															tijiao1(carhis.getPrice(), carhis.getId() + "", carhis.getBrandName());
														}
													} else {
														Toast.makeText(context, "该车辆正在查询中", Toast.LENGTH_SHORT).show();
													}
												}
											}
										});
									}
								}
							}
						}
					});
		} catch (Exception e) {

		}
	}

	/**
	 * Runs on every resume, so coming back from the payment, result or rejection screens reloads
	 * the list and the balance; the history call uses whatever currentPage and isRefresh hold at
	 * that moment.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getvalues();//获取历史查询记录的
		getxianjin();
	}

	/**
	 * Fetches the balance for the appmobile login and stores it in money; on failure, or when
	 * message is missing or not "success", money keeps its previous value.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/leftmoney.json.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject == null)
							return;
						if (!jsonobject.has("message"))
							return;
						// Gson's toString of a JSON string keeps its quotes, so a success message
						// compares equal to "\"success\"", quotes included.
						if (jsonobject.get("message").toString().equals("\"success\"")) {
							// The money element is parsed with Double.parseDouble, so a JSON
							// number such as 12.5 becomes 12.5.
							money = Double.parseDouble((jsonobject.get("money").toString()));

						}
					}
				});
	}



	/**
	 * Loads one page of up to 25 history records for the current user; any exception thrown while
	 * parsing ends the refresh and shows a "load failed" toast.
	 */
	private void getvalues() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", BradaDexApplication.appmobile);
		params.put("currPage", currentPage + "");
		params.put("pageSize", "25");
		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/get4shistory.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String message) {

					}

					@Override
					public void execute(final String response) {
						try {
							if (!response.equals("") && response != null) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
								// totlal and nowTime are updated only when the response carries
								// them; otherwise the earlier values stay.
								if (jsonobject.has("totlal")) {
									totlal = Integer.parseInt(jsonobject.get("totlal").toString());
								}
								if (jsonobject.has("nowTime")) {
									nowTime = jsonobject.get("nowTime").toString();
								}
								if (jsonobject.has("list")) {
									String carlist = jsonobject.get("list").toString();
									final List<Carxiaofei> carList = JsonUtil.jsonToList(carlist, new TypeToken<List<Carxiaofei>>() {
									}.getType());
									// When the response has no list, carxiaofei keeps the previous
									// page's records, and setAdapter adds them again; in append
									// mode the id check drops the repeats.
									carxiaofei = carList;
								}
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// An empty page shows the empty-state panel only during a
										// refresh; an empty load-more result leaves the rows
										// already listed on screen.
										if (carxiaofei.size() <= 0) {
											if (isRefresh) {
												nodata.setVisibility(View.VISIBLE);
											}
										} else {
											nodata.setVisibility(View.GONE);
										}
										// Rows are replaced or appended according to isRefresh,
										// then hideRefresh stops the spinners and redraws the
										// list.
										setAdapter(carxiaofei);
										hideRefresh();
									}
								});
							}
						} catch (Exception e) {
							// Parse failures still clear the refresh and load-more indicators, so
							// the list does not stay stuck loading.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideRefresh();
									Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Ends the pull-to-refresh, hides the load-more footer and redraws every row; this is the only
	 * place the adapter is notified after clearall and addCar.
	 */
	private void hideRefresh() {

		car_list.refreshComplete();
		car_list.footerView.hide();
		adapter.notifyDataSetChanged();

	}

	/**
	 * In refresh mode the old rows are cleared first; in load-more mode the page is appended, and
	 * addCar skips records whose id is already listed.
	 */
	private void setAdapter(final List<Carxiaofei> list1) {
		if (isRefresh) {
			adapter.clearall();
		}

		for (int i = 0; i < list1.size(); i++) {
			Carxiaofei car = list1.get(i);
			adapter.addCar(car);
		}

	}

	/**
	 * A pull-down always asks for page 1 and replaces the list.
	 */
	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		currentPage = 1;
		getvalues();
	}

	/**
	 * Asks for the next page only while the server's total is greater than the rows held; with
	 * totlal 60 and 50 rows it loads page 3, and with 50 of 50 it just hides the footer.
	 */
	@Override
	public void onRecyclerLoadMore() {
		isRefresh = false;
		if (totlal != 0 && totlal > adapter.getItemCount()) {
			currentPage++;
			getvalues();
		} else {
			hideRefresh();
		}
	}

	/**
	 * Shows a confirm dialog with the refund prompt; the refund request runs only from the OK
	 * button.
	 */
	private void dialogtuikuan(final String id) {
		DialogHelper.Confirm(activity, R.string.dialog_tips, R.string.historytuikuan, R.string.dialog_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tuikuan(id);
					}
				}, R.string.dialog_cancle, null);
	}

	/**
	 * Requests a refund of the record's query fee, sending appmobile, apptoken and the record id.
	 */
	private void tuikuan(String id) {// 退款代码
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/get4sbhmoney.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String message) {

					}

					@Override
					public void execute(final String initbac) {
						if (!initbac.equals("") && initbac != null) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(initbac);
							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message").toString();
								// On success the list is reloaded in refresh mode, so the refunded
								// record shows its new status; any other message is shown as a
								// toast, quotes included.
								if (pageinfo.equals("\"success\"")) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "退款成功", Toast.LENGTH_SHORT).show();
											isRefresh = true;
											getvalues();
										}
									});
								} else {
									Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
								}
							}
						}
					}

				});
	}

	/**
	 * Confirms deletion of the record at a list index; remove runs only from the OK button.
	 */
	private void dialog(final String id, final int tempposition) {
		DialogHelper.Confirm(activity, R.string.dialog_tips, R.string.history, R.string.dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				remove(id, tempposition);
			}
		}, R.string.dialog_cancle, null);
	}

	/**
	 * Deletes a history record on the server, then drops it from the adapter only when the server
	 * reports success.
	 */
	private void remove(String id, final int tempposition) {// 删除的代码
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/del4spolicy.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String message) {

					}

					@Override
					public void execute(final String initbac) {
						if (!initbac.equals("") && initbac != null) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(initbac);
							if (jsonobject.has("message")) {
								if (jsonobject.get("message").toString().equals("\"success\"")) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The row leaves the adapter's list at its list index,
											// and the change is reported one position later
											// because position 0 of the list view is the header.
											adapter.remove(tempposition);
											adapter.notifyItemRemoved(tempposition + 1);
										}
									});
								}
							}
						}
					}
				});
	}

	/**
	 * Shows a dialog stating the query cost; confirming it submits the query through tijiao.
	 */
	private void tijiao1(final String price, final String id, final String brandname) {

		AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("本次查询将花费" + price + "元").setMessage("您确定查询吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						tijiao(id, brandname);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();

	}

	// 历史记录提交的地方
	private void tijiao(String id, final String brandname) {

		// A progress dialog stays up while the query is submitted; every response branch and the
		// failure callback dismiss it.
		final ProgressDialog pd = new ProgressDialog(activity);
		if (pd != null) {
			pd.setMessage("提交中请稍后...");
			pd.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		// Only the record id and the platform are sent; this call carries no phone or token.
		params.put("phoneType", "android");

		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/post4spolicybyid.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					private Intent i;

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String message) {
						if (pd != null) {
							pd.dismiss();
						}
					}

					@Override
					public void execute(final String initbac) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(initbac);
						if (jsonobject != null && jsonobject.has("status")) {

							String pageinfo = jsonobject.get("status").toString();
							// Gson keeps the quotes on string values, so each status is compared
							// with its quoted form such as "\"QUERY_REJECT\"".
							if (pageinfo.equals("\"success\"")) {
								if (pd != null) {
									pd.dismiss();
								}
								// On success the notification screen gets the server's msg, quoted
								// as Gson returns it, with the brand name; the host activity then
								// closes.
								i = new Intent(activity, chaxuntongzhi.class);
								Bundle bundle = new Bundle();
								bundle.putString("miaosu", "" + jsonobject.get("msg").toString());
								bundle.putString("pinpai", brandname);
								i.putExtras(bundle);
								startActivity(i);
								activity.finish();
							} else if (pageinfo.equals("\"QUERY_REJECT\"")) {
								if (pd != null) {
									pd.dismiss();
								}
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "查询被驳回", Toast.LENGTH_SHORT).show();
									}
								});
							} else if (pageinfo.equals("\"QUERY_FAIL\"")) {
								if (pd != null) {
									pd.dismiss();
								}
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
									}
								});
							} else if (pageinfo.equals("\"QUERY_NO_RECORD\"")) {
								if (pd != null) {
									pd.dismiss();
								}
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "查询无记录", Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								if (pd != null) {
									pd.dismiss();
								}
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Any other status shows "submit failed" followed by the
										// msg element, which prints as the text null when the
										// response has no msg.
										Toast.makeText(context, "提交失败" + jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
									}
								});
							}
						} else if (pd != null) {
							pd.dismiss();
						}
					}
				});

	}

	/**
	 * Formats epoch milliseconds as hours and minutes in the device's default time zone, for
	 * example 14:05; returns an empty string if formatting throws.
	 */
	public String getstrTime(long time) {
		String s = "";
		try {
			Date d = new Date(time);
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			s = sf.format(d);
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * Same as getstrTime without the colon, so 08:45 gives "0845", which the caller parses as the
	 * number 845 to compare against 900 and 2000.
	 */
	public String getstrTime1(long time) {
		String s = "";
		try {
			Date d = new Date(time);
			SimpleDateFormat sf = new SimpleDateFormat("HHmm");
			s = sf.format(d);
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * Asks the server to speed up a query that is still pending; the server's message comes back
	 * as a toast, either a fixed success text or the raw message.
	 */
	private void cuicu(String id) {// 催促的代码

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/cc4spolicy.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String message) {

					}

					@Override
					public void execute(final String initbac) {
						if (!initbac.equals("") && initbac != null) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(initbac);
							if (jsonobject.has("message")) {
								final String pageinfo = jsonobject.get("message").toString();
								if (pageinfo.equals("\"success\"")) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "催促加速成功," + "工作人员正在加速查询", Toast.LENGTH_LONG).show();
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, pageinfo, Toast.LENGTH_LONG).show();
										}
									});
								}
							}
						}
					}
				});
	}

	/**
	 * Row data and view binding for the history list; positions it receives from the list view
	 * include the header row, so the click handlers subtract one before indexing list.
	 */
	class CarHistoryAdapter extends RecyclerView.Adapter<ViewHolder> {
		/**
		 * The adapter's own running list, separate from the fragment's carxiaofei page list.
		 */
		private List<Carxiaofei> list = new ArrayList<Carxiaofei>();

		/**
		 * Rows whose status is non-empty and is not 1 or 0, for example 2, 3, 4, 5 or -1, are type
		 * 1 and show the reason panel; all others are type 0.
		 */
		@Override
		public int getItemViewType(int position) {
			Carxiaofei cv = list.get(position);
			if (!TextUtils.isEmpty(cv.getStatus()) && !cv.getStatus().equals("1") && !cv.getStatus().equals("0")) {
				return 1;
			} else {
				return 0;
			}
		}

		/**
		 * The reason panel's visibility is set once per holder here, which works because
		 * RecyclerView reuses a holder only for rows of the same view type.
		 */
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkresulthistoryitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			switch (viewType) {
			case 0:
				vh.bohuiyuanyinlayout.setVisibility(View.GONE);
				break;
			case 1:
				vh.bohuiyuanyinlayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			return vh;
		}

		/**
		 * Binds one record and sets its click, long-click, action-button and delete listeners;
		 * every listener looks the record up again from the holder's current position, so it still
		 * finds the right row after earlier rows are deleted.
		 */
		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
			final Carxiaofei cv = list.get(position);
			if (cv != null) {

				final String price = cv.getPrice();
				final String result = cv.getResult();
				final String vinStr = cv.getVin();
				// The row click follows the same status order as getvinlist, with two differences:
				// status 4 does not open the result screen, and an unpaid record with too little
				// balance goes straight to payment without a dialog.
				viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() // 点击进入查询的该车的查询详情，可以查看到车的信息
						{
							@Override
							public void onClick(View arg0) {
								// 适配器位置包含头部，需减一
								int positiontemp = viewHolder.getAdapterPosition() - 1;

								// The header row gives an adapter position of 0, and 0 minus 1 is
								// -1; clamping to 0 keeps the list lookup in range.
								if (positiontemp == -1) {
									positiontemp = 0;
								}
								final Carxiaofei carhis = list.get(positiontemp);
								Intent i;
								if (carhis != null && !TextUtils.isEmpty(carhis.getStatus())) {
									// The record is re-read by position, but brand, price and the
									// status-5 refund check below use cv, the record bound when
									// this listener was set.
									if (carhis.getStatus().equals("2") || carhis.getStatus().equals("3")) { // 查询驳回新页面，对应手机通知
										i = new Intent(activity, CheckFailActivity.class);
										i.putExtra("id", carhis.getId() + "");
										i.putExtra("type", carhis.getStatus() + "");
										i.putExtra("brand", cv.getBrandName() + "");
										i.putExtra("paymoney", cv.getPrice() + "");
										i.putExtra("pinpai", "" + cv.getBrandName());
										i.putExtra("money", money);
										startActivity(i);
									} else if (cv.getStatus().equals("5") && !TextUtils.isEmpty(cv.getMoneystate())
											&& !cv.getMoneystate().equals("1")) {
										dialogtuikuan(carhis.getId());
									} else if (!carhis.getStatus().equals("0") && !carhis.getStatus().equals("-1")
											&& !carhis.getStatus().equals("4")) {
										if (carhis.getType() != null && carhis.getType().contains("_vin")) {  // 代表查询到的是文字描述
											i = new Intent(activity, NewCheckResultActivity.class);
											i.putExtra("id", carhis.getId() + "");
											i.putExtra("type", "wenzi");
											startActivity(i);
										} else {
											i = new Intent(activity, NewCheckResultActivity.class);
											i.putExtra("id", carhis.getId() + "");
											i.putExtra("type", "tupian");
											startActivity(i);
										}
									} else if (carhis.getStatus().equals("-1")) {
										// Unlike getvinlist, no cost dialog is shown here: too
										// little balance opens the payment screen at once,
										// otherwise the cost dialog is shown before submitting.
										if (money < Double.valueOf(carhis.getPrice())) {
											Intent yewu = new Intent(activity, chongzhizhifu.class);
											Bundle bundle = new Bundle();
											bundle.putString("total", "" + String.valueOf(money));
											bundle.putString("payprice", "" + carhis.getPrice());
											bundle.putString("id", "" + carhis.getId());
											yewu.putExtras(bundle);
											startActivity(yewu);
											activity.finish();
										} else {
											tijiao1(carhis.getPrice(), carhis.getId() + "", cv.getBrandName());
										}
									}
								}

							}
						});
				// A long press offers deletion for every record except those with an empty status
				// or status 0 (still being queried); it returns false either way, so the event is
				// reported as not consumed.
				viewHolder.waichenglayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View arg0) {

						/**
						 * 长按整个条目可删除
						 */
						int positiontemp = viewHolder.getAdapterPosition() - 1;
						if (positiontemp == -1) {
							positiontemp = 0;
						}
						Carxiaofei carhis = list.get(positiontemp);
						if (carhis == null || TextUtils.isEmpty(carhis.getStatus()) || carhis.getStatus() == null
								|| carhis.getStatus().equals("0")) {
							return false;
						} else {
							dialog(carhis.getId(), positiontemp);
						}
						return false;
					}
				});

				// Holders are reused, so the action button and both end-time texts are reset first
				// to keep a previous row's values from showing.
				viewHolder.cuidanlayout.setVisibility(View.GONE);//页面的第一部分先设置为不可见,
				viewHolder.endtime.setText("");
				viewHolder.tv_endtime.setText("");
				if (!TextUtils.isEmpty(cv.getStatus())) {
					// Status 1 is a finished query: grey status text, the VIN in place of a time,
					// and deletion allowed.
					if (cv.getStatus().equals("1")) {
						viewHolder.timelayout.setVisibility(View.VISIBLE);
						viewHolder.cuidanlayout.setVisibility(View.GONE);
						viewHolder.tv_chaxunzhuangtai.setText("查询成功");

						viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(102, 102, 102));

						viewHolder.endtime.setText("VIN：");
						viewHolder.deletelayout.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(vinStr)) {
							viewHolder.tv_endtime.setText(vinStr);
						}
						viewHolder.tv_endtime.setTextColor(Color.rgb(153, 153, 153));

					} else if (cv.getStatus().equals("2") || cv.getStatus().equals("5")) {
						viewHolder.timelayout.setVisibility(View.VISIBLE);
						viewHolder.endtime.setText("查询费用" + price + "元已退还");
						viewHolder.tv_endtime.setText("");
						if (!TextUtils.isEmpty(result)) {
							viewHolder.tv_bohuiyuanyin.setText(result);
						} else {
							viewHolder.tv_bohuiyuanyin.setText("查询驳回");
						}
						viewHolder.tv_chaxunzhuangtai.setText("查询驳回");
						viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(255, 102, 0));
						viewHolder.cuidanlayout.setVisibility(View.VISIBLE);
						viewHolder.tv_cuidan.setText("重新提交");
						viewHolder.deletelayout.setVisibility(View.VISIBLE);

					} else if (cv.getStatus().equals("3")) {  //查询失败
						viewHolder.timelayout.setVisibility(View.VISIBLE);
						viewHolder.endtime.setText("查询费用" + price + "元已退还");
						viewHolder.tv_endtime.setText("");
						if (!TextUtils.isEmpty(result)) {
							viewHolder.tv_bohuiyuanyin.setText(result);
						} else {
							viewHolder.tv_bohuiyuanyin.setText("查询失败");
						}
						viewHolder.tv_chaxunzhuangtai.setText("查询失败");
						viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(255, 102, 0));
						viewHolder.cuidanlayout.setVisibility(View.VISIBLE);
						viewHolder.tv_cuidan.setText("重新提交");
						viewHolder.deletelayout.setVisibility(View.VISIBLE);

					} else if (cv.getStatus().equals("4")) {   //查询无记录
						viewHolder.timelayout.setVisibility(View.VISIBLE);
						viewHolder.endtime.setText("查询费用" + price + "元已退还");
						viewHolder.tv_endtime.setText("");
						if (!TextUtils.isEmpty(result)) {
							viewHolder.tv_bohuiyuanyin.setText(result);
						} else {
							viewHolder.tv_bohuiyuanyin.setText("查询无记录");
						}
						viewHolder.tv_chaxunzhuangtai.setText("查询无记录");
						viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(102, 102, 102));// 字体灰色
						viewHolder.cuidanlayout.setVisibility(View.GONE);//查无信息，不能让用户重新提交
						viewHolder.deletelayout.setVisibility(View.VISIBLE);

					} else if (cv.getStatus().equals("0")) { // 查询中
						// For a pending query, the predicted finish time in epoch milliseconds is
						// shown as HH:mm in orange.
						String predictime = cv.getPredictTime();
						if (!TextUtils.isEmpty(predictime)) {
							String time = getstrTime(Long.parseLong(predictime));// 预计时间
							viewHolder.endtime.setText("预计完成时间：");
							viewHolder.tv_endtime.setText(time);
							viewHolder.tv_endtime.setTextColor(Color.rgb(255, 102, 0));
						}

						// The urge button appears only when the server's time is past the
						// predicted finish time; if either value is missing, the button stays
						// hidden from the reset above.
						if (!TextUtils.isEmpty(nowTime) && !TextUtils.isEmpty(predictime)) {
							if (Long.parseLong(nowTime) > Long.parseLong(predictime)) {//当前时间大于预计完成时间
								viewHolder.cuidanlayout.setVisibility(View.VISIBLE);
								viewHolder.tv_cuidan.setText("催单加速");
							} else {
								viewHolder.cuidanlayout.setVisibility(View.GONE);
							}
						}

						viewHolder.timelayout.setVisibility(View.VISIBLE);
						viewHolder.tv_chaxunzhuangtai.setText("查询中");
						viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(102, 102, 102));// 灰色字体
						viewHolder.deletelayout.setVisibility(View.GONE);

						// 提交时间不在09:00至20:00之间时提示工作时间
						String type = cv.getType();
						// A submit time before 09:00 or after 20:00 replaces the status text with
						// the working-hours notice and clears the predicted time; 19:59 gives 1959
						// and is inside, while 20:01 gives 2001 and is outside.
						String subtime = cv.getSubTime();// 提交时间
						if (!TextUtils.isEmpty(subtime)) {
							String tim = getstrTime1(Long.parseLong(subtime));
							if (!TextUtils.isEmpty(tim)) {
								if (type != null && type.equals("ds")) {
									if (Long.parseLong(tim) < 900 || Long.parseLong(tim) > 2000) {
										viewHolder.tv_chaxunzhuangtai.setText("该品牌工作时间为上午09:00至下午20:00");
										viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(102, 102, 102));
										viewHolder.tv_endtime.setText("");
									}
								} else {
									if (Long.parseLong(tim) < 900 || Long.parseLong(tim) > 2000) {
										viewHolder.tv_chaxunzhuangtai.setText("该品牌工作时间为上午09:00至下午20:00");
										viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(102, 102, 102));
										viewHolder.tv_endtime.setText("");
									}
								}
							}

						}
					} else if (cv.getStatus().equals("-1")) { //未支付的
						// An unpaid record hides the time row and turns the action button into
						// "pay now"; the reason panel shows the server's result text or a default
						// string resource.
						viewHolder.deletelayout.setVisibility(View.VISIBLE);
						viewHolder.timelayout.setVisibility(View.GONE);
						viewHolder.tv_chaxunzhuangtai.setText("未支付");
						viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(102, 102, 102));
						viewHolder.cuidanlayout.setVisibility(View.VISIBLE);
						viewHolder.tv_cuidan.setText("立即支付");
						if (!TextUtils.isEmpty(result)) {
							viewHolder.tv_bohuiyuanyin.setText(result);
						} else {
							viewHolder.tv_bohuiyuanyin.setText(context.getResources().getString(R.string.daizhifuxinxi));
						}
					}
				}

				// Creation time and brand are written for every status; concatenating with an
				// empty string shows a null value as the text null.
				viewHolder.tv_creattime.setText("" + cv.getTime());
				viewHolder.tv_brand.setText("" + cv.getBrandName());
                //催单按钮的点击事件
				viewHolder.cuidanlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						// The action button does a different job per status: -1 pays or confirms,
						// 0 sends an urge request, and 2 or 3 closes the host activity.
						int positiontemp = viewHolder.getAdapterPosition() - 1;
						if (positiontemp == -1) {
							positiontemp = 0;
						}
						if (list.get(positiontemp).getStatus().equals("-1")) {
							final Carxiaofei carhis = list.get(positiontemp);
							if (money < Double.valueOf(carhis.getPrice())) {
								Intent yewu = new Intent(activity, chongzhizhifu.class);
								Bundle bundle = new Bundle();
								bundle.putString("total", "" + String.valueOf(money));
								bundle.putString("payprice", "" + carhis.getPrice());
								bundle.putString("id", "" + carhis.getId());
								yewu.putExtras(bundle);
								startActivity(yewu);
								activity.finish();
							} else {
								tijiao1(carhis.getPrice(), carhis.getId() + "", carhis.getBrandName());
							}
						} else if (list.get(positiontemp).getStatus().equals("0")) {
							cuicu(list.get(positiontemp).getId());
						} else if (list.get(positiontemp).getStatus().equals("2") || list.get(positiontemp).getStatus().equals("3")) {
							getActivity().finish();
						}
					}
				});
			}
			// Delete uses the same rule as long press: records with an empty status or status 0
			// cannot be deleted, and the others get the confirm dialog.
			viewHolder.deletelayout.setOnClickListener(new View.OnClickListener() {//删除的点击事件
				@Override
				public void onClick(View v) {

					int positiontemp = viewHolder.getAdapterPosition() - 1;
					if (positiontemp == -1) {
						positiontemp = 0;
					}
					Carxiaofei carhis = list.get(positiontemp);
					if (carhis == null || TextUtils.isEmpty(carhis.getStatus()) || carhis.getStatus() == null
							|| carhis.getStatus().equals("0")) {
						return;
					} else {
						dialog(carhis.getId(), positiontemp);
					}

				}
			});
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		/**
		 * Removes from the list only; callers must report the change to the list view themselves.
		 */
		public void remove(int position) {
			this.list.remove(position);
		}

		/**
		 * Clears the rows without notifying; hideRefresh redraws afterwards.
		 */
		public void clearall() {
			this.list.clear();
		}

		/**
		 * Inserts the record at the front when no listed record has the same id, whatever index is
		 * passed.
		 */
		public void addCar(final Carxiaofei car, int index) {
			if (!isExisted(car)) {
				list.add(0, car);
			}

		}


		/**
		 * Linear scan comparing ids with equals; this is what makes repeated pages append without
		 * duplicates.
		 */
		public boolean isExisted(Carxiaofei car) {
			for (final Carxiaofei model : list) {
				if (model.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Appends the record at the end unless a record with the same id is already listed.
		 */
		public void addCar(final Carxiaofei car) {
			if (!isExisted(car)) {
				list.add(car);
			}
		}
	}

	/**
	 * Holds the views of one history row, each looked up once when the holder is created.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout waichenglayout;
		private TextView tv_brand;
		private RelativeLayout yewuyuanlayout;// 业务员布局
		private RelativeLayout timelayout;//将要输出时间条的父类控件
		private TextView endtime;// 时间
		private TextView tv_endtime;
		private TextView tv_chaxunzhuangtai;

		private TextView tv_creattime;
		private RelativeLayout cuidanlayout;
		private TextView tv_cuidan;
		private RelativeLayout bohuiyuanyinlayout;
		private TextView tv_bohuiyuanyin;
		private RelativeLayout deletelayout;// 删除

		public ViewHolder(View view) {
			super(view);
			waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
			tv_brand = (TextView) view.findViewById(R.id.tv_brand);//品牌名称

			yewuyuanlayout = (RelativeLayout) view.findViewById(R.id.yewuyuanlayout);// 业务
			// The salesperson section is hidden once here and never shown by the binding code.
			yewuyuanlayout.setVisibility(View.GONE);

			timelayout = (RelativeLayout) view.findViewById(R.id.timelayout);
			endtime = (TextView) view.findViewById(R.id.endtime);
			tv_endtime = (TextView) view.findViewById(R.id.tv_endtime);
			tv_chaxunzhuangtai = (TextView) view.findViewById(R.id.tv_chaxunzhuangtai);
			tv_creattime = (TextView) view.findViewById(R.id.tv_creattime);//创建时间
			cuidanlayout = (RelativeLayout) view.findViewById(R.id.cuidanlayout);
			tv_cuidan = (TextView) view.findViewById(R.id.tv_cuidan);

			bohuiyuanyinlayout = (RelativeLayout) view.findViewById(R.id.bohuiyuanyinlayout);
			tv_bohuiyuanyin = (TextView) view.findViewById(R.id.tv_bohuiyuanyin);

			deletelayout = (RelativeLayout) view.findViewById(R.id.deletelayout);

		}
	}
}
