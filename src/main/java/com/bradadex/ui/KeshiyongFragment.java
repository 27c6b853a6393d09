/*
 * Fetches the user's coupons from a server, merges several coupon groups into one list and shows
 * it in a RecyclerView with a personal section followed by a company section. onCreateView shows a
 * loading animation and calls getData, whose HTTP callback hands the response to resultluxian on
 * the UI thread. resultluxian fills youhuiquanList, size and conpany, then showList installs an
 * adapter whose convert reads those same fields, so the list must be built before showList runs.
 * Tapping a coupon opens a different activity depending on its coupon style.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class KeshiyongFragment extends Fragment {

	private CommonAdapterRecyclerView adapter = null;
	private RecyclerView car_list;

	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;

	/**
	 * Rows given to the adapter: personal coupons (or one blank placeholder) first, then company
	 * coupons (or one blank placeholder).
	 */
	private ArrayList<YouhuiquanModel> youhuiquanList = new ArrayList<YouhuiquanModel>();
	/**
	 * Company name shown in company headers; filled from the response's "company" field with its
	 * quotes stripped.
	 */
	private String conpany = "";
	/**
	 * Logo icons indexed by coupon style: styles 0 to 4 use indices 0 to 4, and convert maps the
	 * remaining styles.
	 */
	int[] drawables = { R.drawable.chaxuntiaomu, R.drawable.coupon_consign,
			R.drawable.coupon_detection, R.drawable.coupon_mine,
			R.drawable.coupon_company };
	/**
	 * Holds "personalcoupons" with the "examinecoupons", "tuoyuncoupons", "personalvipcoupons" and
	 * "companyvipcoupons" arrays appended; it starts as an empty list so the appends still work
	 * when "personalcoupons" is absent.
	 */
	private ArrayList<YouhuiquanModel> carList = new ArrayList<YouhuiquanModel>();
	/**
	 * Coupons from the "conpanycoupons" array, shown after the personal section.
	 */
	private ArrayList<YouhuiquanModel> carListCompany = new ArrayList<YouhuiquanModel>();
	/**
	 * Index in youhuiquanList of the first company row, equal to the personal section's length;
	 * convert draws the company header at this position.
	 */
	private int size = 0;

	public KeshiyongFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_keshiyong, container, false);

		car_list = (RecyclerView) rootView.findViewById(R.id.car_list);
		car_list.setLayoutManager(new LinearLayoutManager(BaseActivity.context));
		// Only car_list is used; the layout's second list view is hidden.
		rootView.findViewById(R.id.car_list1).setVisibility(View.GONE);
		loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
		// An empty listener still makes the loading layout clickable, so taps on it are consumed
		// while it is shown instead of reaching views beneath it.
		loadinglayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		commonLoadingView = new CommonLoadingView(rootView.getContext(), loadinglayout,
				R.anim.frame, "正在加载...");

		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		// The request runs each time the view is created, so the list is refetched whenever the
		// view is rebuilt.
		getData();

		return rootView;
	}

	/**
	 * Requests page 1 with up to 100 coupons and state "0", identified by the app's stored mobile
	 * number and token. The result callback passes the body to resultluxian; the success and
	 * failure callbacks only clear and hide the loading layout, so after a failure the list is
	 * never built.
	 */
	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("currPage", "1");
		params.put("pageSize", "100");
		params.put("state", "0");
		CustomerHttpClient.execute(BaseActivity.activity,
				"https://www.bradadex.com/mobile/mycoupon.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						try {
							// resultluxian runs on the UI thread, so the fields it writes are read
							// by convert on that same thread.
							BaseActivity.activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									resultluxian(result);
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void executeSuccess() {
						// Removing the child views and hiding the layout is how the loading
						// animation is dismissed; success and failure dismiss it identically.
						BaseActivity.activity.runOnUiThread(new Runnable() {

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
					public void executeFailure(String message) {
						BaseActivity.activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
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
	 * Each coupon group is turned back into JSON text and parsed into a YouhuiquanModel list; the
	 * five personal groups go into carList in a fixed order and "conpanycoupons" into
	 * carListCompany. When the response cannot be parsed into an object, no field changes and no
	 * adapter is installed.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (null == jsonobject) {
		} else {
			if (jsonobject.has("company")) {
				// Concatenating a JsonElement yields its JSON text, so a string value Abc arrives
				// as "Abc" with its quotes; replaceAll removes every double quote, leaving Abc.
				conpany = ("" + jsonobject.get("company")).replaceAll("\"", "");
			}
			if (jsonobject.has("personalcoupons")) {
				String coupons = "" + jsonobject.get("personalcoupons");
				// If this parse returns null, carList becomes null and the following groups are
				// skipped by their null checks.
				carList = (ArrayList<YouhuiquanModel>) JsonUtil.jsonToList(coupons,
						new TypeToken<ArrayList<YouhuiquanModel>>() {
						}.getType());
			}
			if (jsonobject.has("examinecoupons")) {
				String coupons = "" + jsonobject.get("examinecoupons");
				ArrayList<YouhuiquanModel> jiancelist = (ArrayList<YouhuiquanModel>) JsonUtil
						.jsonToList(coupons,
								new TypeToken<ArrayList<YouhuiquanModel>>() {
								}.getType());
				// Empty or unparsable groups are skipped; the carList check guards against a null
				// left by the personal parse.
				if (jiancelist != null && jiancelist.size() > 0
						&& carList != null) {
					carList.addAll(jiancelist);
				}
			}
			if (jsonobject.has("tuoyuncoupons")) {
				String coupons = "" + jsonobject.get("tuoyuncoupons");
				ArrayList<YouhuiquanModel> tuiyunlist = (ArrayList<YouhuiquanModel>) JsonUtil
						.jsonToList(coupons,
								new TypeToken<ArrayList<YouhuiquanModel>>() {
								}.getType());
				if (tuiyunlist != null && tuiyunlist.size() > 0
						&& carList != null) {
					carList.addAll(tuiyunlist);
				}
			}
			if (jsonobject.has("personalvipcoupons")) {
				String coupons = "" + jsonobject.get("personalvipcoupons");
				ArrayList<YouhuiquanModel> personallist = (ArrayList<YouhuiquanModel>) JsonUtil
						.jsonToList(coupons,
								new TypeToken<ArrayList<YouhuiquanModel>>() {
								}.getType());
				if (personallist != null && personallist.size() > 0
						&& carList != null) {
					carList.addAll(personallist);
				}
			}

			if (jsonobject.has("companyvipcoupons")) {
				String coupons = "" + jsonobject.get("companyvipcoupons");
				ArrayList<YouhuiquanModel> gongsilist = (ArrayList<YouhuiquanModel>) JsonUtil
						.jsonToList(coupons,
								new TypeToken<ArrayList<YouhuiquanModel>>() {
								}.getType());
				if (gongsilist != null && gongsilist.size() > 0
						&& carList != null) {
					carList.addAll(gongsilist);
				}
			}

			// This replaces any earlier company list rather than appending to it.
			if (jsonobject.has("conpanycoupons")) {
				String companyCoupons = "" + jsonobject.get("conpanycoupons");
				carListCompany = (ArrayList<YouhuiquanModel>) JsonUtil
						.jsonToList(companyCoupons,
								new TypeToken<ArrayList<YouhuiquanModel>>() {
								}.getType());
			}
			// An empty personal section gets one blank model so that row 0 can still show the
			// "我的优惠券" header over the no-data layout.
			if (carList != null && carList.size() > 0) {
				youhuiquanList = carList;
			} else {
				youhuiquanList = new ArrayList<YouhuiquanModel>();
				youhuiquanList.add(new YouhuiquanModel());
			}
			// Example: 2 personal coupons give size 2; with 3 company coupons the list has 5 rows
			// and the company header is drawn on row 2. With no personal coupons the placeholder
			// makes size 1.
			size = youhuiquanList.size();
			// Without company coupons one blank model is added at position size, which convert
			// shows as the company header over the no-data layout.
			if (carListCompany != null && carListCompany.size() > 0) {
				for (int i = 0; i < carListCompany.size(); i++) {
					youhuiquanList.add(carListCompany.get(i));
				}
			} else {
				youhuiquanList.add(new YouhuiquanModel());
			}
			showList();
		}
	}

	/**
	 * Builds a new adapter over youhuiquanList on each call and attaches it, replacing any
	 * previous adapter; convert binds each row's text, logo, section layout and tap handling.
	 */
	private void showList() {
		BaseActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				adapter = new CommonAdapterRecyclerView<YouhuiquanModel>(
						BaseActivity.activity, R.layout.youhuiquan_item_company, youhuiquanList) {
					@Override
					protected void convert(ViewHolderRecyclerView holder, final YouhuiquanModel youhuiquanModel, int position) {

							if (youhuiquanModel != null) {
								String title = youhuiquanModel.getTitle();
								String createTime = getstrTime(youhuiquanModel
										.getCreate_time());
								String count = youhuiquanModel.getCount();
								String validityDay = youhuiquanModel
										.getValidityDay();
								String coupon_style = youhuiquanModel
										.getCouponStyle();
								String des = youhuiquanModel.getDes();
								// A coupon without a description shows the fixed default text
								// instead.
								if (!TextUtils.isEmpty(des)) {
									holder.setText(R.id.miaosu, des);
								} else {
									holder.setText(R.id.miaosu,
											"查询4S时自动抵扣");
								}

								// Styles 5 and 6 reuse the drawables[3] icon; an empty or unlisted
								// style clears the logo.
								if (!TextUtils.isEmpty(coupon_style)) {
									if (coupon_style.equals("0")) {
										holder.setImageResource(R.id.logo,
												drawables[0]);
									} else if (coupon_style.equals("1")) {
										holder.setImageResource(R.id.logo,
												drawables[1]);
									} else if (coupon_style.equals("2")) {
										holder.setImageResource(R.id.logo,
												drawables[2]);
									} else if (coupon_style.equals("3")) {
										holder.setImageResource(R.id.logo,
												drawables[3]);
									} else if (coupon_style.equals("4")) {
										holder.setImageResource(R.id.logo,
												drawables[4]);
									} else if (coupon_style.equals("5")) {
										holder.setImageResource(R.id.logo,
												drawables[3]);
									} else if (coupon_style.equals("6")) {
										holder.setImageResource(R.id.logo,
												drawables[3]);
									} else {
										holder.setImageResource(R.id.logo, 0);
									}
								} else {
									holder.setImageResource(R.id.logo, 0);
								}
								if (!TextUtils.isEmpty(title)) {
									holder.setText(R.id.tv_title, title);
								} else {
									holder.setText(R.id.tv_title, "");
								}
								if (!TextUtils.isEmpty(createTime)) {
									holder.setText(R.id.tv_creattime,
											createTime);
								} else {
									holder.setText(R.id.tv_creattime, "");
								}
								if (!TextUtils.isEmpty(count)) {
									holder.setText(R.id.tv_count, count);
								} else {
									holder.setText(R.id.tv_count, "");
								}

								if (!TextUtils.isEmpty(validityDay)) {
									holder.setText(R.id.tv_validityday,
											"剩余天数：" + validityDay + "天");
								} else {
									holder.setText(R.id.tv_validityday, "");
								}

								// Layout is chosen by position and title: row 0 heads the personal
								// section and row size heads the company section, each showing the
								// coupon or, when the title is empty, the no-data layout; any
								// other row shows just the coupon, plus the company header with
								// conpany when the coupon has an operator.
								if (position == 0
										&& TextUtils.isEmpty(youhuiquanModel
												.getTitle())) {// 暂无数据
									holder.setVisible(R.id.headerlayout, View.VISIBLE);
									holder.setText(R.id.tv_myyouhuiquan,
											"我的优惠券");
									holder.setVisible(R.id.companyheadlayout, View.GONE);
									holder.setVisible(R.id.couponlayout, View.GONE);
									holder.setVisible(R.id.nodatalayout, View.VISIBLE);
								} else if (position == 0
										&& !TextUtils.isEmpty(youhuiquanModel
												.getTitle())) {

									holder.setVisible(R.id.headerlayout, View.VISIBLE);
									holder.setText(R.id.tv_myyouhuiquan,
											"我的优惠券");
									holder.setVisible(R.id.couponlayout, View.VISIBLE);
									holder.setVisible(R.id.nodatalayout, View.GONE);
									holder.setVisible(R.id.companyheadlayout, View.GONE);
								} else if (position == size
										&& TextUtils.isEmpty(youhuiquanModel
												.getTitle())) {
									holder.setVisible(R.id.headerlayout, View.VISIBLE);
									holder.setText(R.id.tv_myyouhuiquan,
											"公司优惠券");
									holder.setVisible(R.id.companyheadlayout, View.GONE);
									holder.setVisible(R.id.couponlayout, View.GONE);
									holder.setVisible(R.id.nodatalayout, View.VISIBLE);
								} else if (position == size
										&& !TextUtils.isEmpty(youhuiquanModel
												.getTitle())) {
									holder.setVisible(R.id.headerlayout, View.VISIBLE);
									holder.setText(R.id.tv_myyouhuiquan,
											"公司优惠券");
									holder.setVisible(R.id.couponlayout, View.VISIBLE);
									holder.setVisible(R.id.companyheadlayout, View.VISIBLE);
									holder.setVisible(R.id.nodatalayout, View.GONE);
									holder.setText(R.id.companyname,
											""

													+ conpany);
								} else {
									if (TextUtils.isEmpty(youhuiquanModel
											.getOperator())) {
										holder.setVisible(R.id.headerlayout, View.GONE);
										holder.setVisible(R.id.couponlayout, View.VISIBLE);
										holder.setVisible(R.id.companyheadlayout, View.GONE);
										holder.setVisible(R.id.nodatalayout, View.GONE);
									} else {
										holder.setVisible(R.id.headerlayout, View.GONE);
										holder.setVisible(R.id.couponlayout, View.VISIBLE);
										holder.setVisible(R.id.companyheadlayout, View.VISIBLE);
										holder.setText(R.id.companyname,
												""

														+ conpany);
										holder.setVisible(R.id.nodatalayout, View.GONE);
									}

								}

								// The style is read again at tap time: styles 0, 1 and 2 open
								// NewPagesOneActivity with selectposition 0, 3 and 1, styles 3, 5
								// and 6 open VipTroduceActivity, style 4 opens
								// CompanytaocanActivity, and an empty or other style does nothing.
								holder.setOnClickListener(R.id.couponlayout,
										new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												String coupon_style = youhuiquanModel
														.getCouponStyle();
												if (!TextUtils
														.isEmpty(coupon_style)) {
													if (coupon_style
															.equals("0")) {
														Intent i = new Intent();
														i.setClass(
																BaseActivity.activity,
																NewPagesOneActivity.class);
														i.putExtra(
																"selectposition",
																0);
														// The launch goes through the static
														// BaseActivity.activity, which is why each intent
														// carries FLAG_ACTIVITY_NEW_TASK.
														i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														BaseActivity.activity
																.startActivity(i);
													} else if (coupon_style
															.equals("1")) {
														Intent intent = new Intent();
														intent.setClass(
																BaseActivity.activity,
																NewPagesOneActivity.class);
														intent.putExtra(
																"selectposition",
																3);
														intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														BaseActivity.activity
																.startActivity(intent);
													} else if (coupon_style
															.equals("2")) {
														Intent intent = new Intent();
														intent.setClass(
																BaseActivity.activity,
																NewPagesOneActivity.class);
														intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														intent.putExtra(
																"selectposition",
																1);
														BaseActivity.activity
																.startActivity(intent);
													} else if (coupon_style
															.equals("3")
															|| coupon_style
																	.equals("5")
															|| coupon_style
																	.equals("6")) {
														Intent intent = new Intent();
														intent.setClass(
																BaseActivity.activity,
																VipTroduceActivity.class);
														intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														BaseActivity.activity
																.startActivity(intent);
													} else if (coupon_style
															.equals("4")) {
														// census is called before the launch, and the same
														// number is passed on as the "jumptype" extra.
														new BaseActivity();
														BaseActivity.census(
																434);
														Intent intent = new Intent();
														intent.putExtra(
																"jumptype",
																434);
														intent.setClass(
																BaseActivity.activity,
																CompanytaocanActivity.class);
														intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														BaseActivity.activity
																.startActivity(intent);
													}
												}

											}
										});
							}

					}
				};
				car_list.setAdapter(adapter);
			}
		});
	}

	/**
	 * Formats a millisecond timestamp as year-month-day in the device's default time zone; convert
	 * calls it once per bound row, and each call builds its own formatter.
	 */
	public String getstrTime(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(d);
	}

}
