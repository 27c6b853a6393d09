/*
 * Shows another user's car listings as one list: a profile header row built from the CarmanageVO
 * passed in the intent, followed by pages of HisCarShareVO rows from mycars.json. getxianjin loads
 * the viewer's balance into money. Tapping a price label compares money with that listing's fee
 * and calls toservice, which either unlocks the price or opens the payment screen with
 * tappedPayMoney. Tapping the viewer's own listing fetches its detail and opens the editor, while
 * other listings open the detail screen. Pull-to-refresh resets currPage, and load-more advances
 * it while fewer listings than total are shown.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarmanageVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HisCarShareVO;
import com.bradadex.model.TopicVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisCarShareActivity extends BaseActivity implements
		XRecyclerView.LoadingListener {

	XRecyclerView xrecycle;
	TextView nocontract;
	LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	TextView tvTitle;

	private BaseAdapter adapter;
	/**
	 * View type of the header row; getItemViewType returns it for the CarmanageVO item.
	 */
	private final int XRECYCLEHEAD = 1;

	private final int XRECYCLEBODY = 2;

	/**
	 * Page 1 rebuilds the whole list with the header in getdata; later pages only append.
	 */
	private int currPage = 1;// 车源当前页
	// 车源总数
	private int total = 0;

	CarmanageVO carmanageVO;
	TopicVO topicVO;

	/**
	 * Viewer's balance; stays 0 until the getxianjin reply arrives.
	 */
	private double money = 0;

	/**
	 * Fee of the car whose price label was tapped last; the payment screen receives it.
	 */
	private double tappedPayMoney = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_his_carshare);
		ButterKnife.bind(this);
		initView();
		// initView finishes the activity and returns when the intent has no carmanageVO, and
		// getdata reads carmanageVO.getMobile(), so loading must stop here.
		if (carmanageVO == null) {
			return;
		}
		getxianjin();
		getdata();
	}

	private void initView() {
		xrecycle.setrefresh(true);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The loading animation lives inside loadinglayout until hideRefresh empties and hides it.
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "正在加载...");
		carmanageVO = (CarmanageVO) getIntent().getExtras().get("carmanageVO");
		if (carmanageVO == null) {
			showToast("数据初始化失败", 1);
			HisCarShareActivity.this.finish();
			return;
		}
		tvTitle.setText(carmanageVO.getName()+"的车纷享");
		adapter = new BaseAdapter(this) {

			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
				BaseViewHolder holder = null;
				if (viewType == XRECYCLEHEAD) {
					holder = new BaseViewHolder(LayoutInflater.from(
							getApplicationContext()).inflate(
							R.layout.item_his_carshare, null),
							new BaseViewHolder.Callbacks() {
								@Override
								public void bind(BaseViewHolder holder,
										Object data) {
									if (data instanceof CarmanageVO) {
										final CarmanageVO car = (CarmanageVO) data;
										SimpleDraweeView touxiang = (SimpleDraweeView) holder
												.getView(R.id.touxiang);

										if (car.getPhoto() != null) {
											// An absolute photo URL is used as is; any other value
											// is treated as a path and prefixed with
											// SystemConstant.imageurl.
											if (car.getPhoto().toString()
													.startsWith("http")) {
												touxiang.setImageURI(Uri
														.parse(car.getPhoto()
																.toString()));
											} else
												touxiang.setImageURI(Uri
														.parse(SystemConstant.imageurl
																+ car.getPhoto()));
										}
										holder.setText(R.id.nichen,
												"" + car.getName());
										// String concatenation turns a null company into the text
										// "null", so a missing company shows the placeholder text
										// instead.
										holder.setText(
												R.id.companyname,
												(""+car.getCompany()).equals("null")?"未绑定公司账号":""+car
														.getCompany());
										// The vip badge is hidden when vipState is "1" and shown
										// for any other value.
										if (car.getVipState().toString()
												.equals("1")) {
											holder.getView(R.id.vip)
													.setVisibility(View.GONE);
										} else {
											holder.getView(R.id.vip)
													.setVisibility(
															View.VISIBLE);
										}
										holder.setText(R.id.xinyongvalue, ""
												+ car.getCredit());

									}
								}

								@Override
								public void onItemClick(View view, int position) {
									if (view.getId() == R.id.touxiang) {
										
										Bundle buner = new Bundle();
										// The mobile comes from the activity's carmanageVO field,
										// not from the bound row data.
										buner.putString("mobile", ""+carmanageVO.getMobile());
										CommonJumpParams jumpParams = new CommonJumpParams(
												activity, ActivityJumpUtil.jumpTypeArray[122]);
										jumpParams.setBundle(buner);
										ActivityJumpUtil
												.commonJump(jumpParams);
									}
								}
							});
				} else {
					holder = new BaseViewHolder(LayoutInflater.from(
							getApplicationContext()).inflate(
							R.layout.item_his_carshare_body, null),
							new BaseViewHolder.Callbacks() {
								@Override
								public void bind(BaseViewHolder holder,
										Object data) {
									if (data instanceof HisCarShareVO) {
										final HisCarShareVO his = (HisCarShareVO) data;
										// moneyState "1" means the price is already unlocked: the
										// label shows the sale price and stops taking clicks.
										// Otherwise it shows the fee text, or "0" when the fee is
										// null.
										if (his.getMoneyState() != null
												&& his.getMoneyState().equals(
														"1")) {
											holder.setText(R.id.tv_watch,
													"" + his.getSale_price()
															+ "万元");
											holder.getView(R.id.tv_watch)
													.setClickable(false);
										} else {
											holder.setText(
													R.id.tv_watch,
											 (""+his.getMoney()).equals("null")?"0"+"":""+his.getMoney()+"元偷偷看");
										}
										holder.setText(R.id.tv_title,
												"" + his.getTitle());
										// Spaces are stripped from the area code, then the area,
										// mileage and completion date are joined with "/" into one
										// info line.
										String isjid = his.getArea_code()
												.replaceAll(" ", "")
												+ "/"
												+ his.getJourney()
												+ "万公里";
										isjid = isjid + "/"
												+his.getCompletion_date();
										holder.setText(R.id.tv_info, isjid);
										holder.setText(R.id.tv_num, ""
												+ his.getPay_num());
									}
								}

								@Override
								public void onItemClick(final View view, final int position) {

									if (view.getId() == R.id.tv_watch) {
										// One is subtracted to turn the list position into an
										// index in the adapter data. The first listing arrives as
										// position 2 and reads index 1, just after the profile
										// header at index 0.
										final HisCarShareVO his = (HisCarShareVO)adapter.getData().get(position-1);

										double payMoney = his.getMoney();
										if (("" + payMoney).equals("null")) {
											payMoney = 0.00;
										}
										tappedPayMoney = payMoney;
										// When the balance covers the fee, the user confirms
										// first. Otherwise toservice runs at once, and a reply
										// that is not success but carries an id opens the payment
										// screen.
										if (money >= payMoney) {

											DialogHelper.Confirm(
													HisCarShareActivity.this,
													R.string.dialog_tips,
													R.string.checkmoney,
													R.string.dialog_ok,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface di,
																int which) {
															toservice(2,
																	(TextView) view,
																	""
																			+ his.getId(),
																	""
																			+ his.getSale_price());
														}
													}, R.string.dialog_cancle,
													null);

										} else {
											toservice(2, (TextView) view, ""
													+ his.getId(), ""
													+ his.getSale_price());
										}

									} else {


										try {
											// The position counts the list's refresh header, as for tv_watch
											// above; a position past the end of the data is ignored.
											if (adapter.getData().size() < position) {


												return;
											}
											HisCarShareVO car = (HisCarShareVO) adapter.getData().get(position-1);
											 // A listing whose mobile matches the logged-in user
											 // is the viewer's own, so it is loaded for editing
											 // through getCarShare. Any other listing opens
											 // TopicDetailShareActivity by id.
											 if(car.getMobile().equals(BradaDexApplication.appmobile)) {
												 getCarShare(""+car.getId());
											 }
											 else{
												 Intent intent = new Intent(
														 getApplicationContext(),
														 TopicDetailShareActivity.class);
												 intent.putExtra("id", ""+car.getId());
												 startActivity(intent);
											 }
										} catch (Exception e) {

										}

									}

								}
							});
				}
				// Clicks on these two child views reach onItemClick. The body callback treats any
				// id other than tv_watch as a tap on the listing itself.
				holder.setItemChildViewClickListener(R.id.tv_watch,
						R.id.touxiang);
				return holder;
			}

			@Override               
			public int getItemViewType(int position) {
				// The header is the only CarmanageVO in the data, so every other item renders as a
				// body row.
				if (adapter.getData().get(position) instanceof CarmanageVO) {
					return XRECYCLEHEAD;
				}
				return XRECYCLEBODY;
			}
		};
		xrecycle.setLayoutManager(new LinearLayoutManager(
				getApplicationContext(), LinearLayoutManager.VERTICAL, false));
		xrecycle.setAdapter(adapter);
		xrecycle.setLoadingListener(this);


	}

	/**
	 * Fetches page 1 (25 items) of the topic detail for the listing id. Then, on the UI thread, it
	 * opens EditCarShareActivity for a result with the carmanage and topic parsed from the reply.
	 */
	private void getCarShare(String idvalue){


		Map<String, String> params = new HashMap<String, String>();
		params.put("id", idvalue);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("currPage", "1");
		params.put("pageSize", "25");
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/topic/topicdetail.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject dataall2 = JsonUtil.jsonToGoogleJsonObject(result);
				if (dataall2 != null) {
					// JsonElement.toString keeps the JSON quotes, so the message is compared with
					// the quoted text.
					if (dataall2.get("message").toString().equals("\"success\"")) {
						if (dataall2.has("carmanage")) {
							// This overwrites the field that getdata uses for its mobile
							// parameter, so later page loads use the returned carmanage's mobile.
							carmanageVO = (CarmanageVO) JsonUtil
									.jsonToBean(dataall2.get("carmanage").toString(),
											new TypeToken<CarmanageVO>() {
											}.getType());

						}
						if (dataall2.has("topic")) {
							topicVO = (TopicVO) JsonUtil
									.jsonToBean(dataall2.get("topic").toString(),
											new TypeToken<TopicVO>() {
											}.getType());
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent(
										getApplicationContext(),
										EditCarShareActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("carmanageVO", carmanageVO);
								bundle.putSerializable("topicVO", topicVO);
								intent.putExtras(bundle);
								startActivityForResult(intent,
										ONACTIVITYRESULT);
							}
						});

					}

				}
			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void executeSuccess() {

			}
		});

	}

	/**
	 * flag is sent to carmanageactive.json. The reply's message decides among three outcomes:
	 * unlock the label, open payment (flag 2 with an id), or show an error and close.
	 */
	private void toservice(final int flag, final TextView view, String id,
			final String salMoney) {
		Map<String, String> params = new HashMap<>();
		if (!isNetworkAvailable()) {
			// Without a network the request is skipped and setNetwork is called instead.
			setNetwork();
		} else {
			params.put("id", String.valueOf(id));
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("flag", "" + flag);
			CustomerHttpClient.execute(context,
					SystemConstant.HTTP_SERVICE_URL + "mobile/carmanageactive.json",
					params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String result) {
					if (!TextUtils.isEmpty(result)) {
						JsonObject json = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (json != null) {
							if (json.has("message")) {
								final String pageinfo = ""
										+ json.get("message");
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
											// After a successful unlock, the tapped label shows
											// the sale price and ignores further taps, as bind
											// does for rows with moneyState "1".
											view.setText(salMoney
													+ "万元");
											view.setClickable(false);
										}
									});

								} else if (flag == 2 && json.has("id")) {// 跳转支付
									// typeId is the JSON text of the id element, so a string id
									// keeps its quotes.
									String typeId = "" + json.get("id");
									double payMoney = tappedPayMoney;
									Intent intent = new Intent(
											HisCarShareActivity.this,
											NewzhifuBulterActivity.class);
									Bundle bundle = new Bundle();
									// The payment screen receives the balance as total and the
									// last tapped fee as payprice.
									bundle.putString("total", ""
											+ money);
									bundle.putString("payprice", ""
											+ payMoney);
									bundle.putString("typeId", ""
											+ typeId);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(
													context,
													"数据初始化失败" + pageinfo,
													Toast.LENGTH_SHORT)
													.show();
											// Any other message closes the activity after the
											// toast.
											HisCarShareActivity.this
													.finish();
										}
									});
								}

							}
						}
					}

				}

				@Override
				public void executeFailure(String error) {

				}

				@Override
				public void executeSuccess() {

				}
			});
		}

	}

	/**
	 * Asks HxServiceUrl.leftmoney for the logged-in user's balance and stores the reply's money
	 * field in money. It only changes money when the message is success.
	 */
	private void getxianjin() {

		Map<String, String> params = new HashMap<>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject data9 = JsonUtil.jsonToGoogleJsonObject(result);
				if (data9 != null) {
					if (data9.has("message")
							&& (""+data9.get("message")).equals("\"success\"")) {
						money = Double.parseDouble(data9.get("money").toString());
					}
				}
			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void executeSuccess() {

			}
		});

	}

	/**
	 * Requests page currPage of 25 listings for the shown user's mobile. It updates total from the
	 * reply and hands the parsed appCarmanages to the adapter on the UI thread. Both success and
	 * failure end in hideRefresh.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("mobile",	""+carmanageVO.getMobile());
		CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/mycars.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				try {
					if (!TextUtils.isEmpty(result)) {
						JsonObject dataall = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (dataall != null) {
							if (dataall.has("total")) {
								String ress = ""
										+ dataall.get("total");
								if (!TextUtils.isEmpty(ress)) {
									// The total element's JSON text is parsed as an int, so a
									// quoted or non-integer total throws and the catch below drops
									// the whole reply.
									total = Integer.parseInt(ress);
								}
							}

							if (dataall.has("appCarmanages")) {
								final List<HisCarShareVO> data = (ArrayList<HisCarShareVO>) JsonUtil
										.jsonToList(
												dataall.get("appCarmanages")
														.toString(),
												new TypeToken<ArrayList<HisCarShareVO>>() {
												}.getType());
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (currPage == 1) {
											adapter.removeAllData();
											// A fresh list keeps the header as item 0, and the
											// page's listings are appended after it.
											List list = new ArrayList();
											list.add(carmanageVO);
											adapter.setData(list);
											adapter.addData(BaseAdapter.AddType.LASE, data);

										} else {

											adapter.addData(BaseAdapter.AddType.LASE, data);

										}
									}
								});

							}
						}
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void executeSuccess() {
				hideRefresh();
			}

			@Override
			public void executeFailure(String error) {
				hideRefresh();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		// A refresh reloads page 1, which replaces the list instead of appending.
		currPage = 1;
		getdata();
	}

	@Override
	public void onRecyclerLoadMore() {
		// One is subtracted for the header row. With total 30, one page gives 26 items, and 25 <
		// 30 loads page 2. After 31 items, 30 is not < 30, so loading stops and only the spinner
		// is hidden.
		if (adapter.getItemCount() - 1 < total) {
			currPage++;
			getdata();
		} else {
			hideRefresh();
		}

	}

	/**
	 * Runs on the UI thread because network callbacks call it. removeAllViews leaves loadinglayout
	 * non-null, so its branch runs on every call.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
					xrecycle.setrefresh(false);
				}
				xrecycle.refreshComplete();
				xrecycle.footerView.hide();
				// The adapter is redrawn after every load, including ones that added no rows.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Fields are unbound before the superclass tears the activity down.
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	/**
	 * Only the back layout has a case; sharelayout clicks arrive here too but match none.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.fanhuilayout:// 点击返回
			finish();
			break;
		}
	}

	/**
	 * Request code that getCarShare passes to startActivityForResult when opening the editor.
	 */
	private final int ONACTIVITYRESULT = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are paired in the lifecycle so the screen's session
		// is tracked.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
