/*
 * Shows another user's profile, looked up by the mobile in the "user" extra, with an action button
 * whose behaviour depends on the "code" extra. On create, two GET requests run side by side. The
 * statistics request fills four deal counters and removes the loading overlay. The search request
 * parses appUser into the inherited user field and the optional ykjInfo into userinfo, then posts
 * setvalues to handler to render them. The action button either opens ChatActivity or posts a
 * friend request. When that request succeeds, the contact is stored locally, cached contact lists
 * are cleared, code becomes "2" and an "[好友添加]" chat message is sent.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.UserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.HashMap;
import java.util.Map;

public class GeRenziliaoYkjActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout houtui;
	private RelativeLayout baozhengjinlayout;
	private RelativeLayout xiayibu;
	private TextView xiayibutext;
	private RelativeLayout gerenziliaolayout;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;

	private TextView biaoti;
	private SimpleDraweeView touxiang;
	private TextView nichen;
	private TextView gongsixinxi;
	private TextView diquxinxi;

	private TextView chengiaolianshu;
	private TextView chengjiaojine;
	private TextView lishichengjiao;
	private TextView lishichengjiaoe;

	private RelativeLayout mengdianlayout;
	/**
	 * Overwritten in findviews by the "code" extra. That extra must be present, since findviews
	 * and onClick call code.equals on it. result_code sets it to "2" after a successful friend
	 * request, so the next click opens a chat.
	 */
	private String code = "";
	/**
	 * The viewed user's mobile. It is sent as "mobile" to the statistics request and as "userB" to
	 * the search and friend requests.
	 */
	String mobile = "";

	/**
	 * Stays null when the search response has no ykjInfo. setvalues then hides the deposit row,
	 * and clicking the data row only shows a toast.
	 */
	UserInfo userinfo = null;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gerenziliaoyikoujia);
		findviews();
	}

	private void findviews() {
		code = getIntent().getStringExtra("code");
		mobile = getIntent().getStringExtra("user");
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The overlay stays up until the statistics response arrives. The search response does not
		// hide it, and neither does a failure callback.
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		houtui = (RelativeLayout) findViewById(R.id.houtui);
		houtui.setOnClickListener(this);
		biaoti = (TextView) findViewById(R.id.biaotisecond);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		nichen = (TextView) findViewById(R.id.nichen);
		baozhengjinlayout = (RelativeLayout) findViewById(R.id.baozhengjinlayout);
		gongsixinxi = (TextView) findViewById(R.id.gongsixinxi);
		diquxinxi = (TextView) findViewById(R.id.diquxinxi);
		mengdianlayout = (RelativeLayout) findViewById(R.id.mengdianlayout);
		gerenziliaolayout = (RelativeLayout) findViewById(R.id.gerenziliaolayout1);
		mengdianlayout.setOnClickListener(this);
		gerenziliaolayout.setOnClickListener(this);

		chengiaolianshu = (TextView) findViewById(R.id.chengiaolianshu);
		chengjiaojine = (TextView) findViewById(R.id.chengjiaojine);
		lishichengjiao = (TextView) findViewById(R.id.lishichengjiao);
		lishichengjiaoe = (TextView) findViewById(R.id.lishichengjiaoe);

		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibutext = (TextView) findViewById(R.id.xiayibutext);
		xiayibu.setOnClickListener(this);
		// "1" relabels the button, and "4" only makes it visible. The click handler opens a
		// chat for "1" and "2" and sends a friend request for any other value.
		if (code.equals("1")) {
			xiayibutext.setText("发送消息");
		} else if (code.equals("4")) {
			xiayibu.setVisibility(View.VISIBLE);
		}
		applyFont(context, findViewById(R.id.chelianghetonglayout));
		setfont1(biaoti);
		setfont1(nichen);
		// Both requests are in flight at once. Each one posts its own UI work to handler, so the
		// order in which the responses arrive does not matter.
		getnumber();
		getdata();
	}

	private void setvalues() {
		String companyAddress = user.getCompanyAddress();
		if (companyAddress != null) {
			// An empty address shows the placeholder text. A null address leaves the view's text
			// unchanged.
			if (!companyAddress.equals("") && companyAddress != "") {
				diquxinxi.setText("地区: " + companyAddress);
			} else {
				diquxinxi.setText("暂无地址信息");
			}
		}
		String name = user.getName();
		if (name != null) {
			nichen.setText(name);
		} else {
			nichen.setText("----");
		}
		String companyName = user.getCompanyName();
		if (companyName != null) {
			if (!companyName.equals("") && companyName != "") {
				gongsixinxi.setText("公司: " + companyName);
			} else {
				gongsixinxi.setText("未填写此内容");
			}
		}
		// The photo string is trimmed before parsing. Any exception from parsing or loading is
		// swallowed, so the avatar keeps whatever it showed before.
		if (user.getPhoto() != null && !user.getPhoto().trim().equals("")) {
			try {
				Uri uri = Uri.parse(user.getPhoto().trim());
				touxiang.setImageURI(uri);
			} catch (Exception e) {
			}
		}
		
		if(userinfo!=null){
			// The deposit row is visible only when bzjState is exactly "1"; null or any other
			// value hides it.
			String state = userinfo.getBzjState();
			if(state!=null&&state.equals("1")){
				baozhengjinlayout.setVisibility(View.VISIBLE);
			}else{
				baozhengjinlayout.setVisibility(View.GONE);
			}
		}else{
			baozhengjinlayout.setVisibility(View.GONE);
		}
		
	}

	private void getnumber() {
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("mobile", mobile);
		CustomerHttpClient.execute(context, HxServiceUrl.SHUJUTONGJI, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String message) {

			}

			@Override
			public void execute(String result) {
				// The overlay is removed for every response, even when message is not success. The
				// view changes are posted to handler, while resultnumber parses on the callback's
				// own thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
				resultnumber(result);
			}
		}, false);
	}

	private void resultnumber(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")
				&& jsonobject.get("message").toString().equals("\"success\"")) {
			final String todayCarNum;
			final String todayMoney;
			
            final String allCarNum;
			final String allMoney;

			// The month figures go into chengiaolianshu and chengjiaojine, and the all-time
			// figures into lishichengjiao and lishichengjiaoe. All four keys must exist, because
			// get returns null for a missing key. Values are shown through toString, so 3 displays
			// as 3 but "12.5" keeps its quotes.
			JsonElement todayCarNum1j = jsonobject.get("monthCarNum");
			todayCarNum = todayCarNum1j.toString();

			JsonElement todayMoney2j = jsonobject.get("monthMoney");
			todayMoney = todayMoney2j.toString();
			
			JsonElement allCarNum1j = jsonobject.get("allCarNum");
			allCarNum = allCarNum1j.toString();

			JsonElement allMoney2j = jsonobject.get("allMoney");
			allMoney = allMoney2j.toString();
			handler.post(new Runnable() {
				@Override
				public void run() {
					chengiaolianshu.setText(todayCarNum);
					chengjiaojine.setText(todayMoney);
					
					lishichengjiao.setText(allCarNum);
					lishichengjiaoe.setText(allMoney);
				}
			});
		}
	}

	private void getdata() {
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", mobile);
		CustomerHttpClient.execute(context, HxServiceUrl.HAOYOUSOUSUO, params, CustomerHttpClient.HttpMethod.GET,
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

	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")
				&& jsonobject.get("message").toString().equals("\"success\"")) {
			// ykjInfo is optional. When it is absent, userinfo keeps its previous value.
			if (jsonobject.has("ykjInfo")) {
				JsonElement ykjInfodata = jsonobject.get("ykjInfo");
				String ykjInfo = ykjInfodata.toString().trim();
				userinfo = (UserInfo) JsonUtil.jsonToBean(ykjInfo, UserInfo.class);
			}
			
			
			
			// appUser must be present, because get returns null for a missing key and toString is
			// then called on it. setvalues is posted only when the bean conversion yields a
			// non-null user.
			JsonElement appUserdata = jsonobject.get("appUser");
			String data = appUserdata.toString().trim();
			user = (User) JsonUtil.jsonToBean(data, User.class);
			if (user != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						setvalues();
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui:
			finish();
			break;
		case R.id.mengdianlayout:
			try {
				TextUtils.isEmpty(user.getMobile());
			} catch (Exception e) {
			}
			break;
		case R.id.xiayibu:
			// Both branches dereference user, so a click before the search response has arrived
			// cannot complete. tianjiahaoyou receives the viewed user's username as the remark and
			// the mobile from the extra.
			if (code.equals("1") || code.equals("2")) {
				sendmessage();
			} else {
				tianjiahaoyou(user.getUsername(), mobile);
			}
			break;
		case R.id.gerenziliaolayout1:
			Intent intent = new Intent(GeRenziliaoYkjActivity.this, ViewPagerActivityFor4SDian.class);
			// A null userinfo or a null dataPic gives the same toast, and no activity starts.
			if(userinfo==null){
				Toast.makeText(context, "此用户还未上传此资料", Toast.LENGTH_SHORT).show();
				break;
			}
			if(userinfo.getDataPic()==null){
				Toast.makeText(context, "此用户还未上传此资料", Toast.LENGTH_SHORT).show();
				break;
			}
			// dataPic is a comma-separated list. For example, "a.jpg,b.jpg" becomes a two-element
			// array passed to the viewer as "reg".
			String[] string = userinfo.getDataPic().split(",");
			intent.putExtra("reg", string);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void sendmessage() {
		// Passes the viewed user's chat id, username and photo under the keys "userId", "username"
		// and "photo".
		Intent intent = new Intent(this, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", user.getHuanxinid());
		bundle.putString("username", user.getUsername());
		bundle.putString("photo", user.getPhoto());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The mobile parameter shadows the field and is sent as "userB", with name sent as "remark",
	 * in a POST request.
	 */
	private void tianjiahaoyou(String name, String mobile) {
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", mobile);
		params.put("remark", name);
		CustomerHttpClient.execute(context, HxServiceUrl.TIANJIAHAOYOU, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String message) {

			}

			@Override
			public void execute(String result) {
				result_code(result);
			}
		}, false);
	}

	private void result_code(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		// Without a message key the response is ignored silently. A non-success message is shown
		// raw in a toast, quotes included.
		if (jsonobject != null && jsonobject.has("message")) {
			JsonElement pagerinfo = jsonobject.get("message");
			final String pageinfo;
			pageinfo = pagerinfo.toString();
			if (pageinfo.equals("\"success\"")) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (user != null) {
							// Adds the viewed user to the friend table and removes the same mobile
							// from the UserPidui table. It then sets the four cached contact lists
							// in hxSDKHelper to null.
							UserFrienddb dao1 = new UserFrienddb(context);
							dao1.saveContact(user);
							UserPidui dao = new UserPidui(context);
							dao.deleteContact(user.getMobile());
							BradaDexApplication.hxSDKHelper.setContactList_pidui(null);
							BradaDexApplication.hxSDKHelper.setContactList_friend(null);
							BradaDexApplication.hxSDKHelper.setContactList_piduihx(null);
							BradaDexApplication.hxSDKHelper.setContactList_friendhx(null);
							// Switching code to "2" together with the label change makes the
							// button open a chat from now on.
							code = "2";
							Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
							xiayibutext.setText("发送消息");
							EMConversation conversation = EMChatManager.getInstance()
									.getConversation(user.getHuanxinid());
							// The text message carries the chat ids and mobiles of both the added
							// user and the current app user as attributes. It is added to the
							// local conversation before sending, and every send callback ignores
							// the outcome.
							EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
							TextMessageBody txtBody = new TextMessageBody("[好友添加]");
							message.addBody(txtBody);
							message.setAttribute("addHuanxinID", user.getHuanxinid());
							message.setAttribute("addHuanxinMobile", user.getMobile());
							message.setAttribute("fromHuanxinID", BradaDexApplication.apphxid);
							message.setAttribute("fromHuanxinMobile", BradaDexApplication.appmobile);
							message.setReceipt(user.getHuanxinid());
							conversation.addMessage(message);
							EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

								@Override
								public void onSuccess() {
								}

								@Override
								public void onError(int code, String error) {
								}

								@Override
								public void onProgress(int progress, String status) {
								}
							});
						}
					}
				});
			} else {
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
}
