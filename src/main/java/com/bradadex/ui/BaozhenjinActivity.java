/*
 * Shows the deposit screen: the balance and recharge amounts and a credit table arrive as intent
 * extras, and the name and company come from a user-info request. onCreate calls findviews, which
 * binds views, reads the extras and closes the screen at once if cash or recharge is empty. It
 * then parses hilts into up to four score/money rows, shows the loading view and calls getdata.
 * The response callback stores user1 and myUserInfo, updates the global vipstate and posts
 * setvalues through handler. onClick later reads those same two fields when it opens the credit
 * screen. Resume and pause are reported to MobclickAgent.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BaozhenjinActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout fanhuilayout;
	private TextView fuwuxieyi;
	/**
	 * Filled from the "appUser" object of the response; it stays null until the request succeeds,
	 * and onClick and setvalues both allow for that.
	 */
	private User user1;
	/**
	 * Filled from the "user" object of the response and reset to null when a successful response
	 * has none.
	 */
	private MyUserInfo myUserInfo;
	private TextView name;
	private TextView company;
	private TextView yuenum;
	private TextView chongzhinum;
	//充值按钮
	private RelativeLayout queren;
	//提高信用部分
	private RelativeLayout tigaoxinyong;
	private RelativeLayout xinyonglayout;
	private TextView score1,score2,score3,score4;
	private RelativeLayout neirong;
	private TextView money1,money2,money3,money4;
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	/**
	 * Raw intent extras: cash and recharge are shown with a currency suffix, recharge is forwarded
	 * to the recharge screen, and hilts is parsed into the score/money rows.
	 */
	private String cash,recharge,hilts;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baozhengjin);
		BradaDexApplication.add(this);
		findviews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void findviews(){
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		fuwuxieyi = (TextView) findViewById(R.id.fuwuxieyi);
		fuwuxieyi.setOnClickListener(this);
		name = (TextView) findViewById(R.id.name);
		company = (TextView) findViewById(R.id.company);
		yuenum = (TextView) findViewById(R.id.yuenum);
		chongzhinum = (TextView) findViewById(R.id.chongzhinum);
		queren = (RelativeLayout) findViewById(R.id.queren);
		queren.setOnClickListener(this);
		tigaoxinyong = (RelativeLayout) findViewById(R.id.tigaoxinyong);
		tigaoxinyong.setOnClickListener(this);
		xinyonglayout = (RelativeLayout) findViewById(R.id.xinyonglayout);
		score1 = (TextView) findViewById(R.id.score1);
		score2 = (TextView) findViewById(R.id.score2);
		score3 = (TextView) findViewById(R.id.score3);
		score4 = (TextView) findViewById(R.id.score4);
		neirong = (RelativeLayout) findViewById(R.id.neirong);
		money1 = (TextView) findViewById(R.id.money1);
		money2 = (TextView) findViewById(R.id.money2);
		money3 = (TextView) findViewById(R.id.money3);
		money4 = (TextView) findViewById(R.id.money4);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The loading view is built around loadinglayout here, so getdata and onCreate can show it
		// before the request starts.
		commonLoadingView = new CommonLoadingView(this,loadinglayout,R.anim.frame,"加载中,请稍候");
		//接上个界面传递过来的信息
		cash = getIntent().getStringExtra("cash");
		recharge = getIntent().getStringExtra("recharge");
		hilts = getIntent().getStringExtra("hilts");
		// cash and recharge are required; when either is null or empty a toast is shown and the
		// activity finishes before any request is made.
		if(TextUtils.isEmpty(cash)||TextUtils.isEmpty(recharge)){
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		yuenum.setText(cash+"元");
		chongzhinum.setText(recharge+"元");
		// hilts must hold more than two characters, because its first and last characters are cut
		// off as braces. For example, {"60":"500","80":"1000"} becomes "60":"500","80":"1000".
		// Splitting that on commas gives two entries, and each entry is split on the colon.
		if(!TextUtils.isEmpty(hilts)&&hilts.length()>2){
			hilts = hilts.substring(1, hilts.length()-1);
			String[] hiltsreg = hilts.split(",");
			if(hiltsreg!=null){
				// Only indexes 0 to 3 fill a row, so entries past the fourth are ignored. An entry
				// without a colon leaves its row unchanged.
				for(int i=0;i<hiltsreg.length; i++){
					if(i==0){
						String[] tempreg = hiltsreg[i].split(":");
						if(tempreg!=null&&tempreg.length>=2){
							// Quotes are removed from both halves, so "60":"500" shows 60 as
							// score1 and 500 as money1.
							score1.setText(tempreg[0].replaceAll("\"", ""));
							money1.setText(tempreg[1].replaceAll("\"", ""));
						}
					}else if(i==1){
						String[] tempreg = hiltsreg[i].split(":");
						if(tempreg!=null&&tempreg.length>=2){
							score2.setText(tempreg[0].replaceAll("\"", ""));
							money2.setText(tempreg[1].replaceAll("\"", ""));
						}
					}else if(i==2){
						String[] tempreg = hiltsreg[i].split(":");
						if(tempreg!=null&&tempreg.length>=2){
							score3.setText(tempreg[0].replaceAll("\"", ""));
							money3.setText(tempreg[1].replaceAll("\"", ""));
						}
					}else if(i==3){
						String[] tempreg = hiltsreg[i].split(":");
						if(tempreg!=null&&tempreg.length>=2){
							score4.setText(tempreg[0].replaceAll("\"", ""));
							money4.setText(tempreg[1].replaceAll("\"", ""));
						}
					}
				}
			}
		}
		applyFont(context, findViewById(R.id.baozhengjinlayout));//设置字体
		if(loadinglayout!=null){
			commonLoadingView.show();
		}
		getdata();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.fuwuxieyi:
			Intent yewu = new Intent(this,JavaJsBridgeActivity.class);
			Bundle bundle11 = new Bundle();
			bundle11.putString("title", "一口价服务协议");
			// Opens the service agreement in the web-bridge activity; show=false is sent as part
			// of the page URL.
			bundle11.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING+"mobile/opricedeal.htm?show=false");
			yewu.putExtras(bundle11);
			startActivity(yewu);
			break;
		case R.id.queren:
			Intent rechargeIntent = new Intent(this,chongzhixianjin.class);
			// Forwards the recharge amount received from the previous screen, not a value fetched
			// by getdata.
			rechargeIntent.putExtra("shuruchongzhi", recharge);
			startActivity(rechargeIntent);
			break;
		case R.id.tigaoxinyong:
			Intent i = new Intent();
			// name and verifystate are only added once user1 has loaded; before that the credit
			// screen gets no such extras.
			if(user1!=null){
				i.putExtra("name", user1.getName());
				String verifystate = user1.getVerifyState();
				i.putExtra("verifystate", verifystate);
			}

			if(myUserInfo!=null){
				String verstate = myUserInfo.getVerifyState();
				i.putExtra("verstate", verstate);
			}else{
				// "-1" is sent as the verification state whenever user info has not been loaded or
				// came back without a "user" object.
				i.putExtra("verstate", "-1");
			}
			i.setClass(this,PersonalCreditActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
	/**
	 * 获取数据
	 */
	private void getdata(){
		if(loadinglayout!=null){
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Sends a GET with the stored appmobile and apptoken. The callback below distinguishes
		// three outcomes: parsed response, executeSuccess and executeFailure. Each of them hides
		// the loading view.
		CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if(jsonobject != null &&jsonobject.has("message")){
					// Gson's toString on a string element keeps its quotes, so the comparison
					// below is against the quoted text "success".
					String pageinfo = jsonobject.get("message").toString();
					Log.i("pageinfoss",pageinfo);
					if (pageinfo.equals("\"success\"")) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if(loadinglayout!=null){
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						//用户信息
						if(jsonobject.has("user")){
							String userinfo = jsonobject.get("user").toString();
							myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
						}else{
							myUserInfo = null;
						}
						if(jsonobject.has("appUser")){
							String data = jsonobject.get("appUser").toString();
							user1 = (User)JsonUtil.jsonToBean(data, User.class);
							if(user1!=null){
								// vipstate becomes "1" only for a VIP state of exactly "1" and "0"
								// otherwise; it is left as it was when appUser is missing or fails
								// to parse.
								if(user1.getVipState()!=null&&user1.getVipState().equals("1")){
									BradaDexApplication.vipstate = "1";
								}else{
									BradaDexApplication.vipstate = "0";
								}
							}
						}
						// setvalues runs after both fields are assigned, so it sees this
						// response's values.
						handler.post(new Runnable() {

							@Override
							public void run() {
								setvalues();
							}
						});
					}else{
						handler.post(new Runnable() {
							@Override
							public void run() {
								if(loadinglayout!=null){
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}
				}

			}

			@Override
			public void executeSuccess() {
				handler.post(new Runnable() {

					@Override
					public void run() {
						if(loadinglayout!=null){
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
			}

			@Override
			public void executeFailure(String message) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(loadinglayout!=null){
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
			}
		});
	}
	/**
	 * 设置控件的值
	 */
	private void setvalues(){
		// Each label falls back to "--" when its object is null or the value is empty.
		if(user1!=null){
			String nichen = user1.getName();
			if(!TextUtils.isEmpty(nichen)){
				name.setText(nichen);
			}else{
				name.setText("--");
			}
		}else{
			name.setText("--");
		}
		if(myUserInfo!=null){
			String companyname = myUserInfo.getCompanyName();
			if(!TextUtils.isEmpty(companyname)){
				company.setText(companyname);
			}else{
				company.setText("--");
			}
		}else{
			company.setText("--");
		}
	}
}
