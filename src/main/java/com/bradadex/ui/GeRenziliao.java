/*
 * Shows one contact's profile and lets the user act on it. On creation it binds the views, makes
 * this activity their click listener, and fetches the contact named by the "user" extra from the
 * server. The JSON reply is parsed into a User, which fills in the name, address, company,
 * pictures and avatar. The fields mobile, beizhu and user carry that state into later actions:
 * delete, chat, call, opening other screens and editing the remark. An edited remark comes back
 * through onActivityResult, is sent to the server, and on success is written to the local contact
 * store.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.UserFrienddb;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

public class GeRenziliao extends BaseActivity implements View.OnClickListener {

	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	SimpleDraweeView touxiang;
	TextView nichen;
	TextView dizhi, gsmingchengtext;
	SimpleDraweeView tupian1, tupian2;
	RelativeLayout geremzhuye;
	TextView gexingqianmingtext, tijiao;
	RelativeLayout tijiao_layout, tijiao_layout1,zhengti_layout;
	/**
	 * Holds the "user" extra and is sent as userB in the fetch, delete and save-remark requests;
	 * it stays empty until getvalues reads it.
	 */
	String mobile = "";
	/**
	 * Remark shown before the contact's name; it starts from the "beizhu" extra and is replaced by
	 * the value the remark editor returns.
	 */
	String beizhu = "";
	/**
	 * Stays null until a fetch reply is parsed, and the click handlers check for null, so taps
	 * that come before the reply do nothing.
	 */
	User user = null;
	Animation translate1 = null;
	private RelativeLayout dongtai,beizhu_layout, shanchu_layout, mengban;
	private ImageView xiugaibeizhu, shanchuhaoyou,geren;
	/**
	 * Records which of two backgrounds geren shows; every toggle below flips this flag and the
	 * drawable together.
	 */
	private boolean ischeck = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Reports each resume to the push and stats libraries.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pyquan_gerenziliao);

		// The order is required: views must be found before listeners are set, and before
		// getvalues, whose reply writes into them.
		findviews();
		setlinster();
		getvalues();
	}

	public void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		nichen = (TextView) findViewById(R.id.nichen);

		dizhi = (TextView) findViewById(R.id.dizhi);
		gsmingchengtext = (TextView) findViewById(R.id.gsmingchengtext);
		tupian1 = (SimpleDraweeView) findViewById(R.id.tupian1);
		tupian2 = (SimpleDraweeView) findViewById(R.id.tupian2);
		geremzhuye = (RelativeLayout) findViewById(R.id.geremzhuye);
		gexingqianmingtext = (TextView) findViewById(R.id.gexingqianmingtext);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao = (TextView) findViewById(R.id.tijiao);
		tijiao_layout1 = (RelativeLayout) findViewById(R.id.tijiao_layout1);
		zhengti_layout=(RelativeLayout) findViewById(R.id.zhengti_layout);
		mengban=(RelativeLayout) findViewById(R.id.mengban);
		xiugaibeizhu=(ImageView) findViewById(R.id.xiugaibeizhu);
		shanchuhaoyou=(ImageView) findViewById(R.id.shanchuhaoyou);
		shanchu_layout =(RelativeLayout) findViewById(R.id.shanchu_layout);
		beizhu_layout =(RelativeLayout) findViewById(R.id.beizhu_layout);
		
		// Loaded once here and replayed each time baocun_layout opens the panel.
		translate1 = AnimationUtils.loadAnimation(GeRenziliao.this,
				R.anim.translate111);
		geren=(ImageView) findViewById(R.id.geren);
		dongtai = (RelativeLayout) findViewById(R.id.dongtai);
	}

	public void setlinster() {
		
		shanchu_layout.setOnClickListener(this);
		beizhu_layout.setOnClickListener(this);
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		geremzhuye.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		tijiao_layout1.setOnClickListener(this);
		mengban.setOnClickListener(this);
		xiugaibeizhu.setOnClickListener(this);
		shanchuhaoyou.setOnClickListener(this);
		dongtai.setOnClickListener(this);
	}

	/**
	 * Sends the request only when "user" is non-null and non-empty, along with the app's mobile
	 * and token. Only the result callback does anything, so a failed request leaves the layout
	 * defaults on screen.
	 */
	public void getvalues() {
		Intent data = getIntent();
		if (data != null) {
			mobile = data.getStringExtra("user");
			beizhu = data.getStringExtra("beizhu");
			if (mobile != null && mobile != "" && !mobile.equals("")) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("userB", mobile);
				CustomerHttpClient.execute(context,
						"http://203.0.113.1/mobile/getcontacts.json", params,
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

								result(result);
							}

						}, false);
			}
		}
	}

	/**
	 * Accepts the reply only when "message", taken as JSON text with its quotes, is the string
	 * success; appUser is then turned into a User. A bind of "1" shows geremzhuye, any other value
	 * hides it, and a null bind leaves it as laid out.
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")
				&& jsonobject.get("message").toString().equals("\"success\"")) {
			String data = jsonobject.get("appUser").toString().trim();
			user = (User) JsonUtil.jsonToBean(data, User.class);
			if (user != null) {
				if (user.getBind() != null ) {
					if ( !user.getBind().equals("1")) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								geremzhuye.setVisibility(View.GONE);
							}

						});

					}else{
						handler.post(new Runnable() {

							@Override
							public void run() {
								geremzhuye.setVisibility(View.VISIBLE);
							}

						});
						
					}
				}
				setvalues();
			}
		}
	}

	/**
	 * Fills the views from user through handler.post. Worked example for the name: beizhu "Boss"
	 * with username "Li" gives "Boss(Li)". With a null or empty remark only the username is shown.
	 * The mobile number stands in whenever username is null.
	 */
	private void setvalues() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				String companyAddress = user.getCompanyAddress();
				// A null address leaves the field untouched, while an empty one shows placeholder
				// text; company name follows the same rule.
				if (companyAddress != null) {
					if (companyAddress.equals("") || companyAddress == "") {
						dizhi.setText("暂无地址信息");
					} else {
						dizhi.setText(companyAddress);
					}
				}
				String name = user.getMobile();
				String username = user.getUsername();
				if (beizhu != null) {
					if (beizhu.equals("") || beizhu == "") {
						if (username != null) {
							nichen.setText(username);
						} else {
							nichen.setText(name);
						}
					} else {
						if (username != null) {
							nichen.setText(beizhu + "(" + username + ")");
						} else {
							nichen.setText(beizhu + "(" + name + ")");
						}
					}
				} else {
					if (username != null) {
						nichen.setText(username);
					} else {
						nichen.setText(name);
					}
				}
				String companyName = user.getCompanyName();
				if (companyName != null) {
					if (companyName.equals("") || companyName == "") {
						gsmingchengtext.setText("未填写此内容");
					} else {
						gsmingchengtext.setText(companyName);
					}
				}
				// The signature text field is filled with the mobile number.
				gexingqianmingtext.setText(name);
				String[] pic = user.getSmallPicList();
				// Only the first two entries of the picture list are used, each only when it is
				// non-empty and contains "jpg". Errors while parsing or loading are swallowed, so
				// a bad URI just leaves the default image.
				if (null != pic && pic.length != 0) {
					if (pic == null || pic[0].equals("")
							|| !pic[0].contains("jpg")) {
					} else {
						try {
							Uri uri = Uri.parse(pic[0]);
							tupian1.setImageURI(uri);
						} catch (Exception e) {
						}
					}
					if (pic.length >= 2) {
						if (pic == null || pic[1].equals("")
								|| !pic[1].contains("jpg")) {
						} else {
							try {
								Uri uri = Uri.parse(pic[1]);
								tupian2.setImageURI(uri);
							} catch (Exception e) {
							}
						}
					}
				}
				// The avatar passes the same "jpg" check, with trimming applied for the emptiness
				// test.
				if (user.getPhoto() != null && !user.getPhoto().trim().equals("")
						&& user.getPhoto().contains("jpg")) {
					try {
						Uri uri = Uri.parse(user.getPhoto());
						touxiang.setImageURI(uri);
					} catch (Exception e) {
					}
				}

			}

		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Pairs of ids share a case, so a row and its icon do the same thing.
		switch (v.getId()) {
		case R.id.shanchu_layout:
		case R.id.shanchuhaoyou:
			delete();
			break;
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.geremzhuye:
			if (user != null) {
				try {
					if (!TextUtils.isEmpty(user.getMobile())) {
						intent = new Intent(GeRenziliao.this,
								NewShangjiaActivity.class);
						// The extra key is spelled "moble", so the receiving screen must read that
						// exact key.
						intent.putExtra("moble", user.getMobile() + "");
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
			break;
		case R.id.dongtai:
			// Re-reads "user" from the launching intent into mobile and passes it to
			// OtherXiangCeActivity under the key "mobile".
			intent = getIntent();
			if (intent != null) {
				mobile = intent.getStringExtra("user");
				Intent intent11 = new Intent(GeRenziliao.this,
						OtherXiangCeActivity.class);
				Bundle bundle11 = new Bundle();
				bundle11.putString("mobile", mobile);
				intent11.putExtras(bundle11);
				startActivity(intent11);
			}
			break;

		case R.id.tijiao_layout1:
			if (user != null) {
				String mobile = user.getMobile();
				// Uses the fetched user's number, not the extra, and does nothing before the fetch
				// succeeds.
				callPhone(mobile);
			}
			break;
		case R.id.tijiao_layout:// 发送信息
			sendmessage();
			break;
		case R.id.beizhu_layout://更改备注
		case R.id.xiugaibeizhu:
			// The request code is 12123, but onActivityResult checks only the result code 12124.
			intent = new Intent(GeRenziliao.this, Genggaigongsi1Activity.class);
			Bundle bundle = new Bundle();
			bundle.putString("beizhu", beizhu);
			intent.putExtras(bundle);
			startActivityForResult(intent, 12123);
			break;
		// Tapping the overlay flips ischeck and the background, then hides both the panel and the
		// overlay.
		case R.id.mengban:
			if (ischeck) {
				geren.setBackgroundResource(R.drawable.gerenziliaobg1);
				ischeck = false;
			}else{
				geren.setBackgroundResource(R.drawable.gerenziliaobg);
				ischeck = true;
			}
			zhengti_layout.setVisibility(View.INVISIBLE);
			mengban.setVisibility(View.INVISIBLE);
			break;
		case R.id.baocun_layout:
			if (ischeck) {
				geren.setBackgroundResource(R.drawable.gerenziliaobg1);
				ischeck = false;
			}else{
				geren.setBackgroundResource(R.drawable.gerenziliaobg);
				ischeck = true;
			}
			// If the panel is visible this click hides it and the overlay; otherwise it shows both
			// and plays translate1.
			int temp = zhengti_layout.getVisibility();
			if(temp == View.VISIBLE){
				zhengti_layout.setVisibility(View.INVISIBLE);
				mengban.setVisibility(View.INVISIBLE);
			}else{
				zhengti_layout.setVisibility(View.VISIBLE);
				mengban.setVisibility(View.VISIBLE);
				zhengti_layout.startAnimation(translate1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing until user is loaded and has a non-empty getHuanxinid value. The chat title
	 * falls back in order: remark, then username, then mobile number.
	 */
	private void sendmessage() {

		if (user != null) {
		} else {
			return;
		}
		if (TextUtils.isEmpty(user.getHuanxinid())) {
		} else {
			Intent intent = new Intent(GeRenziliao.this, ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", user.getHuanxinid());
			if (beizhu != null && !beizhu.equals("")) {
				bundle.putString("username", beizhu);
			} else if (!TextUtils.isEmpty(user.getUsername())) {
				bundle.putString("username", user.getUsername());
			} else {
				bundle.putString("username", user.getMobile());
			}
			bundle.putString("photo", user.getPhoto());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private void delete() {
		// Nothing is sent unless the user confirms; Cancel is given a null listener. Unlike the
		// other requests, this one passes true as the last argument.
		DialogHelper.Confirm(this, R.string.dialog_tips, R.string.delete11,
				R.string.dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("appmobile", BradaDexApplication.appmobile);
						params.put("apptoken", BradaDexApplication.apptoken);
						params.put("userB", mobile);
						CustomerHttpClient.execute(context,
								"http://203.0.113.1/mobile/deletecontacts.json", params,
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

										result1(result);
									}
								}, true);
					}
				}, R.string.dialog_cancle, null);

	}

	/**
	 * Acts only on the same "success" message check. It removes the contact from the local
	 * database, sets the five cached contact lists on hxSDKHelper to null, posts a confirmation
	 * toast and closes the screen. Any other reply leaves the screen open.
	 */
	private void result1(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")
				&& jsonobject.get("message").toString().equals("\"success\"")) {
			UserFrienddb dao1 = new UserFrienddb(context);
			dao1.deleteContact(mobile);
			BradaDexApplication.getInstance().hxSDKHelper
					.setContactList(null);
			BradaDexApplication.getInstance().hxSDKHelper
			.setContactList_pidui(null);
			BradaDexApplication.getInstance().hxSDKHelper
			.setContactList_friend(null);
			BradaDexApplication.getInstance().hxSDKHelper
			.setContactList_piduihx(null);
			BradaDexApplication.getInstance().hxSDKHelper
			.setContactList_friendhx(null);
			handler.post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				}

			});
			finish();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every return from a launched screen resets ischeck to false, restores the matching
		// background and hides the panel and overlay, whatever the result.
		if (ischeck) {
			geren.setBackgroundResource(R.drawable.gerenziliaobg1);
			ischeck = false;
		}
		zhengti_layout.setVisibility(View.INVISIBLE);
		mengban.setVisibility(View.INVISIBLE);
		// Only result code 12124 with a USERNAME extra changes the remark. beizhu is updated
		// before the request, so it holds the new text whatever the server replies.
		if (resultCode == 12124) {
			if (data != null && data.hasExtra("USERNAME")) {
				beizhu = data.getStringExtra("USERNAME");
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("userB", mobile);
				params.put("remark", beizhu);
				savemark(params);
			}
		}
	}

	private void savemark(Map<String, String> params) {
		// Only the result callback is handled; success and failure callbacks do nothing.
		CustomerHttpClient.execute(context,
				"http://203.0.113.1/mobile/saveremark.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

					@Override
					public void execute(String result) {

						result2(result);
					}
				}, false);

	}

	/**
	 * Needs user to be loaded already. On success it stores the remark as the user's username,
	 * then deletes and re-saves the contact so the stored row holds the new value. The title
	 * becomes the remark followed by getName in parentheses.
	 */
	private void result2(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")
				&& jsonobject.get("message").toString().equals("\"success\"")) {
			user.setUsername(beizhu);
			UserFrienddb dao = new UserFrienddb(context);
			dao.deleteContact(mobile);
			dao.saveContact(user);
			handler.post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT).show();
					String name = user.getName();
					nichen.setText(beizhu + "(" + name + ")");
				}

			});

		}
	}
}
