/*
 * Shows a grid of membership packages and pays for the chosen one, either from the account balance
 * or by handing off to a payment screen. onCreate reads the intent extras, then sends the
 * package-list request and the balance request. The list reply is split into models and passed to
 * showList, which, on the handler thread, sets cost, id and the notice text from the entry at
 * choosePosition and builds the adapter. The balance reply only sets money. A tap on the pay
 * button compares money with cost: enough balance calls tijiao to charge the account; otherwise
 * the amounts, id, ykj and type go to chongzhizhifuHxhuiyuan as extras.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.HuiyuanchongzhiAdapter;
import com.bradadex.model.HuiyuanchongzhiModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HxmemberChongzhiActivity extends BaseActivity implements View.OnClickListener {
	private ArrayList<HuiyuanchongzhiModel> chongzhiList = new ArrayList<HuiyuanchongzhiModel>();
	private HashMap<String, String> resultMap = new HashMap<String, String>();
	private CommonLoadingView1 commonLoadingView;
	private TextView jinetext, notice;
	private HuiyuanchongzhiAdapter adapter;
	private RelativeLayout fanhuilayout;
	private LinearLayout loadinglayout;
	private HuiyuanchongzhiModel chongzhiModel;
	private RelativeLayout chongzhi;
	/**
	 * Account balance from getxianjin. It stays 0.0 until a success reply parses, so until then
	 * any positive cost leads to the payment screen.
	 */
	private double money = 0.0;
	/**
	 * Package id sent with the charge request. It is replaced from the list entry whenever
	 * showList runs or a grid cell is tapped.
	 */
	private String id = "12";
	/**
	 * Price of the chosen package as an int, compared against money in onClick.
	 */
	private int cost = 0;
	/**
	 * Index of the selected grid cell. It starts at the first entry and is read by showList, the
	 * cell binding and the tap handler.
	 */
	private int choosePosition = 0;
	private RecyclerView rv_total;
	private boolean ykj = false;
	private String type = "";
	private static final String ACTION_YIKOUJIA = "com.bradadex.yikoujia";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huiyuanchongzhi);
		// Registered with BradaDexApplication.add; the ykj success path in tijiao later calls
		// BradaDexApplication.remove().
		BradaDexApplication.add(HxmemberChongzhiActivity.this);
		// findView must run before the requests so the views, ykj and type are set by the time a
		// callback reaches showList or onClick.
		findView();
		getList();
		getxianjin();
	}

	private void findView() {

		type = getIntent().getStringExtra("type");

		// A missing or empty type extra becomes "-1", so the payment screen never gets null for
		// it.
		if (TextUtils.isEmpty(type)) {
			type = "-1";
		}

		ykj = getIntent().getBooleanExtra("ykj", false);

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		jinetext = (TextView) findViewById(R.id.jinetext);
		notice = (TextView) findViewById(R.id.notice);
		chongzhi = (RelativeLayout) findViewById(R.id.chongzhi);
		chongzhi.setOnClickListener(this);

		rv_total = (RecyclerView) findViewById(R.id.rv_total);
		// Three columns; vertical scrolling is switched off, so the grid itself never scrolls.
		rv_total.setLayoutManager(new GridLayoutManager(this, 3) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

	}

	private void getList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(HxmemberChongzhiActivity.this,
				"https://www.usedcars.example/mobile/resultvippackage.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (null != jsonobject) {
							if (jsonobject.has("message")) {
								// The message is compared through toString, which keeps the JSON
								// quotes, hence the quoted literal.
								if (jsonobject.get("message").toString().equals("\"success\"")) {
									String listStr = jsonobject.get("resultlsit").toString();
									ArrayList<String> resultlist = (ArrayList<String>) JsonUtil.jsonToList(listStr,
											new TypeToken<ArrayList<String>>() {
											}.getType());
									if (resultlist != null) {
										for (int i = 0; i < resultlist.size(); i++) {
											// Each entry is a comma-separated string of duration,
											// money, id and an optional notice. For example,
											// "A,300,12" gives duration "A", money "300", id "12"
											// and no notice. Entries with fewer than three fields
											// are dropped.
											String[] arr = resultlist.get(i).split(",");
											if (arr.length >= 3) {
												chongzhiModel = new HuiyuanchongzhiModel();
												chongzhiModel.setDuration(arr[0].trim());
												chongzhiModel.setMoney(arr[1].trim());
												chongzhiModel.setId(arr[2].trim());
												if (arr.length >= 4) {
													chongzhiModel.setNotice(arr[3].trim());
												}
												chongzhiModel.setViewtype(1);
												chongzhiList.add(chongzhiModel);
											}
										}
									}
									showList(chongzhiList.isEmpty() ? HuiyuanchongzhiModel.huiyuanchongzhiList : chongzhiList);
								} else {
									// A reply with a non-success message or no message (or a success
									// with no usable entry) falls back to the built-in list. A reply
									// that does not parse shows nothing.
									showList(HuiyuanchongzhiModel.huiyuanchongzhiList);
								}
							} else {
								showList(HuiyuanchongzhiModel.huiyuanchongzhiList);
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {
						// A failed request also shows the built-in list, so the grid still offers
						// packages when the request fails.
						showList(HuiyuanchongzhiModel.huiyuanchongzhiList);
					}
				});
	}

	/**
	 * Charges the chosen package id against the account balance. It shows the loader first and
	 * hides it, on the handler thread, as soon as any reply arrives.
	 */
	private void tijiao() {
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("flag", "appvip");
		params.put("id", "" + id);
		CustomerHttpClient.execute(HxmemberChongzhiActivity.this, "https://www.usedcars.example/mobile/xjcost.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						// The loader is hidden before the reply is parsed, so it goes away
						// whatever the outcome.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (null != jsonobject) {
							if (jsonobject.has("message")) {
								final String pageinfo = jsonobject.get("message").toString();
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											// With ykj, a successful charge also sets vipstate to
											// "1", broadcasts ACTION_YIKOUJIA and calls
											// BradaDexApplication.remove() before the toast and
											// finish.
											if (ykj){
												BradaDexApplication.vipstate = "1";
												Intent i = new Intent(ACTION_YIKOUJIA);
												sendBroadcast(i);
												BradaDexApplication.remove();
											}
											Toast.makeText(BaseActivity.context, "欢迎您正式成为优选会员", Toast.LENGTH_LONG).show();
											finish();
										}
									});
								} else {
									handler.post(new Runnable() {
										@Override
										public void run() {
											// Any other message is shown as it arrived, still
											// wrapped in the JSON quotes that toString keeps.
											Toast.makeText(BaseActivity.context, "" + pageinfo, Toast.LENGTH_LONG).show();
										}
									});
								}
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(BaseActivity.context, "抱歉提交失败，请稍后再试", Toast.LENGTH_LONG).show();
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
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(BaseActivity.context, "抱歉提交失败，请稍后再试", Toast.LENGTH_LONG).show();
							}
						});
					}
				});
	}

	/**
	 * All view work is posted to handler. Each call builds a new adapter over the list it is
	 * given, so later taps read prices and ids from that same list.
	 */
	private void showList(final ArrayList<HuiyuanchongzhiModel> huiyuanchongzhiList1) {
		try {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// cost, id and notice come from the list passed in (the loaded one or the
					// built-in one). The grid is built only when it has an entry at
					// choosePosition. Money must parse as an int.
					cost = Integer.parseInt(huiyuanchongzhiList1.get(choosePosition).getMoney());
					id = huiyuanchongzhiList1.get(choosePosition).getId();
					if (huiyuanchongzhiList1.size() > choosePosition) {
						String notice1 = huiyuanchongzhiList1.get(choosePosition).getNotice();
						notice.setText("" + notice1);
						jinetext.setText(cost + "");
						adapter = new HuiyuanchongzhiAdapter<HuiyuanchongzhiModel>(HxmemberChongzhiActivity.this,
								huiyuanchongzhiList1) {
							@Override
							protected void convert(ViewHolderRecyclerView holder,
									HuiyuanchongzhiModel huiyuanchongzhiModel, final int position) {
								if (huiyuanchongzhiModel != null) {
									holder.setText(R.id.firsttext, huiyuanchongzhiModel.getDuration());
									// Only the cell at choosePosition is drawn selected. A tap
									// moves choosePosition, and notifyDataSetChanged redraws every
									// cell, so the old selection is cleared.
									if (position == choosePosition) {
										holder.setSelectedLinearlayout(R.id.durationlayout, true);
									} else {
										holder.setSelectedLinearlayout(R.id.durationlayout, false);
									}
									holder.setOnClickListener(R.id.durationlayout, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											try {
												// position is captured when the cell is bound. If
												// that entry's money does not parse as an int, the
												// catch leaves choosePosition moved but cost, id and
												// the texts unchanged.
												choosePosition = position;
												cost = Integer
														.parseInt(huiyuanchongzhiList1.get(choosePosition).getMoney());
												id = huiyuanchongzhiList1.get(choosePosition).getId();
												String notice1 = huiyuanchongzhiList1.get(choosePosition).getNotice();
												notice.setText("" + notice1);
												jinetext.setText(cost + "");
												adapter.notifyDataSetChanged();
											} catch (Exception e) {
											}
										}
									});
								}
							}

						};
						rv_total.setAdapter(adapter);
					}
				}
			});
		} catch (Exception e) {
		}

	}

	/**
	 * Fetches the account balance into money. It is called from onCreate and again on each
	 * onResume, so the balance is read again whenever the screen returns to the front.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(HxmemberChongzhiActivity.this, "https://www.usedcars.example/mobile/leftmoney.json.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (null != jsonobject) {
							if (jsonobject.has("message")) {
								if (jsonobject.get("message").toString().equals("\"success\"")) {
									// Non-success replies and failed requests leave money at its
									// last value.
									money = Double.parseDouble(jsonobject.get("money").toString());
								}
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

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		getxianjin();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.chongzhi:
			// An equal balance counts as enough. For example, money 300.0 with cost 300 charges
			// the account directly.
			if (money >= cost) {// 可以扣除余额
				tijiao();

			} else {// 跳转到第三方
				Intent yewu = new Intent(HxmemberChongzhiActivity.this, chongzhizhifuHxhuiyuan.class);
				Bundle bundle = new Bundle();
				// Extras are passed as strings: money prints with a decimal part, e.g. "300.0",
				// while cost prints as "300".
				bundle.putString("total", money + "");
				bundle.putString("payprice", cost + "");
				bundle.putString("typeId", id + "");
				bundle.putBoolean("ykj",ykj);
				bundle.putString("type",type);
				yewu.putExtras(bundle);
				startActivity(yewu);
			}
			break;
		default:
			break;
		}
	}

}
