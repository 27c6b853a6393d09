/*
 * Shows another user's contact profile and lets the viewer chat with, call, re-label or delete
 * that contact. onCreate binds the views, registers this activity as the single click listener,
 * then getvalues reads the "user" and "beizhu" extras and requests the contact's data. A
 * successful reply is parsed into user, and setvalues fills the views through handler. Remark
 * edits come back through onActivityResult and are saved by savemark/result2, while deletion goes
 * through delete/result1. The fields user, mobile and beizhu are shared by all of these steps, and
 * user stays null until the first reply is parsed.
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

public class GeRenziliaoself extends BaseActivity implements View.OnClickListener {

	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	SimpleDraweeView touxiang;
	TextView nichen;
	TextView dizhi;
	TextView gsmingchengtext;
	SimpleDraweeView tupian1;
	SimpleDraweeView tupian2;
	RelativeLayout geremzhuye;
	TextView gexingqianmingtext;
	RelativeLayout tijiao_layout;
	TextView tijiao;
	RelativeLayout tijiao_layout1;// 拨打
	private RelativeLayout zhengti_layout;
	private RelativeLayout dongtai;
	private RelativeLayout mengban;
	private ImageView xiugaibeizhu;
	private ImageView shanchuhaoyou;
	String mobile = "";// 对方电话
	String beizhu = "";

	/**
	 * Set only in result, after a "success" reply whose appUser parses; the profile-page and call
	 * branches of onClick check it for null first.
	 */
	User user = null;
	/**
	 * Loaded in findviews and replayed each time baocun_layout opens the menu panel.
	 */
	Animation translate1 = null;

	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pyquan_gerenziliao);
		// Order matters: setlinster and getvalues dereference the view fields that findviews
		// assigns, and the request callback writes into those views.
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
		zhengti_layout = (RelativeLayout) findViewById(R.id.zhengti_layout);
		mengban = (RelativeLayout) findViewById(R.id.mengban);
		xiugaibeizhu = (ImageView) findViewById(R.id.xiugaibeizhu);
		shanchuhaoyou = (ImageView) findViewById(R.id.shanchuhaoyou);
		dongtai = (RelativeLayout) findViewById(R.id.dongtai);
		// Every panel starts GONE; only zhengti_layout and mengban are later switched between
		// VISIBLE and INVISIBLE by this class.
		dongtai.setVisibility(View.GONE);
		tijiao_layout.setVisibility(View.GONE);
		tijiao_layout1.setVisibility(View.GONE);
		baocun_layout.setVisibility(View.GONE);
		mengban.setVisibility(View.GONE);
		zhengti_layout.setVisibility(View.GONE);
		translate1 = AnimationUtils.loadAnimation(this, R.anim.translate111);
	}

	public void setlinster() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		geremzhuye.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		tijiao_layout1.setOnClickListener(this);
		mengban.setOnClickListener(this);
		xiugaibeizhu.setOnClickListener(this);
		shanchuhaoyou.setOnClickListener(this);
	}

	public void getvalues() {
		Intent data = getIntent();
		if (data != null) {
			// The "user" extra carries the other party's phone number, which later keys the delete
			// and remark requests and the local contact rows.
			mobile = data.getStringExtra("user");
			beizhu = data.getStringExtra("beizhu");
		} else {
			return;
		}
		// With no number there is no request, user stays null and the views keep their layout
		// defaults.
		if (mobile == null || mobile == "" || mobile.equals("")) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcontacts.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String errMsg) {

					}

					@Override
					public void execute(String result) {
						// The raw response body is handed to result for parsing.
						result(result);

					}
				}, false);
	}

	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject == null) {
			return;
		}
		// JsonElement.toString() keeps the JSON quotes, so {"message":"success"} yields the text
		// "\"success\"", which is why the comparison includes the quotes.
		if (jsonobject.has("message")) {
			String message = jsonobject.get("message").toString();

			if (message.equals("\"success\"")) {
				// The appUser object is turned back into text so JsonUtil can bind it to User.
				String data = jsonobject.get("appUser").toString().trim();
				user = (User) JsonUtil.jsonToBean(data, User.class);
				if (user != null) {
					// A bind value of null or "1" keeps the profile-page row; any other value,
					// such as "0", hides it. setvalues runs in both cases.
					if (user.getBind() == null || user.getBind().equals("1")) {

					} else {
						handler.post(new Runnable() {

							@Override
							public void run() {
								geremzhuye.setVisibility(View.GONE);
							}
						});

					}
					setvalues();
				}
			}
		}
	}

	private void setvalues() {

		handler.post(new Runnable() {

			@Override
			public void run() {
				// 地址
				String command = user.getCompanyAddress();
				// A null address leaves the layout text unchanged; only an empty string gets the
				// placeholder.
				if (command == null) {

				} else if (command.equals("") || command == "") {

					dizhi.setText("暂无地址信息");
				} else {
					dizhi.setText(command);
				}
				// 姓名
				String name = user.getName();

				// With remark "R" and name "N" the title reads "R(N)"; with an empty remark it is
				// just "N"; a null name leaves the title untouched.
				if (beizhu.equals("") || beizhu == "") {
					if (name != null) {
						nichen.setText(name);
					}
				} else {
					if (name != null) {
						nichen.setText(beizhu + "(" + name + ")");
					}
				}

				// 公司
				String companyName = user.getCompanyName();

				// Same rule as the address: null leaves the text, empty shows a placeholder.
				if (companyName == null) {
				} else if (companyName.equals("") || companyName == "") {

					gsmingchengtext.setText("未填写此内容");
				} else {
					gsmingchengtext.setText(companyName);
				}
				// 个性签名
				String signature = user.getSignature();
				if (signature == null) {

				} else if (signature.equals("") || signature == "") {

					gexingqianmingtext.setText("今天的心情好极了");
				} else {
					gexingqianmingtext.setText(signature);
				}
				// 链接
				String[] pic = user.getSmallPicList();

				if (pic == null || pic.length == 0) {
				} else {
					if (pic != null && pic.length > 0) {
						if (pic[0].equals("")) {
						} else {
							if (pic[0].contains("jpg")) {
								try {
									Uri uri = Uri.parse(pic[0].trim());
									tupian1.setImageURI(uri);
								} catch (Exception e) {
								}
							}
						}
					}
					if (pic != null && pic.length > 1) {
						if (pic[1].equals("")) {

						} else {
							if (pic[1].contains("jpg")) {
								try {
									Uri uri = Uri.parse(pic[1].trim());
									tupian2.setImageURI(uri);
								} catch (Exception e) {
								}
							}
						}
					}
				}
				// 头像
				if (user.getPhoto() == null || user.getPhoto().trim().equals("")) {

				} else {
					if (user.getPhoto().contains("jpg")) {
						try {
							Uri uri = Uri.parse(user.getPhoto().trim());
							touxiang.setImageURI(uri);
						} catch (Exception e) {
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every clickable view registered in setlinster is routed through this one switch by view
		// id.
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.mengban:
			// Tapping the overlay closes the panel and the overlay together.
			zhengti_layout.setVisibility(View.INVISIBLE);
			mengban.setVisibility(View.INVISIBLE);
			break;
		case R.id.baocun_layout:

			// Toggles the panel and overlay as a pair; the slide animation plays only when
			// showing, not when hiding.
			int temp = zhengti_layout.getVisibility();
			if (temp == View.VISIBLE) {
				zhengti_layout.setVisibility(View.INVISIBLE);
				mengban.setVisibility(View.INVISIBLE);
			} else {
				zhengti_layout.setVisibility(View.VISIBLE);
				mengban.setVisibility(View.VISIBLE);
				zhengti_layout.startAnimation(translate1);
			}
			break;
		case R.id.tijiao_layout:
			sendmessage();
			break;
		case R.id.geremzhuye:
			if (user != null) {
				try {
					// Opens the profile page only when a mobile is present, passing it under the
					// extra key "moble"; any exception while doing so is swallowed.
					if (!TextUtils.isEmpty(user.getMobile())) {
						Intent intent = new Intent(this,
								NewShangjiaActivity.class);
						intent.putExtra("moble", user.getMobile() + "");
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}

			break;
		case R.id.tijiao_layout1:
			if (user != null) {
				// This local shadows the mobile field and reads the number from the loaded user
				// instead of the intent extra.
				String mobile = user.getMobile();
				callPhone(mobile);
			}

			break;
		case R.id.xiugaibeizhu:
			// Hands the current remark to the editor. onActivityResult checks only the result code
			// 12124, not this request code 12123.
			Intent intent1 = new Intent(this, Genggaigongsi1Activity.class);
			Bundle bundle = new Bundle();
			bundle.putString("beizhu", beizhu);
			intent1.putExtras(bundle);
			startActivityForResult(intent1, 12123);
			break;
		case R.id.shanchuhaoyou:
			delete();
			break;
		default:
			break;
		}
	}

	private void sendmessage() {
		Intent intent1 = new Intent(this, ChatActivity.class);
		Bundle bundle = new Bundle();
		// The chat screen gets the chat id as userId and the remark rather than the real name as
		// its display name.
		bundle.putString("userId", user.getHuanxinid());
		bundle.putString("username", beizhu);
		bundle.putString("photo", user.getPhoto());
		intent1.putExtras(bundle);
		startActivity(intent1);
	}

	private void delete() {
		// Only the confirm button sends the request; the cancel button has a null listener and
		// just closes the dialog.
		DialogHelper.Confirm(this, R.string.dialog_tips, R.string.delete11,
				R.string.dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Map<String, String> params = new HashMap<String, String>();
						params.put("appmobile", BradaDexApplication.appmobile);
						params.put("apptoken", BradaDexApplication.apptoken);
						// Uses the field mobile, which is the number taken from the "user" extra.
						params.put("userB", mobile);
						CustomerHttpClient.execute(context,
								"http://203.0.113.10/mobile/deletecontacts.json", params,
								CustomerHttpClient.HttpMethod.GET,
								new CustomerHttpClient.HttpResultCallback() {
									@Override
									public void executeSuccess() {
									}

									@Override
									public void executeFailure(String errMsg) {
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
	 * On "success" the local contact row for mobile is removed, the toast is posted through
	 * handler, and finish is called directly, so the screen closes even while the toast is
	 * pending.
	 */
	private void result1(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String message = jsonobject.get("message").toString();

			if (message.equals("\"success\"")) {
				UserFrienddb dao1 = new UserFrienddb(context);
				dao1.deleteContact(mobile);
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT)
								.show();
					}
				});
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a started activity closes the menu panel and overlay first, whatever the
		// result.
		zhengti_layout.setVisibility(View.INVISIBLE);
		mengban.setVisibility(View.INVISIBLE);
		if (resultCode == 12124) {
			if (data != null && data.hasExtra("USERNAME")) {
				// beizhu is overwritten here, before the server confirms, so later chat and
				// display code sees the new remark even if the save fails.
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
		// Its reply goes to result2, which relies on user already being loaded.
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/saveremark.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String errMsg) {
					}

					@Override
					public void execute(String result) {
						result2(result);
					}
				}, false);
	}

	private void result2(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String message = jsonobject.get("message").toString();

			if (message.equals("\"success\"")) {
				// The stored contact is replaced by deleting the row and saving it again, so the
				// local copy carries the new remark as its username.
				user.setUsername(beizhu);
				UserFrienddb dao1 = new UserFrienddb(context);
				dao1.deleteContact(mobile);
				dao1.saveContact(user);
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT)
								.show();
						String name = user.getName();
						// Rebuilds the title in the same "remark(name)" form that setvalues uses.
						nichen.setText(beizhu + "(" + name + ")");
					}
				});				
			}
		}
	}

}
