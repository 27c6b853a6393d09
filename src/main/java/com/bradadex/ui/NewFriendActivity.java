/*
 * Lists the phone-book contacts that the server reports as registered users, sorted under index
 * letters. On resume, a non-empty application-wide map from getContactList_pidui is shown through
 * setvalue. Otherwise getvalues reads the device contacts, keeps unique mobile numbers that are
 * not already followed, and posts them to the server. result then keeps the users flagged as
 * registered, caches them in the application and through UserPidui, and calls setvalue. setvalue
 * fills the shared static contactList and posts the view updates through the handler.
 * notify_adapter sends a message whose handling reloads everything from the phone book and server.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.easemob.chatuidemo.adapter.ContactAdapter_main;
import com.easemob.chatuidemo.db.UserPidui;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.Sidebar2;
import com.easemob.util.HanziToPinyin;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.listener.CarFriendsListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class NewFriendActivity extends BaseActivity  implements CarFriendsListener{
	/**
	 * Static and shared: onCreate replaces it, and result and setvalue clear and refill it, so the
	 * adapter sees the list from the latest call.
	 */
	public static ArrayList<User> contactList = new ArrayList<User>();//通讯录所有好友(包括已开通车量圈)
	private static final String[] PHONES_PROJECTION = new String[] {
		Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,Phone.CONTACT_ID }; //联系人显示名称、电话号码
	/**
	 * Parallel with phone_phones: index i in both lists is one contact, and result relies on this
	 * pairing to give a server user its phone-book name.
	 */
	private ArrayList<String> phone_names = new ArrayList<String>();//本地通讯录中好友姓名
	private ArrayList<String> phone_phones = new ArrayList<String>();//本地通讯录中好友电话
	ContactAdapter_main adapter;
	private ListView list_friend;
	private TextView miaosu;
	private Sidebar2 sidebar;
	private GifView gf2;
	/**
	 * Message code that notify_adapter sends and MyHandler handles.
	 */
	private final int REFRESH_TITLE = 111111; //刷新数据
	private LinearLayout houtui_layout;
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newfriend);
		// Starts each new screen with an empty shared list instead of entries left by an earlier
		// instance.
		contactList = new ArrayList<User>();
		gf2 = (GifView) findViewById(R.id.gif22);
		gf2.setGifImage(R.drawable.myself);
		gf2.setGifImageType(GifView.GifImageType.COVER);
		gf2.setVisibility(View.VISIBLE);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list_friend = (ListView) findViewById(R.id.list_friend);
		// The activity is passed as the adapter's CarFriendsListener, so adapter actions can reach
		// notify_adapter.
		adapter = new ContactAdapter_main(context, R.layout.row_contact1,
				 this,list_friend);
		list_friend.setAdapter(adapter);
		sidebar = (Sidebar2) findViewById(R.id.sidebar);
		sidebar.setListView(list_friend);
		miaosu = (TextView) findViewById(R.id.miaosu);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty cached map is rendered without a network call; only an empty or null cache
		// triggers the phone-book scan and server query.
		if (BradaDexApplication.getInstance().getContactList_pidui() != null
				&& BradaDexApplication.getInstance().getContactList_pidui().size() > 0) {
			setvalue();
		} else {
			getvalues();
		}
	}
	// 判断字符串是否是数字
	public static boolean isNumeric(String str) {
		// The pattern also matches the empty string; here it is only ever given one character at a
		// time.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
	/**
	 * 得到手机通讯录中所有手机号码（包含没有开通车量圈）
	 */
	public void getvalues() {
		// 得到手机通讯录联系人信息
		ContentResolver resolver = context.getContentResolver();
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,  
				PHONES_PROJECTION, null, null, null);
		// Reset on each call so reloads triggered by the handler do not append to the previous
		// scan.
		phone_names = new ArrayList<String>();
		phone_phones = new ArrayList<String>();
		// Stays null when the followed-friends map is null or empty, which turns off the
		// already-followed check below.
		Map<String, User> userlist_friend = null;// 已关注的好友
		// 得到已经有关注好友信息
		if (BradaDexApplication.getInstance().getContactList_friend() != null
				&& BradaDexApplication.getInstance().getContactList_friend()
						.size() > 0) {
			userlist_friend = BradaDexApplication.getInstance()
					.getContactList_friend();
		}
		if (phoneCursor != null) { //得到本地通讯录中好友姓名和电话
			while (phoneCursor.moveToNext()) {
				// 得到联系人名称
				String name = "";
				int indexname = phoneCursor
						.getColumnIndex(Phone.DISPLAY_NAME);
				name = phoneCursor.getString(indexname);
				// 得到手机号码
				String phonenumber = phoneCursor.getString(phoneCursor
						.getColumnIndex(Phone.NUMBER));
				// Rows without a number are skipped entirely.
				if (phonenumber == null)
					continue;
				phonenumber = phonenumber.trim();
				String temp = "";
				// Keeps only the digits, for example "138-0013-8000" becomes "13800138000".
				for (int i = 0; i < phonenumber.length(); i++) {
					// 判断该字符串是否是数字
					boolean y = isNumeric(phonenumber.charAt(i) + "");
					if (y) {
						// 是数字
						temp = temp + phonenumber.charAt(i);
					}
				}
				String number = "";
				if (!TextUtils.isEmpty(temp)) {
					boolean flag = isMobile(temp);
					if (flag) {
						number = temp;
						// **************去除重复用户*****************
						// 当前电话本取出的手机号是否被关注了，如果已关注了跳出本次循环
						if (userlist_friend != null
								&& userlist_friend.containsKey(number)) {
							// 被关注了
							continue;
						}
						// **************去除重复用户*****************
						// 去掉一个电话存多个联系人
						for (int i = 0; i < phone_names.size(); i++) {
							// Any earlier entry with the same number changes the name to the
							// sentinel value, and the sentinel marks the row as a duplicate; a
							// matching name alone changes nothing.
							if (phone_names.get(i).equals(name)
									|| phone_names.get(i) == name) { // 判断本地通讯录中是否出现两个重名
								if (phone_phones.get(i).equals(number)
										|| phone_phones.get(i) == number) {
									name = "自定义";
								}
							}
							if (phone_phones.get(i).equals(number)
									|| phone_phones.get(i) == number) {
								name = "自定义";
							}
						}
						// Only rows not marked as duplicates are recorded, and the name and the
						// number are added together so both lists keep the same indexes.
						if (!name.equals("自定义") && name != "自定义") {
							phone_names.add(name);
							phone_phones.add(number);
						}
					}
				}
			}
			phoneCursor.close();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		String temp = "";
		// Joins the numbers with commas and no trailing comma, so ["a","b"] gives "a,b" and an
		// empty list gives "".
		for (int i = 0; i < phone_phones.size(); i++) {
			if (i == phone_phones.size() - 1) {
				temp = temp + phone_phones.get(i);
			} else {
				temp = temp + phone_phones.get(i) + ",";
			}
		}
		params.put("mobiles", temp);
		// Only execute forwards the response body to result; the success and failure hooks do
		// nothing.
		CustomerHttpClient.execute(context,
				"http://203.0.113.1/mobile/appuserscheck.json", params,
				CustomerHttpClient.HttpMethod.POST,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						 NewFriendActivity.this.result(result);
					}

					@Override
					public void executeFailure(String result) {

					}
				}, false);
	}
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			String message = jsonobject.get("message").toString();
			// JsonElement.toString keeps the JSON quotes, so a string message is compared against
			// the quoted form.
			if (message.equals("\"success\"")) {
				// resMap is an object keyed by phone number, whose value is the registration flag;
				// userList holds the user records.
				String data = jsonobject.get("resMap").toString();
				JsonObject jsonobject1 = JsonUtil
						.jsonToGoogleJsonObject(data);
						String data11 = jsonobject.get("userList").toString();

							List<User> tongxunlu = (List<User>) JsonUtil
									.jsonToList(
											data11,
											new TypeToken<List<User>>() {
											}
													.getType());
							// A missing or unparsable list returns before setvalue, so the screen
							// is left as it was.
							if (tongxunlu == null) {
								return;
							}
							contactList.clear();
							Map<String, User> userlist_friend = new HashMap<String, User>();
							if (jsonobject1 != null) {
								// For each local number that has a key in resMap, scans the user
								// list for a matching number and keeps that user if the flag is 1.
								for (int i = 0; i < phone_phones.size(); i++) {
									if (jsonobject1.has(phone_phones.get(i))) {
										if (jsonobject1
												.has(phone_phones.get(i))) {
											for (int j = 0; j < tongxunlu
															.size(); j++) {
												User us = tongxunlu
																.get(j);
												if (us == null) {
													return;
												}
												if (phone_phones
														.get(i)
														.equals(us.getNumber())
														|| phone_phones
																.get(i) == us
																.getNumber()) {
													// ****判断手机号是否注册过车量圈******
													String tempz =jsonobject1.get(phone_phones.get(i)).toString().trim();
													// toString on a JSON number 1 gives "1", while a
													// JSON string "1" would give "\"1\"" and not match.
													if (tempz.equals("1") || tempz == "1") { // 表示注册过车量圈用户,二个参数，一个用户手机名，一个是0或1
														// ****设置通讯录中姓名******
														us.setUsername(us.getUsername());
														// Takes the name from the same index in phone_names,
														// replacing the server's name with the phone-book
														// name.
														us.setName(phone_names.get(i));
														setUserHearder(us.getUsername(), us);
														contactList.add(us);
														userlist_friend
																.put(us.getMobile()+ "",us);
													}
												}
											}
										}
									}
								}
							}
							// 排序
							Collections.sort(
											contactList,
											new Comparator<User>() {
												// Sorts by header string, so "#" (code 35) comes
												// before the letters "A" to "Z" (codes 65 to 90).
												public int compare(
														User lhs,
														User rhs) {
													return lhs.getHeader()
															.compareTo(
																	rhs.getHeader());
												}
											});
							// Replaces the application cache, so the next onResume takes the
							// setvalue path; the same users are also saved through UserPidui.
							BradaDexApplication.getInstance()
									.setContactList_pidui(userlist_friend);
							UserPidui dao = new UserPidui(context);
							List<User> users1 = new ArrayList<User>(userlist_friend.values()); 

							dao.saveContactList(users1);
						}
					}
		// Runs after a parsed reply whether or not the message was success, and is skipped only by
		// the early returns above.
		setvalue();
	}
	/**
	 * Uses beizhu when it is non-empty, otherwise the username. The row "item_new_friends" gets an
	 * empty header, and a first character that is a digit gives "#", so "7abc" becomes "#".
	 * Otherwise the header is the first letter of HanziToPinyin's target for the first character,
	 * in upper case, with "#" for anything outside a to z.
	 */
	protected void setUserHearder(String username, User user) {
		String headerName = null;
		if (!TextUtils.isEmpty(user.getBeizhu())) {
			headerName = user.getBeizhu();
		} else {
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			user.setHeader(HanziToPinyin.getInstance()
					.get(headerName.substring(0, 1)).get(0).target.substring(0,
					1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}
	/**
	 * Rebuilds contactList from the cached map in the map's iteration order, then sorts it by
	 * header.
	 */
	public void setvalue(){
		contactList.clear();
		if (BradaDexApplication.getInstance().getContactList_pidui() != null
				&& BradaDexApplication.getInstance().getContactList_pidui().size() > 0) {
			Map<String, User> users = BradaDexApplication.getInstance().getContactList_pidui();
			Iterator<Map.Entry<String,User>> iterator = users.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, User> entry = iterator.next();
				contactList.add(entry.getValue());
			}
			// 排序
			Collections.sort(contactList, new Comparator<User>() {
				public int compare(User lhs, User rhs) {
					return lhs.getHeader().compareTo(rhs.getHeader());
				}
			});
		}
		// View changes are posted through the handler, so they run on its looper thread even when
		// setvalue is called from the HTTP callback.
		handler.post(new Runnable() {
			@Override
			public void run() {
				gf2.setVisibility(View.GONE);
			}
		});
		handler.post(new Runnable() {
			@Override
			public void run() {
				// An empty result shows the miaosu text and hides the index sidebar; otherwise the
				// reverse.
				if (contactList.size() > 0) {
					miaosu.setVisibility(View.GONE);
					sidebar.setVisibility(View.VISIBLE);
				} else {
					miaosu.setVisibility(View.VISIBLE);
					sidebar.setVisibility(View.GONE);
				}
				adapter.setlist(contactList);
				adapter.notifyDataSetChanged();
			}
		});
	}
	/**
	 * Listener callbacks that this screen does not use are left empty.
	 */
	@Override
	public void tongxunlu_fanhui() {
		
	}
	@Override
	public void tongxunlu_add() {
		
	}
	@Override
	public void dengluchenggong() {
		
	}
	@Override
	public void tongxunlu_daoru() {
		
	}
	@Override
	public void notify_adapter() {
		// The handler shows a toast and reruns getvalues, which bypasses the cache and queries the
		// phone book and server again.
		handler.sendEmptyMessage(REFRESH_TITLE);
	}
	@Override
	public void setuser(String mobile, String beizhu) {
		
	}
	@Override
	public void setuser1(User user) {
		
	}
	@Override
	public void guest_fanhui() {
		
	}
	@Override
	public void tongguo(int position) {
		
	}
	@Override
	public void weitongguo(int position) {
		
	}
	@Override
	public void shanchu(int position) {
		
	}
	@Override
	public void openpaper(String paperid) {
		
	}
	@Override
	public void openyouhuiquan(String paperid) {
		
	}
	MyHandler handler = new MyHandler();
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_TITLE:
				Toast.makeText(NewFriendActivity.context, "您好已添加成功", Toast.LENGTH_SHORT).show();
				getvalues();
				break;
			default:
				break;
			}
		}
	}
}
