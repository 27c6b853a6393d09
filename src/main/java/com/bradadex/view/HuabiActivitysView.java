/*
 * Builds a popup panel from a layout, fills three reward rows from a server reply, and lets the
 * user claim a reward or open a charge screen. getinfo requests user info with the app's stored
 * mobile and token. On a "success" message it parses the activity list, four text fields and a
 * UserHbSum, then huabialert moves to the UI thread, calls setlist and show. Clicks on a row whose
 * available flag is "0" call lingqu, which sends the id stored by setlist; on success it notifies
 * the registered HuaBiSuccessListener and hides the host layout. The click handlers read
 * model1–model3, id and from, so they only act after setlist has run.
 */
package com.bradadex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HuabiActivityModel;
import com.bradadex.model.UserHbSum;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewHuabiChargeActivity;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is the click listener for every clickable child of the inflated panel; onClick
 * dispatches on the view id.
 */
public class HuabiActivitysView implements View.OnClickListener {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Inflated once in the constructor; show attaches this same instance to the host layout each
	 * time.
	 */
	View view = null;

	private TextView describetitle;
	private TextView biaoti1;
	private TextView biaotimiaoshu1;
	private RelativeLayout huodong1layout;
	private TextView huodong1text;
	private TextView biaoti2;
	private TextView biaotimiaoshu2;
	private RelativeLayout huodong2layout;
	private TextView huodong2text;
	private TextView biaoti3;
	private TextView biaotimiaoshu3;
	private RelativeLayout huodong3layout;
	private TextView huodong3text;
	private RelativeLayout lijichongzhilayout;
	private TextView shuomingmiaoshu;
	private ImageView pop_close;
	private RelativeLayout toumingmengban;

	RelativeLayout linearlayout;
	private Activity activity;
	/**
	 * Passed on as the "from" extra to the charge screens and used as the prefix of the census key
	 * in lingqu.
	 */
	private String clickType;// 标记哪里调用

	public HuabiActivitysView(Activity activity, Context context,
			RelativeLayout linearlayout, String type) {
		mInflater = LayoutInflater.from(context);
		this.linearlayout = linearlayout;
		this.context = context;
		this.activity = activity;
		clickType = type;
		// Inflated with a null parent, so the panel is detached until show adds it to
		// linearlayout.
		view = mInflater.inflate(R.layout.huabirechargeinfowindow, null);

		describetitle = (TextView) view.findViewById(R.id.describetitle);
		biaoti1 = (TextView) view.findViewById(R.id.biaoti1);
		biaotimiaoshu1 = (TextView) view.findViewById(R.id.biaotimiaoshu1);
		huodong1layout = (RelativeLayout) view
				.findViewById(R.id.huodong1layout);
		huodong1layout.setOnClickListener(this);
		huodong1text = (TextView) view.findViewById(R.id.huodong1text);
		biaoti2 = (TextView) view.findViewById(R.id.biaoti2);
		biaotimiaoshu2 = (TextView) view.findViewById(R.id.biaotimiaoshu2);
		huodong2layout = (RelativeLayout) view
				.findViewById(R.id.huodong2layout);
		huodong2layout.setOnClickListener(this);
		huodong2text = (TextView) view.findViewById(R.id.huodong2text);
		biaoti3 = (TextView) view.findViewById(R.id.biaoti3);
		biaotimiaoshu3 = (TextView) view.findViewById(R.id.biaotimiaoshu3);
		huodong3layout = (RelativeLayout) view
				.findViewById(R.id.huodong3layout);
		huodong3layout.setOnClickListener(this);
		huodong3text = (TextView) view.findViewById(R.id.huodong3text);
		lijichongzhilayout = (RelativeLayout) view
				.findViewById(R.id.lijichongzhilayout);
		lijichongzhilayout.setOnClickListener(this);
		shuomingmiaoshu = (TextView) view.findViewById(R.id.shuomingmiaoshu);
		pop_close = (ImageView) view.findViewById(R.id.pop_close);
		pop_close.setOnClickListener(this);
		// Giving the overlay a click listener makes it clickable, so touches on it do not reach
		// views beneath; onClick has no case for its id, so such clicks fall to default and do
		// nothing.
		toumingmengban = (RelativeLayout) view
				.findViewById(R.id.toumingmengban);
		toumingmengban.setOnClickListener(this);
	}

	/**
	 * Start empty so that, if a key is missing from the reply, the TextUtils.isEmpty checks in
	 * huabialert fail and the panel is not shown.
	 */
	String currRechargeHB = "";
	String hbActivityDes = "";
	String hbActivityDes1 = "";
	String hbActivityExplain = "";
	UserHbSum userHbSum = null;

	/**
	 * Runs asynchronously; the caller gets no result, and the panel only appears if the reply
	 * passes every check down to huabialert.
	 */
	public void getinfo() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);

			CustomerHttpClient.execute(activity, HxServiceUrl.GETAPPUSERINFO, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void executeSuccess() {
						}

						// Failures and the empty-success hook do nothing, so a failed request
						// leaves the panel hidden with no message.
						@Override
						public void executeFailure(String result) {
						}

						@Override
						public void execute(String result) {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (null != jsonObject) {
								if (jsonObject.has("message")) {
									String pageinfo = jsonObject
											.get("message").toString();
									// JsonElement.toString returns JSON text, so a string message
									// keeps its quotes; a message of success arrives here as
									// "\"success\"".
									if (pageinfo.equals("\"success\"")) {
										try {
											if (jsonObject
													.has("hbActivityList")) {
												String huoDongLIstStr = jsonObject
														.get("hbActivityList")
														.toString();
												// The TypeToken carries the generic List type so
												// each element of the array becomes a
												// HuabiActivityModel.
												huabiActivityList = (List<HuabiActivityModel>) JsonUtil
														.jsonToList1(
																huoDongLIstStr,
																new TypeToken<List<HuabiActivityModel>>() {
																}.getType());

												if (jsonObject
														.has("currRechargeHB")) {
													// Concatenating with "" yields the JSON text;
													// replaceAll then strips every double quote,
													// including any inside the value, so "100" in the
													// reply becomes 100.
													currRechargeHB = jsonObject
															.get("currRechargeHB")
															+ "";
													currRechargeHB = currRechargeHB
															.replaceAll("\"",
																	"");
												}
												if (jsonObject
														.has("hbActivityDes")) {
													hbActivityDes = jsonObject
															.get("hbActivityDes")
															+ "";
													hbActivityDes = hbActivityDes
															.replaceAll("\"",
																	"");
												}

												if (jsonObject
														.has("hbActivityDes1")) {
													hbActivityDes1 = jsonObject
															.get("hbActivityDes1")
															+ "";
													hbActivityDes1 = hbActivityDes1
															.replaceAll("\"",
																	"");
												}

												if (jsonObject
														.has("hbActivityExplain")) {
													hbActivityExplain = jsonObject
															.get("hbActivityExplain")
															+ "";
													hbActivityExplain = hbActivityExplain
															.replaceAll("\"",
																	"");
												}

												if (jsonObject
														.has("userHbSum")) {
													// The nested object's JSON text is passed back
													// through jsonToBean to build a UserHbSum.
													String userHbSumstr = jsonObject
															.get("userHbSum")
															+ "";

													userHbSum = (UserHbSum) JsonUtil
															.jsonToBean(
																	userHbSumstr,
																	UserHbSum.class);
												}

												// Reached only when hbActivityList is present; any
												// exception in the parsing above is swallowed and
												// nothing is shown.
												huabialert();
											}
										} catch (Exception e) {
										}

									}

								}
							}
						}

					});
		} catch (Exception e) {
		}
	}

	/**
	 * Implemented by the caller and set through register; called on the UI thread after a claim
	 * succeeds.
	 */
	public interface HuaBiSuccessListener {
		public void acceptsuccess();
	}

	HuaBiSuccessListener listener;

	private void huabialert() {
		try {

			// The panel appears only when the list has entries and all four strings are non-empty,
			// even though only hbActivityDes1 and hbActivityExplain are displayed.
			if (huabiActivityList != null && huabiActivityList.size() > 0
					&& !TextUtils.isEmpty(currRechargeHB)
					&& !TextUtils.isEmpty(hbActivityDes)
					&& !TextUtils.isEmpty(hbActivityDes1)
					&& !TextUtils.isEmpty(hbActivityExplain)) {
				// setlist and show touch views, so they are posted to the UI thread through the
				// activity.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Without a UserHbSum the id becomes "-1", which lingqu later sends as-is;
						// from is "1" in both branches, which makes the charge button open a
						// charge screen.
						if (userHbSum == null) {
							setlist(huabiActivityList, currRechargeHB,
									hbActivityDes1, hbActivityExplain, "-1",
									"1");
						} else {
							setlist(huabiActivityList, currRechargeHB,
									hbActivityDes1, hbActivityExplain,
									userHbSum.getId(), "1");
						}
						show();
					}
				});

			}

		} catch (Exception e) {
		}
	}

	public void register(HuaBiSuccessListener callBack) {
		listener = callBack;
	}

	private List<HuabiActivityModel> huabiActivityList;
	private HuabiActivityModel model1, model2, model3;
	/**
	 * id is the single value sent by lingqu for every row; from decides whether the charge button
	 * navigates or just hides the panel.
	 */
	String id;
	private String from = "";

	/**
	 * Public, so other code can fill the panel directly without getinfo. Rows are filled only when
	 * the list has exactly three entries; with any other size only the two texts change and
	 * model1–model3 keep their previous values, null at first.
	 */
	public void setlist(List<HuabiActivityModel> huabiActivityList,
			String currRechargeHB, String hbActivityDes1,
			String hbActivityExplain, String id, String from) {
		this.from = from;
		this.huabiActivityList = huabiActivityList;
		this.id = id;
		describetitle.setText("" + hbActivityDes1);
		shuomingmiaoshu.setText("" + hbActivityExplain);

		if (huabiActivityList != null && huabiActivityList.size() == 3) {
			for (int i = 0; i < huabiActivityList.size(); i++) {
				// Each entry has its own try, so a failure in one row does not stop the later rows
				// from being filled.
				try {
					HuabiActivityModel huabiActivityModel = huabiActivityList
							.get(i);
					if (huabiActivityModel != null && i == 0) {
						model1 = huabiActivityModel;
						biaoti1.setText("赠送" + model1.getGive() + "华币");
						biaotimiaoshu1.setText("线上累计充值" + model1.getRecharge()
								+ "华币");
						// Flag "0" and "1" share a background but get different labels; any other
						// value, null or empty, gets the yilingqubg background and the third
						// label. For example, available "2" shows 未完成.
						if (model1 != null
								&& !TextUtils.isEmpty(model1.getAvailable())
								&& "0".equals(model1.getAvailable())) {
							huodong1layout
									.setBackgroundResource(R.drawable.yilingqubugselect);
							huodong1text.setText("立即领取");

						} else if (model1 != null
								&& !TextUtils.isEmpty(model1.getAvailable())
								&& "1".equals(model1.getAvailable())) {
							// 领取成功不可再领取
							huodong1layout
									.setBackgroundResource(R.drawable.yilingqubugselect);
							huodong1text.setText("已领取");
						} else {
							huodong1layout
									.setBackgroundResource(R.drawable.yilingqubg);
							huodong1text.setText("未完成");
						}
					} else if (huabiActivityModel != null && i == 1) {
						model2 = huabiActivityModel;
						biaoti2.setText("赠送" + model2.getGive() + "华币");
						biaotimiaoshu2.setText("线上累计充值" + model2.getRecharge()
								+ "华币");
						if (model2 != null
								&& !TextUtils.isEmpty(model2.getAvailable())
								&& "0".equals(model2.getAvailable())) {
							huodong2layout
									.setBackgroundResource(R.drawable.yilingqubugselect);
							huodong2text.setText("立即领取");
						} else if (model2 != null
								&& !TextUtils.isEmpty(model2.getAvailable())
								&& "1".equals(model2.getAvailable())) {
							// 领取成功不可再领取
							huodong2layout
									.setBackgroundResource(R.drawable.yilingqubugselect);
							huodong2text.setText("已领取");
						} else {
							huodong2layout
									.setBackgroundResource(R.drawable.yilingqubg);
							huodong2text.setText("未完成");
						}
					} else if (huabiActivityModel != null && i == 2) {
						model3 = huabiActivityModel;
						biaoti3.setText("赠送" + model3.getGive() + "华币");
						biaotimiaoshu3.setText("线上累计充值" + model3.getRecharge()
								+ "华币");
						if (model3 != null
								&& !TextUtils.isEmpty(model3.getAvailable())
								&& "0".equals(model3.getAvailable())) {
							huodong3layout
									.setBackgroundResource(R.drawable.yilingqubugselect);
							huodong3text.setText("立即领取");
						} else if (model3 != null
								&& !TextUtils.isEmpty(model3.getAvailable())
								&& "1".equals(model3.getAvailable())) {
							// 领取成功不可再领取
							huodong3layout
									.setBackgroundResource(R.drawable.yilingqubugselect);
							huodong3text.setText("已领取");

						} else {
							huodong3layout
									.setBackgroundResource(R.drawable.yilingqubg);
							huodong3text.setText("未完成");
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * removeAllViews runs first, so repeated calls swap the panel in rather than stacking copies
	 * or re-adding a view that still has a parent.
	 */
	public void show() {

		if (null != linearlayout) {
			linearlayout.removeAllViews();
			linearlayout.addView(this.view);
			linearlayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// When from is non-empty and not "0" (setlist from huabialert passes "1"), the panel stays
		// open and either the React screen with typepage "1005" or the native charge screen is
		// started, depending on isrn.
		case R.id.lijichongzhilayout:
			if (!TextUtils.isEmpty(from) && !"0".equals(from)) {
				if (BradaDexApplication.isrn) {// RN
					Intent intent = new Intent();
					intent.setClass(activity, MyVipReactActivity.class);
					intent.putExtra("typepage", "1005");
					intent.putExtra("from", "" + clickType);
					activity.startActivity(intent);
				} else {// 原生
					Intent intent = new Intent(activity,
							NewHuabiChargeActivity.class);
					intent.putExtra("from", "" + clickType);
					activity.startActivity(intent);
				}
			} else {
				linearlayout.setVisibility(View.GONE);
			}
			break;
		// A row only triggers a claim while its model's flag is "0"; other states ignore the
		// click. All three rows send the same stored id, not a value taken from their model.
		case R.id.huodong1layout:
			// 点击领取，调领取接口
			if (model1 != null && !TextUtils.isEmpty(model1.getAvailable())
					&& "0".equals(model1.getAvailable())) {// 0表示还没领取，1表示已经领取
				lingqu();
			}
			break;
		case R.id.huodong2layout:
			if (model2 != null && !TextUtils.isEmpty(model2.getAvailable())
					&& "0".equals(model2.getAvailable())) {// 0表示还没领取，1表示已经领取
				lingqu();
			}
			break;
		case R.id.huodong3layout:
			if (model3 != null && !TextUtils.isEmpty(model3.getAvailable())
					&& "0".equals(model3.getAvailable())) {// 0表示还没领取，1表示已经领取
				lingqu();
			}
			break;
		// Only hides the host; the panel stays attached until the next show replaces it.
		case R.id.pop_close:
			linearlayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// 领取活动华币
	private void lingqu() {
		// Records a census event keyed by clickType plus "_accecpt"; a clickType of x gives
		// x_accecpt.
		BaseActivity2.census(clickType + "_accecpt");
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// May be "-1" when the reply had no userHbSum.
		params.put("id", id);
		CustomerHttpClient.execute(context,
				HxServiceUrl.getuserreceivehb, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (null != jsonObject) {
							if (jsonObject.has("message")) {
								// Declared final because the Runnable in the else branch captures
								// it; that toast shows the raw JSON text, quotes included.
								final String pageinfo = jsonObject
										.get("message").toString();
								if (pageinfo.equals("\"success\"")) {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// The local models are not updated here, so a claimed
											// row still reads as claimable until setlist runs
											// again.
											Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
											if (listener != null) {
												listener.acceptsuccess();
											}
											linearlayout
													.setVisibility(View.GONE);

										}
									});

								} else {
									// On a non-success message the panel stays open so the user
									// can retry or close it.
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(context,
													"" + pageinfo, Toast.LENGTH_SHORT).show();

										}
									});

								}

							}
						}
					}

				});
	}
}
