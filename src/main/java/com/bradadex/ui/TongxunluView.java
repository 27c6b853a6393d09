/*
 * Builds a contacts screen inside a supplied layout by filling three list views: matched members,
 * existing friends, and a single import row. The data comes from maps cached on the application
 * object. When the member cache is empty, it instead reads the device phone book, posts the
 * cleaned mobile numbers for a server check, and keeps those the reply marks with 1. setvalue is
 * the merge point that init and result both lead to: it takes friends from the cached map or
 * requests them from the server, then after a 1200 ms delay binds adapters and sizes each list to
 * its full content height. User actions go to the registered CarFriendsListener.
 */
package com.bradadex.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.easemob.chatuidemo.adapter.ContactAdapter_friend;
import com.easemob.chatuidemo.adapter.ContactAdapter_main;
import com.easemob.chatuidemo.db.UserFrienddb;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.Sidebar1;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TongxunluView implements View.OnClickListener{

	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	private CarFriendsListener listener;
	private boolean isfirst = true;
	/**
	 * Shown at the end of init and dismissed by the delayed binding task in setvalue.
	 */
	ProgressDialog pd = null;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs this object; list binding and the friend request run there.
	 */
	private Handler handler = new Handler();
	/**
	 * Static so other classes can read the matched members; init replaces it with a new list
	 * rather than clearing the old one.
	 */
	public static ArrayList<User> contactList = new ArrayList<User>();// 已经是会员的
	public static ArrayList<User> contactList1 = new ArrayList<User>();// 好友
	/**
	 * Holds exactly one placeholder entry, so FirstAdapter renders exactly one import row.
	 */
	public static ArrayList<String> contactFirst = new ArrayList<String>();
	/**
	 * Parallel lists: the name at index i belongs to the number at index i of phone_phones, and
	 * result relies on that pairing to attach phone-book names.
	 */
	private ArrayList<String> phone_names = new ArrayList<String>();
	private ArrayList<String> phone_phones = new ArrayList<String>();
	private Sidebar1 sidebar;
	private ListView list_newfriend;
	private ListView list_alreadyfriend;
	private ListView list_first;
	Context context;
	Map<String, User> friend_list;
	ContactAdapter_main adapter;
	ContactAdapter_friend adapter1;
	FirstAdapter firstAdapter;

	/**
	 * Stores the callback target for back, save and import actions; this class checks it for null
	 * before each call.
	 */
	public void regiestListener(CarFriendsListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	/**
	 * Wires views and click handlers, resets the three static lists, then picks a source: the
	 * cached member map when it has entries, otherwise the phone-book scan in getvalues. The
	 * dialog is shown after loading has started and is closed by setvalue's delayed task.
	 */
	public void init(ViewGroup layout, Context context) {
		this.context = context;
		houtui_layout = (LinearLayout) layout
				.findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) layout
				.findViewById(R.id.baocun_layout);
		isfirst = true;
		pd = new ProgressDialog(context);
		contactList = new ArrayList<User>();// 已经是会员的
		contactList1 = new ArrayList<User>();// 好友
		contactFirst = new ArrayList<>();
		list_newfriend = (ListView) layout.findViewById(R.id.list);
		list_alreadyfriend = (ListView) layout.findViewById(R.id.list_friend);
		list_first = (ListView) layout.findViewById(R.id.list_first);
		sidebar = (Sidebar1) layout.findViewById(R.id.sidebar);
		// The sidebar is tied to the friends list, whose rows setvalue and result_friend keep
		// sorted by header.
		sidebar.setListView(list_alreadyfriend);
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		if (BradaDexApplication.getInstance().getContactList_pidui() != null
				&& BradaDexApplication.getInstance().getContactList_pidui().size() > 0) {
			setvalue();
		} else if(contactList.size()>0){
			setvalue();
		}else {
			getvalues();
		}
		pd.setMessage("加载数据中请稍后...");
		pd.show();
	}

	// 设置通讯录数据
	public void setvalue() {
		// Friends come from the cached map sorted by header, or, when that cache is empty, are
		// fetched asynchronously by getfriendlist and appended later by result_friend.
		contactList1.clear();
		if (BradaDexApplication.getInstance().getContactList_friend() != null
				&& BradaDexApplication.getInstance().getContactList_friend()
						.size() > 0) {
			contactList1.clear();
			friend_list = new HashMap<String, User>();
			friend_list = BradaDexApplication.getInstance().getContactList_friend();
			Iterator<Map.Entry<String, User>> iterator = friend_list.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, User> entry = iterator.next();
				contactList1.add(entry.getValue());
			}
			// Sorting by header groups users with the same initial for the sidebar; every user
			// must have a non-null header or compareTo throws.
			Collections.sort(contactList1, new Comparator<User>() {
				@Override
				public int compare(User lhs, User rhs) {
					return lhs.getHeader().compareTo(rhs.getHeader());
				}

			});
		}else{
			contactList1.clear();
			getfriendlist();
		}
		contactList.clear();
		if (BradaDexApplication.getInstance().getContactList_pidui() != null
				&& BradaDexApplication.getInstance().getContactList_pidui().size() > 0) {
			contactList.clear();
			Map<String, User> users = BradaDexApplication.getInstance()
					.getContactList_pidui();
			Iterator<Map.Entry<String, User>> iterator = users.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, User> entry = iterator.next();
				contactList.add(entry.getValue());
			}
			Collections.sort(contactList, new Comparator<User>() {

				@Override
				public int compare(User lhs, User rhs) {
					return lhs.getHeader().compareTo(rhs.getHeader());
				}
				
			});
		}
		// Binding runs 1200 ms later on the handler's thread. An empty member list hides its view
		// instead of binding an empty adapter, and each bound list is resized to show all its
		// rows.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (contactList.size() <= 0) {
					list_newfriend.setVisibility(View.GONE);
				} else {
					adapter = new ContactAdapter_main(context,
							R.layout.row_contact1,listener, contactList,
							list_newfriend);
					list_newfriend.setAdapter(adapter);
					setListViewHeight(list_newfriend, sidebar);
					adapter.notifyDataSetChanged();
				}
				contactFirst.clear();
				contactFirst.add("first");
				firstAdapter = new FirstAdapter(context, R.layout.tongxunluimage_layout, contactFirst);
				list_first.setAdapter(firstAdapter);
				setListViewHeight(list_first,null);
				adapter1 = new ContactAdapter_friend(context,
						R.layout.row_contact2, contactList1, sidebar,
						list_alreadyfriend, listener);
				list_alreadyfriend.setAdapter(adapter1);
				setListViewHeight(list_alreadyfriend,null);
				adapter1.notifyDataSetChanged();
				// Redraws the friend rows each time the scroll state changes.
				list_alreadyfriend.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						if (adapter1 != null) {
							adapter1.notifyDataSetChanged();
						}
					}
					
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
					}
				});
				pd.dismiss();
				
			}
		}, 1200);
	}
	

	// 获取好友列表
	private void getfriendlist() {
		// The request is posted, so it starts after the current handler message; only the result
		// callback does work, passing the reply to result_friend.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				CustomerHttpClient.execute(
						context,
						"http://203.0.113.10/mobile/getcontactslist.json",
						params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
							public void execute(String result) {
								result_friend(result);
							};

							@Override
							public void executeSuccess() {
								
							}

							@Override
							public void executeFailure(String message) {
								
							}
						}, true);
			}
		});

	}

	/**
	 * Accepts the reply only when message is the JSON string success. Each friend gets a header,
	 * is keyed by mobile number, appended to contactList1 and re-sorted. The map is then stored on
	 * the application and saved through UserFrienddb.
	 */
	private void result_friend(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		// toString on a Gson element keeps the quotes of a string value, hence the comparison with
		// the quoted literal.
		if (jsonobject != null
				&& jsonobject.has("message")
				&& jsonobject.get("message").toString()
						.equals("\"success\"")) {
			String data = jsonobject.get("resList").toString();
			List<User> userfriends = (List<User>) JsonUtil.jsonToList(data,
					new TypeToken<List<User>>() {
					}.getType());
			if (userfriends != null) {
				Map<String, User> userlist_friend = new HashMap<String, User>();
				for (int i = 0; i < userfriends.size(); i++) {
					User userfriend = userfriends.get(i);
					String beizhu = userfriend.getBeizhu();
					if (beizhu != null && beizhu != "") {
						setUserHearder(beizhu, userfriend);
					} else {
						setUserHearder(userfriend.getUsername(), userfriend);
					}
					// Friends sharing a mobile number collapse to the last one in the map, though
					// each is still appended to contactList1.
					userlist_friend.put(new StringBuilder().append(userfriend.getMobile()).toString(), userfriend);
					contactList1.add(userfriend);
				}
				Collections.sort(contactList1, new Comparator<User>() {

					@Override
					public int compare(User lhs, User rhs) {
						return lhs.getHeader().compareTo(rhs.getHeader());
					}
				});
				// If adapter1 has not been created yet, nothing is refreshed here; setvalue's
				// delayed binding later builds its adapter from contactList1.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (adapter1 != null) {
							adapter1.notifyDataSetChanged();
							setListViewHeight(list_alreadyfriend, null);
						}
					}
				});
				BradaDexApplication.getInstance().setContactList_friend(
						userlist_friend);
				// 存入数据库
				UserFrienddb dao1 = new UserFrienddb(context);
				List<User> users1 = new ArrayList<User>(userlist_friend.values());
				dao1.saveContactList(users1);
			}
		}
	}

	/**
	 * The header comes from the user's remark, or from the username when the remark is null or
	 * empty; the username argument is only compared with item_new_friends, which gets an empty
	 * header. An empty name or one starting with a digit gets #. Otherwise the pinyin initial of
	 * the first character is upper-cased, and anything outside A–Z falls back to #. Example: 7Days
	 * gives #.
	 */
	protected void setUserHearder(String username, User user) {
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
			// get(0) requires the converter to return at least one token for the first character.
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
					.toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	/**
	 * The * quantifier lets an empty string match and return true; getvalues only passes single
	 * characters.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	// 获取通讯录联系人
	public void getvalues() {
		// Scans every phone-book row and keeps only the digits of each number. A number survives
		// only if it passes isMobile, is not a key in the cached friend map, and has not been seen
		// before. The comma-joined survivors are posted for checking, with the reply going to
		// result.
		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);
		phone_names = new ArrayList<String>();
		phone_phones = new ArrayList<String>();
		Map<String, User> friend_list = null;
		if (BradaDexApplication.getInstance().getContactList_friend() != null
				&& BradaDexApplication.getInstance().getContactList_friend()
						.size() > 0) {
			friend_list = BradaDexApplication.getInstance()
					.getContactList_friend();
		}
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				String phoneNumber = "";
				int nameFieldColumnIndex = phoneCursor
						.getColumnIndex(PHONES_PROJECTION[0]);
				String name = phoneCursor.getString(nameFieldColumnIndex);
				// 当手机号码为空的或者为空字段 跳过当前循环
				String number = phoneCursor.getString(
						phoneCursor.getColumnIndex(PHONES_PROJECTION[1]));
				if (number == null)
					continue;
				number = number.trim();
				// Example: 138 0013 8000 becomes 13800138000 and passes isMobile; a number with
				// extra leading digits fails the 11-digit check and is skipped.
				String temp = "";
				for (int i = 0; i < number.length(); i++) {
					if (isNumeric(number.charAt(i) + "")) {
						temp += number.charAt(i);
					}
				}
				if (TextUtils.isEmpty(temp)) {
					continue;
				}
				boolean bool = isMobile(temp);
				if (bool) {
					phoneNumber = temp;
				} else {
					continue;
				}
				if (friend_list != null) {
					if (friend_list.containsKey(phoneNumber)) {
						continue;
					}
				}
				// 号码已存在的联系人不再加入
				for (int i = 0; i < phone_names.size(); i++) {
					if (phone_names.get(i).equals(name)
							|| phone_names.get(i) == name) {
						if (phone_phones.get(i).equals(phoneNumber)
								|| phone_phones.get(i) == phoneNumber) {
							name = "自定义";
						}
					}
					if (phone_phones.get(i).equals(phoneNumber)
							|| phone_phones.get(i) == phoneNumber) {
						name = "自定义";
					}
				}
				if (name.equals("自定义") || name == "自定义") {
					continue;
				}
				phone_names.add(name);
				// 得到联系人号码
				phone_phones.add(phoneNumber);
			}
			// With a null cursor nothing is collected, and the request below is still sent with an
			// empty mobiles value.
			phoneCursor.close();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		String temp = "";
		// Joins with commas and no trailing separator: [13800138000, 13900139000] becomes
		// 13800138000,13900139000.
		for (int i = 0; i < phone_phones.size(); i++) {
			if (i == phone_phones.size() - 1) {
				temp += phone_phones.get(i);
			} else {
				temp += phone_phones.get(i) + ",";
			}
		}
		params.put("mobiles", temp);
		CustomerHttpClient.execute(context,
				"http://203.0.113.10/mobile/appuserscheck.json",
				params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
					public void execute(String result) {
						result(result);
					};

					@Override
					public void executeSuccess() {
						

					}

					@Override
					public void executeFailure(String message) {
						

					}
				}, false);

	}
	/**
	 * Reads resMap as an object keyed by phone number and takes the user list from the top-level
	 * userList field. For each scanned number present in resMap, every user whose number equals it
	 * is added to contactList when the mapped value is 1, renamed to the phone-book name at the
	 * same index. A null list or a null user returns before setvalue; every other path, including
	 * a non-success reply, ends in setvalue.
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null
				&& jsonobject.has("message")
				&& jsonobject.get("message").toString().equals("\"success\"")) {
			String data = jsonobject.get("resMap").toString();
			JsonObject jsonobject1 = JsonUtil.jsonToGoogleJsonObject(data);
			String data11 = jsonobject.get("userList").toString();
			List<User> tongxunlu = (List<User>) JsonUtil.jsonToList(data11,
					new TypeToken<List<User>>() {
					}.getType());
			if (tongxunlu == null) {
				return;
			}
			contactList.clear();
			if (jsonobject1 != null) {
				for (int i = 0; i < phone_phones.size(); i++) {
					if (jsonobject1.has(phone_phones.get(i)) && jsonobject1.has(phone_phones.get(i))) {
						for (int j = 0; j < tongxunlu.size(); j++) {
							User us = tongxunlu.get(j);
							if (us == null) {
								return;
							}
							if (phone_phones.get(i).equals(us.getNumber())
									|| phone_phones.get(i) == us
											.getNumber()) {
								// Gson renders the number 1 as 1 but the string "1" with quotes,
								// so only a numeric 1 passes.
								String tempz = jsonobject1.get(phone_phones.get(i)).toString().trim();
								if (tempz.equals("1") || tempz == "1") {
									us.setUsername(us.getUsername());
									us.setName(phone_names.get(i));
									contactList.add(us);
								}
							}
						}
					}
				}
			}
		}
		setvalue();
	}

	/**
	 * getvalues reads only indices 0 and 1, the display name and the number.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	/**
	 * Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. 13800138000
	 * passes; 12800138000 and 1380013800 fail.
	 */
	public static boolean isMobile(String str) {
		Pattern pattern = null;
		Matcher matcher = null;
		boolean b = false;
		String phone = "^[1][3-9][0-9]{9}$"; // 验证手机号
		pattern = Pattern.compile(phone);
		matcher = pattern.matcher(str);
		b = matcher.matches();
		return b;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			if (listener != null) {
				listener.tongxunlu_fanhui();
			}
			break;
		case R.id.baocun_layout: // 点击把号码添加选中号码
			if (listener != null) {
				listener.tongxunlu_add();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Inner class, so a tap reads the outer listener at click time, and a listener registered or
	 * removed after binding is honoured.
	 */
	class FirstAdapter extends BaseAdapter {

		private int res;
		private LayoutInflater layoutInflater;
		private ArrayList<String> list;

		public FirstAdapter(Context context, int resource, ArrayList<String> list) {
			res = resource;
			layoutInflater = LayoutInflater.from(context);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position >= getCount() ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated with a null parent, so layout params from the layout's root are not
				// applied to the row.
				convertView = layoutInflater.inflate(res, null);
			}

			RelativeLayout avatar = ((RelativeLayout) convertView
					.findViewById(R.id.lianxirendaoru));
			// A new click listener replaces the previous one on every getView, recycled views
			// included.
			avatar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.tongxunlu_daoru();
					}
				}
			});
			return convertView;
		}

	}
	
	/**
	 * Sums each row's measured height plus one divider between each pair of rows and sets that as
	 * the list's fixed height; measure(0, 0) uses UNSPECIFIED specs in both directions. Example: 3
	 * rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364.
	 */
	public static void setListViewHeight(ListView listview,Sidebar1 sidebar) { 
        ListAdapter adapter = listview.getAdapter();   
        if (adapter == null) { 
            return; 
        } 
        int totalHeight = 0; 
        for (int i = 0; i < adapter.getCount(); i++) { 
            View listItem = adapter.getView(i, null, listview); 
            if (listItem != null) {
	            listItem.measure(0, 0); 
	            totalHeight += listItem.getMeasuredHeight(); 
            }
        } 
   
        ViewGroup.LayoutParams params = listview.getLayoutParams(); 
        params.height = totalHeight + listview.getDividerHeight() * (listview.getCount() - 1); 
        listview.setLayoutParams(params); 
    } 
}
