/*
 * Shows the signed-in user's profile next to a paid promotion offer for one area, then places a
 * promotion order and opens a payment screen for it. onCreateView binds the views and starts two
 * separate GET requests: getdata loads the profile and VIP flag and hands them to setvalues, while
 * getinfo loads the price and local ranking for the current areaCode. The network callbacks write
 * shared fields (user1, myUserInfo, money, bendi, miaosu) and post their view updates through
 * activity.runOnUiThread. Picking another area in ProvinceActivity resets areaCode and codename
 * and runs getinfo again. The buy row calls tijaoDingdan, and result_dingdan turns its reply into
 * a NewCashPayActivity launch.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewPersonalTuiguangFragment extends Fragment implements View.OnClickListener{

	private Activity activity;

	private Context context;

	private SimpleDraweeView touxiang;

	private ImageView vipimg;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;
	private TextView nichen;
	private TextView mobilephone;
	private TextView companyname;
	private TextView miaosuneirong;
	private RelativeLayout xiangqinglayout;
	private TextView miaosuneirong1;
	private TextView currentbank, diqu;
	private RelativeLayout diqulayout;
	private TextView paymoney;
	private RelativeLayout goumailayout;
	/**
	 * Area code sent as "key" by getinfo and as "areacode" by the order request; the constructor
	 * sets it, and onActivityResult replaces it.
	 */
	private String areaCode = "";
	private String codename = "";
	private MyUserInfo myUserInfo;
	private User user1;
	private TextView xinyongtext;
	private boolean xufeituiguang = false;
	/**
	 * Price passed to the payment screen; it stays "10" until getinfo reads "money" from a reply.
	 */
	String money = "10";
	/**
	 * bendi holds the user's local ranking; an empty value or "0" means there is no ranking.
	 */
	String quanguo = "", bendi = "";
	private String miaosu = "";

	/**
	 * The framework calls this no-argument constructor when it recreates the fragment, so context
	 * and activity stay null until onCreate fills them.
	 */
	public NewPersonalTuiguangFragment() {
	}

	/**
	 * This constructor sets context and activity, which the requests, click handling and UI
	 * posting all dereference; a fragment recreated by the system takes them from its host in
	 * onCreate.
	 */
	public NewPersonalTuiguangFragment(Context context, Activity activity,
			String areaCode, String codename, boolean xufeituiguang) {
		this.context = context;
		this.activity = activity;
		this.xufeituiguang = xufeituiguang;
		// The area always follows the city chosen on the main tab, falling back to Hangzhou
		if (!TextUtils.isEmpty(MainTabActivity.mcityName)
				&& !MainTabActivity.mcityName.equals("全国")) {
			this.areaCode = MainTabActivity.citycode + "";
			this.codename = MainTabActivity.mcityName;
		} else {
			this.areaCode = "330100";
			this.codename = "杭州";
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Any exception from the analytics call is swallowed, so page statistics can never
			// stop onResume or onPause from finishing.
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the no-argument constructor, the host activity comes from getActivity, and context
		// falls back to that same activity.
		if (activity == null) {
			activity = getActivity();
		}
		if (context == null) {
			context = activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.newpersonaltuiguang, container,
				false);
		loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
		// The overlay gets a click listener so it consumes taps while an order is submitting;
		// onClick has no case for it, so the taps do nothing.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(activity, loadinglayout,
				R.anim.loading_frame, "提交中...");
		touxiang = (SimpleDraweeView) view.findViewById(R.id.touxiang);
		nichen = (TextView) view.findViewById(R.id.nichen);
		vipimg = (ImageView) view.findViewById(R.id.vipimg);
		xinyongtext = (TextView) view.findViewById(R.id.xinyongtext);
		mobilephone = (TextView) view.findViewById(R.id.mobilephone);
		companyname = (TextView) view.findViewById(R.id.companyname);
		xiangqinglayout = (RelativeLayout) view
				.findViewById(R.id.xiangqinglayout);
		xiangqinglayout.setOnClickListener(this);
		miaosuneirong = (TextView) view.findViewById(R.id.miaosuneirong);
		miaosuneirong1 = (TextView) view.findViewById(R.id.miaosuneirong1);
		miaosuneirong1.setOnClickListener(this);
		currentbank = (TextView) view.findViewById(R.id.currentbank);
		diqu = (TextView) view.findViewById(R.id.diqu);
		diqulayout = (RelativeLayout) view.findViewById(R.id.diqulayout);
		diqulayout.setOnClickListener(this);
		// The label shows the constructor's area until the user picks another one.
		diqu.setText("" + this.codename);
		paymoney = (TextView) view.findViewById(R.id.paymoney);
		goumailayout = (RelativeLayout) view.findViewById(R.id.goumailayout);
		goumailayout.setOnClickListener(this);
		// The two requests run independently, and either reply can arrive first, because each one
		// updates different views.
		getdata();
		getinfo();
		return view;
	}

	private void getdata() {
		Map<String, String> paramsLogin = new HashMap<String, String>();
		paramsLogin.put("appmobile", BradaDexApplication.appmobile);
		paramsLogin.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, HxServiceUrl.GETAPPUSERINFO,
				paramsLogin, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject gson = JsonUtil.jsonToGoogleJsonObject(result);
						if(gson != null){
							// The message is compared with the quoted text "\"success\"" because
							// Gson's toString on a string element returns JSON, quotes included.
							if (gson.has("message")
									&& gson.get("message").toString()
											.equals("\"success\"")) {
								if (gson.has("user")) {
									// The nested user object is turned back into JSON text and
									// parsed into MyUserInfo; with no "user" key, myUserInfo
									// becomes null and setvalues leaves the company name alone.
									String jsonValue = ""+ gson.get("user");
									myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(jsonValue,MyUserInfo.class);
								} else {
									myUserInfo = null;
								}

								if (gson.has("appUser")) {
									String jsonValue = ""+ gson.get("appUser");
									user1 = (User) JsonUtil.jsonToBean(jsonValue,User.class);
									// The app-wide vipstate becomes "1" only for a VIP state of
									// "1" and "0" for anything else; if "appUser" is missing, both
									// user1 and vipstate keep their earlier values.
									if (user1 != null) {
										if (user1.getVipState() != null&& user1.getVipState().equals("1")) {
											BradaDexApplication.vipstate = "1";
										} else {
											BradaDexApplication.vipstate = "0";
										}
									}
								}
								// setvalues touches views, so it is posted to the UI thread. A
								// reply that is not a success, or a failed request, leaves the
								// views as inflated.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										setvalues();
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}
				});
	}

	private void getinfo() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		// The area code is the lookup key, which is why onActivityResult calls this again after
		// the area changes.
		map.put("key", areaCode);
		CustomerHttpClient.execute(activity, HxServiceUrl.getuserbookindex,
				map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject gson = JsonUtil
								.jsonToGoogleJsonObject(result);
						if(gson != null){
							if (gson.has("message")
									&& gson.get("message").toString()
											.equals("\"success\"")) {
								if (gson.has("money")) {
									// A JSON number such as 10 becomes "10"; a JSON string would
									// keep its surrounding quotes, because toString is used.
									money = "" + gson.get("money");
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											paymoney.setText("实付金额: " + money + "元");
										}
									});
								}

								if (gson.has("quanguo")) {
									quanguo = "" + gson.get("quanguo");
								}

								if (gson.has("bendi")) {
									bendi = "" + gson.get("bendi");
								}
								// An empty bendi or "0" gives the "no ranking" text; bendi "3"
								// gives codename followed by the ranking text for position 3. If a
								// reply has no "bendi", the earlier value is used again.
								if (TextUtils.isEmpty(bendi)
										|| (!TextUtils.isEmpty(bendi) && bendi
												.equals("0"))) {
									miaosu = codename + "暂无排名,";
								} else {
									miaosu = codename + "排名第" + bendi + "位,";

								}

								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										currentbank.setText("" + miaosu);

									}
								});

							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}
				});
	}

	/**
	 * Each view changes only when its value is non-empty, so the layout's defaults stay in place
	 * otherwise. A photo URL is also stored in BradaDexApplication.cheyouPhoto, and the VIP badge
	 * is visible only for state "1".
	 */
	private void setvalues() {
		if (user1 != null) {
			String touxiangstr = user1.getPhoto();
			if (touxiangstr != null && !touxiangstr.equals("")) {
				Uri uri = Uri.parse(touxiangstr);
				touxiang.setImageURI(uri);
				BradaDexApplication.cheyouPhoto = touxiangstr;
			}
			String name = user1.getName();
			if (name != null && !name.equals("")) {
				nichen.setText(name);
			}

			if (user1.getVipState() != null && user1.getVipState().equals("1")) {
				vipimg.setVisibility(View.VISIBLE);

			} else {
				vipimg.setVisibility(View.GONE);
			}

			String mobile = user1.getMobile();
			if (mobile != null && !mobile.equals("")) {
				mobilephone.setText(mobile);
			}

			String xinyong = user1.getCredit();
			if (xinyong != null && !xinyong.equals("")) {
				xinyongtext.setText(xinyong);
			}
		}

		if (myUserInfo != null) {
			String companyname1 = myUserInfo.getCompanyName();
			if (companyname1 != null && !companyname1.equals("")) {
				companyname.setText(companyname1);
			} else {
				// The user info exists but has no company name, so a fixed placeholder is shown.
				companyname.setText("未绑定华夏");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xiangqinglayout:
			// WebViewActivity gets its title and page address as bundle extras.
			Intent intent = new Intent(context, WebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "推广中心");
			bundle.putString("url", SystemConstant.HTTP_SERVICE_URL
					+ "mobile/carstoreMan.htm");
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;
		case R.id.diqulayout:
			Intent intent1 = new Intent(activity, ProvinceActivity.class);
			intent1.putExtra("tuoyun", 2);
			// onActivityResult checks only the result code 90001, not request code 1001.
			startActivityForResult(intent1, 1001);

			break;

		case R.id.goumailayout:
			// With no break here, control runs into default, which only breaks.
			tijaoDingdan();
		default:
			break;
		}
	}

	private void tijaoDingdan() {
		// An empty area code stops the order before the overlay shows or any request is sent.
		if (TextUtils.isEmpty(areaCode)) {
			Toast.makeText(activity, "请先选择推广地区", Toast.LENGTH_SHORT).show();
			return;
		}
		// The overlay is cleared in result_dingdan once a reply carrying message arrives, or when the request fails.
		if (loadinglayout != null) {
			loadinglayout.setVisibility(View.VISIBLE);
			commonLoadingView.show();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("areacode", areaCode);
		CustomerHttpClient.execute(context, HxServiceUrl.savepersonalpromotion,
				map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						result_dingdan(result);
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (loadinglayout != null) {
									// removeAllViews clears the loading animation's children
									// before the overlay is hidden.
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
								Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}, false);
	}

	/**
	 * On a "success" message, the reply's id becomes the order id and the payment screen opens;
	 * any other message is shown as a toast, still in its JSON form with quotes.
	 */
	private void result_dingdan(String result) {
		final String orderId;
		JsonObject gson = JsonUtil.jsonToGoogleJsonObject(result);
		if (gson != null) {
			if (gson.has("message")) {
				final String pageinfo = gson.get("message").toString();
				if (!TextUtils.isEmpty(pageinfo)
						&& pageinfo.equals("\"success\"")) {
					// A numeric id such as 57 becomes "57"; a missing id becomes "null" through
					// the string concatenation.
					orderId = "" + gson.get("id");
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Intent intent = new Intent(activity,
									NewCashPayActivity.class);
							// If money is empty when the order is placed, the payment screen still
							// gets the default price "10".
							if (TextUtils.isEmpty(money)) {
								money = "10";
							}
							intent.putExtra("cost", money);
							intent.putExtra("typeId", orderId);
							intent.putExtra("type", "2");
							intent.putExtra("childType", "personalpromotion");
							intent.putExtra("losttargetname", "com.bradadex.ui.TuiGuangZhongXSinActivity");
							// Both target extras name the same activity.
							intent.putExtra("targetname", "com.bradadex.ui.TuiGuangZhongXSinActivity");
							startActivity(intent);
							if (loadinglayout != null) {
								loadinglayout.removeAllViews();
								loadinglayout.setVisibility(View.GONE);
							}
							BradaDexApplication.remove();
						}
					});

				} else {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (loadinglayout != null) {
								loadinglayout.removeAllViews();
								loadinglayout.setVisibility(View.GONE);
							}
							Toast.makeText(context, "" + pageinfo, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A selected city updates the label, codename and areaCode, then getinfo reloads the price
		// and ranking; later orders use the new areaCode.
		if (resultCode == 90001 && data != null) {
			SystemParam city = (SystemParam) data.getSerializableExtra("city");
			if (city != null) {

				diqu.setText("" + city.getName());
				codename = city.getName() + "";
				areaCode = "" + city.getCode();

				getinfo();

			}

		}
	}

}
