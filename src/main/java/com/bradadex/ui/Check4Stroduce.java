/*
 * Shows a full-screen introduction picture for one feature, chosen by the "type" intent extra,
 * with a back button, a membership button and a go button that opens the matching feature. On
 * creation it wires the views, asks the server for the user's own contact record and for a
 * remaining-contract count. It asks for the contact record again on every resume. The contact
 * reply sets vipstate and the membership label; the count reply sets canshow. Both flags are read
 * later in onClick, so the type 3 and type 7 branches depend on replies that may not have arrived
 * yet.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class Check4Stroduce extends BaseActivity implements View.OnClickListener {

	private RelativeLayout fanhuilayout;
	private TextView gotext;
	private RelativeLayout gotoactivity;
	private SimpleDraweeView jieshao;
	private RelativeLayout huiyuan_layout;
	/**
	 * Membership flag, "1" for a member and "0" otherwise; it stays "0" until a contacts reply
	 * reaches setValues, so the member-only branch refuses until then.
	 */
	private String vipstate = "0";
	private TextView kaitongxufei;
	/**
	 * Screen variant from the "type" extra; it indexes drawables, picks the go button label and
	 * decides what that button opens.
	 */
	private int type = 0;
	/**
	 * Picture URIs indexed by type, so type 0 shows the first entry and type 9 the tenth.
	 */
	String[] drawables = new String[] {
			"res://com.hx.ui/2130838278",
			"res://com.hx.ui/2130838280",
			"res://com.hx.ui/2130838275",
			"res://com.hx.ui/2130838277",
			"res://com.hx.ui/2130838281",
			"res://com.hx.ui/2130838282",
			"res://com.hx.ui/2130838283",
			"res://com.hx.ui/2130838279",
			"res://com.hx.ui/2130838276",
			"res://com.hx.ui/2130837982" };
	/**
	 * Set from the leftNum reply and only passed on when type 7 opens the contract screen.
	 */
	private boolean canshow = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.checktroduce);
		// Looked up before find() because find() may replace its text.
		gotext = (TextView) findViewById(R.id.gotext);
		find();
		getvalue();
		checknumber();
	}

	private void find() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		type = getIntent().getIntExtra("type", 0);
		// Only these types relabel the go button; the rest keep the text from the layout.
		if (type == 1 || type == 2 || type == 5
				|| type == 6 || type == 7 || type == 9) {
			gotext.setText("立即体验");
		} 
		jieshao = (SimpleDraweeView) findViewById(R.id.jieshao);
		Uri uri = Uri.parse(drawables[type]);
		jieshao.setAspectRatio(0.f);
		jieshao.setImageURI(uri);
		huiyuan_layout = (RelativeLayout) findViewById(R.id.huiyuan_layout);
		huiyuan_layout.setOnClickListener(this);
		kaitongxufei = (TextView) findViewById(R.id.kaitongxufei);
		gotoactivity = (RelativeLayout) findViewById(R.id.gotoactivity);
		gotoactivity.setOnClickListener(this);
		// Type 8 has no branch in onClick, so its go button is hidden.
		if(type == 8){
			gotoactivity.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the membership label follows the latest server data, for
		// example after coming back from the membership screen.
		getvalue();
	}

	private void getvalue() {
		// Nothing is sent when no mobile number is stored; the account asks for its own record by
		// also passing its mobile as userB.
		if (!BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcontacts.json",
					params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}

						@Override
						public void execute(final String result) {
							Check4Stroduce.this.result(result);
						}
					},false);
		}
	}

	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("appUser")) {
			// toString() turns the appUser element back into JSON text, which jsonToBean then maps
			// onto User.
			String pageinfo = jsonobject.get("appUser").toString();
			final User userself = (User) JsonUtil.jsonToBean(pageinfo, User.class);
			if (userself != null) {
				// The view update is posted to handler rather than run inside the HTTP callback.
				handler.post(new Runnable() {
					@Override
					public void run() {
						setValues(userself);
					}
				});
			}
		}
	}

	private void checknumber() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, "http://203.0.113.10/mobile/leftcontract.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String result) {
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if (jsonobject.has("leftNum")) {
								String leftNum = jsonobject.get("leftNum")
										.toString();
								if (!TextUtils.isEmpty(leftNum)) {
									try {
										// Example: leftNum 3 gives text "3", parsed to 3, so
										// canshow becomes true; 0 leaves canshow as it was, and
										// text that fails to parse is ignored.
										int number = Integer.parseInt(leftNum);
										if (number > 0) {
											canshow = true;
										}
									} catch (Exception e) {
									}
								}else{
									canshow = false;
								}
							}
						}

					}
				});
	}

	private void setValues(User userself) {
		// Only an exact "1" counts as a member; null or any other value falls back to "0".
		if (userself.getVipState() != null && userself.getVipState().equals("1")) {
			vipstate = userself.getVipState();
		} else {
			vipstate = "0";
		}
		if (vipstate.equals("0")) {
			kaitongxufei.setText("开通会员");
		} else {
			kaitongxufei.setText("续费会员");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.huiyuan_layout:
			Intent intent = new Intent();
			intent.setClass(this, HxmemberChongzhiActivity.class);
			startActivity(intent);
			break;
		case R.id.gotoactivity:
			// Each type opens its own screen; a type with no branch does nothing here.
			if (type == 0) {
				Intent jianbao = new Intent();
				jianbao.setClass(this, NewCheck4SActivity.class);
				startActivity(jianbao);
			} else if (type == 1) {
				Intent jianbao = new Intent();
				jianbao.setClass(this, JianbaoActivity.class);
				startActivity(jianbao);
			} else if (type == 2) {
				// Type 2 calls BradaDexApplication.remove() and closes this screen instead of
				// opening another.
				BradaDexApplication.remove();
				finish();
			} else if (type == 3) {
				// Type 3 is member-only, judged by the vipstate last loaded.
				if (vipstate != null && vipstate.equals("1")) {
					Intent search = new Intent();
					search.setClass(this, SearchHxmemberActivity.class);
					startActivity(search);
				} else {
					Toast.makeText(context, "该功能仅限会员使用", 0).show();
				}
			} else if (type == 4) {
				Intent shouji = new Intent();
				shouji.setClass(this, NewWeizhangActivity.class);
				startActivity(shouji);
			} else if (type == 5) {
				Intent ai = new Intent();
				ai.setClass(this, FabuleixingActivity.class);
				startActivity(ai);

			} else if (type == 6) {
				// Type 6 needs a loaded session; without one it sets MainTabActivity.islogin and
				// shows the login panel instead of the target screen.
				if (!SystemSession.getInstance().isLoad()) {
					MainTabActivity.islogin = true;
					SystemSession.getInstance().loginPanel(this);
				} else {
					Intent xuqiuintent = new Intent(this,
							MyxuqiuNewActivity.class);
					startActivity(xuqiuintent);
				}
			} else if (type == 7) {
				Intent search = new Intent();
				search.setClass(this, DianziHeTongActivity.class);
				search.putExtra("canshow", canshow);
				startActivity(search);
			} else if (type == 9) {
				Intent search = new Intent();
				search.setClass(this, JavaJsBridgeActivity.class);
				startActivity(search);
			}

			break;
		}
	}

}
