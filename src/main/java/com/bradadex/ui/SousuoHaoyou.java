/*
 * A friend search by phone number. When the text is exactly 11 characters and passes isMobile, a
 * GET request sends the app's mobile and token, with the number as userB, and gets back one user.
 * Any other length hides the result row. On a "success" message, judge checks the number against
 * the friend and contact maps held by the application and sets code to 0, 1 or 2. setvalues then
 * shows the result row. Tapping the row opens a profile screen chosen by whether the number is the
 * user's own, and otherwise by code.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

public class SousuoHaoyou extends BaseActivity implements View.OnClickListener{

	EditText sousuoshuru;
	RelativeLayout sousuojieguo,cancel_layout;
	SimpleDraweeView touxiang;
	TextView nichen;
	String temp="";
	User user = null;
	User user1 = null;
	String beizhu="";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haoyousousuo_layout);
		findviews();
		setlistener();
		// Asks the window to keep the soft keyboard visible while this screen has focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 

	}
	private void findviews(){
		sousuoshuru = (EditText) findViewById(R.id.sousuoshuru);
		sousuojieguo = (RelativeLayout) findViewById(R.id.sousuojieguo);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		nichen = (TextView) findViewById(R.id.nichen);
		cancel_layout = (RelativeLayout) findViewById(R.id.cancel_layout);
		sousuoshuru.setFocusable(true);
		sousuoshuru.requestFocus();
		((InputMethodManager) sousuoshuru.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	} 
	private void setlistener(){
		sousuoshuru.addTextChangedListener(mTextWatcher);
		cancel_layout.setOnClickListener(this);
		sousuojieguo.setOnClickListener(this);
	}
	TextWatcher mTextWatcher = new TextWatcher() { 
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) { 

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) { 
			temp = s.toString();
			// Only a full 11-character entry triggers a lookup; shorter or longer text just hides
			// the result.
			if (temp.length()==11) {
				if (isMobile(temp)) {
					getvalue(temp);	
				}else{
					sousuojieguo.setVisibility(View.INVISIBLE);
					Toast.makeText(context, "输入的号码不正确", Toast.LENGTH_LONG).show();
				}
			}else{
				sousuojieguo.setVisibility(View.INVISIBLE);
			} 
		}
	};	

	Map<String, User> friend_list = null;
	Map<String, User> users = null;
	/**
	 * 0 for a stranger, 1 for a friend, 2 for a registered contact; onClick branches on it.
	 */
	private int code = 0;
	
	private void getvalue(String temp){
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", temp);
		CustomerHttpClient.execute(context,
				"http://203.0.113.10/mobile/getcontacts.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result11) {
						result(result11);
					}

					@Override
					public void executeFailure(String result11) {
					}

					@Override
					public void executeSuccess() {
					}
				}, true);
	}
	private void result(String result){
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {

			if (jsonobject.has("message")) {

				final String pageinfo = jsonobject.get("message").toString();

				// JsonElement.toString keeps the JSON quotes, so the string is compared including
				// its quote marks; any other message is shown in a toast as that same quoted text.
				if (pageinfo.equals("\"success\"")) {

					// appUser is parsed into a User; if parsing gives null, nothing is shown.
					String data = jsonobject.get("appUser").toString().trim();

					user = (User) JsonUtil.jsonToBean(data, User.class);

					if (user != null) {
						judge();
						setvalues();
					}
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
	/**
	 * code, beizhu and user1 come from the number in temp, not from the returned user.
	 */
	private void judge(){ 
		//判断是否是好友
		code = 0;
		// friend_list is copied from the application only once that list is non-empty, then
		// reused; while it is empty, every lookup checks the application again.
		if (friend_list != null) {
			if (friend_list.containsKey(temp)) {
				code = 1;//是好友
				beizhu = friend_list.get(temp).getBeizhu();
			}
		} else if (BradaDexApplication.getInstance().getContactList_friend() != null
				&& BradaDexApplication.getInstance().getContactList_friend().size() > 0) {
			friend_list = new HashMap<String, User>();
			friend_list = BradaDexApplication.getInstance().getContactList_friend();
			if (friend_list.containsKey(temp)) {
				code = 1;//是好友
				beizhu = friend_list.get(temp).getBeizhu();

			}
		}
		// 判断是否是联系人，注册但不是好友
		if (users != null) {

			// The contact check runs after the friend check, so a number found in both maps ends
			// with code 2.
			if (users.containsKey(temp)) { 
				code = 2;//联系人
				user1 = users.get(temp);
			} 
		} else if (BradaDexApplication.getInstance().getContactList_pidui() != null
				&& BradaDexApplication.getInstance().getContactList_pidui().size() > 0) {
			users = BradaDexApplication.getInstance().getContactList_pidui();

				if (users.containsKey(temp)) {

					code = 2;//联系人
					user1 = users.get(temp);
				}
		} 
	}
	private void setvalues() {
		 handler.post(new Runnable() {
		                @Override
		                public void run() { 
		                	// Posted through handler so the views are updated on the UI thread.
		                	sousuojieguo.setVisibility(View.VISIBLE);
	                    	String name = user.getName();
							if (name != null) {
								nichen.setText(name);
							}

							try {
								 // A null or unparsable photo throws; the catch then clears the
								 // avatar instead.
								 Uri uri = Uri.parse(user.getPhoto().trim());
								  touxiang.setImageURI(uri);
							} catch (Exception e) { 
								touxiang.setImageURI((Uri) null);
							} 
							     
		                }
		            });
	}
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		 //统计时长
		StatService.onResume(this);
	} 
    /**
     * 点击
     */

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.cancel_layout:
			finish();
			break;
		case R.id.sousuojieguo:
			// Searching one's own number opens the self profile with an empty beizhu, whatever
			// code is.
			if (BradaDexApplication.appmobile.equals(temp)) {
				Intent intent = new Intent(SousuoHaoyou.this,GeRenziliaoself.class); 
				Bundle bundle = new Bundle();
				bundle.putString("user", temp);
				bundle.putString("beizhu",""); 
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				if (code==0) {//非好友
					Intent intent = new Intent(SousuoHaoyou.this,GeRenziliao2.class); 
					Bundle bundle = new Bundle();
					bundle.putString("user", temp);
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (code==1) {
					Intent intent = new Intent(SousuoHaoyou.this,GeRenziliao.class); 
					Bundle bundle = new Bundle();
					bundle.putString("user", temp);
					bundle.putString("beizhu", beizhu); 
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (code==2) {
					// For a contact, the profile receives user1's stored number and username; if
					// user1 is null, the tap does nothing.
					if (user1!=null) {
						Intent intent = new Intent(SousuoHaoyou.this,GeRenziliao1.class); 
						Bundle bundle = new Bundle();
						bundle.putString("user", user1.getNumber());
						bundle.putString("username", user1.getUsername());
						intent.putExtras(bundle);
						startActivity(intent);
					} 
				}
			}
			break;	
			default: 
				break;
		} 
	}
}
