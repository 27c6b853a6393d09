/*
 * Shows the detail of one sales lead and lets the user act on it. onCreate binds the views,
 * initView reads the lead id from the intent and attaches adapters to four lists, and
 * getClueDetail fetches the detail by HTTP GET. initResultData then fills the views and lists from
 * the parsed response, and any empty or unsuccessful response closes the screen. onViewClicked
 * handles every tap. The call button either dials the stored mobile directly or asks the server
 * for a number through getphone, sometimes showing a talk-skill dialog first. isDial carries the
 * fact that a dial was started over to onResume.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ClueAnalysisListAdpater;
import com.bradadex.adapter.CustomerAttentionAllCarListAdapter;
import com.bradadex.adapter.CustomerAttentionOurShopCarListAdapter;
import com.bradadex.adapter.FollowRecordsListAdapter;
import com.bradadex.fragment.dialogfragment.ContactCustomerTalkSkillDialogFragment;
import com.bradadex.fragment.dialogfragment.CustomerTypeDailogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueDetailBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.XianSuoDetailCarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.clue.MyClueFragment;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XianSuoDetailActivity extends BaseActivity2 {

	RelativeLayout rlBack;
	TextView tvCustomerName;
	TextView tvCustomerPhone;
	ImageView ivEditCustomerInfo;
	TextView tvCustomerLocation;
	TextView tvSalesman;
	LinearLayout llBuyCarIntent;
	TextView tvIntentInfo;
	TextView tv_buy_car_intent;
	FrameLayout rlCustomerInfo;
	RecyclerView rvAttentionCars;
	RelativeLayout rlLookAllIntentCars;
	LinearLayout llCustomerAttention;
	TextView tvClueNums;
	RecyclerView rvCustomerCars;
	TextView tvBuyCluePackage;
	LinearLayout llCustomerAnalysis;
	RelativeLayout rlFollow;
	XRecyclerView rvFollowRecords;
	LinearLayout llTabs;
	TextView tvAddFollow;
	TextView tvCallPhone;
	RecyclerView rv_analysis;
	View view_line;
	ArrayList<XianSuoDetailCarModel> carlist = new ArrayList<>();
	String[] brand;

	String username = "";
	private CustomerAttentionOurShopCarListAdapter ourShopCarListAdapter;
	private CustomerAttentionAllCarListAdapter allCarListAdapter;
	private FollowRecordsListAdapter recordsListAdapter;
	private ClueAnalysisListAdpater analysisListAdpater;
	/**
	 * Lead id taken from the "id" intent extra. It is sent with every request and passed to each
	 * screen opened from here.
	 */
	private String id = "";
	/**
	 * Customer mobile from the last detail response. It stays empty until a response arrives, and
	 * while it is empty the direct-dial path does nothing.
	 */
	private String telphone = "";
	/**
	 * Set to true just before the dialer is launched. onResume consumes it once, when the user
	 * comes back.
	 */
	private boolean isDial = false;
	/**
	 * Latest parsed detail response. It is null until the first response parses.
	 */
	private ClueDetailBean clueDetailBean;
	/**
	 * Request codes that onActivityResult uses to tell the name-edit result apart from the
	 * add-follow result.
	 */
	private static final int REQUEST_MODIFY_NAME = 1012;
	private static final int REQUEST_ADD_FOLLOW = 1013;
	/**
	 * The four lists back the adapters built in initView. initResultData clears and refills them
	 * in place and then notifies the adapter built over each one.
	 */
	private List<ClueDetailBean.OurShopCarBean> ourShowCarList = new ArrayList<>();
	private List<ClueDetailBean.AllCarBean> allCarList = new ArrayList<>();
	private List<ClueDetailBean.FollowRecordBean> followRecordList = new ArrayList<>();
	private List<ClueDetailBean.ClueAnalysisBean.ListBean> analysisList = new ArrayList<>();
	private List<String> userFollowList;
	/**
	 * Day count from the response as text. The call button strips quote characters from it before
	 * parsing.
	 */
	private String day;

	/**
	 * setContentView must come before ButterKnife.bind, because the binder looks up ids in the
	 * inflated layout. initView must run before getClueDetail, because it sets id from the intent.
	 * Any exception in these steps closes the screen. The loading view shown here is hidden by the
	 * request's success or failure callback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xian_suo_detail);
		ButterKnife.bind(this);
		try {
			BradaDexApplication.add(this);
			initView();
			visiLoading();
			getClueDetail(id);
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Customer state code from the detail. It is passed to the name-edit screen and matched
	 * against the filter list for display.
	 */
	private String clstate;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The flag is cleared before the dialog is shown, so each dial started from this screen
		// produces a single customer-type dialog on return.
		if (isDial) {
			isDial = false;
			CustomerTypeDailogFragment customerTypeDailogFragment = new CustomerTypeDailogFragment();
			customerTypeDailogFragment.show(getSupportFragmentManager().beginTransaction(),
			        "CustomerTypeDailogFragment");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Exceptions are swallowed silently, so a failure part-way leaves the later adapters null.
	 * initResultData checks each adapter for null before notifying it.
	 */
	private void initView() {
		try {
			id = getIntent().getStringExtra("id");

			LinearLayoutManager ourShopLlm = new LinearLayoutManager(this);
			rvAttentionCars.setLayoutManager(ourShopLlm);
			rvAttentionCars.setNestedScrollingEnabled(false);
			ourShopCarListAdapter = new CustomerAttentionOurShopCarListAdapter(this, ourShowCarList);
			rvAttentionCars.setAdapter(ourShopCarListAdapter);
			// position indexes ourShowCarList, whose rows this adapter shows. The car id is turned
			// into a string with + "" and passed as "carid" to the jump at index 123 of
			// jumpTypeArray.
			ourShopCarListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					Bundle bundle = new Bundle();
					bundle.putString("carid", ourShowCarList.get(position).getId() + "");
					CommonJumpParams commonJumpParams = new CommonJumpParams(XianSuoDetailActivity.this,
					        ActivityJumpUtil.jumpTypeArray[123]);
					commonJumpParams.setBundle(bundle);
					ActivityJumpUtil.commonJump(commonJumpParams);
				}
			});

			LinearLayoutManager allCarlm = new LinearLayoutManager(this);
			rvCustomerCars.setLayoutManager(allCarlm);
			rvCustomerCars.setNestedScrollingEnabled(false);
			allCarListAdapter = new CustomerAttentionAllCarListAdapter(this, allCarList);
			rvCustomerCars.setAdapter(allCarListAdapter);
			// AllCarBean holds no car id, so a row of this list opens no car detail.
			LinearLayoutManager analysisLlm = new LinearLayoutManager(this);
			rv_analysis.setLayoutManager(analysisLlm);
			rv_analysis.setNestedScrollingEnabled(false);
			analysisListAdpater = new ClueAnalysisListAdpater(this, analysisList);
			rv_analysis.setAdapter(analysisListAdpater);

			LinearLayoutManager llm = new LinearLayoutManager(this);
			rvFollowRecords.setLayoutManager(llm);
			rvFollowRecords.setNestedScrollingEnabled(false);
			recordsListAdapter = new FollowRecordsListAdapter(this, followRecordList);
			rvFollowRecords.setAdapter(recordsListAdapter);
		} catch (Exception e) {
		}
	}

	/**
	 * Sends the lead id together with the app-wide appmobile and apptoken. Each callback hands its
	 * work to runOnUiThread, so views are touched only on the main thread.
	 */
	private void getClueDetail(String id) {
		Map<String, String> params = new HashMap<>();
		params.put("id", id + "");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.CLUE_DETAIL, params, CustomerHttpClient.HttpMethod.GET,
		        new CustomerHttpClient.HttpResultCallback() {
			        @Override
			        public void execute(final String result) {

				        runOnUiThread(new Runnable() {
					        @Override
					        public void run() {
						        // An empty body, a null parse, or a message other than "success"
						        // closes the screen. This also happens on the refetch after a
						        // follow record is added.
						        if (TextUtils.isEmpty(result)) {
							        finish();
						        } else {
							        clueDetailBean = new Gson().fromJson(result, ClueDetailBean.class);
							        if (clueDetailBean != null
							                && "success".equals(clueDetailBean.getMessage())) {
								        initResultData(clueDetailBean);
							        } else {
								        finish();
							        }
						        }
					        }
				        });
			        }

			        @Override
			        public void executeSuccess() {
				        runOnUiThread(new Runnable() {
					        @Override
					        public void run() {
						        invisiLoading();
					        }
				        });
			        }

			        @Override
			        public void executeFailure(String errorMsg) {
				        runOnUiThread(new Runnable() {
					        @Override
					        public void run() {
						        invisiLoading();
					        }
				        });
			        }
		        }, false);
	}

	/**
	 * Text from getPatter that is handed to the talk-skill dialog.
	 */
	private String dialStr;
	/**
	 * "1" selects the server-number call path. The default "0" means that a tap before any
	 * response takes the direct-dial path.
	 */
	private String callstate = "0";

	/**
	 * Each section is replaced only when the response holds it. A null section keeps whatever an
	 * earlier response put there, which matters on a refetch.
	 */
	private void initResultData(ClueDetailBean clueDetailBean) {
		dialStr = clueDetailBean.getPatter();
		day = clueDetailBean.getDay();
		callstate = clueDetailBean.getCallstate();
		if ("1".equals(callstate)) {
			tvCallPhone.setText("加密电话");
		} else {
			tvCallPhone.setText("拨打电话");
		}
		if (clueDetailBean.getCustomerInfo() != null) {
			tvCustomerName.setText(clueDetailBean.getCustomerInfo().getName());
			telphone = clueDetailBean.getCustomerInfo().getMobile();
			tvCustomerPhone.setText(clueDetailBean.getCustomerInfo().getMobile());
			// An empty or null address hides the location row, so no blank line is left behind.
			if (TextUtils.isEmpty(clueDetailBean.getCustomerInfo().getAddress())) {
				tvCustomerLocation.setVisibility(View.GONE);
			} else {
				tvCustomerLocation.setVisibility(View.VISIBLE);
				tvCustomerLocation.setText(clueDetailBean.getCustomerInfo().getAddress());
			}
			tvSalesman.setText("销售代表：" + clueDetailBean.getCustomerInfo().getSaleName());
			tvIntentInfo.setText(clueDetailBean.getCustomerInfo().getIntention());
			clstate = clueDetailBean.getCustomerInfo().getClstate();
			// Linear search of the shared filter list for the first entry whose value equals
			// clstate; that entry's key becomes the label. If no entry matches, the label keeps
			// its previous text.
			for (int i = 0; i < MyClueFragment.clueFilterList.size(); i++) {
				if (MyClueFragment.clueFilterList.get(i).getValue().equals(clueDetailBean.getCustomerInfo().getClstate())) {
					tv_buy_car_intent.setText(MyClueFragment.clueFilterList.get(i).getKey());
					break;
				}
			}
		}


		if (clueDetailBean.getOurShopCar() != null) {
			ourShowCarList.clear();
			ourShowCarList.addAll(clueDetailBean.getOurShopCar());
			if (ourShopCarListAdapter != null) {
				ourShopCarListAdapter.notifyDataSetChanged();
			}
		}


		// Missing analysis, an empty count, or "0" hides the count, the list and the divider
		// together. For example, a count of "5" shows the sentence with 5 in it, and the list is
		// replaced only when getList is non-null.
		if (clueDetailBean.getClueAnalysis() == null || TextUtils.isEmpty(clueDetailBean.getClueAnalysis().getClueNum()) || "0".equals(clueDetailBean.getClueAnalysis().getClueNum())) {
			tvClueNums.setVisibility(View.GONE);
			rv_analysis.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		} else {
			tvClueNums.setVisibility(View.VISIBLE);
			rv_analysis.setVisibility(View.VISIBLE);
			tvClueNums.setText("近期该客户共产生" + clueDetailBean.getClueAnalysis().getClueNum() + "条销售线索");
			if (clueDetailBean.getClueAnalysis().getList() != null) {
				analysisList.clear();
				analysisList.addAll(clueDetailBean.getClueAnalysis().getList());
				if (analysisListAdpater != null) {
					analysisListAdpater.notifyDataSetChanged();
				}
			}
			view_line.setVisibility(View.VISIBLE);
		}

		if (clueDetailBean.getAllCar() != null) {
			allCarList.clear();
			allCarList.addAll(clueDetailBean.getAllCar());
			if (allCarListAdapter != null) {
				allCarListAdapter.notifyDataSetChanged();
			}
		}

		// The same vipGrade "1" test decides what tv_buy_clue_package does in onViewClicked.
		if ("1".equals(clueDetailBean.getVipGrade())) {
			tvBuyCluePackage.setText("查看全部");
		} else {
			tvBuyCluePackage.setText("购买线索套餐，查看全部");
		}

		if (clueDetailBean.getFollowRecord() != null) {
			followRecordList.clear();
			followRecordList.addAll(clueDetailBean.getFollowRecord());
			if (recordsListAdapter != null) {
				recordsListAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Single handler for the seven views that the binder gives listeners. It dispatches on the
	 * tapped view's id.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		// Sends the currently shown name. A RESULT_OK reply updates only that text, not
		// clueDetailBean.
		case R.id.iv_edit_customer_info:
			Intent modifyClueNickName = new Intent(XianSuoDetailActivity.this, XianSuoDetailChangeNameAct.class);
			modifyClueNickName.putExtra("id", id);
			modifyClueNickName.putExtra("clstate", clstate);
			modifyClueNickName.putExtra("name", tvCustomerName.getText().toString());
			startActivityForResult(modifyClueNickName, REQUEST_MODIFY_NAME);
			break;
		case R.id.rl_look_all_intent_cars://意向车辆全部
			Intent intent = new Intent();
			intent.setClass(this, IntentCarListActivity.class);
			intent.putExtra("clueId", id);
			// flag "1" here and flag "0" in the vipGrade branch below open the same list screen
			// with different flags.
			intent.putExtra("flag", "1");
			startActivity(intent);
			break;
		// Both ids fall through to the same case. A RESULT_OK reply reloads the whole detail.
		case R.id.ll_buy_car_intent://增加跟进记录
		case R.id.tv_add_follow:
			intent = new Intent(this, GenJinJIluActivity.class);
			intent.putExtra("clueId", id);
			startActivityForResult(intent, REQUEST_ADD_FOLLOW);
			break;
		case R.id.tv_buy_clue_package://查看全部
			// This reads clueDetailBean, so the tap does nothing until the detail response has arrived.
			if (clueDetailBean == null) {
				break;
			}
			if ("1".equals(clueDetailBean.getVipGrade())) {
				intent = new Intent();
				intent.setClass(this, IntentCarListActivity.class);
				intent.putExtra("clueId", id);
				intent.putExtra("flag", "0");
				startActivity(intent);
			} else {
				census(738);
				// isrn picks between two purchase screens. The "from" extra carries the same 738
				// that census receives just above.
				if (BradaDexApplication.isrn) {
					Intent intent1 = new Intent(this, MyVipReactActivity.class);
					intent1.putExtra("from", "738");
					intent1.putExtra("typepage", "1002");
					startActivity(intent1);
				} else {
					Intent intent1 = new Intent(this, BuyClueTaocanActivity.class);
					startActivity(intent1);
				}
			}
			break;
		case R.id.tv_call_phone:
			try {
				if ("1".equals(callstate)) {
					// The stored hide time is read as epoch milliseconds. If it was never stored,
					// or the response gave no day, the dialog is always shown.
					String clueDetailHideTime = SPUtils.getString(this, "CLUE_DETAIL_HIDE_TIME", "");
					if (TextUtils.isEmpty(clueDetailHideTime)) {
						showDial();
					} else {
						if(TextUtils.isEmpty(day)){
							showDial();
						}else {
							// show the talk-skill dialog again once the hide period of "day" days has passed
							if (System.currentTimeMillis() - Long.valueOf(clueDetailHideTime) > Integer.valueOf(day.replaceAll("\"", ""))*24L * 60 * 60 * 1000) {
								showDial();
							} else {
								getphone();
							}
						}
					}
				} else {
					// isDial is set before the dialer starts, so that returning to this screen
					// triggers the dialog in onResume.
					if (!TextUtils.isEmpty(telphone)) {
						isDial = true;
						Intent intent2 = new Intent();
						intent2.setAction(Intent.ACTION_DIAL);
						intent2.setData(Uri.parse("tel:" + telphone));
						startActivity(intent2);
					}
				}
			} catch (Exception e) {
				if ("1".equals(callstate)) {
					getphone();
				} else {
					if (!TextUtils.isEmpty(telphone)) {
						isDial = true;
						Intent intent2 = new Intent();
						intent2.setAction(Intent.ACTION_DIAL);
						intent2.setData(Uri.parse("tel:" + telphone));
						startActivity(intent2);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the server for a number to dial for this lead, sending only the id. A non-empty
	 * "mobile" opens the dialer and sets isDial. A missing or empty field shows a toast. An empty
	 * body or a request failure does nothing visible, and a JSON error is only printed.
	 */
	private void getphone() {
		final Map<String, String> params = new HashMap<>();
		params.put("id", id + "");
		CustomerHttpClient.execute(this, HxServiceUrl.get170Number, params, CustomerHttpClient.HttpMethod.GET,
		        new CustomerHttpClient.HttpResultCallback() {
			        @Override
			        public void execute(final String result) {
				        runOnUiThread(new Runnable() {
					        @Override
					        public void run() {
						        if (TextUtils.isEmpty(result)) {
						        } else {
							        try {
								        JSONObject jsonObject = new JSONObject(result);
								        if (jsonObject.has("mobile")) {
									        String num = jsonObject.getString("mobile");
									        if (TextUtils.isEmpty(num)) {
										        showToast("获取号码失败", 0);
									        } else {
										        isDial = true;
										        Intent intent2 = new Intent();
										        intent2.setAction(Intent.ACTION_DIAL);
										        intent2.setData(Uri.parse("tel:" + num));
										        startActivity(intent2);
									        }
								        } else {
									        showToast("获取号码失败", 0);
								        }
							        } catch (JSONException e) {
								        e.printStackTrace();
							        }
						        }
					        }
				        });
			        }

			        @Override
			        public void executeFailure(String errorMsg) {

			        }

			        @Override
			        public void executeSuccess() {

			        }
		        }, false);

	}

	private BottomSheetDialog callBottomDialog;

	/**
	 * Builds the talk-skill dialog from the response's text, the mobile and callstate. Its dial
	 * callback closes the dialog and then fetches the number through getphone.
	 */
	private void showDial() {
		census(669);
		final ContactCustomerTalkSkillDialogFragment contactCustomerTalkSkillDialogFragment = new ContactCustomerTalkSkillDialogFragment(dialStr, telphone, callstate);
		contactCustomerTalkSkillDialogFragment.setClickListener(new ContactCustomerTalkSkillDialogFragment.ClickListener() {
			@Override
			public void dial() {
				census(685);
				contactCustomerTalkSkillDialogFragment.dismiss();
				getphone();
			}
		});
		contactCustomerTalkSkillDialogFragment.show(getSupportFragmentManager().beginTransaction(),
		        "ContactCustomerTalkSkillDialogFragment");

	}

	/**
	 * Any result other than RESULT_OK is ignored. A follow-record result reloads the detail, and
	 * if that reload's response is unsuccessful the screen closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_MODIFY_NAME && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				tvCustomerName.setText(data.getStringExtra("name"));
			}
		} else if (requestCode == REQUEST_ADD_FOLLOW && resultCode == Activity.RESULT_OK) {
			getClueDetail(id);
		}
	}

}
