/*
 * Shows the signed-in account's query history as a paged list with pull-to-refresh, and sends each
 * record to a follow-up screen or server call based on its status string. onCreateView wires the
 * list and calls getdata. getdata checks the account's bind flag and only then calls getvalues to
 * fetch page currentPage. onRecyclerRefresh and onRecyclerLoadMore set currentPage and isRefresh
 * before calling getvalues again, and setAdapter then either replaces or extends the adapter's
 * rows. onResume refreshes money through getxianjin, and each payment branch compares that balance
 * with a record's price to choose between opening chongzhizhifu and confirming through tijiao1 and
 * tijiao. Reply fields are read as Gson elements and compared in their quoted JSON form.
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

import com.easemob.chatuidemo.domain.User;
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
 * The lint suppression is needed because the class declares a constructor with arguments. The
 * framework recreates fragments through the no-argument constructor, which leaves context and
 * activity null until onCreateView fills them in.
 */
@SuppressLint("ValidFragment")
public class CheckCompanyHistoryFragment extends Fragment implements View.OnClickListener,XRecyclerView.LoadingListener{
	private RelativeLayout bangding;
	private XRecyclerView car_list;
	CarHistoryAdapter adapter;
	/**
	 * One-based page number sent as currPage. onRecyclerRefresh resets it to 1, onRecyclerLoadMore
	 * increments it, and onValuesFailed rolls a failed increment back.
	 */
	private int currentPage = 1;
	/**
	 * Record total copied from the reply's totlal field. It is 0 until a page arrives, and
	 * load-more stops once the adapter holds at least this many rows.
	 */
	private int totlal = 0;
	/**
	 * True for the first load and for pull-to-refresh, which makes setAdapter clear the adapter
	 * first. False for load-more, which appends.
	 */
	private boolean isRefresh = true;
	/**
	 * Server time from the last history reply, kept as raw JSON text and parsed as a long when
	 * pending rows are bound.
	 */
	private String nowTime = "";
	/**
	 * Holds only the most recently fetched page. The adapter keeps the accumulated rows.
	 */
	private List<Carxiaofei> carxiaofei = new ArrayList<Carxiaofei>();
	/**
	 * Balance from getxianjin. It stays 0.0 until a successful reply arrives, so until then any
	 * positive price sends the payment branches to chongzhizhifu.
	 */
	private Double money =0.0;
	private RelativeLayout nobind;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	/**
	 * Bind flag from the account lookup. Only the value "1" hides the nobind panel and lets
	 * history load.
	 */
	private String bind = "";
	Context context;
	Activity activity;
	private TextView nodatatext;
	private TextView troduce;
	/**
	 * Used when the framework recreates the fragment; onCreateView then takes activity and context
	 * from getActivity().
	 */
	public CheckCompanyHistoryFragment(){}
	public CheckCompanyHistoryFragment(Context context, Activity activity) {
		this.context =context;
		this.activity = activity;
	}
	/**
	 * The context and activity fallbacks must run before the layout manager is built, because it
	 * needs the context.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.checkpersonal, container, false);
		if(activity==null){
			activity = getActivity();
		}
		if(context==null){
			context = getActivity().getApplicationContext();
		}
		car_list = (XRecyclerView) rootView.findViewById(R.id.list);
		nobind = (RelativeLayout) rootView.findViewById(R.id.nobind);
		troduce = (TextView) nobind.findViewById(R.id.troduce);
		bangding = (RelativeLayout) nobind.findViewById(R.id.bangding);
		bangding.setOnClickListener(this);
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		// The shared nodata panel gets its own text here, and its secondary button is hidden for
		// this screen.
		nodatatext.setText("暂无查询记录");
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		adapter = new CarHistoryAdapter();

		LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager1);
		car_list.setLoadingListener(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		

		// Loading starts only when there is a host activity, because every request and every
		// runOnUiThread call in this class goes through it.
		if (activity != null) {
			getdata();
		}

		return rootView;
	}

	/**
	 * Asks the server for the account record using the stored mobile and token. Only a reply whose
	 * message is success and that carries appUser is acted on; any other reply leaves the panels
	 * unchanged. A bind of "1" hides nobind and loads the first page through getvalues. Any other
	 * bind value, or an exception while reading the user, shows nobind instead.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/getappuserinfo.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String response) {
						if (TextUtils.isEmpty(response)) {
						}
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);

						if (jsonobject != null && jsonobject.has("message")) {

							// Gson's toString keeps the JSON quotes around a string value, which
							// is why the test below compares against "\"success\"" rather than
							// success.
							String pageinfo = jsonobject.get("message").toString();

							if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"") && jsonobject.has("appUser")) {

								try {

									String data = jsonobject.get("appUser").toString();
									// If this conversion yields null, the getBind call throws and
									// the catch block shows the nobind panel.
									User user = (User) JsonUtil.jsonToBean(data, User.class);
									bind = user.getBind();

									if (!TextUtils.isEmpty(bind) && bind.equals("1")) {
										activity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												nobind.setVisibility(View.GONE);
												// getvalues is started from the UI thread here, once
												// the bind check has passed, using whatever
												// currentPage holds, which is 1 on first creation.
												getvalues();
											}
										});

									} else {
										activity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												nobind.setVisibility(View.VISIBLE);
											}
										});
									}

								} catch (Exception e) {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											nobind.setVisibility(View.VISIBLE);
										}
									});
								}
							}
						}

					}

				});

	}

	/**
	 * The balance is re-read every time the fragment resumes, so after returning from another
	 * screen the comparisons use the newer money value once its reply arrives.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getxianjin();
	}

	/**
	 * 按VIN码查询历史记录，并根据查询状态进行跳转或提示
	 */
	public void getvinlist(String vin) {
		// Requests the first page of 25 records filtered by vin and acts only on the first record.
		// Status 2 or 3 opens CheckFailActivity. Status 5 with a moneystate that is set and not
		// "1" calls dialogtuikuan. Statuses other than 0 and -1 open NewCheckResultActivity.
		// Status -1 runs the balance check, and status 0 only shows a toast.
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone",BradaDexApplication.appmobile );
		params.put("currPage","1");
		// Concatenating with an empty string turns a null vin into the text "null" instead of
		// leaving the parameter empty.
		params.put("vin", ""+vin);
		params.put("pageSize","25");
		try {
			CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/get4shistory.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

				@Override
				public void executeSuccess() {

				}

				@Override
				public void executeFailure(String message) {

				}

				@Override
				public void execute(String response) {

					if (!response.equals("") && response != null) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						// A reply without a list element only shows the not-found toast and goes
						// no further.
						if (!jsonobject.has("list")) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "搜索不到此VIN码对应的车辆", Toast.LENGTH_SHORT).show();
								}
							});
						}
						if (jsonobject.has("list")) {

							String carlist = jsonobject.get("list").toString();
							final List<Carxiaofei> carList = (List<Carxiaofei>) JsonUtil.jsonToList(carlist,
									new TypeToken<List<Carxiaofei>>() {
									}.getType());
							// An empty or unparsed list does nothing; only element 0 is examined.
							if (carList != null && carList.size() > 0) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										final Carxiaofei carhis = carList.get(0);
										if (carhis != null) {
											if (!TextUtils.isEmpty(carhis.getStatus())) {
												if (carhis.getStatus().equals("2") || carhis.getStatus().equals("3")) {

													Intent i = new Intent(activity, CheckFailActivity.class);
													i.putExtra("id", "" + carhis.getId());
													i.putExtra("type", "" + carhis.getStatus());
													i.putExtra("brand", "" + carhis.getBrandName());
													i.putExtra("paymoney", "" + carhis.getPrice());
													i.putExtra("pinpai", "" + carhis.getBrandName());
													// The balance travels as a Double extra, while the
													// other extras are strings.
													i.putExtra("money", money);
													startActivity(i);
												} else if (carhis.getStatus().equals("5") && !TextUtils.isEmpty(carhis.getMoneystate())
														&& !carhis.getMoneystate().equals("1")) {
													dialogtuikuan(carhis.getId());

												} else {
													// Unlike the row click handler, status 4 is not
													// excluded here, so it also reaches
													// NewCheckResultActivity. The type decides the mode:
													// wenzi when it contains _vin, tupian otherwise.
													if (!carhis.getStatus().equals("0") && !carhis.getStatus().equals("-1")) {
														if (carhis.getType() != null && carhis.getType().contains("_vin")) {

															Intent i = new Intent(activity, NewCheckResultActivity.class);
															i.putExtra("id", "" + carhis.getId());
															i.putExtra("type", "wenzi");
															startActivity(i);
														} else {
															Intent i = new Intent(activity, NewCheckResultActivity.class);
															i.putExtra("id", "" + carhis.getId());
															i.putExtra("type", "tupian");
															startActivity(i);
														}
													} else {
														if (carhis.getStatus().equals("-1")) {
															// Example: money 10.0 and price "15" gives 10 < 15,
															// so a confirmation dialog opens. Its OK button
															// starts chongzhizhifu with total "10.0", payprice
															// "15" and the id, then finishes the host activity.
															// With money 20.0 the flow goes to tijiao1 instead.
															if (money.doubleValue() < Double.valueOf(carhis.getPrice()).doubleValue()) {
																AlertDialog alertDialog = new AlertDialog.Builder(activity)
																		.setTitle("本次查询将花费" + carhis.getPrice() + "元")
																		.setMessage("您确定查询吗？")
																		.setPositiveButton("确定",
																				new DialogInterface.OnClickListener() {
																					@Override
																					public void onClick(DialogInterface dialog, int which) {

																						Intent yewu = new Intent(activity, chongzhizhifu.class);
																						Bundle bundle = new Bundle();
																						bundle.putString("total", "" + String.valueOf(money));
																						bundle.putString("payprice", "" + carhis.getPrice());
																						bundle.putString("id", "" + carhis.getId());
																						yewu.putExtras(bundle);
																						startActivity(yewu);
																						activity.finish();
																					}
																				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(DialogInterface dialog, int which) {

																	}
																}).create();
																alertDialog.show();

															} else {

																tijiao1(carhis.getPrice(), "" + carhis.getId(), carhis.getBrandName());

															}

														} else {
															// Only status 0 reaches this branch.
															Toast.makeText(context, "该车辆正在查询中", Toast.LENGTH_SHORT).show();
														}
													}
												}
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
	 * Fetches the balance by loginName. money changes only when message is success, and is parsed
	 * from the money element's JSON text, so 12.5 becomes 12.5. Any other reply keeps the previous
	 * value.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/leftmoney.json.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {

							if (jsonobject.get("message").toString().equals("\"success\"")) {
								money = Double.parseDouble(jsonobject.get("money").toString());

							}
						}
					}
				});
	}

	// 分页获取查询历史
	private void getvalues() {

		// Fetches page currentPage with 25 rows per page. totlal, nowTime and carxiaofei are each
		// updated only when their element is present. A reply without list therefore leaves the
		// previous page in carxiaofei; setAdapter re-adds it, and isExisted drops the repeats
		// unless a refresh has cleared the adapter.
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", BradaDexApplication.appmobile);
		params.put("currPage", "" + currentPage);
		params.put("pageSize", "25");

		CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/get4shistory.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String message) {

			}

			@Override
			public void execute(String response) {
				try {
					// An empty response, or an exception thrown while parsing the reply, goes to
					// onValuesFailed so the page counter and the refresh state are restored.
					if (!response.equals("") && response != null) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);

						if (jsonobject.has("totlal")) {
							totlal = Integer.parseInt(jsonobject.get("totlal").toString());
						}
						if (jsonobject.has("nowTime")) {
							nowTime = jsonobject.get("nowTime").toString();

						}
						if (jsonobject.has("list")) {

							String carlist = jsonobject.get("list").toString();
							List<Carxiaofei> carList = (List<Carxiaofei>) JsonUtil.jsonToList(carlist,
									new TypeToken<List<Carxiaofei>>() {
									}.getType());

							carxiaofei = carList;
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The empty-state panel appears only on a refresh that returned
								// nothing. An empty load-more page keeps the existing rows
								// visible.
								if (carxiaofei.size() <= 0 && isRefresh) {
									// 暂无数据
									nodata.setVisibility(View.VISIBLE);

								} else {
									nodata.setVisibility(View.GONE);
								}
								// nobind is re-evaluated on every page load. When the account is
								// not bound, nodata is also hidden so the two panels never
								// overlap.
								if (!TextUtils.isEmpty(bind) && bind.equals("1")) {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											nobind.setVisibility(View.GONE);
										}
									});

								} else {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											nobind.setVisibility(View.VISIBLE);
											nodata.setVisibility(View.GONE);

										}
									});
								}
								// setAdapter must run before hideRefresh, because hideRefresh is
								// what calls notifyDataSetChanged for the rows just added.
								setAdapter(carxiaofei);
								hideRefresh();// 隐藏loading...
							}
						});
					} else {
						onValuesFailed();
					}
				} catch (Exception e) {
					onValuesFailed();
				}
			}
		});
	}

	/**
	 * Undoes the page step of a failed load-more. Example: a request for page 3 fails, currentPage
	 * returns to 2, and the next load-more asks for page 3 again. Refresh failures keep page 1
	 * untouched.
	 */
	private void onValuesFailed() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!isRefresh && currentPage > 1) {
					currentPage--;
				}
				hideRefresh();
			}
		});
	}

	/**
	 * Only bangding registers this listener in the shown code; it opens GuanlianZhanghaoActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bangding:
			Intent intent3 = new Intent(activity, GuanlianZhanghaoActivity.class);
			startActivity(intent3);
			break;

		default:
			break;
		}
	}

	/**
	 * 请求完成后收起刷新状态并刷新列表
	 */
	private void hideRefresh() {
		// Called after every load attempt, including a load-more that is skipped because totlal
		// rows are already present. This stops the list's loading indicators even when no request
		// was sent.
		car_list.refreshComplete();// 隐藏刷新
		car_list.footerView.hide();// 隐藏footerview
		adapter.notifyDataSetChanged();// 数据适配
	}

	/**
	 * A refresh clears the adapter first. Rows are then appended through addCar, which skips any
	 * id already present. No notification is sent here; the caller's hideRefresh handles it.
	 */
	private void setAdapter(List<Carxiaofei> list1) {

		if (isRefresh) {
			adapter.clearall();
		}
		for (int i = 0; i < list1.size(); i++) {
			Carxiaofei car = list1.get(i);
			adapter.addCar(car);
		}

	}

	/**
	 * Holds the accumulated rows. Click handlers map adapter positions to list indices shifted
	 * down by one, and remove notifies with the opposite shift.
	 */
	class CarHistoryAdapter extends RecyclerView.Adapter<ViewHolder> {
		private List<Carxiaofei> list = new ArrayList<Carxiaofei>();

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkresulthistoryitem, viewGroup,
					false);

			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
			// cv is read by the bind-time position. The listeners below re-read the row from
			// getAdapterPosition when clicked, so removals after binding do not leave them on an
			// old index.
			final Carxiaofei cv = list.get(position);
			String price = "";
			String result = "";
			String vinStr = "";
			String salesman = "";

			// The four strings default to empty when the row is null, so a missing field shows as
			// blank rather than "null".
			if (cv != null) {

				price = cv.getPrice();
				result = cv.getResult();
				vinStr = cv.getVin();
				salesman = cv.getSalesman();
			}

			viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Example: adapter position 3 reads list index 2. Position 0 would give -1,
					// which is clamped to index 0.
					int positiontemp = viewHolder.getAdapterPosition() - 1;
					if (positiontemp == -1) {
						positiontemp = 0;
					}

					final Carxiaofei carhis = list.get(positiontemp);
					if (carhis != null) {
						if (!TextUtils.isEmpty(carhis.getStatus())) {
							// Branch order: 2 or 3 opens the failure screen. Then 5 with a
							// moneystate that is set and not "1" asks through dialogtuikuan. Other
							// statuses except 0, -1 and 4 open NewCheckResultActivity, so 1 and
							// any other status 5 go there. -1 runs the balance check, and 0 and 4
							// do nothing.
							if (carhis.getStatus().equals("2") || carhis.getStatus().equals("3")) {

								Intent i = new Intent(activity, CheckFailActivity.class);
								i.putExtra("id", "" + carhis.getId());
								i.putExtra("type", "" + carhis.getStatus());
								i.putExtra("brand", "" + cv.getBrandName());
								i.putExtra("paymoney", "" + cv.getPrice());
								i.putExtra("pinpai", "" + cv.getBrandName());
								i.putExtra("money", money);
								startActivity(i);
							} else if (cv.getStatus().equals("5") && !TextUtils.isEmpty(cv.getMoneystate())
									&& !cv.getMoneystate().equals("1")) {

								dialogtuikuan(carhis.getId());

							} else {

								if (!carhis.getStatus().equals("0") && !carhis.getStatus().equals("-1") && !carhis.getStatus().equals("4")) {
									if (carhis.getType() != null && carhis.getType().contains("_vin")) {

										Intent i = new Intent(activity, NewCheckResultActivity.class);
										i.putExtra("id", "" + carhis.getId());
										i.putExtra("type", "wenzi");
										startActivity(i);
									} else {
										Intent i = new Intent(activity, NewCheckResultActivity.class);
										i.putExtra("id", "" + carhis.getId());
										i.putExtra("type", "tupian");
										startActivity(i);
									}
								} else {
									if (carhis.getStatus().equals("-1")) {
										// Unlike getvinlist, a low balance opens chongzhizhifu
										// directly without a dialog and finishes the host
										// activity. Example: money 10.0 and price "15" goes to
										// top-up; money 20.0 goes to the tijiao1 confirmation.
										if (money.doubleValue() < Double.valueOf(carhis.getPrice()).doubleValue()) {

											Intent yewu = new Intent(activity, chongzhizhifu.class);
											Bundle bundle = new Bundle();
											bundle.putString("total", "" + String.valueOf(money));
											bundle.putString("payprice", "" + carhis.getPrice());
											bundle.putString("id", "" + carhis.getId());
											yewu.putExtras(bundle);
											startActivity(yewu);
											activity.finish();
										} else {

											tijiao1(carhis.getPrice(), "" + carhis.getId(), cv.getBrandName());

										}

									}

								}
							}
						}
					}
				}
			});

			// Long press offers deletion for any row whose status is set and not "0". Returning
			// false leaves the event unconsumed, so the regular click can also fire on release.
			viewHolder.waichenglayout.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					int positiontemp = viewHolder.getAdapterPosition() - 1;
					if (positiontemp == -1) {
						positiontemp = 0;
					}
					final Carxiaofei carhis = list.get(positiontemp);
					if (carhis != null) {

						if (!TextUtils.isEmpty(carhis.getStatus())) {

							if (carhis.getStatus() != null && !carhis.getStatus().equals("0")) {
								dialog(carhis.getId(), positiontemp);
							}
						}
					}
					return false;
				}
			});
			// Holders are recycled, so these are reset before the status branches. Otherwise a row
			// whose status matches no branch would keep the previous row's button and time text.
			viewHolder.cuidanlayout.setVisibility(View.GONE);
			viewHolder.endtime.setText("");
			viewHolder.tv_endtime.setText("");

			// Each status sets its own label, colour, button text, and the visibility of
			// cuidanlayout and deletelayout.
			if (!TextUtils.isEmpty(cv.getStatus())) {

				if (cv.getStatus().equals("1")) {

					if (!TextUtils.isEmpty(salesman)) {
						viewHolder.tv_phone.setText(salesman);
					}
					viewHolder.timelayout.setVisibility(View.VISIBLE);
					viewHolder.cuidanlayout.setVisibility(View.GONE);
					viewHolder.bohuiyuanyinlayout.setVisibility(View.GONE);

					viewHolder.tv_chaxunzhuangtai.setText("查询成功");
					viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(0x66, 0x66, 0x66));

					viewHolder.endtime.setText("VIN：");
					viewHolder.deletelayout.setVisibility(View.VISIBLE);

					if (!TextUtils.isEmpty(vinStr)) {
						viewHolder.tv_endtime.setText(vinStr);
					}
					viewHolder.tv_endtime.setTextColor(Color.rgb(0x99, 0x99, 0x99));
				} else if (cv.getStatus().equals("2") || cv.getStatus().equals("5")) {

					if (!TextUtils.isEmpty(salesman)) {
						viewHolder.tv_phone.setText(salesman);
					}
					viewHolder.timelayout.setVisibility(View.VISIBLE);
					viewHolder.endtime.setText("查询费用" + price + "元已退还");
					viewHolder.tv_endtime.setText("");
					viewHolder.bohuiyuanyinlayout.setVisibility(View.VISIBLE);

					if (!TextUtils.isEmpty(result)) {
						viewHolder.tv_bohuiyuanyin.setText(result);
					} else {
						viewHolder.tv_bohuiyuanyin.setText("查询驳回");
					}

					viewHolder.tv_chaxunzhuangtai.setText("查询驳回");
					viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(0xff, 0x66, 0x00));
					viewHolder.cuidanlayout.setVisibility(View.VISIBLE);
					viewHolder.tv_cuidan.setText("重新提交");
					viewHolder.deletelayout.setVisibility(View.VISIBLE);
				} else if (cv.getStatus().equals("3")) {

					if (!TextUtils.isEmpty(salesman)) {
						viewHolder.tv_phone.setText(salesman);
					}
					viewHolder.timelayout.setVisibility(View.VISIBLE);
					viewHolder.endtime.setText("查询费用" + price + "元已退还");
					viewHolder.tv_endtime.setText("");
					viewHolder.bohuiyuanyinlayout.setVisibility(View.VISIBLE);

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

				} else if (cv.getStatus().equals("4")) {

					if (!TextUtils.isEmpty(salesman)) {
						viewHolder.tv_phone.setText(salesman);
					}
					viewHolder.timelayout.setVisibility(View.VISIBLE);
					viewHolder.endtime.setText("查询费用" + price + "元已退还");
					viewHolder.tv_endtime.setText("");
					viewHolder.bohuiyuanyinlayout.setVisibility(View.VISIBLE);

					if (!TextUtils.isEmpty(result)) {
						viewHolder.tv_bohuiyuanyin.setText(result);
					} else {
						viewHolder.tv_bohuiyuanyin.setText("查询无记录");
					}

					viewHolder.tv_chaxunzhuangtai.setText("查询无记录");
					viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(0x66, 0x66, 0x66));
					viewHolder.cuidanlayout.setVisibility(View.GONE);
					viewHolder.deletelayout.setVisibility(View.VISIBLE);
				} else if (cv.getStatus().equals("0")) {

					// predictTime and nowTime are parsed as millisecond timestamps. The time is
					// shown as HH:mm by getstrTime. The button appears only when nowTime is later
					// than predictTime; if either value is missing, cuidanlayout stays hidden from
					// the reset above.
					String predictime = cv.getPredictTime();
					if (!TextUtils.isEmpty(predictime)) {
						String time = getstrTime(Long.parseLong(predictime));
						viewHolder.endtime.setText("预计完成时间：");
						viewHolder.tv_endtime.setText(time);
						viewHolder.tv_endtime.setTextColor(Color.rgb(0xff, 0x66, 0x00));
					}
					if (!TextUtils.isEmpty(nowTime) && !TextUtils.isEmpty(predictime)) {
						if (Long.parseLong(nowTime) > Long.parseLong(predictime)) {
							viewHolder.cuidanlayout.setVisibility(View.VISIBLE);
							viewHolder.tv_cuidan.setText("催单加速");
						} else {
							viewHolder.cuidanlayout.setVisibility(View.GONE);
						}
					}

					if (!TextUtils.isEmpty(salesman)) {
						viewHolder.tv_phone.setText(salesman);
					}
					viewHolder.timelayout.setVisibility(View.VISIBLE);
					viewHolder.bohuiyuanyinlayout.setVisibility(View.GONE);
					viewHolder.tv_chaxunzhuangtai.setText("查询中");
					viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(0x66, 0x66, 0x66));
					// Rows in status 0 cannot be deleted. The delete button is hidden here, and
					// both delete paths skip status 0.
					viewHolder.deletelayout.setVisibility(View.GONE);

					String type = cv.getType();
					String subtime = cv.getSubTime();
					// The submit time is formatted as HHmm and read as a number. Example: 08:30
					// gives "0830", which is 830 < 900; 20:15 gives 2015 > 2000. Such rows get the
					// working-hours label instead of the status text and lose the predicted time.
					// Both type branches apply the same test in the device's time zone.
					if (!TextUtils.isEmpty(subtime)) {
						String tim = getstrTime1(Long.parseLong(subtime));
						if (!TextUtils.isEmpty(tim)) {
							if (type != null && type.equals("ds")) {
								if (Long.parseLong(tim) < 900 || Long.parseLong(tim) > 2000) {
									viewHolder.tv_chaxunzhuangtai.setText("该品牌工作时间为上午09:00至下午20:00");
									viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(0x66, 0x66, 0x66));
									viewHolder.tv_endtime.setText("");
								}
							} else {
								if (Long.parseLong(tim) < 900 || Long.parseLong(tim) > 2000) {
									viewHolder.tv_chaxunzhuangtai.setText("该品牌工作时间为上午09:00至下午20:00");
									viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(0x66, 0x66, 0x66));
									viewHolder.tv_endtime.setText("");
								}
							}
						}
					}
				} else if (cv.getStatus().equals("-1")) {

					// For status -1 the time row is hidden and the button leads to payment. The
					// detail text falls back to the daizhifuxinxi string resource when result is
					// empty.
					if (!TextUtils.isEmpty(salesman)) {
						viewHolder.tv_phone.setText(salesman);
					}
					viewHolder.deletelayout.setVisibility(View.VISIBLE);
					viewHolder.timelayout.setVisibility(View.GONE);
					viewHolder.tv_chaxunzhuangtai.setText("未支付");
					viewHolder.tv_chaxunzhuangtai.setTextColor(Color.rgb(0x66, 0x66, 0x66));
					viewHolder.cuidanlayout.setVisibility(View.VISIBLE);
					viewHolder.tv_cuidan.setText("立即支付");
					viewHolder.bohuiyuanyinlayout.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(result)) {
						viewHolder.tv_bohuiyuanyin.setText(result);
					} else {
						viewHolder.tv_bohuiyuanyin.setText(context.getResources().getString(R.string.daizhifuxinxi));
					}
				}
			}

			// Set for every row whatever its status. A null time or brand shows as the text
			// "null".
			viewHolder.tv_creattime.setText("" + cv.getTime());
			viewHolder.tv_brand.setText("" + cv.getBrandName());

			// The button's action depends on status. -1 runs the same balance check as the row
			// click, 0 calls cuicu, and 2 or 3 finish the host activity. Status 5 rows show this
			// button but match none of these branches.
			viewHolder.cuidanlayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int positiontemp = viewHolder.getAdapterPosition() - 1;
					if (positiontemp == -1) {
						positiontemp = 0;
					}
					if (list.get(positiontemp).getStatus().equals("-1")) {

						final Carxiaofei carhis = list.get(positiontemp);
						if (money.doubleValue() < Double.valueOf(carhis.getPrice()).doubleValue()) {

							Intent yewu = new Intent(activity, chongzhizhifu.class);
							Bundle bundle = new Bundle();
							bundle.putString("total", "" + String.valueOf(money));
							bundle.putString("payprice", "" + carhis.getPrice());
							bundle.putString("id", "" + carhis.getId());
							yewu.putExtras(bundle);
							startActivity(yewu);
							activity.finish();
						} else {

							tijiao1(carhis.getPrice(), "" + carhis.getId(), carhis.getBrandName());

						}
					} else if (list.get(positiontemp).getStatus().equals("0")) {
						cuicu(list.get(positiontemp).getId());
					} else if (list.get(positiontemp).getStatus().equals("2") || list.get(positiontemp).getStatus().equals("3")) {
						getActivity().finish();
					}
				}
			});

			// Uses the same position shift as the long press, and likewise refuses status 0 rows.
			viewHolder.deletelayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int positiontemp = viewHolder.getAdapterPosition() - 1;
					if (positiontemp == -1) {
						positiontemp = 0;
					}
					final Carxiaofei carhis = list.get(positiontemp);
					if (carhis != null) {

						if (!TextUtils.isEmpty(carhis.getStatus())) {

							if (carhis.getStatus() != null && !carhis.getStatus().equals("0")) {
								dialog(carhis.getId(), positiontemp);
							}
						}
					}

				}
			});

		}

		@Override
		public int getItemCount() {

			return list.size();
		}

		/**
		 * Removes by list index only. The caller sends the shifted notifyItemRemoved.
		 */
		public void remove(final int position) {
			list.remove(position);
		}

		public void clearall() {
			list.clear();
		}

		/**
		 * Inserts a new id at the front of the list and skips ids that are already present;
		 * placement does not depend on the index argument.
		 */
		public void addCar(Carxiaofei car, int index) {
			if (!isExisted(car)) {
				list.add(0, car);
			}

		}

		/**
		 * Linear scan comparing ids with equals. Adding a 25-row page to 100 existing rows costs
		 * up to 2500 comparisons.
		 */
		public boolean isExisted(Carxiaofei car) {
			for (Carxiaofei model : list) {
				if (model.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Appends a new id at the end; this is the overload setAdapter uses.
		 */
		public void addCar(Carxiaofei car) {
			if (!isExisted(car)) {
				list.add(car);
			}

		}

	}

	/**
	 * Looks up the row's views once per holder. yewuyuanlayout is made visible here and binding
	 * never changes it.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		private RelativeLayout waichenglayout;
		private TextView tv_brand;
		private RelativeLayout yewuyuanlayout;
		private TextView tv_phone;
		private RelativeLayout timelayout;
		private TextView endtime;
		private TextView tv_endtime;
		private TextView tv_chaxunzhuangtai;
		private TextView tv_creattime;
		private RelativeLayout cuidanlayout;
		private TextView tv_cuidan;
		private RelativeLayout bohuiyuanyinlayout;
		private TextView tv_bohuiyuanyin;
		private RelativeLayout deletelayout;

		public ViewHolder(View view) {
			super(view);
			waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
			tv_brand = (TextView) view.findViewById(R.id.tv_brand);

			yewuyuanlayout = (RelativeLayout) view.findViewById(R.id.yewuyuanlayout);
			yewuyuanlayout.setVisibility(View.VISIBLE);
			tv_phone = (TextView) view.findViewById(R.id.tv_phone);

			timelayout = (RelativeLayout) view.findViewById(R.id.timelayout);
			endtime = (TextView) view.findViewById(R.id.endtime);
			tv_endtime = (TextView) view.findViewById(R.id.tv_endtime);

			tv_chaxunzhuangtai = (TextView) view.findViewById(R.id.tv_chaxunzhuangtai);
			tv_creattime = (TextView) view.findViewById(R.id.tv_creattime);
			cuidanlayout = (RelativeLayout) view.findViewById(R.id.cuidanlayout);
			tv_cuidan = (TextView) view.findViewById(R.id.tv_cuidan);
			/**
			 * 驳回原因
			 */
			bohuiyuanyinlayout = (RelativeLayout) view.findViewById(R.id.bohuiyuanyinlayout);
			tv_bohuiyuanyin = (TextView) view.findViewById(R.id.tv_bohuiyuanyin);

			deletelayout = (RelativeLayout) view.findViewById(R.id.deletelayout);

		}
	}

	/**
	 * Goes back to page 1 and marks a refresh, so the reply replaces the rows instead of
	 * appending.
	 */
	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		currentPage = 1;
		getvalues();
	}
	/**
	 * Example: totlal 60 with 25 rows loaded moves to page 2 and fetches. totlal 50 with 50 rows
	 * only stops the loading indicator. totlal 0, either before any reply or when the server
	 * reports none, also just stops it.
	 */
	@Override
	public void onRecyclerLoadMore() {
		isRefresh = false;
		if (totlal == 0 || totlal <= adapter.getItemCount()) {
			hideRefresh();
		} else {
			currentPage++;
			getvalues();
		}
	}
	/**
	 * Asks for confirmation first; only the OK button calls tuikuan, and cancel has no listener.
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
	 * 退款
	 */
	private void tuikuan(String id) {

		// Sends the record id with the stored mobile and token. On success it shows a toast and
		// reloads with isRefresh set, so setAdapter clears the rows before re-adding page
		// currentPage.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/get4sbhmoney.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String response) {
						if (!response.equals("") && response != null) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message").toString();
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
				}

		);
	}

	/**
	 * Confirms before deleting; the list index is carried through to remove so the row can be
	 * dropped locally afterwards.
	 */
	private void dialog(final String id, final int tempposition) {
		DialogHelper.Confirm(activity, R.string.dialog_tips, R.string.history, R.string.dialog_ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						remove(id, tempposition);
					}

				}, R.string.dialog_cancle, null);
	}

	/**
	 * 数据删除
	 */
	private void remove(String id, final int tempposition) {
		// Deletes on the server. On success the local row at tempposition is removed and position
		// tempposition + 1 is notified, matching the one-place shift. Example: index 2 notifies
		// position 3. Other replies leave the list unchanged.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/del4spolicy.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String response) {
						if (!response.equals("") && response != null) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);

							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message").toString();
								if (pageinfo.equals("\"success\"")) {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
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
	 * Shows the price in the dialog title and calls tijiao with the id and brand only when OK is
	 * pressed. The price is used for display only.
	 */
	private void tijiao1(String price, final String id, final String brandname) {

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

	/**
	 * 向服务器提交查询，根据返回状态跳转到通知页面或提示结果
	 */
	private void tijiao(final String id, final String brandname) {

		// The progress dialog is dismissed in executeFailure and in every branch of execute,
		// including a reply with no status.
		final ProgressDialog pd = new ProgressDialog(activity);
		if (pd != null) {
			pd.setMessage("提交中请稍后...");
			pd.show();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("phoneType", "android");
		CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/post4spolicybyid.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {
						if (pd != null) {
							pd.dismiss();
						}
					}

					@Override
					public void execute(String response) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);

						if (jsonobject != null && jsonobject.has("status")) {
							final String pageinfo = jsonobject.get("status").toString();

							// This endpoint reports through status rather than message. Success
							// opens chaxuntongzhi with the msg text and the brand, then finishes
							// the host activity.
							if (pageinfo.equals("\"success\"")) {
								if (pd != null) {
									pd.dismiss();
								}
								

								Intent i = new Intent(activity, chaxuntongzhi.class);
								Bundle bundle = new Bundle();
								bundle.putString("miaosu", "" + jsonobject.get("msg").toString());
								bundle.putString("pinpai", brandname);
								i.putExtras(bundle);
								startActivity(i);
								activity.finish();

							} else if (pageinfo.equals("\"QUERY_REJECT\"")) {// 查询被驳回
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

										Toast.makeText(context, "提交失败" + jsonobject.get("msg"), Toast.LENGTH_SHORT)
												.show();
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
	 * Formats a millisecond timestamp as HH:mm in the device's default time zone, so 14:05 local
	 * time gives "14:05". An empty string is returned only if formatting throws.
	 */
	public String getstrTime(long time) {
		String s = "";
		try {
			Date d = new Date(time);
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			s = sf.format(d);
			return s;
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * Uses HHmm without a separator so the caller can parse the result as a number: 09:00 gives
	 * "0900", which reads as 900.
	 */
	public String getstrTime1(long time) {
		String s = "";
		try {
			Date d = new Date(time);
			SimpleDateFormat sf = new SimpleDateFormat("HHmm");
			s = sf.format(d);
			return s;
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * 催促加速
	 */
	private void cuicu(String id) {

		// Sends the id with the stored mobile and token. A success reply shows a long confirmation
		// toast. Any other reply shows the message element's JSON text, quotes included, as the
		// toast.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(activity, "http://www.carplatform.example/mobile/cc4spolicy.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String response) {
						if (!response.equals("") && response != null) {

							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);

							if (jsonobject.has("message")) {
								final String pageinfo = jsonobject.get("message").toString();
								if (pageinfo.equals("\"success\"")) {

									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "催促加速成功,工作人员正在加速查询", Toast.LENGTH_LONG).show();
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
}
