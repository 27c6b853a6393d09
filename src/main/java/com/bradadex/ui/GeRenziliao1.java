/*
 * Shows one contact's profile, loaded from the server by the mobile number passed in the launching
 * intent, and offers actions on that contact: add as friend, send a chat message, call, open their
 * page or album, delete, and set a remark. getvalues starts a GET whose reply result parses into
 * the shared user field, and setvalues fills the views from it. Most later actions read user,
 * mobile, username and beizhu, and their handlers skip work while user is still null. Server
 * replies go through small parse methods that post view changes through handler and update the
 * local contact tables and cached contact lists.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import com.easemob.chatuidemo.db.UserPidui;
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

public class GeRenziliao1 extends BaseActivity implements View.OnClickListener {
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
	RelativeLayout tijiao_layout1;
	/**
	 * Contact's mobile from the "user" extra; every request sends it as userB.
	 */
	String mobile = "";
	/**
	 * Filled only by a successful profile reply in result; stays null until then, or if that reply
	 * fails or cannot be parsed.
	 */
	User user = null;
	User user1 = null;
	String username = "";
	ProgressDialog pd = null;
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	private RelativeLayout zhengti_layout;
	private RelativeLayout mengban;
	private ImageView xiugaibeizhu, shanchuhaoyou;
	private RelativeLayout shanchu_layout, beizhu_layout;
	Animation translate1 = null;
	/**
	 * Remark chosen in the edit screen; sendmessage falls back to the contact's mobile as chat
	 * title while it is empty.
	 */
	String beizhu = "";
	private RelativeLayout dongtai;

	/**
	 * Reports the screen as started to the push and statistics services each time it comes to the
	 * front.
	 */
	protected void onResume() {
		super.onResume();
		// 统计时长
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	};

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pyquan_gerenziliao1);

		findviews();
		setlinster();
		getvalues();
	}

	public void findviews() {
		houtui_layout = (LinearLayout) this.findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) this.findViewById(R.id.baocun_layout);
		touxiang = (SimpleDraweeView) this.findViewById(R.id.touxiang);
		nichen = (TextView) this.findViewById(R.id.nichen);
		dizhi = (TextView) this.findViewById(R.id.dizhi);
		gsmingchengtext = (TextView) this.findViewById(R.id.gsmingchengtext);
		tupian1 = (SimpleDraweeView) this.findViewById(R.id.tupian1);
		tupian2 = (SimpleDraweeView) this.findViewById(R.id.tupian2);
		geremzhuye = (RelativeLayout) this.findViewById(R.id.geremzhuye);
		gexingqianmingtext = (TextView) this.findViewById(R.id.gexingqianmingtext);
		tijiao_layout = (RelativeLayout) this.findViewById(R.id.tijiao_layout);
		tijiao = (TextView) this.findViewById(R.id.tijiao);
		tijiao_layout1 = (RelativeLayout) this.findViewById(R.id.tijiao_layout1);
		// Shared by the add-friend flow: shown in onClick and dismissed by every add-friend
		// outcome handled here.
		pd = new ProgressDialog(context);
		zhengti_layout = (RelativeLayout) this.findViewById(R.id.zhengti_layout);
		mengban = (RelativeLayout) this.findViewById(R.id.mengban);
		xiugaibeizhu = (ImageView) this.findViewById(R.id.xiugaibeizhu);
		shanchuhaoyou = (ImageView) this.findViewById(R.id.shanchuhaoyou);
		shanchu_layout = (RelativeLayout) this.findViewById(R.id.shanchu_layout);
		beizhu_layout = (RelativeLayout) this.findViewById(R.id.beizhu_layout);
		// Played on zhengti_layout each time the action panel is opened from baocun_layout.
		translate1 = AnimationUtils.loadAnimation(GeRenziliao1.this, R.anim.translate111);
		dongtai = (RelativeLayout) this.findViewById(R.id.dongtai);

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
	 * Does nothing without a non-empty "user" extra, so no profile loads and the actions guarded
	 * by user stay inert.
	 */
	public void getvalues() {

		Intent data = getIntent();

		if (data != null) {
			this.mobile = data.getStringExtra("user");
			this.username = data.getStringExtra("username");

			if (mobile != null && mobile != "" && !mobile.equals("")) {

				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("userB", mobile);

				// Only the execute callback is used; a failed request leaves the screen empty with
				// no message.
				CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcontacts.json", params,
						CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String errorMsg) {
							}

							@Override
							public void execute(String result) {
								result(result);
							}

						}, false);
			}
		}

	};

	/**
	 * Expects a body like {"message":"success","appUser":{...}}. toString of a JSON string element
	 * keeps its quotes, so the test is against "\"success\"" rather than "success".
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String message = jsonobject.get("message").toString();
			if (message.equals("\"success\"")) {
				String data = jsonobject.get("appUser").toString();
				data = data.trim();
				user = (User) JsonUtil.jsonToBean(data, User.class);

				if (user != null) {
					// The display name from the launching intent replaces whatever username the
					// server sent.
					user.setUsername(username);
					// bind "1" shows geremzhuye, any other non-null value hides it; a null bind
					// leaves its layout visibility as is.
					if (null != user.getBind()) {
						if (!user.getBind().equals("1")) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									geremzhuye.setVisibility(View.GONE);
								}
							});
						} else {
							handler.post(new Runnable() {

								@Override
								public void run() {
									geremzhuye.setVisibility(View.VISIBLE);
								}
							});
						}
					}
					// Runs even when bind is null, so text and pictures fill in either way.
					setvalues();
				}
			}
		}

	}

	/**
	 * All view updates run inside one posted Runnable, reading user at the time it runs.
	 */
	private void setvalues() {

		handler.post(new Runnable() {

			@Override
			public void run() {

				String dizhigongsi = user.getCompanyAddress();
				if (dizhigongsi != null) {
					// An empty address shows a placeholder; a null address leaves the layout's
					// default text.
					if (!dizhigongsi.equals("") && dizhigongsi != "") {
						dizhi.setText(dizhigongsi);
					} else {
						dizhi.setText("暂无地址信息");
					}

				}

				String nichen1 = user.getName();
				if (nichen1 != null) {
					nichen.setText(nichen1);
				}

				// Runs after the name is set, so a non-empty remark takes the nickname view's
				// place; e.g. name N with remark R shows R.
				String beizhu_gengx = user.getBeizhu();
				if (beizhu_gengx != null && !beizhu_gengx.equals("") && beizhu_gengx != "") {
					nichen.setText(beizhu_gengx);
				}

				String gsmingcheng = user.getCompanyName();
				if (gsmingcheng != null) {
					if (!gsmingcheng.equals("") && gsmingcheng != "") {
						gsmingchengtext.setText(gsmingcheng);
					} else {

						gsmingchengtext.setText("未填写此内容");
					}

				}

				// This text view shows the contact's mobile, not a signature.
				gexingqianmingtext.setText(user.getMobile());

				String[] smallPicList = user.getSmallPicList();

				// Only the first two entries are used; an entry is loaded only when non-empty and
				// containing "jpg", and a parse error just leaves the picture blank.
				if (null != smallPicList && smallPicList.length != 0) {

					tupian1.setTag(user.getId());
					tupian1.setImageDrawable(null);

					if (smallPicList != null && !smallPicList[0].equals("") && smallPicList[0].contains("jpg")) {
						try {
							Uri uri = Uri.parse(smallPicList[0].trim());
							tupian1.setImageURI(uri);
						} catch (Exception e) {

						}
					}

					// The length check comes first so that a one-entry list never reads index 1.
					if (smallPicList.length >= 2 && smallPicList != null && !smallPicList[1].equals("")
							&& smallPicList[1].contains("jpg")) {
						try {

							Uri uri = Uri.parse(smallPicList[1].trim());
							tupian2.setImageURI(uri);

						} catch (Exception e) {

						}
					}
				}
				// Same rule as the small pictures: the avatar loads only for a trimmed, non-empty
				// URL containing "jpg".
				if (user.getPhoto() != null&&!user.getPhoto().trim().equals("")&&user.getPhoto().contains("jpg")) {
					try {

						Uri uri = Uri.parse(user.getPhoto().trim());
						touxiang.setImageURI(uri);

					} catch (Exception e) {

					}

				}

			}
		});
	}

	/**
	 * name goes to the server as the remark and mobile as userB; the caller has already shown pd.
	 */
	private void tianjiahaoyou(String name, String mobile) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", mobile);
		params.put("remark", name);

		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/addcontacts.json", params,
				CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String errorMsg) {
						// A transport failure dismisses the progress dialog and shows the
						// add-failed toast.
						handler.post(new Runnable() {

							@Override
							public void run() {
								pd.dismiss();
								Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
							}
						});
					}

					@Override
					public void execute(String result) {
						result_code(result);
					}

				}, false);
	}

	/**
	 * On success the contact moves from the UserPidui table to UserFrienddb, all four cached
	 * contact lists are cleared, and the button switches to send-message mode.
	 */
	private void result_code(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String pageinfo = jsonobject.get("message").toString();
			if (pageinfo.equals("\"success\"")) {

				handler.post(new Runnable() {

					@Override
					public void run() {

						// If the profile never loaded, success does nothing here, so pd stays
						// showing.
						if (user != null) {

							UserFrienddb dao1 = new UserFrienddb(context);

							dao1.saveContact(user);

							UserPidui dao = new UserPidui(context);
							dao.deleteContact(user.getMobile());

							// 刷新缓存
							BradaDexApplication.getInstance();
							// Setting each cached list to null empties those caches, so the next
							// reader can rebuild them from the tables just changed.
							BradaDexApplication.hxSDKHelper.setContactList_pidui(null);
							BradaDexApplication.getInstance();
							BradaDexApplication.hxSDKHelper.setContactList_friend(null);
							BradaDexApplication.getInstance();
							BradaDexApplication.hxSDKHelper.setContactList_piduihx(null);
							BradaDexApplication.getInstance();
							BradaDexApplication.hxSDKHelper.setContactList_friendhx(null);
							pd.dismiss();
							Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
							// onClick tests this text, so from now on tijiao_layout opens a chat
							// instead of adding again.
							tijiao.setText("发消息");
							baocun_layout.setVisibility(View.VISIBLE);
						}

					}
				});

			} else {
				// A non-success reply shows the server's message element as JSON text, quotes
				// included.
				handler.post(new Runnable() {

					@Override
					public void run() {
						pd.dismiss();
						Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
					}
				});

			}
		}

	}

	@Override
	public void onClick(View v) {
		// Click dispatch by view id; several ids share a case where two views lead to one action.
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.mengban:
			zhengti_layout.setVisibility(View.INVISIBLE);
			mengban.setVisibility(View.INVISIBLE);
			break;
		case R.id.baocun_layout:
			// getVisibility returns 0 for View.VISIBLE, so a shown panel and its overlay are
			// hidden, otherwise both are shown and the panel slides in.
			int temp = zhengti_layout.getVisibility();
			if (temp == 0) {
				zhengti_layout.setVisibility(View.INVISIBLE);
				mengban.setVisibility(View.INVISIBLE);
			} else {
				zhengti_layout.setVisibility(View.VISIBLE);
				mengban.setVisibility(View.VISIBLE);
				zhengti_layout.startAnimation(translate1);
			}
			break;
		case R.id.tijiao_layout:

			// Mode is read from the button text: only the exact add-friend label starts an add
			// request, any other text opens a chat.
			String haoyou = tijiao.getText().toString();
			if (haoyou.equals("加为好友") || haoyou == "加为好友") {
				pd.setCanceledOnTouchOutside(false);
				pd.setMessage("添加好友中...");
				pd.show();
				tianjiahaoyou(username, mobile);
			} else {
				sendmessage();
			}

			break;

		case R.id.shanchu_layout:
		case R.id.shanchuhaoyou:
			delete();

			break;
		case R.id.geremzhuye:
			if (null != user) {

				try {
					if (!TextUtils.isEmpty(user.getMobile())) {
						Intent intent = new Intent(this, NewShangjiaActivity.class);
						// The target screen reads the number under the key "moble", spelled as
						// here.
						intent.putExtra("moble", user.getMobile() + "");
						startActivity(intent);
					}
				} catch (Exception e) {
				}

			}

			break;
		case R.id.tijiao_layout1:

			// Calls the contact's mobile from the loaded profile, not the intent extra.
			if (null != user) {
				String phone = user.getMobile();
				callPhone(phone);
			}

			break;

		case R.id.xiugaibeizhu:
		case R.id.beizhu_layout:
			// Opens the remark editor with request code 12123; its answer arrives in
			// onActivityResult.
			Intent intent = new Intent(GeRenziliao1.this, Genggaigongsi1Activity.class);

			startActivityForResult(intent, 12123);

			break;

		case R.id.dongtai:
			// Re-reads the "user" extra into mobile before opening the album with it.
			Intent data = getIntent();
			if (data != null) {
				this.mobile = data.getStringExtra("user");

				Intent intent11 = new Intent(this, OtherXiangCeActivity.class);
				Bundle typeb = new Bundle();
				typeb.putString("mobile", mobile);
				intent11.putExtras(typeb);
				startActivity(intent11);
			}
			break;
		}
	}

	/**
	 * Needs a loaded user with a non-empty chat id; otherwise the tap does nothing.
	 */
	private void sendmessage() {
		if (user != null) {

			if (!TextUtils.isEmpty(user.getHuanxinid())) {
				Intent intent = new Intent(this, ChatActivity.class);

				Bundle bundle = new Bundle();

				bundle.putString("userId", user.getHuanxinid());

				if (beizhu.equals("")) {
					bundle.putString("username", user.getMobile());
				} else {
					bundle.putString("username", beizhu);

				}

				bundle.putString("photo", user.getPhoto());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

	}

	/**
	 * The delete request is only sent after the user confirms the dialog; cancelling does nothing.
	 */
	private void delete() {
		DialogHelper.Confirm(this, R.string.dialog_tips, R.string.delete11, R.string.dialog_ok,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("appmobile", BradaDexApplication.appmobile);
						params.put("apptoken", BradaDexApplication.apptoken);
						params.put("userB", mobile);

						CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/deletecontacts.json",
								params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
									@Override
									public void executeSuccess() {

									}

									@Override
									public void executeFailure(String errorMsg) {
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
	 * On success the contact leaves the UserFrienddb table, the cached lists are cleared and the
	 * screen closes; other replies are ignored.
	 */
	private void result1(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String message = jsonobject.get("message").toString();
			if (message.equals("\"success\"")) {
				UserFrienddb dao1 = new UserFrienddb(context);
				dao1.deleteContact(mobile);

				BradaDexApplication.getInstance();
				BradaDexApplication.hxSDKHelper.setContactList_pidui(null);
				BradaDexApplication.getInstance();
				BradaDexApplication.hxSDKHelper.setContactList_friend(null);
				BradaDexApplication.getInstance();
				BradaDexApplication.hxSDKHelper.setContactList_piduihx(null);
				BradaDexApplication.getInstance();
				BradaDexApplication.hxSDKHelper.setContactList_friendhx(null);
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

					}
				});
				// The toast is posted but finish is called directly, so the screen closes after a
				// successful delete.
				finish();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		zhengti_layout.setVisibility(View.INVISIBLE);
		mengban.setVisibility(View.INVISIBLE);
		// Only result code 12124 with a USERNAME extra counts as a new remark; it is kept in
		// beizhu before the save request goes out.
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

	/**
	 * Sends the remark built by onActivityResult; failures are silent and leave the shown name
	 * unchanged.
	 */
	private void savemark(Map<String, String> params) {

		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/saveremark.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String errorMsg) {
					}

					@Override
					public void execute(String result) {
						result2(result);
					}

				}, false);
	}

	/**
	 * On success the stored contact row is replaced: delete by mobile, then save user with the new
	 * remark as username.
	 */
	private void result2(String result) {

		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String message = jsonobject.get("message").toString();
			if (message.equals("\"success\"") && user != null) {
				user.setUsername(beizhu);
				UserFrienddb dao1 = new UserFrienddb(context);
				dao1.deleteContact(mobile);
				dao1.saveContact(user);
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT).show();

						String name = user.getName();

						// Shows remark then name in brackets, e.g. remark R and name N give
						// "R(N)".
						nichen.setText(beizhu + "(" + name + ")");
					}
				});

			}
		}

	}
}
