/*
 * Lets the user tick friends from a contact list and share an item with each of them as a chat
 * message. The contacts come from the application's in-memory friend map when it is non-empty;
 * otherwise they are fetched from the server, given header letters, sorted, and cached in memory
 * and in a local database. The list adapter gets this activity as its ChooseListener, so adduser
 * and deleteuser keep two maps in step: positions to ticked state for drawing, and user ids to
 * users for sending. The send button builds one text message per selected user, either a news
 * share or a car share. A pending counter then shows a single toast once every send callback has
 * reported.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.adapter.ContactAdapter_friendfenxiang;
import com.easemob.chatuidemo.db.UserFrienddb;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.SidebarFriend1;
import com.easemob.util.HanziToPinyin;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarItemAdapterfengxiang;
import com.bradadex.listener.CarFriendsListener;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class Shoujitongxunfriendfenxiang extends BaseActivity implements View.OnClickListener, CarFriendsListener,
		ChooseListener {
	CarItemAdapterfengxiang adapter;
	ContactAdapter_friendfenxiang adapter1;
	Context context;
	CarFriendsListener listener;
	/**
	 * Shared through a static field, so onCreate replaces it to drop entries left by an earlier
	 * instance.
	 */
	public static ArrayList<User> contactList1 = new ArrayList<User>();

	/**
	 * Static, so it outlives an instance; onCreate resets it, and sending is refused while it is
	 * zero or below.
	 */
	public static int count = 0;
	/**
	 * 多选条目索引的集合
	 */
	HashMap<String, Boolean> setcarselect = new HashMap<String, Boolean>();
	/**
	 * Users to send to, keyed by user id, so ticking the same user twice keeps only one entry.
	 */
	HashMap<String, User> setusers = new HashMap<String, User>();
	ListView list;

	private SidebarFriend1 sidebar;

	RelativeLayout fasong_layout;
	Map<String, User> friend_list;
	LinearLayout houtui_layout;
	ChooseListener listener1;
	/**
	 * Filled from the intent extras in findviews; the value "资讯" in carID selects the news message
	 * format when sending.
	 */
	String carID = "";
	String title = "";
	String photo = "";
	private TextView zanwu;
	
	private EMConversation conversation;

	/**
	 * Number of send callbacks still outstanding; it is set to the recipient count before any
	 * message is sent.
	 */
	private int sendPending = 0;
	/**
	 * Set once any callback reports an error, so one failure among many recipients turns the final
	 * toast into the failure text.
	 */
	private boolean sendFailed = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoujitongxunlu_layout2);
		context = this;
		listener = this;
		listener1 = this;
		count = 0;
		findviews();
		System.gc();
		// Must happen after findviews and before setvalue, because setvalue fills this list and
		// hands it to the adapter.
		contactList1 = new ArrayList<User>();
		setusers = new HashMap<String, User>();
		setvalue();
	}

	public void findviews() {
		carID = getIntent().getStringExtra("carID");
		title = getIntent().getStringExtra("title");
		photo = getIntent().getStringExtra("photo");
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		list = (ListView) findViewById(R.id.list);
		sidebar = (SidebarFriend1) findViewById(R.id.sidebar);
		sidebar.setListView(list);
		// When scrolling starts or stops, the adapter is asked to redraw, so rows show the current
		// ticked state.
		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (adapter1 != null) {
					adapter1.notifyDataSetChanged();
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		fasong_layout = (RelativeLayout) findViewById(R.id.fasong_layout);
		fasong_layout.setOnClickListener(this);
		zanwu = (TextView) findViewById(R.id.zanwu);
	}

	private void setvalue() {
		// With no cached friends, the list is filled later by the network callback, and this
		// method stops after starting the fetch.
		contactList1.clear();
		if (BradaDexApplication.getInstance().getContactList_friend() == null
				|| BradaDexApplication.getInstance().getContactList_friend().size() <= 0) {
			contactList1.clear();
			getfriendlist();
			return;
		}
		contactList1.clear();
		friend_list = new HashMap<String, User>();
		friend_list = BradaDexApplication.getInstance().getContactList_friend();
		Set<Entry<String, User>> friend_set = friend_list.entrySet();
		Iterator<Entry<String, User>> iterator_friend = friend_set.iterator();
		while (iterator_friend.hasNext()) {
			Entry<String, User> enty = iterator_friend.next();
			contactList1.add(enty.getValue());
		}
		// 根据a-z进行排序
		Collections.sort(contactList1, new Comparator<User>() {
			@Override
			public int compare(User lhs, User rhs) {
				return lhs.getHeader().compareTo(rhs.getHeader());
			}
		});
		adapter1 = new ContactAdapter_friendfenxiang(context, R.layout.car_list_item_fenxiang, contactList1, sidebar,
				list, listener1);
		// Keys are positions written as decimal strings ("0", "1", …), the same form adduser and
		// deleteuser use.
		for (int i = 0; i < contactList1.size(); i++) {
			setcarselect.put(i + "", false);
		}
		// A new adapter means new positions, so any earlier selection of users is dropped.
		setusers = new HashMap<String, User>();
		adapter1.setcarselect(setcarselect);
		list.setAdapter(adapter1);
		adapter1.notifyDataSetChanged();
		if (contactList1.size() > 0) {
			zanwu.setVisibility(View.INVISIBLE);
		}else {
			zanwu.setVisibility(View.VISIBLE);
		}
	}

	private void getfriendlist() {
		// The request is started through the handler inherited from BaseActivity; only the execute
		// callback is handled, and failure leaves the list as it was.
		handler.post(new Runnable() {
			public void run() {
				String getural_follow = "http://203.0.113.10/mobile/getcontactslist.json";
				Map<String, String> haspmap = new HashMap<String, String>();
				haspmap.put("appmobile", BradaDexApplication.appmobile);
				haspmap.put("apptoken", BradaDexApplication.apptoken);
				CustomerHttpClient.execute(context, getural_follow, haspmap, CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void executeSuccess() {

							}

							@Override
							public void execute(String result) {
								result_friend(result);
							}

							@Override
							public void executeFailure(String result) {

							}

						}, false);
			}
		});
	}

	private void result_friend(String result) {
		// Expects a JSON object with "message" and, on success, a "resList" array of users.
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				String messg = jsonobject.get("message").toString();
				// Gson's toString on a string element keeps the quotes, which is why the
				// comparison includes them.
				if (messg.equals("\"success\"")) {
					String data = jsonobject.get("resList").toString();
					List<User> userfriends = (List<User>) JsonUtil.jsonToList(data, new TypeToken<List<User>>() {
					}.getType());
					// Returning here also skips the UI refresh below, so the adapter is not
					// rebuilt.
					if (userfriends == null) {
						return;
					}
					Map<String, User> userlist_friend = new HashMap<String, User>();
					for (int i = 0; i < userfriends.size(); i++) {
						User userfriend = userfriends.get(i);
						String beizhu = userfriend.getBeizhu();
						// A non-empty remark takes the place of the username when choosing the
						// header letter.
						if (beizhu != null && !beizhu.equals("")) {
							setUserHearder(beizhu, userfriend);
						} else {
							setUserHearder(userfriend.getUsername(), userfriend);
						}
						// Keyed by mobile; a repeated mobile overwrites the map entry, but both
						// users stay in contactList1, so the list can show a contact that the
						// cache holds only once.
						userlist_friend.put(userfriend.getMobile() + "", userfriend);
						contactList1.add(userfriend);
					}
					Collections.sort(contactList1, new Comparator<User>() {
						public int compare(User lhs, User rhs) {
							return lhs.getHeader().compareTo(rhs.getHeader());
						}
					});

					// 存入内存
					BradaDexApplication.getInstance().setContactList_friend(userlist_friend);
					// Persists the same deduplicated users that were just stored in memory, so the
					// next visit can take the cached path.
					UserFrienddb dao1 = new UserFrienddb(context);
					ArrayList<User> users1 = new ArrayList<User>(userlist_friend.values());
					dao1.saveContactList(users1);

				}
			}
		}
		// Runs whatever the response held, apart from the early return above, so a failed or empty
		// reply still rebuilds the adapter and shows the empty-list notice.
		runOnUiThread(new Runnable() {
			public void run() {
				adapter1 = new ContactAdapter_friendfenxiang(context, R.layout.car_list_item_fenxiang, contactList1,
						sidebar, list, listener1);
				for (int i = 0; i < contactList1.size(); i++) {
					setcarselect.put(i + "", false);
				}
				adapter1.setcarselect(setcarselect);
				list.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
				setusers = new HashMap<String, User>();
				if (contactList1.size() > 0) {
					zanwu.setVisibility(View.INVISIBLE);
				}else {
					zanwu.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws 600 ms after resuming, and only if an adapter has been built.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (adapter1 != null) {
					adapter1.notifyDataSetChanged();
				}
			}
		}, 600);
	}

	/**
	 * set head
	 * 
	 * @param username
	 */
	protected void setUserHearder(String username, User user) {
		// The username argument is only checked against "item_new_friends"; the name used for the
		// header is worked out again from the user: remark if non-empty, else username.
		String headerName = null;
		if (user.getBeizhu() != null && !user.getBeizhu().equals("")) {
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
			// Takes the first character's HanziToPinyin target and uppercases its first letter;
			// for example "张三" yields "Z". If the result is not a–z, the header falls back to "#".
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
					.toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	// 下面是几个点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.fasong_layout:
			// Selection is gated by the static count, not by the size of setusers.
			if (count <= 0) {
				Toast.makeText(context, "请至少选择一个好友", Toast.LENGTH_SHORT).show();
				return;
			}
			Collection<User> users_send_select = setusers.values();
			Iterator<User> iterator_send_select = users_send_select.iterator();
			// Set before the loop, so callbacks that arrive early count down from the full number
			// and do not hit zero too soon.
			sendPending = users_send_select.size();
			sendFailed = false;
			while (iterator_send_select.hasNext()) {
				User send_user = iterator_send_select.next();
				String hxid = send_user.getHuanxinid();
				// Each message is added to the recipient's conversation before sending, so it
				// appears in that chat locally.
				conversation = EMChatManager.getInstance().getConversation(hxid);
				// News shares carry the link from the intent's "url" extra, plus title and
				// picture, as message attributes; the body text is fixed.
				if (carID.equals("资讯")) {
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody("示例资讯");
					message.addBody(txtBody);
					message.setAttribute("messageType", "news");
					String url = getIntent().getStringExtra("url");
					message.setAttribute("link", url);
					message.setAttribute("title", title);
					message.setAttribute("picUrl", photo);
					// 设置接收人
					message.setReceipt(hxid);
					// 把messgage加到conversation中
					conversation.addMessage(message);
					// 发送消息
					EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
						@Override
						public void onSuccess() {
							onSendResult(true);
						}

						@Override
						public void onError(int code, String error) {
							onSendResult(false);
						}

						@Override
						public void onProgress(int progress, String status) {

						}
					});
				} else {
					// Car shares carry carID, title and photo as attributes with a fixed body
					// text.
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					TextMessageBody txtBody = new TextMessageBody("车辆");
					message.addBody(txtBody);
					message.setAttribute("carID", carID);
					message.setAttribute("title", title);
					message.setAttribute("photo", photo);
					// 设置接收人
					message.setReceipt(hxid);
					// 把messgage加到conversation中
					conversation.addMessage(message);
					// 发送消息
					EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
						@Override
						public void onSuccess() {
							onSendResult(true);
						}

						@Override
						public void onError(int code, String error) {
							onSendResult(false);
						}

						@Override
						public void onProgress(int progress, String status) {

						}
					});
				}
			}
			// Closes at once without waiting for the sends; results arrive later through
			// onSendResult.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts to the UI thread so the counter and flag change on one thread, one callback at a time.
	 * For example, with three recipients where one fails, the third callback brings the counter to
	 * zero and shows "发送失败".
	 */
	private void onSendResult(final boolean success) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (!success) {
					sendFailed = true;
				}
				if (--sendPending == 0) {
					// Uses the application context because the activity has usually finished by
					// the time the last callback arrives.
					Toast.makeText(getApplicationContext(), sendFailed ? "发送失败" : "发送成功", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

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

	/**
	 * 结果告诉adapter，adapter数据刷新
	 */
	@Override
	public void notify_adapter() {
		handler.post(new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void setuser(String mobile, String beizhu) {

	}

	@Override
	public void setuser1(User user) {
		// Returns the chosen user's name, mobile and photo to the caller with result code 12124
		// and closes the screen.
		Intent intent = new Intent();
		intent.putExtra("name", user.getUsername());
		intent.putExtra("cardMobile", user.getMobile());
		intent.putExtra("photo", user.getPhoto());
		setResult(12124, intent);
		finish();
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
	public void doItempaixu(String paixu) {

	}

	@Override
	public void doItemprice(String price) {

	}

	@Override
	public void doItemcarage(String carage) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial, int position, List<CarSerial> source_list) {

	}

	@Override
	public void doItemcity(SystemParam code) {

	}

	@Override
	public void doItemallbrand() {

	}

	@Override
	public void dpItembrand(String brand) {

	}

	@Override
	public void dpItembrand(String brand, String brand1) {

	}

	@Override
	public void doItembrand_Second(String brand) {

	}

	@Override
	public void doItembrand_last(String carserial, String carserial1, String carserial2, int position) {

	}

	@Override
	public void doItembrand_finish(String carserial, String carserial1, String carserial2) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial) {

	}

	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {

	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity shi) {

	}

	@Override
	public void canceldelete(String carserial) {

	}

	@Override
	public void deleteone(String position) {

	}

	@Override
	public void addone(String position) {

	}

	@Override
	public void deletesellcar(SellCarModel model) {

	}

	@Override
	public void deleteuser(String position, User user) {
		// Clears the tick at that position and removes the user by id, keeping both maps in step.
		setcarselect.put(position + "", false);
		adapter1.setcarselect(setcarselect);
		adapter1.notifyDataSetChanged();
		setusers.remove(user.getId());
	}

	@Override
	public void adduser(String position, User user) {
		// Marks the position as ticked and stores the user under its id; the values of setusers
		// become the recipients when send is pressed.
		setcarselect.put(position + "", true);
		adapter1.setcarselect(setcarselect);
		adapter1.notifyDataSetChanged();
		setusers.put(user.getId(), user);
	}

	@Override
	public void openpaper(String paperid) {

	}

	@Override
	public void openyouhuiquan(String paperid) {

	}

}
