/*
 * Shows one existing promotion record handed in as the "model" extra, fills the screen from it and
 * from a user-info request, and lets the user pick another car for it and save. onCreate runs
 * initview, which reads the views and the record, and then getdata, whose callback hands the
 * parsed user to setvalues on the UI thread. Taps go through onClick to save, renew, buy a package
 * or confirm the area. The car picker reports back through onActivityResult. car_id, area_code and
 * model are shared by these paths, and tijiao sends car_id together with the record's id.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewMytuiguangCarActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Action of the broadcast sent from the confirm row, after the chosen area is stored in static
	 * fields of the application class.
	 */
	private static final String ACTION_SOUSUOTUIGUANG = "com.bradadex.tuiguang";

	private RelativeLayout fanhuilayout;
	private RelativeLayout checklayout;// 确定
	private RelativeLayout cheliangchoose;// 车辆选择
	private SimpleDraweeView touxiang;

	private TextView companyname;
	private TextView zhanghao;
	private TextView tuiguangdiqu;
	private TextView choosecar;
	private TextView starttime;
	private TextView endtime;
	private TextView paymoney;

	/**
	 * Required. initview finishes the screen when it is absent, and onClick and tijiao read it
	 * without a null check.
	 */
	private CarShareModel model;

	private String area_code = "";

	/**
	 * Null until getdata's callback parses the response, so setvalues is only run after that.
	 */
	MyUserInfo myUserInfo = null;

	private RelativeLayout goumaitaocanlayout;
	private RelativeLayout bacunlayout;
	private RelativeLayout xufeilayout;
	private String brandtitle = "";
	/**
	 * Starts as the record's car and is replaced by the car chosen in the picker. tijiao refuses
	 * to save while it is empty.
	 */
	private String car_id = "";
	private TextView kaitongtext;
	CommonLoadingView commonLoadingView;
	private LinearLayout loadinglayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmytuguanglayout);
		BradaDexApplication.add(this);
		initview();
		getdata();
	}

	/**
	 * The Umeng session calls in onResume and onPause are paired so that time on this screen is
	 * counted.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		companyname = (TextView) findViewById(R.id.companyname);
		zhanghao = (TextView) findViewById(R.id.zhanghao);
		tuiguangdiqu = (TextView) findViewById(R.id.tuiguangdiqu);
		cheliangchoose = (RelativeLayout) findViewById(R.id.cheliangchoose);
		choosecar = (TextView) findViewById(R.id.choosecar);
		cheliangchoose.setOnClickListener(this);
		starttime = (TextView) findViewById(R.id.starttime);
		endtime = (TextView) findViewById(R.id.endtime);
		paymoney = (TextView) findViewById(R.id.paymoney);
		goumaitaocanlayout = (RelativeLayout) findViewById(R.id.goumaitaocanlayout);
		goumaitaocanlayout.setOnClickListener(this);
		bacunlayout = (RelativeLayout) findViewById(R.id.bacunlayout);
		bacunlayout.setOnClickListener(this);
		checklayout = (RelativeLayout) findViewById(R.id.checklayout);
		checklayout.setOnClickListener(this);
		xufeilayout = (RelativeLayout) findViewById(R.id.xufeilayout);
		xufeilayout.setOnClickListener(this);

		goumaitaocanlayout = (RelativeLayout) findViewById(R.id.goumaitaocanlayout);
		goumaitaocanlayout.setOnClickListener(this);
		kaitongtext = (TextView) findViewById(R.id.kaitongtext);
		// Colours four characters ending nine before the end of the label. For a 30-character text
		// the span covers indices 17 to 21.
		int length = kaitongtext.getText().toString().length();
		SpannableString sp = new SpannableString(kaitongtext.getText()
				.toString());
		sp.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 0)),
				(length - 13), (length - 9),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		kaitongtext.setText(sp);

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(NewMytuiguangCarActivity.this,
				loadinglayout, R.anim.frame, "加载中,请稍候");

		applyFont(this, findViewById(R.id.mytuiguang));

		// If the extra is missing, a toast is shown, the screen finishes, and the return skips
		// copying fields from a null record.
		model = (CarShareModel) getIntent().getSerializableExtra("model");
		if (model == null) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		tuiguangdiqu.setText("" + model.getCodeName());
		area_code = model.getArea_code();
		choosecar.setText("" + model.getTitle());
		car_id = model.getCar_id();
		starttime.setText(model.getStart_time());
		endtime.setText(model.getEnd_time());
		paymoney.setText(model.getMoney() + "华币");

	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		// The token and login name come from the session user, which must already be set or this
		// line throws before any request is made.
		params.put("token", SystemSession.getInstance().getUser().getToken());
		params.put("loginName", SystemSession.getInstance().getUser()
				.getLogin_name());
		CustomerHttpClient.execute(NewMytuiguangCarActivity.this,
				"https://www.usedcars.example/mobile/getuserinfo.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						try {
							// An empty response schedules a failure toast and finish on the UI
							// thread. Parsing still goes on below, inside the try.
							if (TextUtils.isEmpty(response)) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT)
												.show();
										finish();
									}
								});
							}
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null
									&& jsonobject.has("user")) {
								// The "user" member is turned back into JSON text so the generic
								// bean converter can build a MyUserInfo from it. Any exception
								// here is caught below and ignored, which leaves the header fields
								// unfilled.
								String userinfo = jsonobject.get("user")
										.toString();
								myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(
										userinfo, MyUserInfo.class);

								if (myUserInfo != null) {
									// Views may only be touched on the main thread, so the
									// callback posts setvalues there.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											setvalues();
										}
									});
								}
							}
						} catch (Exception e) {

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

	/**
	 * Builds the account line from the session login name and the fetched credit value. It shows a
	 * placeholder when the company name is empty, and loads the avatar from the trimmed address. A
	 * parse failure there leaves the default image.
	 */
	private void setvalues() {

		zhanghao.setText("公司账号: "
				+ SystemSession.getInstance().getUser().getLogin_name()
				+ "  信誉值: " + myUserInfo.getCreditValue());
		String companyName = myUserInfo.getCompanyName();
		if (!TextUtils.isEmpty(companyName)) {
			companyname.setText(companyName);
		} else {
			companyname.setText("未填写");
		}

		if (!TextUtils.isEmpty(myUserInfo.getHeadPic())) {
			try {
				Uri uri = Uri.parse(myUserInfo.getHeadPic().trim());
				touxiang.setImageURI(uri);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.checklayout:
			// 跳转到搜索搜索的广播
			Intent intent = new Intent(ACTION_SOUSUOTUIGUANG);
			BradaDexApplication.area_code = area_code;
			if ("中国".equals(model.getCodeName())) {
				BradaDexApplication.codename = "全国";
			} else {
				BradaDexApplication.codename = model.getCodeName();
			}

			sendBroadcast(intent);
			BradaDexApplication.remove();
			finish();
			break;
		case R.id.cheliangchoose:
			Intent i = new Intent();
			i.setClass(NewMytuiguangCarActivity.this, NewChooseCarActivity.class);
			i.putExtra("tuiguang", true);
			// Request code 100 is not checked on return. onActivityResult reacts only to result
			// code 101.
			startActivityForResult(i, 100);
			break;
		case R.id.goumaitaocanlayout:
			Intent gshuiyuan = new Intent();
			gshuiyuan.setClass(NewMytuiguangCarActivity.this,
					CompanytaocanActivity.class);
			startActivity(gshuiyuan);
			break;
		case R.id.bacunlayout:
			tijiao();
			break;
		case R.id.xufeilayout:
			// Renewal hands the area, its name and the whole record to the renewal screen, with a
			// true "xufeituiguang" flag, and then closes this one.
			Intent jianbaointent = new Intent(NewMytuiguangCarActivity.this,
					NewTuiguangActivity.class);
			jianbaointent.putExtra("area_code", area_code);
			jianbaointent.putExtra("codename", model.getCodeName());
			jianbaointent.putExtra("model", model);
			jianbaointent.putExtra("xufeituiguang", true);
			startActivity(jianbaointent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the chosen car_id with the record id, plus the app-wide mobile and token. A success
	 * opens the promotion list; any other message is shown as a toast.
	 */
	private void tijiao() {
		if (TextUtils.isEmpty(car_id)) {
			Toast.makeText(context, "请先选择推广车辆", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("car_id", car_id);
		params.put("id", model.getId());
		CustomerHttpClient.execute(activity,
				"https://www.usedcars.example/mobile/savecarad.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null
								&& jsonobject.has("message")) {
							// toString on a JSON string keeps its quotes. So {"message":"success"}
							// gives "\"success\"", which is why the comparison includes them, and
							// other messages reach the toast still quoted.
							final String pageinfo = jsonobject.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT)
												.show();
										Intent i = new Intent();
										i.setClass(activity,
												MyTuiGuangActivity.class);
										// On success the promotion list is opened and the
										// application's remove() runs. This screen is not finished
										// here.
										startActivity(i);
										BradaDexApplication.remove();
									}
								});
							} else {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context,
												"" + pageinfo, Toast.LENGTH_SHORT).show();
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
	/**
	 * A result of 101 carries the picked CarSerial under "carserial". Its id becomes car_id as
	 * text and its title is shown. If the extra is missing, the null dereference is caught and the
	 * previous choice stays.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 101){
			if(data!=null){
				try{
					CarSerial carserial = (CarSerial) data.getSerializableExtra("carserial");
					car_id= ""+carserial.getId();
					choosecar.setText(""+carserial.getTitle());
				}catch(Exception e){
					
				}
			}
		}
	}
}
