/*
 * Shows the user's contacts grouped by first letter with a side index bar, reloading each time the
 * screen resumes. setvalue either copies the friend map cached in BradaDexApplication when it is
 * non-empty, or asks the server, where result_friend builds headers, caches the map, saves it to
 * the database and fills contactList1. Both paths sort by header and end in setadapter, which puts
 * three blank entries in front and hands the list to the adapter and sidebar.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.easemob.chatuidemo.adapter.ContactAdapter_friend;
import com.easemob.chatuidemo.db.UserFrienddb;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.Sidebar1;
import com.easemob.util.HanziToPinyin;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 通讯录列表界面，包含搜索，返回
public class TongxunluActivity extends BaseActivity implements View.OnClickListener {
	private ListView list_friend;
	private Sidebar1 sidebar;
	protected ContactAdapter_friend adapter;
	private GifView gf1;
	private LinearLayout houtui_layout;
	private RelativeLayout baocun_layout;
	/**
	 * Holds the application's cached map itself in the cached branch of setvalue; it is only read
	 * here.
	 */
	Map<String, User> friend_list;
	/**
	 * Rebuilt on each setvalue call; after setadapter its first three items are blank User
	 * objects, followed by the sorted contacts.
	 */
	public ArrayList<User> contactList1 = new ArrayList<User>();
	private boolean fahongbao;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.tongxunlu_layout);
		findviews();
		gf1 = (GifView) findViewById(R.id.gif1);
		gf1.setGifImage(R.drawable.myself);
		gf1.setGifImageType(GifView.GifImageType.COVER);
	}

	private void findviews() {
		// When the fahongbao extra is true the screen registers itself with BradaDexApplication,
		// hides the button that opens SousuoHaoyou, and passes the same flag to the adapter.
		fahongbao = getIntent().getBooleanExtra("fahongbao", false);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		baocun_layout.setOnClickListener(this);
		if (fahongbao) {
			BradaDexApplication.add(this);
			baocun_layout.setVisibility(View.GONE);
		}
		list_friend = (ListView) findViewById(R.id.list_friend);
		sidebar = (Sidebar1) findViewById(R.id.sidebar);
		sidebar.setListView(list_friend);
		adapter = new ContactAdapter_friend(context, fahongbao);
		list_friend.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gf1.setVisibility(View.VISIBLE);
		setvalue();
	}

	private void setadapter() {
		// The blank users are inserted after sorting, so they sit at the top whatever their
		// headers; a size above three therefore means at least one real contact, which is what
		// makes the sidebar visible.
		contactList1.add(0, new User());
		contactList1.add(1, new User());
		contactList1.add(2, new User());
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (contactList1.size() > 3) {
					sidebar.setVisibility(View.VISIBLE);
				} else {
					sidebar.setVisibility(View.GONE);
				}
				adapter.setlist(contactList1);
				sidebar.setadapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
	}

	// 内存中已有联系人列表时直接显示，否则从服务器获取
	public void setvalue() {
		// Cleared first because both branches append to it; without this each resume would add the
		// contacts again.
		contactList1.clear();
		if (BradaDexApplication.getInstance().getContactList_friend() != null
				&& BradaDexApplication.getInstance().getContactList_friend()
						.size() > 0) {
			friend_list = BradaDexApplication.getInstance()
					.getContactList_friend();
			for (Iterator<Map.Entry<String, User>> iterator = friend_list
					.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, User> entry = iterator.next();
				contactList1.add(entry.getValue());
			}
			// Plain string order puts "#" entries before "A" to "Z", since '#' sorts below the
			// capital letters.
			Collections.sort(contactList1, new Comparator<User>() {
				public int compare(User lhs, User rhs) {
					return lhs.getHeader().compareTo(rhs.getHeader());
				}
			});
			setadapter();
		} else {
			getfriendlist();// 从服务器上获取联系人列表
		}
		// Runs in both branches, so the animation is hidden once setvalue returns, even when the
		// list is still to come from the server.
		gf1.setVisibility(View.GONE);
	}

	// 从服务器上获取联系人列表
	private void getfriendlist() {
		// Only the execute callback does work; success and failure do nothing, so a failed request
		// leaves the adapter as it was.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				CustomerHttpClient.execute(context,
						"http://203.0.113.10/mobile/getcontactslist.json",
						params, CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String result) {
								result_friend(result);
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String errorInfo) {
							}

						}, false);
			}
		});
	}

	// 从服务器获取到相应的联系人列表，解析Json，加载到本地list中并保存到数据库，列表中添加所有用户信息，用于页面显示
	private void result_friend(String result) {
		com.google.gson.JsonObject jsonobject = JsonUtil
				.jsonToGoogleJsonObject(result);
		// The element's toString keeps the JSON quotes, hence the quoted comparison; any other
		// message or a null parse changes nothing on screen.
		if (jsonobject != null && jsonobject.has("message")
				&& jsonobject.get("message").toString().equals("\"success\"")) {
			String datelist = jsonobject.get("resList").toString();
			List<User> userfriends = JsonUtil.jsonToList(datelist,
					new TypeToken<List<User>>() {
					}.getType());
			if (userfriends != null) {
				Map<String, User> userlist_friend = new HashMap<String, User>();
				for (int i = 0; i < userfriends.size(); i++) {
					User userfriend = userfriends.get(i);
					// 设置User的首字母header，用于列表分组显示
					String beizhu = userfriend.getBeizhu();
					if (beizhu != null && !"".equals(beizhu)) {
						setUserHearder(beizhu, userfriend);
					} else {
						setUserHearder(userfriend.getUsername(), userfriend);
					}
					// Keyed by mobile number as text; two users with the same mobile leave only
					// the later one in the map and the database, while contactList1 still receives
					// both.
					userlist_friend
							.put(new StringBuilder(String.valueOf(userfriend
									.getMobile())).toString(), userfriend);
					contactList1.add(userfriend);
				}
				// 根据header首字母排序
				Collections.sort(contactList1, new Comparator<User>() {
					public int compare(User lhs, User rhs) {
						return lhs.getHeader().compareTo(rhs.getHeader());
					}
				});
				BradaDexApplication.getInstance().setContactList_friend(
						userlist_friend);
				// save the contact list to database
				UserFrienddb dao1 = new UserFrienddb(context);
				List<User> users1 = new ArrayList<User>(userlist_friend
						.values());
				dao1.saveContactList(users1);
				setadapter();
			}
		}
	}

	// 为每个联系人设置首字母header，有备注的以备注姓名的拼音首字母为准，无备注的以联系人姓名为准
	protected void setUserHearder(String username, User user) {
		// The header comes from the user's own remark, else the username; the username argument
		// only decides the "item_new_friends" case, which gets an empty header.
		String headerName = null;
		if (user.getBeizhu() != null && !"".equals(user.getBeizhu())) {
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
			// Takes the first character's pinyin token, keeps its first letter and uppercases it;
			// a token starting with 'z' gives "Z", while one starting with '@' lowercases to a
			// value outside a to z and falls back to "#".
			user.setHeader(HanziToPinyin.getInstance()
					.get(headerName.substring(0, 1)).get(0).target
					.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.baocun_layout:
			Intent intent = new Intent(this, SousuoHaoyou.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
