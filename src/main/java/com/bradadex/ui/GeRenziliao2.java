/*
 * Shows another user's profile, found by the mobile number passed in the "user" intent extra, and
 * lets the viewer add, message, call, delete or rename that contact. The profile is fetched in
 * getvalues when the activity is created. The parsed User lands in the user field and setvalues
 * fills the views from it. Each action is another HTTP request whose handler updates the local
 * contact tables, clears cached contact lists in BradaDexApplication.hxSDKHelper, and posts its
 * view changes and toasts through handler. The fields mobile, user and beizhu are shared by every
 * request and click handler.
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

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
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

public class GeRenziliao2 extends BaseActivity implements View.OnClickListener {

	/**
	 * Mobile number of the viewed user. It is sent as userB in the get, add, delete and remark
	 * requests, and it is the key for deleting the local friend row.
	 */
	String mobile = "";
	private RelativeLayout dongtai;
	
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	SimpleDraweeView touxiang;
	TextView nichen, dizhi, gsmingchengtext, gexingqianmingtext, tijiao;
	SimpleDraweeView tupian1, tupian2;
	RelativeLayout geremzhuye, tijiao_layout, tijiao_layout1;
	/**
	 * Stays null until result parses a successful response. The add, call, message and homepage
	 * actions do nothing while it is null.
	 */
	User user = null;
	User user1 = null;
	private RelativeLayout zhengti_layout, mengban;
	ProgressDialog pd = null;
	/**
	 * Loaded in findviews and played each time baocun_layout opens the action panel.
	 */
	Animation translate1 = null;
	private ImageView xiugaibeizhu, shanchuhaoyou;
	private RelativeLayout shanchu_layout, beizhu_layout;
	/**
	 * Remark shown in place of the name. An empty value means no remark, so sendmessage falls back
	 * to the username. It is set from the server in setvalues or from the edit screen in
	 * onActivityResult.
	 */
	String beizhu = "";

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
		// findviews must run before setlinster, which attaches listeners to the views it finds.
		// getvalues runs last because its response writes into those views.
		setContentView(R.layout.pyquan_gerenziliao1);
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
		// Shown only when adding a friend. Both the failure callback and result_code dismiss it.
		pd = new ProgressDialog(context);
		zhengti_layout = (RelativeLayout) findViewById(R.id.zhengti_layout);
		mengban = (RelativeLayout) findViewById(R.id.mengban);

		xiugaibeizhu = (ImageView) findViewById(R.id.xiugaibeizhu);
		shanchuhaoyou = (ImageView) findViewById(R.id.shanchuhaoyou);
		shanchu_layout = (RelativeLayout) findViewById(R.id.shanchu_layout);
		beizhu_layout = (RelativeLayout) findViewById(R.id.beizhu_layout);
		translate1 = AnimationUtils.loadAnimation(this, R.anim.translate111);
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

	public void getvalues() {
		// If the extra is missing or empty, no request is made and the views keep their layout
		// defaults.
		Intent data = this.getIntent();
		if (data != null) {
			mobile = data.getStringExtra("user");

			if (mobile != null && mobile != "" && !mobile.equals("")) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("userB", mobile);

				CustomerHttpClient.execute(context,
						"http://203.0.113.10/mobile/getcontacts.json", params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String result) {
								// The raw body goes to result, which does all parsing and posts
								// the view updates.
								result(result);
							}

							@Override
							public void executeSuccess() {
							}
							@Override
							public void executeFailure(String message) {
								// Without a profile the page has nothing to show, so a failed load
								// toasts and closes the activity.
								handler.post(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT)
												.show();
										finish();
									}
								});
							}
						}, false);

			}
		}
	}

	/**
	 * JsonElement.toString() keeps the JSON quotes on a string primitive. So {"message":"success"}
	 * yields "\"success\"", and that is the form compared here. Any other message is toasted as it
	 * stands, and the activity finishes.
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					// On success, appUser is read and mapped onto User. If the mapping returns
					// null, nothing more happens.
					String data = jsonobject.get("appUser").toString().trim();
					user = (User) JsonUtil.jsonToBean(data, User.class);
					if (user != null) {
						// A bind of "1" shows the homepage entry and any other value hides it. A
						// null bind leaves the layout's own visibility.
						if (user.getBind() != null) {
							if (user.getBind().equals("1")) {
								handler.post(new Runnable() {

									@Override
									public void run() {
										geremzhuye.setVisibility(View.VISIBLE);
									}
								});
							} else {
								handler.post(new Runnable() {

									@Override
									public void run() {
										geremzhuye.setVisibility(View.GONE);
									}
								});
							}
						}
						// Runs whether or not bind was present.
						setvalues();
					}
				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT)
									.show();
							finish();
						}
					});
				}

			}
		}

	}

	/**
	 * All view writes are posted in one Runnable, which reads user when it runs.
	 */
	private void setvalues() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				String companyAddress = user.getCompanyAddress();
				if (companyAddress != null) {
					// An empty address shows a placeholder text. A null address leaves the view
					// untouched.
					if (companyAddress.equals("") || companyAddress == "") {
						dizhi.setText("暂无地址信息");
					} else {
						dizhi.setText(companyAddress);
					}
				}

				String name = user.getName();
				if (name != null) {
					nichen.setText(name);
				}

				// The name is written first and then overwritten when a non-empty remark exists.
				// The remark is also copied into the field so that sendmessage uses it.
				String beizhu = user.getBeizhu();
				if (beizhu != null && !beizhu.equals("") && beizhu != "") {
					nichen.setText(beizhu);
					GeRenziliao2.this.beizhu = beizhu;
				}

				String companyName = user.getCompanyName();
				if (companyName != null) {
					if (companyName.equals("") || companyName == "") {
						gsmingchengtext.setText("未填写此内容");
					} else {
						gsmingchengtext.setText(companyName);
					}
				}
				// The signature line shows the user's mobile number.
				gexingqianmingtext.setText(user.getMobile());

				// Only the first two small pictures are used, and each must be non-empty and
				// contain "jpg". For example, ["a.jpg","b.png","c.jpg"] sets tupian1 to a.jpg,
				// skips b.png for tupian2, and ignores c.jpg.
				String[] pic = user.getSmallPicList();
				if (pic != null && pic.length != 0) {
					if (pic != null && !pic[0].equals("")
							&& pic[0].contains("jpg")) {
						// A parse error is swallowed, so a bad entry leaves that image as it was.
						try {
							Uri uri = Uri.parse(pic[0].trim());
							tupian1.setImageURI(uri);
						} catch (Exception e) {

						}

					}
					if (pic.length >= 2) {
						if (pic != null && !pic[1].equals("")
								&& pic[1].contains("jpg")) {
							try {
								Uri uri = Uri.parse(pic[1].trim());
								tupian2.setImageURI(uri);
							} catch (Exception e) {

							}

						}
					}
				}

				// The avatar follows the same rule: non-blank, contains "jpg", parse errors
				// ignored.
				if (user.getPhoto() != null && !user.getPhoto().trim().equals("")
						&& user.getPhoto().contains("jpg")) {
					try {
						Uri uri = Uri.parse(user.getPhoto().trim());
						touxiang.setImageURI(uri);
					} catch (Exception e) {
					}
				}
			}
		});

	}

	// 添加好友
	private void tianjiahaoyou(String name, String mobile) {
		// POST with userB set to the viewed mobile and remark set to the name passed in. onClick
		// passes the user's username.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", mobile);
		params.put("remark", name);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/addcontacts.json", params,
				CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						result_code(result);
					}

					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String message) {
						// Dismisses the dialog that onClick showed before calling this method.
						handler.post(new Runnable() {

							@Override
							public void run() {
								pd.dismiss();
								Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT)
										.show();
							}
						});
					}
				}, false);
	}

	/**
	 * Any message other than "\"success\"" dismisses the dialog and toasts that message.
	 */
	private void result_code(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {

				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) { // 直接添加了
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (user != null) {
								// On success the user is saved to the friend table and removed
								// from the UserPidui table by mobile. Then four cached lists in
								// hxSDKHelper are reset to null.
								UserFrienddb dao1 = new UserFrienddb(context);
								dao1.saveContact(user);
								UserPidui dao = new UserPidui(context);
								dao.deleteContact(user.getMobile());

								BradaDexApplication.hxSDKHelper
										.setContactList_pidui(null);
								BradaDexApplication.hxSDKHelper
										.setContactList_friend(null);
								BradaDexApplication.hxSDKHelper
										.setContactList_piduihx(null);
								BradaDexApplication.hxSDKHelper
										.setContactList_friendhx(null);
								pd.dismiss();
								Toast.makeText(context, "添加成功",
										Toast.LENGTH_SHORT).show();
								// Changing the label to the send-message text makes the next tap
								// on tijiao_layout open the chat instead of adding again. Making
								// baocun_layout visible exposes the remark and delete panel.
								tijiao.setText("发消息");
								baocun_layout.setVisibility(View.VISIBLE);

								// A text message with a bracketed label is added to the
								// conversation keyed by the user's huanxin id. Its attributes
								// carry both sides' huanxin ids and mobiles. The send callback
								// ignores every outcome.
								EMConversation conversation = EMChatManager
										.getInstance().getConversation(
												user.getHuanxinid());
								// 创建一条文本消息
								EMMessage message = EMMessage
										.createSendMessage(EMMessage.Type.TXT);
								// 设置消息body
								TextMessageBody txtBody = new TextMessageBody(
										"[" + "好友添加" + "]");
								message.addBody(txtBody);
								message.setAttribute("addHuanxinID",
										user.getHuanxinid());
								message.setAttribute("addHuanxinMobile",
										user.getMobile());
								message.setAttribute("fromHuanxinID",
										BradaDexApplication.apphxid);
								message.setAttribute("fromHuanxinMobile",
										BradaDexApplication.appmobile);
								// 设置接收人
								message.setReceipt(user.getHuanxinid());
								// 把消息加入到此会话对象中
								conversation.addMessage(message);
								// 发送消息
								EMChatManager.getInstance().sendMessage(
										message, new EMCallBack() {
											@Override
											public void onSuccess() {
											}
											@Override
											public void onError(int code,
													String error) {

											}
											@Override
											public void onProgress(int progress,
													String status) {
											}
										});

							}

						}
					});

				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							pd.dismiss();
							Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT)
									.show();
						}
					});
				}

			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.mengban:
			zhengti_layout.setVisibility(View.INVISIBLE);
			mengban.setVisibility(View.INVISIBLE);
			break;
		case R.id.baocun_layout:
			// 0 is View.VISIBLE. An open panel hides itself and the mask; otherwise both are shown
			// and the slide animation starts.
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
			// The action depends on the current button text. The add-friend label shows the
			// progress dialog and sends the add request. Any other label opens the chat.
			String haoyou = tijiao.getText().toString();
			if (haoyou.equals("加为好友") || haoyou == "加为好友") {
				pd.setCanceledOnTouchOutside(false);
				pd.setMessage("添加好友中...");
				pd.show();
				if (user != null) {
					tianjiahaoyou(user.getUsername(), mobile);
				}
			} else {
				sendmessage();
			}

			break;
		case R.id.shanchuhaoyou:
		// The icon and its row share the same confirm-and-delete path.
		case R.id.shanchu_layout:
			delete();
			break;
		case R.id.geremzhuye:
			if (user != null) {
				try {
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
		case R.id.dongtai:
			// Re-reads the extra into the mobile field and passes it under the key "mobile".
			Intent data = this.getIntent();
			if (data != null) {
				mobile = data.getStringExtra("user");

				Intent intent11 = new Intent(GeRenziliao2.this,
						OtherXiangCeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("mobile", mobile);
				intent11.putExtras(bundle);
				startActivity(intent11);
			}
			break;
		case R.id.tijiao_layout1:
			if (user != null) {
				// This local variable shadows the field and holds the mobile from the parsed
				// profile, not the intent.
				String mobile = user.getMobile();
				callPhone(mobile);
			}
			break;
		case R.id.beizhu_layout:
		case R.id.xiugaibeizhu:
			// The result is handled in onActivityResult, which checks only the result code.
			Intent intent1 = new Intent(this, Genggaigongsi1Activity.class);
			startActivityForResult(intent1, 12123);
			break;
		default:
			break;
		}
	}

	/**
	 * Needs a huanxin id to open a chat. The title is the remark when one is set, otherwise the
	 * username.
	 */
	private void sendmessage() {
		if (user == null || TextUtils.isEmpty(user.getHuanxinid())) {
			return;
		}
		Intent intent1 = new Intent(GeRenziliao2.this, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", user.getHuanxinid());
		if (beizhu.equals("")) {
			bundle.putString("username", user.getUsername());
		} else {
			bundle.putString("username", beizhu);
		}
		bundle.putString("photo", user.getPhoto());
		intent1.putExtras(bundle);
		startActivity(intent1);
	}

	/**
	 * The request is sent only when OK is pressed. Cancel passes a null listener. A failed request
	 * is ignored.
	 */
	private void delete() {
		DialogHelper.Confirm(GeRenziliao2.this, R.string.dialog_tips,
				R.string.delete11, R.string.dialog_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Map<String, String> params = new HashMap<String, String>();
						params.put("appmobile", BradaDexApplication.appmobile);
						params.put("apptoken", BradaDexApplication.apptoken);
						params.put("userB", mobile);
						CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/deletecontacts.json",
								params, CustomerHttpClient.HttpMethod.GET,
								new CustomerHttpClient.HttpResultCallback() {
									@Override
									public void execute(String result) {
										result1(result);
									}

									@Override
									public void executeSuccess() {

									}

									@Override
									public void executeFailure(String message) {

									}
								}, true);

					}

				}, R.string.dialog_cancle, null);
	}

	/**
	 * On success the local friend row is removed by mobile and five cached contact lists are reset
	 * to null. The activity then toasts and finishes. Any other message is ignored.
	 */
	private void result1(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					UserFrienddb dao1 = new UserFrienddb(context);
					dao1.deleteContact(mobile);
					// 将好友从内存中移除
					BradaDexApplication.getInstance();
					BradaDexApplication.hxSDKHelper.setContactList(null);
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
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT)
									.show();
						}
					});
					finish();
				}
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The panel and mask are hidden on every return, whatever the result.
		zhengti_layout.setVisibility(View.INVISIBLE);
		mengban.setVisibility(View.INVISIBLE);

		// Only result code 12124 with a USERNAME extra triggers a save. The new remark is stored
		// in beizhu before the server replies.
		if (resultCode == 12124) {
			if (data != null) {
				boolean flag = data.hasExtra("USERNAME");
				if (flag) {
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
	}

	/**
	 * Every outcome other than the parsed body is ignored, so no toast appears on failure.
	 */
	private void savemark(Map<String, String> params) {
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/saveremark.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						result2(result);
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);

	}

	/**
	 * On success the local friend row is replaced: deleted by mobile, then saved again with the
	 * username set to the remark. The title becomes remark(name); for example, remark "Boss" and
	 * name "Li" give "Boss(Li)".
	 */
	private void result2(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					UserFrienddb dao1 = new UserFrienddb(context);
					dao1.deleteContact(mobile);
					user.setUsername(beizhu);
					dao1.saveContact(user);
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT)
									.show();

							String name = user.getName();
							nichen.setText(beizhu + "(" + name + ")");

						}
					});
				}

			}
		}

	}

}
