/*
 * Drives a phone-number login screen. The send-code button checks the number, starts a 60-second
 * countdown and requests a verification code. The submit button validates the inputs and sends the
 * login request. A successful reply is stored in shared preferences and application-wide statics,
 * then triggers a friend-list fetch whose result is cached in memory and in a database. getvalues
 * reads device contacts, drops those already among cached friends, posts the rest to the server,
 * splits the reply into two user maps and finally notifies the registered CarFriendsListener. init
 * must run before any click handler, request or contact read, because they use the views and
 * context it stores.
 */
package com.bradadex.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.db.UserFrienddb;
import com.easemob.chatuidemo.db.UserPidui;
import com.easemob.chatuidemo.db.UserWeiPidui;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.listener.CarFriendsListener;
import com.bradadex.model.ErrorModel;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.tencent.android.tpush.XGPushConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class CarNotLoginView implements View.OnClickListener{

	Context context;
	/**
	 * Optional callback. result(String) notifies it only when it is non-null, so after
	 * removeListener the contact-matching result is still saved but no one is told.
	 */
	private CarFriendsListener listener;
	EditText shoujihaoshuru;
	EditText yanzhengmashuru;
	RelativeLayout fasong;
	TextView queding_text;
	RelativeLayout tijiao_layout;
	EditText mingzishuru,mimashuru;
	Timer timer = null;
	TimerTask task = null;
	/**
	 * Seconds left in the countdown. The timer task decrements it on the timer's thread and the
	 * handler displays it.
	 */
	private int recLen = 60;
	private boolean progressShow;
	/**
	 * Created with no looper argument, so it is bound to the thread that constructs this object.
	 * Timer ticks and login replies are routed through it so that view updates happen on that
	 * thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each tick first shows the new value and only then checks it. With recLen starting at
			// 60, the 61st tick (about 61 s after scheduling) takes it to -1, which stops the
			// timer and replaces the text with the resend label that onClick recognizes.
			case 1:
				queding_text.setText(recLen +"秒");
				if(recLen <0){
					timer.cancel();
					queding_text.setText("再次发送");
				}
				
				break;
			}
		}
	};
	/**
	 * Dismissed by result(String) when non-null, just before the listener is notified.
	 */
	ProgressDialog pd = null;

	public void regiestListener(CarFriendsListener listener){
		this.listener = listener;
	}
	public void removeListener(){
		this.listener = null;
	}
	public CarNotLoginView() {
		
	}

	/**
	 * Binds the input fields and buttons from the given layout and keeps the context used for
	 * toasts, preferences, contact queries and HTTP calls.
	 */
	public void init(ViewGroup layout,Context context) {
		this.context = context;
		shoujihaoshuru = (EditText) layout.findViewById(R.id.shoujihaoshuru);
		yanzhengmashuru = (EditText) layout.findViewById(R.id.yanzhengmashuru);
		fasong = (RelativeLayout) layout.findViewById(R.id.fasong);
		queding_text = (TextView) layout.findViewById(R.id.queding_text);
		tijiao_layout = (RelativeLayout) layout.findViewById(R.id.tijiao_layout);
		
		fasong.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		
		mingzishuru = (EditText) layout.findViewById(R.id.mingzishuru);
		mimashuru = (EditText) layout.findViewById(R.id.mimashuru);
	}

	/**
	 * 判断是不是11位手机号码
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isMobile(String str) {
		boolean b = false;
		// The whole string must be 1, then a digit from 3 to 9, then nine more digits.
		// '13812345678' matches; '12812345678' fails on the second digit; numbers with a '+86'
		// prefix or spaces also fail, so callers drop them.
		Pattern p = Pattern
				.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
		java.util.regex.Matcher m = p.matcher(str);
		b = m.matches();
		return b;
	}

	/**
	 * 发送验证码
	 * 
	 * @param number
	 */
	private void fasong(String number) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("phoNum", String.valueOf(number));

		// The code parameter is an MD5 of the currently stored appmobile plus a fixed suffix, not
		// of the number being sent.
		params.put("code", MD5.md5(BradaDexApplication.appmobile + "LOGINCODE_SALT_PLACEHOLDER"));

		// All three callbacks are empty, so the countdown below starts whether or not the request
		// succeeds.
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/loginCode.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
					
						
					}
					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void executeFailure(String msg) {
						
					}
				}, false);
		// Requires onClick to have created timer and task first. The first tick comes one second
		// after the request is issued, then one every second.
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * 验证验证码
	 */
	private void tijiao(final String yanzhengma, final String temp, final String zhanghao, final String mima) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoNum", String.valueOf(temp));
		params.put("code", String.valueOf(yanzhengma));
		params.put("deviceToken",XGPushConfig.getToken(context));
		params.put("phoneType", "android");
		// The password is hashed twice: first the MD5 of the trimmed input, then the MD5 of that
		// hex string plus a fixed suffix.
		String mimadt = MD5.md5(mima);
		String mimajm = MD5.md5(mimadt+"PASSWORD_SALT_PLACEHOLDER");
		params.put("loginName", zhanghao);
		params.put("password", mimajm);
		params.put("loginType", "2");
		params.put("token", "");
		
		
		
		// Only the raw reply is handled. result receives the submitted phone number so it can be
		// saved as appmobile.
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/applogin.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						result(result,temp);
					}
					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void executeFailure(String msg) {
						
					}
				}, false);
	}

	/**
	 * 处理登录结果
	 * 
	 * @param result
	 */
	private void result(final String result,final String shoujihao) {

		// A reply that parses to null ends processing with no message to the user.
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject == null) {
			return;
		}
		if (jsonobject.has("message")) {
			// Calling toString on a Gson string element keeps its JSON quotes, which is why the
			// comparison includes them. A reply without a message key is ignored entirely.
			String flag = jsonobject.get("message").toString();
			if (flag.equals("\"success\"")) {

				// The work is posted to the handler so that the EditText reads and preference
				// writes run on the handler's thread rather than on the HTTP callback's thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						
						// huanxinzhanghao is the phone field's current text, read again here
						// rather than taken from the submitted value. huanxinmima is the MD5 of it
						// plus a fixed suffix; both are passed to dengluhuanxin.
						final String huanxinzhanghao = shoujihaoshuru.getText().toString().trim();
						final String huanxinmima = MD5.md5(huanxinzhanghao+"IM_PASSWORD_SALT_PLACEHOLDER");
						final String mima = mimashuru.getText().toString().trim();
						
						ResultObject resultobject = StringUtil
								.getResultData(result, "loginVo");
						JsonObject  loginVo = JsonUtil
								.jsonToGoogleJsonObject(resultobject.getData());
						SharedPreferences pre = context.getSharedPreferences(
								"user", Context.MODE_PRIVATE);
						// Each put is committed separately and synchronously. 'password' gets the
						// password field text as typed (trimmed), and isload is set to the string
						// 'true'.
						pre.edit().putString("token", loginVo.get("token").getAsString()).commit();
						pre.edit().putString("login_name", loginVo.get("loginName").getAsString()).commit();
						pre.edit().putString("password", mima).commit();
						pre.edit().putString("isload", "true").commit();
						SystemSession.getInstance().setLoad(true);
						
						// These statics must be set before getfriendlist runs, because it reads
						// them as request parameters.
						BradaDexApplication.apptoken = loginVo.get("apptoken").getAsString();
						BradaDexApplication.appmobile = shoujihao;
						
						SharedPreferences preapptoken = context.getSharedPreferences(
								"cheyouquan", Context.MODE_PRIVATE);
						preapptoken.edit().putString("apptoken", loginVo.get("apptoken").getAsString()).commit();
						preapptoken.edit().putString("appmobile", shoujihao).commit();
						
						// Starts the friend fetch. Its result fills the friend map that getvalues
						// later uses to skip known numbers.
						getfriendlist();
						
						dengluhuanxin(huanxinzhanghao,huanxinmima,BradaDexApplication.apptoken,shoujihao);
						
					}
				});

			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// On a non-success message, the loginVo element is parsed as ErrorModel
						// and its errMsg is shown in a toast.
						String pageinfo1=jsonobject.get("loginVo").toString();
						ErrorModel page=(ErrorModel)JsonUtil.jsonToBean(pageinfo1, ErrorModel.class);
						Toast.makeText(context, page.getErrMsg(), Toast.LENGTH_SHORT).show();
						
					}
				});
			}

		}

	}

	private void dengluhuanxin(final String huanxinzhanghao,final String huanxinmima, final String apptoken, final String shoujihao) {
	}
	
	
	  /**   
     * set head   
     *    
     * @param username   
     * @param user   
     */    
    protected void setUserHearder(String username, User user) {    
        // The grouping header comes from the nick when it is non-empty, otherwise from the
        // username. The username argument is only compared with the 'item_new_friends' marker,
        // which gets an empty header.
        String headerName = null;    
        if (!TextUtils.isEmpty(user.getNick())) {    
            headerName = user.getNick();     
        } else {   
            headerName = user.getUsername();    
        }    
        if (username.equals("item_new_friends")) {    
            user.setHeader("");    
        } else if (Character.isDigit(headerName.charAt(0))) {    
            user.setHeader("#");    
        } else {    
            // The first character is converted through HanziToPinyin, and the first letter of its
            // first token's target is upper-cased. Lower-casing it again for the range check means
            // a target starting with 'w' gives 'W', while one starting with a non-letter such as
            // '@' falls back to '#'.
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1))    
                    .get(0).target.substring(0, 1).toUpperCase());    
            char header = user.getHeader().toLowerCase().charAt(0);    
            if (header < 'a' || header > 'z') {    
                user.setHeader("#");    
            }    
        }    
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.tijiao_layout: {
			String zhanghao = mingzishuru.getText().toString().trim();
			String mima = mimashuru.getText().toString().trim();
			// Checks run in this order: account, password, phone format, verification code. The
			// first failure shows a toast and stops the click.
			if (zhanghao.equals("")||zhanghao==""){
				Toast.makeText(context, "请先输入华夏账号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (mima.equals("")||mima==""){
				Toast.makeText(context, "请先输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			final String yanzhengma = yanzhengmashuru.getText().toString()
					.trim();
			final String temp = shoujihaoshuru.getText().toString().trim();
			boolean ismobil= isMobile(temp);
			if (!ismobil) {
				Toast.makeText(context, "请正确输入11位手机号码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The login request is sent only when the code field is non-empty.
			if (!yanzhengma.equals("") && yanzhengma != "") {
				tijiao(yanzhengma, temp,zhanghao,mima);
			} else {
				Toast.makeText(context, "请先输入验证码", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
		case R.id.fasong: {
			String number = shoujihaoshuru.getText().toString().trim();
			boolean ismobile = isMobile(number);
			if (!ismobile) {
				Toast.makeText(context, "请正确输入11位手机号码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The button text doubles as state. The first label checked, and the resend label the
			// handler sets after a countdown, both start a new countdown. While the text shows a
			// seconds count neither matches, and the click does nothing.
			String temp = queding_text.getText().toString();
			if (temp.equals("获取验证码") || temp =="获取验证码") {
				// Any earlier timer is cancelled and a fresh Timer and TimerTask are built,
				// because a cancelled Timer cannot be scheduled again. fasong then schedules this
				// task.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				task = new TimerTask() {
					public void run() {
						recLen--;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				};
				fasong(number);
				return;
			}

			if (temp.equals("再次发送")||temp =="再次发送") {
				// Only the resend path resets the counter to 60 before restarting.
				recLen = 60;
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				task = new TimerTask() {
					public void run() {
						recLen--;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				};
				fasong(number);
				return;
			}

			break;
		}
		}
	}
	/**
	 * Columns read from the phone data table. The loop looks columns up by name with
	 * getColumnIndex, so the trailing index notes are not used.
	 */
	private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, // 0
		Phone.NUMBER, // 1
		Photo.PHOTO_ID, // 2
		Phone.CONTACT_ID // 3
	};
	/**
	 * Parallel lists filled by getvalues: index i of each list describes the same contact.
	 * result(String) relies on that pairing to name matched users.
	 */
	private ArrayList<String> phone_names = new ArrayList<String>();
	private ArrayList<String> phone_phones = new ArrayList<String>();
	public void getvalues(){
		
		// query may return null. In that case both lists stay empty and an empty mobiles string is
		// still posted.
		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);
		phone_names = new ArrayList<String>();
		phone_phones = new ArrayList<String>();
		
		
		Map<String, User> friend_list=null;
		// The cached friend map is used only when it is non-empty; it is keyed by mobile number as
		// stored by result_friend.
		if (BradaDexApplication.getInstance().getContactList_friend() != null && BradaDexApplication.getInstance().getContactList_friend().size() > 0) {
			
			friend_list = BradaDexApplication.getInstance().getContactList_friend();
		}
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				String name = "";
				// 得到联系人名称
				int nameIndex = phoneCursor
                        .getColumnIndex(Phone.DISPLAY_NAME);
				name = phoneCursor.getString(nameIndex);
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(phoneCursor
						.getColumnIndex(Phone.NUMBER));
				// A number is skipped when it is null, blank, not an exact 11-digit mobile after
				// trimming, or already a key in the friend map.
				if (phoneNumber == null)
					continue;
				phoneNumber = phoneNumber.toString().trim();
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 判断是不是11位手机号码
				boolean ismobileNum = isMobile(phoneNumber);
				if (ismobileNum){
					if (friend_list != null && friend_list.containsKey(phoneNumber)) {
						
						continue;
					}
				}else{
					continue;
				}
				
				// 重复的号码标记为"自定义"，不再加入
				for (int i = 0; i < phone_names.size(); i++) {
					if (phone_names.get(i).equals(name) || phone_names.get(i) == name) {
						if (phone_phones.get(i).equals(phoneNumber)|| phone_phones.get(i) ==phoneNumber) {
							name = "自定义";
						}
					}
					if (phone_phones.get(i).equals(phoneNumber) || phone_phones.get(i) ==phoneNumber) {
						
						name = "自定义";
					}
				}
				if (name.equals("自定义") || name =="自定义"){
					continue;
				}
				phone_names.add(name);
				phone_phones.add(phoneNumber);
			}

			phoneCursor.close();
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		String temp="";
		// Joins the numbers with commas and no trailing separator: ['13800000000','13900000000']
		// becomes '13800000000,13900000000', and an empty list gives ''.
		for (int i = 0; i < phone_phones.size();i++){
			if (i == phone_phones.size()-1){
				temp = temp + phone_phones.get(i);
			}else{
				temp = temp + phone_phones.get(i)+",";
			}
		}
		
		params.put("mobiles", temp);
		// The reply goes to the one-argument result overload, not the login result(String,
		// String).
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/appuserscheck.json", params,
				CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						result(result);
					}
					@Override
					public void executeSuccess() {
						
					}
					@Override
					public void executeFailure(String msg) {
						
					}
				}, false);
		
	}
	ArrayList<String> weipidui = new ArrayList<String>();
	ArrayList<String> weipiduinumber = new ArrayList<String>();
	ArrayList<String> pidui = new ArrayList<String>();
	ArrayList<String> piduinumber = new ArrayList<String>();
	/**
	 * 处理通讯录号码匹配结果
	 */
	private void result(final String result) {

		// Users whose resMap value is 0 go into userlist, marked with isyaoqing '0'; any other
		// value puts them in userlist_pidui. Both maps are keyed by number.
		Map<String, User> userlist = new HashMap<String, User>();      
		Map<String, User> userlist_pidui = new HashMap<String, User>();    
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String pageinfo = jsonobject.get("message").toString();
			if (pageinfo.equals("\"success\"")) {
				// resMap is read as an object keyed by phone number. userList holds the server's
				// User records, which are matched to local contacts through getNumber.
				String data=jsonobject.get("resMap").toString();
				JsonObject jsonobject1 = JsonUtil.jsonToGoogleJsonObject(data);
				
				String data11 = jsonobject.get("userList").toString();
				List<User> tongxunlu = (List<User>) JsonUtil.jsonToList(data11, new TypeToken<List<User>>() {
				}.getType());
				// Returning here, or on a null list entry below, skips all saving and the listener
				// callback.
				if (tongxunlu == null) {
					return;
				}
				weipidui = new ArrayList<String>();
				weipiduinumber = new ArrayList<String>();
			
				pidui = new ArrayList<String>();
				piduinumber = new ArrayList<String>();
				if (jsonobject1 != null) {
					for (int i = 0; i < phone_phones.size(); i++) {
						
						if (jsonobject1.has(phone_phones.get(i))) {
							for (int j = 0; j < tongxunlu.size(); j++) {
								User us = tongxunlu.get(j);
								if (us == null) {
									return;
								}
								
								// A user matches a local contact by exact number string. Matching
								// entries are stored under their number, and later ones replace
								// earlier ones.
								if (phone_phones.get(i).equals(us.getNumber())|| phone_phones.get(i) ==us.getNumber()) {
									// The value is the element's JSON text. A numeric 0 gives '0'
									// and takes the first branch; a quoted "0" keeps its quotes
									// and takes the other branch.
									String tempz = jsonobject1.get(phone_phones.get(i)).toString().trim();
									if (tempz.equals("0")|| tempz=="0") {
										us.setIsyaoqing("0");
										setUserHearder(phone_names.get(i), us);
										userlist.put(us.getNumber()+"", us);
										
									} else {
										// The header is computed before the username is
										// overwritten, so it reflects the server-side nick or
										// username, not the local contact name stored next.
										setUserHearder(phone_names.get(i), us);
										us.setUsername(phone_names.get(i));
										us.setName(phone_names.get(i));
										
										userlist_pidui.put(us.getNumber()+"", us);
									}
								}
							}
							
						}
					}
				}
			}
		}
      // 存入内存    
      BradaDexApplication.getInstance().setContactList(userlist);      
      // 存入db      
      UserWeiPidui dao = new UserWeiPidui(context);      
      // Saving also happens when the reply lacks a success message. In that case both maps are
      // empty and replace the stored lists in memory and in both databases.
      List<User> users = new ArrayList<User>(userlist.values());      
      dao.saveContactList(users);    
      
      BradaDexApplication.getInstance().setContactList_pidui(userlist_pidui);  

      UserPidui dao1 = new UserPidui(context);      
      List<User> users1 = new ArrayList<User>(userlist_pidui.values());      
      dao1.saveContactList(users1);   
      // The listener is notified only after both maps are stored, and only if one is registered.
      if (listener != null) { 
    	  if (pd != null) {
    		  pd.dismiss();
    	  }
      listener.dengluchenggong();
      } 

	}
	
	
	/**
	 * Needs apptoken and appmobile to be set already. The login success path sets them just before
	 * calling this.
	 */
	private void getfriendlist(){
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcontactslist.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						result_friend(result);
					}
					@Override
					public void executeSuccess() {
						
					}
					@Override
					public void executeFailure(String msg) {
						
					}
				}, false);
		
	}
	
	private void result_friend(final String result) {
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject == null) {
			return;
		}
		if (jsonobject.has("message")) {
			String pageinfo = jsonobject.get("message").toString();
			if (pageinfo.equals("\"success\"")) {
				String data=jsonobject.get("resList").toString();
				List<User> userfriends = (List<User>) JsonUtil.jsonToList(data, new TypeToken<List<User>>() {
				}.getType());
				if (userfriends == null) {
					return;
				}
				// Keys are getMobile() plus an empty string, so a null mobile yields the key
				// 'null'. For duplicate mobiles, the last entry wins.
				Map<String, User> userlist_friend = new HashMap<String, User>();      
				for (int i = 0; i < userfriends.size();i++){
					User userfriend = userfriends.get(i);
					String beizhu = userfriend.getBeizhu();
					// The argument only matters for the 'item_new_friends' check, because
					// setUserHearder1 reads beizhu from the user itself.
					if(beizhu == null || beizhu ==""){
						
						setUserHearder1(userfriend.getUsername(), userfriend);
						
					}else{
						setUserHearder1(beizhu, userfriend);
					}
					userlist_friend.put(userfriend.getMobile()+"", userfriend);
				}
				 // Replaces the in-memory friend map used by getvalues and saves the same users to
				 // UserFrienddb.
				 BradaDexApplication.getInstance().setContactList_friend(userlist_friend);
				 UserFrienddb dao1 = new UserFrienddb(context);      
			      List<User> users1 = new ArrayList<User>(userlist_friend.values());      
			      dao1.saveContactList(users1);   
			}
		}
	}
	/**
	 * Same grouping rule as setUserHearder, but based on beizhu instead of nick. A null or empty
	 * header name gets '#' rather than being indexed.
	 */
	protected void setUserHearder1(String username, User user) {
        String headerName = null;
        if (!TextUtils.isEmpty(user.getBeizhu())) {
            headerName = user.getBeizhu();
        } else {
            headerName = user.getUsername();
        }
        if ("item_new_friends".equals(username)) {
            user.setHeader("");
        } else if (headerName == null || headerName.length() == 0
                || Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1))
                    .get(0).target.substring(0, 1).toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
    }
}
