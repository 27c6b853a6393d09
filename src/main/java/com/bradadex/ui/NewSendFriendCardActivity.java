/*
 * Shows the user's chat friends as a list grouped by initial letter, with a letter side bar for
 * jumping. When a friend is tapped, it either sends something to that friend through
 * HxMessageManager and opens ChatActivity, or returns the friend's details to the caller. The
 * "flag" intent extra chooses the mode (sendCar, sendCard, sendStore, SendVehiclearchives or none)
 * and is read both when the adapter is built and on each tap. setvalues fills contactList, and
 * click reads from it by adapter position, so both depend on the same ordering. In sendCard mode,
 * getCardInfo fetches card data over HTTP, and dealCardResultInfo turns the reply into a card
 * message.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.adapter.NewSendFriendCardAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.GetCardInfo;
import com.bradadex.model.ShareCarInfoBean;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.VehiclearchivesModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.WaveSideBarView;
import com.hyphenate.util.HanziToPinyin;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class NewSendFriendCardActivity extends BaseActivity implements NewSendFriendCardAdapter.ItemClickListener {

	private RecyclerView recycler_view;
	private RelativeLayout fanhuilayout;
	WaveSideBarView mSideBarView;
	private NewSendFriendCardAdapter adapter;
	/**
	 * Replaced in onCreate by HuanXinContractFriends.getfiends(); it may be null, which setvalues
	 * checks before iterating.
	 */
	private HashMap<String, User> friendslist = new HashMap<String, User>();


	/**
	 * Maps each header letter to one placeholder User, which the adapter list shows as a section
	 * row; setUserHearder fills it.
	 */
	HashMap<String, User> charmap = new HashMap<String, User>();
	/**
	 * Holds the placeholders and friends in sorted order; click indexes it with the adapter
	 * position, so it must match the list handed to the adapter.
	 */
	public ArrayList<User> contactList = new ArrayList<User>();
	private String flag;
	private Intent mIntent;
	/**
	 * Set only in sendCar mode when extras are present; click reads it in that mode.
	 */
	private ShareCarInfoBean carInfoBean;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.newaddfriendslayout);
		mIntent = getIntent();
		if (mIntent != null) {
			flag = mIntent.getStringExtra("flag");
		}
		recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
		recycler_view.setLayoutManager(new LinearLayoutManager(context));
		mSideBarView = (WaveSideBarView) findViewById(R.id.side_view);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
			@Override
			public void onLetterChange(String letter) {
				// getLetterPosition returns -1 when no row has that letter, so the list stays
				// where it is.
				int position = adapter.getLetterPosition(letter);
				if (position != -1) {
					recycler_view.scrollToPosition(position);
					LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
					// scrollToPosition alone only brings the row into view; an offset of 0 pins
					// the letter's row to the top.
					mLayoutManager.scrollToPositionWithOffset(position, 0);
				}
			}
		});


		friendslist = HuanXinContractFriends.getfiends();
		setvalues();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session timing needs onResume and onPause called in pairs on every screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setvalues() {
	    try{
			if (friendslist != null) {
				for (User user : friendslist.values()) {
					// Must run before the sort, because it sets the header that compare reads and
					// registers the letter in charmap.
					this.setUserHearder(user);
					contactList.add(user);
				}
			}
			for (User user : charmap.values()) {
				// Placeholders go in front of all friends, and Collections.sort is stable, so each
				// placeholder stays ahead of the friends sharing its header.
				contactList.add(0, user);
			}
			Collections.sort(contactList, new Comparator<User>() {
				@Override
				public int compare(final User str1, final User str2) {
					// Plain String order puts "#" (0x23) before "A" (0x41), so friends without a
					// letter head the list.
					return str1.getHeader().compareTo(str2.getHeader());
				}
			});
		} catch (Exception e){

		}

		if (TextUtils.isEmpty(flag)) {
			adapter = new NewSendFriendCardAdapter(context, this);
		} else {
			adapter = new NewSendFriendCardAdapter(context, this, flag);
			if ("sendCar".equals(flag)) {
				Bundle localBundle = getIntent().getExtras();
				if (localBundle != null) {

					carInfoBean = (ShareCarInfoBean) localBundle
							.getSerializable("carInfo");
					adapter.setShareCarInfoBean(carInfoBean);
				}

			} else if ("SendVehiclearchives".equals(flag)) {
				Bundle localBundle = getIntent().getExtras();
				if (localBundle != null) {

					Vehiclearchivesbean = (VehiclearchivesModel) localBundle
							.getSerializable("Vehiclearchivesbean");
				}
			} else if ("sendCard".equals(flag)) {

			}
		}

		adapter.setItemClickListener(this);
		adapter.addlist(contactList);
		recycler_view.setAdapter(adapter);
	}

	private VehiclearchivesModel Vehiclearchivesbean; // 档案实体类

	@SuppressWarnings("deprecation")
	@Override
	public void click(int position) {
		// The display name falls back from remark to name to mobile, the same order setUserHearder
		// uses for the header.
		final User imagegroup = contactList.get(position);
		Intent intent = new Intent();
		String name = "";
		if (!TextUtils.isEmpty(imagegroup.getBeizhu())) {

			name = imagegroup.getBeizhu();
		} else if (!TextUtils.isEmpty(imagegroup.getName())) {

			name = imagegroup.getName();
		} else {
			name = imagegroup.getMobile();
		}
		if ("sendCar".equals(flag)) {
			Map<String, Object> map = new HashMap<>();
			map.put("carID", carInfoBean.getCarId());
			map.put("title", carInfoBean.getCarTitle());
			map.put("photo", carInfoBean.getCarPhoto());
			map.put("actMobile", BradaDexApplication.appmobile);
			// Sends the car's id, title and photo plus the current account's mobile as extension
			// fields, then opens the chat with that friend.
			HxMessageManager.getInstance().sendExtendMessage(carInfoBean.getCarTitle(), map, imagegroup.getHuanxinid(),  0, null);

			intent.setClass(this, ChatActivity.class);
			intent.putExtra("userId", imagegroup.getHuanxinid());
			intent.putExtra("userName", name);
			intent.putExtra("toChatUserHead", imagegroup.getPhoto());
			startActivity(intent);

		} else if ("sendCard".equals(flag)) {
			// The sender's own card (the account's phone) is sent after the reply arrives, and this
			// activity has finished by then.
			this.getCardInfo(BradaDexApplication.appmobile, imagegroup.getHuanxinid());
			intent.setClass(this, ChatActivity.class);
			intent.putExtra("userId", imagegroup.getHuanxinid());
			intent.putExtra("userName", name);
			intent.putExtra("toChatUserHead", imagegroup.getPhoto());
			startActivity(intent);

		} else if ("sendStore".equals(flag)) {
			String imgUrl = mIntent.getStringExtra("imgUrl");
			String title = mIntent.getStringExtra("title");
			String loginName = mIntent.getStringExtra("loginName");
			Map<String, Object> map = new HashMap<>();
			map.put("title", title);
			map.put("picUrl", imgUrl);
			map.put("companyMemberID", loginName);
			map.put("messageType", "companyInfo");
			map.put("company", "company");
			// The store details come straight from the launching intent's imgUrl, title and
			// loginName extras.
			HxMessageManager.getInstance().sendExtendMessage(title, map, imagegroup.getHuanxinid(),BradaDexApplication.userName,title,  0, null);
			intent.setClass(this, ChatActivity.class);
			intent.putExtra("userName", name);
			intent.putExtra("userId", imagegroup.getHuanxinid());
			intent.putExtra("toChatUserHead", imagegroup.getPhoto());
			startActivity(intent);

		} else if ("SendVehiclearchives".equals(flag)) {
			// A friend without a Huanxin id returns before finish(), so the picker stays open.
			if (imagegroup == null
					|| TextUtils.isEmpty(imagegroup.getHuanxinid())) {
				return;
			}
			Intent intent2 = new Intent(this, ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", imagegroup.getHuanxinid());
			// Unlike the other modes, the chat title here skips the remark and uses name, else
			// mobile.
			bundle.putString("userName",
					""
							+ (!TextUtils.isEmpty(imagegroup.getName()) ? imagegroup
							.getName() : imagegroup.getMobile()));
			bundle.putString("toChatUserHead", "" + imagegroup.getPhoto());
			Map<String, Object> map = new HashMap<>();
			map.put("contractinvite", "4");
			map.put("title", Vehiclearchivesbean.getMiaoshu());
			map.put("photo", Vehiclearchivesbean.getId());
			HxMessageManager.getInstance().sendExtendMessage(Vehiclearchivesbean.getMiaoshu(), map, imagegroup.getHuanxinid(),  BradaDexApplication.userName,Vehiclearchivesbean.getMiaoshu(),  0, null);
			intent2.putExtras(bundle);
			startActivity(intent2);
			BradaDexApplication.remove();
		} else {
			intent.putExtra("name", name);
			intent.putExtra("cardMobile", imagegroup.getMobile());
			intent.putExtra("photo", imagegroup.getPhoto());
			// Without a flag nothing is sent; the friend's name, mobile and photo go back to the
			// caller under result code 12124, delivered by the finish() below.
			NewSendFriendCardActivity.this.setResult(12124, intent);
		}
		// Reached by every branch except the early return above, so one tap always closes the
		// picker.
		finish();
	}

	/**
	 * Requests the card for the given phone using the stored app token, and keeps userId for the
	 * reply.
	 */
	public void getCardInfo(String phone, final String userId) {
		Map<String, String> httpMap = new HashMap<>();
		httpMap.put("appmobile", phone);
		httpMap.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.GET_CARD_INFO, httpMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				// Posts the result to CommonUtils' handler so the toasts and the send run there
				// instead of on the HTTP callback's thread.
				CommonUtils.getHandler().post(new Runnable() {
					@Override
					public void run() {
						dealCardResultInfo(result, userId);
					}
				});
			}

			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String expmsg) {
			}
		}, false);
	}

	private void dealCardResultInfo(String result, String toHuanXinId) {
		// An empty reply, or one with no "{", fails before Gson is tried; both show the same
		// failure toast.
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(this, "获取名片信息失败", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!result.contains("{")) {
				Toast.makeText(this, "获取名片信息失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		GetCardInfo mCardInfo;
		try {
			mCardInfo = new Gson().fromJson(result, GetCardInfo.class);
		} catch (JsonParseException e) {
			mCardInfo = null;
		}
		if (mCardInfo == null) {
			Toast.makeText(this, "获取名片信息失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// A card is sent only when message is exactly "success" and appuser is present.
		if ("success".equals(mCardInfo.getMessage())) {
			if (mCardInfo.getAppuser() == null) {
				Toast.makeText(this, "获取名片信息失败", Toast.LENGTH_SHORT).show();
				return;
			}
			String name = mCardInfo.getAppuser().getName();
			String userID = mCardInfo.getAppuser().getHuanxinid();
			String companyName = mCardInfo.getAppuser().getCompanyName();
			// Counts are turned into strings by appending "", so every extension value is a
			// String; getNosale is stored under the key "onsale".
			String onsale = mCardInfo.getNosale() + "";
			String pfcount = mCardInfo.getPfcount() + "";
			String photo =mCardInfo.getAppuser().getPhoto();
			String bind = mCardInfo.getAppuser().getBind() + "";
			String mobile =mCardInfo.getAppuser().getMobile();

			Map<String, Object> map = new HashMap<>();
			map.put("name", name);
			map.put("cardMobile", mobile);
			map.put("photo", photo);
			map.put("cardID", userID);
			// The photo goes under both "photo" and "imgurl".
			map.put("imgurl", photo);
			map.put("companyName", companyName);
			map.put("pfcount", pfcount);
			map.put("onsale", onsale);
			map.put("bind", bind);

			HxMessageManager.getInstance().sendExtendMessage("[名片]", map, toHuanXinId, 0, null);
			setResult(RESULT_OK);

		} else {
			Toast.makeText(this, "获取名片信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Derives a one-letter header from remark, else name, else mobile. For a mobile like "138…",
	 * the first character is a digit, so the header is "#".
	 */
	protected void setUserHearder(User user) {
		try {
			String hearder = "";
			if (!TextUtils.isEmpty(user.getBeizhu())) {

				hearder = user.getBeizhu();
			} else if (!TextUtils.isEmpty(user.getName())) {
				hearder = user.getName();
			} else {

				hearder = user.getMobile();
			}

			if (TextUtils.isEmpty(hearder)) {
				hearder = "#";
			}
			if (Character.isDigit(hearder.charAt(0))) {

				user.setHeader("#");
			} else {
				// Takes the pinyin of the first character and keeps its first letter in upper
				// case.
				user.setHeader(HanziToPinyin
						.getInstance()
						.get(hearder.substring(0, 1))
						.get(0).target
						.substring(0, 1).toUpperCase());
				char header = user.getHeader().toLowerCase().charAt(0);
				// Anything that doesn't turn into a–z, such as a symbol, is filed under "#".
				if (header < 'a' || header > 'z') {
					user.setHeader("#");
				}
			}
		} catch (Exception e) {
			// Any failure in the lookup, such as an empty pinyin result, also falls back to "#".
			user.setHeader("#");
		}
		// Only the first user with a given header creates its placeholder, so later users with
		// that letter add nothing.
		if (!charmap.containsKey("" + user.getHeader())) {
            User user2 = new User("" + user.getHeader(), "",
					5);
			user2.setHeader("" + user.getHeader());
			charmap.put(user.getHeader(), user2);
		}

	}

}
