/*
 * Shows a screen listing recent one-to-one and group chat conversations from the chat SDK, newest
 * first, along with entry points to other screens, a send panel and a QR scanner. onCreate
 * registers a broadcast receiver whose events call refresh(). It then fetches the user's own
 * contact record and, if not already known, a signup state, and finally wires up the views.
 * onResume sends the user to the login screen when appmobile is empty; otherwise it reloads the
 * list, the avatar and the group status. Tapping a private conversation builds a ChatActivity
 * intent from two local contact maps; when neither map knows the peer, the intent is parked in
 * pendingIntent until getvalues answers. State is shared through static fields of
 * BradaDexApplication and MainTabActivity.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.ChatActivityGroup;
import com.easemob.chatuidemo.adapter.ChatAllHistoryAdapter;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;
import com.example.qr_codescan.MipcaActivityCapture;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.XiongKaMode;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One onClick switch serves every view registered with this listener in findviews; ids without a
 * case fall to default and do nothing.
 */
public class CarFriendsActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout cheyouquanrukou;
	private RelativeLayout tongxunluruku;
	/**
	 * Peer contact parsed by result_jieshou for the current lookup; getvalues resets it to null
	 * first so an earlier peer's data is not reused.
	 */
	User user_jieshou=null;
	/**
	 * Chat intent waiting for the peer's display name; openPendingChat starts it only if its
	 * userId still matches the answered lookup, then clears it.
	 */
	private Intent pendingIntent;
	public RelativeLayout errorItem;
	public TextView errorText;
	/**
	 * The adapter is given this same list instance, so refresh() refills it in place rather than
	 * replacing it.
	 */
	private List<EMConversation> conversationList;
	private ListView listView;
	private ChatAllHistoryAdapter adapter;
	private ScrollView scrolview;
	private RelativeLayout saoyisao;
	/**
	 * Request code that onActivityResult matches to recognise results from the scanner screen.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private  ImageView fa;
	private RelativeLayout wodeduiwu;
	private TextView zhuangtai;
	private RelativeLayout fenhuihuodong;
	/**
	 * Set on the UI thread by resultgroup to "0", "1" or "2".
	 */
	private String statecode="";
	User user=null;
	/**
	 * Any broadcast with this action makes mainReceiver reload the conversation list.
	 */
	private static final String ACTION_SHOW = "com.bradadex.carfriend";
	/**
	 * Sent with extra show=true when the avatar area is tapped.
	 */
	private static final String ACTION_WODE = "com.bradadex.showwode";
	private static final String ACTION_TUICHU = "com.bradadex.tuichumessage";
	/**
	 * Registered in regist() and unregistered in onDestroy().
	 */
	private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//定义广播事件
			refresh();
		}	
	}; 
	RelativeLayout touxiang_layout;
	SimpleDraweeView touxiang;
	ListView list;
	private RelativeLayout fasong_layout;
	private ImageView quxiaofa;
	private RelativeLayout fahongbaolayout;
	private RelativeLayout fayouhuilayout;
	/** 打开中的车友圈页面 (分享出错时在它的界面线程提示) */
	public static CarFriendsActivity instance;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before anything else so other code can reach the open screen; onDestroy clears
		// it again.
		instance = this;
		setContentView(R.layout.cheyouquan_layout);
		regist();
		getdata();
		fhstate();
		// findviews runs last, and refresh() depends on the list, adapter and ListView it creates.
		findviews();
	}
	private void fhstate() {
		// An empty fxstate means the signup state has not been fetched yet, or was cleared by
		// logout, so only then is a request made.
		if(MainTabActivity.fxstate.equals("")){
			checkfh();
		}
	}
	private void checkfh() {
		final Map<String ,String> params1 = new HashMap<String, String>();
		params1.put("appmobile", BradaDexApplication.appmobile);
		params1.put("apptoken",BradaDexApplication.apptoken);
		// The request is posted to the handler, so it begins after onCreate returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Only the raw-result callback does anything; a failed request leaves fxstate
				// empty, so the next onCreate asks again.
				CustomerHttpClient.execute(context,"http://203.0.113.10/mobile/fh/signup.json", params1,CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback(){
					@Override
					public void execute(String result) {
						resultfh(result);
					}
					@Override
					public void executeSuccess() {}
					@Override
					public void executeFailure(String message) {}
				},false);		
			}
		});
	}
	private void resultfh(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonobject!=null&&jsonobject.has("state")){
			// Gson's toString keeps the quotes of a JSON string, so a numeric state 1 is stored as
			// 1, but a string state "1" is stored with its quotes; xianshifh compares this value
			// against "" and "0".
			String pageinfo = jsonobject.get("state").toString();
			MainTabActivity.fxstate=pageinfo;
		}
	}
	private void getdata() {
		if (!isNetworkAvailable()) {
			setNetwork();
		}else{
			Map<String ,String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken",BradaDexApplication.apptoken);
			CustomerHttpClient.execute(context,"http://203.0.113.10/mobile/getcontacts.json", params,CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback(){
				@Override
				public void execute(String result) {
					CarFriendsActivity.this.result(result);
				}
				@Override
				public void executeSuccess() {}
				@Override
				public void executeFailure(String message) {}
			},true);		
		}		
	}
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		// The expected value is compared with its surrounding quotes because toString of a JSON
		// string element includes them.
		if(jsonobject!=null&&jsonobject.has("message")&&
				jsonobject.get("message").toString().equals("\"success\"")){
			String data = jsonobject.get("appUser").toString().trim();
			user = (User) JsonUtil.jsonToBean(data,User.class);
			if(user!=null){
				// The parsed username is kept in a static field where other screens can read it.
				BradaDexApplication.appusername=user.getUsername();
			}
		}
	}
	private void regist() {
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(ACTION_SHOW);
		registerReceiver(mainReceiver, intentFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		unregisterReceiver(mainReceiver);
	}
	/**
	 * Calls the same endpoint as getdata but adds userB so the reply describes the peer. Both
	 * outcomes go through openPendingChat; on failure it gets null, so a parked chat still opens,
	 * using the fallback name.
	 */
	private void getvalues(final String hxid) {
		Map<String ,String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken",BradaDexApplication.apptoken);
		params.put("userB", hxid);
		user_jieshou=null;
		CustomerHttpClient.execute(context,"http://203.0.113.10/mobile/getcontacts.json", params,CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback(){
			@Override
			public void execute(String result) {
				// Parsing runs first so user_jieshou holds the peer, or stays null when the reply
				// is not a success.
				CarFriendsActivity.this.result_jieshou(result);
				openPendingChat(hxid, user_jieshou);
			}
			@Override
			public void executeSuccess() {}
			@Override
			public void executeFailure(String message) {
				openPendingChat(hxid, null);
			}
		},false);		
	}
	/**
	 * Runs on the UI thread. For example, the user taps unknown peer A, then known peer B before
	 * A's lookup returns: tapping B cleared pendingIntent, so A's late reply finds null and starts
	 * nothing.
	 */
	private void openPendingChat(final String hxid, final User u) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (pendingIntent != null && hxid.equals(pendingIntent.getStringExtra("userId"))) {
					// Uses the peer's getName() when the lookup produced a user, otherwise a fixed
					// display name.
					pendingIntent.putExtra("username", u != null ? u.getName() : "示例网友");
					startActivity(pendingIntent);
					// Cleared so a second callback for the same id cannot open the chat again.
					pendingIntent = null;
				}
			}
		});
	}
	private void result_jieshou(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonobject!=null&&jsonobject.has("message")&&
				jsonobject.get("message").toString().equals("\"success\"")){
			String data = jsonobject.get("appUser").toString().trim();
			user_jieshou = (User) JsonUtil.jsonToBean(data,User.class);
		}
	}
	public void updateUnreadLabel() {
		// The total is written to a static field and to MainTabActivity's badge; INVISIBLE hides
		// the badge but keeps its layout space.
		int count = getUnreadMsgCountTotal();
		if (count > 0) {
			BradaDexApplication.count=count;
			MainTabActivity.unread_msg_number.setText(String.valueOf(count));
			MainTabActivity.unread_msg_number.setVisibility(View.VISIBLE);		
		} else {
			BradaDexApplication.count=0;
			MainTabActivity.unread_msg_number.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 获取未读消息数
	 */
	public int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		if (conversations.containsKey("hx2carcomment")) {
			chatroomUnreadMsgCount = conversations.get("hx2carcomment").getUnreadMsgCount();
		}
		// Unread messages in the "hx2carcomment" conversation are left out of the count; for
		// example, 7 unread in total with 3 there shows 4.
		return unreadMsgCountTotal-chatroomUnreadMsgCount;
	}
	@SuppressLint("CutPasteId")
	public void findviews() {
		cheyouquanrukou = (RelativeLayout) findViewById(R.id.cheyouquanrukou);
		tongxunluruku = (RelativeLayout) findViewById(R.id.tongxunluruku);
		errorItem = (RelativeLayout) findViewById(R.id.rl_error_item);
		errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
		wodeduiwu = (RelativeLayout) findViewById(R.id.wodeduiwu);
		fenhuihuodong = (RelativeLayout) findViewById(R.id.fenhuihuodong);
		zhuangtai = (TextView) findViewById(R.id.zhuangtai);
		wodeduiwu.setOnClickListener(this);
		fenhuihuodong.setOnClickListener(this);
		touxiang_layout = (RelativeLayout) findViewById(R.id.touxiang_layout);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		list = (ListView) findViewById(R.id.list);
		touxiang_layout.setOnClickListener(this);
		// Loaded before the adapter is built, and the adapter keeps this same list.
		conversationList = loadConversationsWithRecentChat();
		listView = (ListView) findViewById(R.id.list);
		//获取适配器
		adapter = new ChatAllHistoryAdapter(this, 1, conversationList,listView);
		//设置适配器
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		//控制滚动
		scrolview = (ScrollView) findViewById(R.id.scrolview);
		// Both the instant and the smooth scroll reset the surrounding ScrollView to the top.
		scrolview.scrollTo(0, 0);
		scrolview.smoothScrollTo(0, 0);  
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, final View arg1,
					final int position, long arg3) {	
				// 弹出删除对应的聊天记录
				EMConversation tobeDeleteCons = adapter.getItem(position);
				// For "admin", returning false leaves the long press unconsumed, and no delete
				// dialog appears.
				if(tobeDeleteCons.getUserName().equals("admin")){
					return false;
				}else{
					DialogHelper.Confirm(CarFriendsActivity.this,
							R.string.dialog_tips, R.string.delete12,
							R.string.dialog_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The item is read again by position when the user confirms.
									EMConversation tobeDeleteCons = adapter.getItem(position);
									EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName());
									// Deleting the conversation removes its unread messages, so
									// the badge is recomputed before the list is reloaded.
									updateUnreadLabel();
									refresh();
								}
							}
					, R.string.dialog_cancle, null);
					// Returning true consumes the long press so that no item click follows it.
					return true;							
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				final EMConversation conversation = adapter.getItem(position);
				final String username = conversation.getUserName();						
				// Group conversations open the group chat keyed by groupId, with no contact
				// lookups.
				if (conversation.isGroup()) {													
					// 群聊
					Intent intent = new Intent(CarFriendsActivity.this, ChatActivityGroup.class);
					intent.putExtra("groupId", username);
					startActivity(intent);
				} else {									
					// Any earlier parked chat is dropped, and the peer lookup starts at once; its
					// answer matters only if the intent is parked further down.
					pendingIntent = null;
					getvalues(username);
						
					final Intent intent=new Intent(CarFriendsActivity.this, ChatActivity.class);
					//获取会话列表聊天列表
					User usertalk =null;
					// Two local maps are checked: chat partners here and friends below. When the
					// peer is in the friend map, that entry is used.
					Map<String, User> friend_listtalk = BradaDexApplication.getInstance().getContactList_friendtalk();
					if(friend_listtalk!=null&&friend_listtalk.size()>0&&friend_listtalk.containsKey(username)){
						usertalk = friend_listtalk.get(username);
					}
					//获取环信好友
					User user =null;
					Map<String, User> friend_list = BradaDexApplication.getInstance().getContactList_friendhx();
					if(friend_list!=null&&friend_list.size()>0&&friend_list.containsKey(username)){
						user = friend_list.get(username);
					}
					//判断用户在不在好友列表
					if(user!=null){
						//用户在好友关系表
						String beizhu = user.getBeizhu();
						String username1 = user.getUsername();
						String photo = user.getPhoto();
						intent.putExtra("userId",username);
						// haoyou is 1 for friends and 2 for everyone else.
						intent.putExtra("haoyou", 1);
						// A non-empty beizhu takes precedence over the username as the display
						// name.
						if (beizhu!=null&&!beizhu.equals("")) {
							intent.putExtra("username", beizhu);
						} else {
							intent.putExtra("username", username1);
						}
						intent.putExtra("photo", photo);
					}else{
						//用户不在好友关系表,本地存在则获取，不存在，执行一次网络请求
						intent.putExtra("haoyou", 2);
						if(usertalk!=null){
							intent.putExtra("userId",username);
							intent.putExtra("username", usertalk.getUsername());
						}else{
							// "admin" gets a fixed name and opens without any network lookup.
							if(username.equals("admin")){
								intent.putExtra("username", "示例小七");
								intent.putExtra("userId",username);
							}else{
								intent.putExtra("userId",username);
								// Parks the intent and returns; openPendingChat starts it once
								// getvalues answers.
								pendingIntent = intent;
								return;
							}
						}
					}

					// Known peers open after a 200 ms delay posted on the handler.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startActivity(intent);	
						}
					}, 200);
				}
			}
		});

		cheyouquanrukou.setOnClickListener(this);
		tongxunluruku.setOnClickListener(this);

		fa = (ImageView) findViewById(R.id.fa);
		fa.setOnClickListener(this);
		//发送布局
		fasong_layout = (RelativeLayout) findViewById(R.id.fasong_layout);
		fasong_layout.setOnClickListener(this);
		quxiaofa = (ImageView) fasong_layout.findViewById(R.id.quxiaofa);
		fahongbaolayout = (RelativeLayout) fasong_layout.findViewById(R.id.fahongbaolayout);
		fayouhuilayout = (RelativeLayout) fasong_layout.findViewById(R.id.fayouhuilayout);
		quxiaofa.setOnClickListener(this);
		fahongbaolayout.setOnClickListener(this);
		fayouhuilayout.setOnClickListener(this);
		// 扫一扫
		saoyisao = (RelativeLayout) findViewById(R.id.saoyisao);
        saoyisao.setOnClickListener(this);
	}
		
	private List<EMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话，包括陌生人
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// The "hx2carcomment" conversation is left out of the list, matching the unread count
		// above.
		if(conversations.containsKey("hx2carcomment")){
			conversations.remove("hx2carcomment");
		}
		List<EMConversation> sortList = new ArrayList<EMConversation>();
		// 过滤掉messages size为0的conversation
		for (EMConversation conversation : conversations.values()) {
			// Empty conversations are skipped, which also guarantees that the comparator below
			// always has a last message to read.
			if (conversation.getAllMessages().size() != 0) {
				sortList.add(conversation);
			}
		}
		sortConversationByLastChatTime(sortList);
		return sortList;
	}
	/**
	 * 根据最后一条消息的时间排序
	 */
	private void sortConversationByLastChatTime(List<EMConversation> conversationList) {
		// Sorts by last message time, newest first. For example, for times 100 and 200,
		// compare(c100, c200) returns 1, so c200 comes first.
		Collections.sort(conversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(final EMConversation con1, final EMConversation con2) {
				
				EMMessage con2LastMessage = con2.getLastMessage();
				EMMessage con1LastMessage = con1.getLastMessage();
				if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime()) {
					return 0;
				} else if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime()) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}
	/**
	 * 设置hearder属性，方便对联系人按header分类显示
	 */
	protected void setUserHearder(String username, User user) {
		// The nick is preferred when non-empty; otherwise the username is used, trimmed.
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick().trim();
		} else {
			headerName = user.getUsername().trim();
		}

		// The special "item_new_friends" entry gets an empty header.
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else if (headerName.equals("")) {
			user.setHeader("#");
		} else if (headerName.length() == 0) {
			user.setHeader("#");
		} else {
			
		 	// Spaces are removed, the first character is converted to pinyin, and the first letter
		 	// of that pinyin is uppercased as the header.
		 	headerName=headerName.replaceAll(" ", "");
		  	user.setHeader((HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase()));		  
			char header = user.getHeader().toLowerCase().charAt(0);
			// The header is lowercased before the range check; anything outside a–z, such as
			// punctuation, falls under "#".
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}
	@SuppressLint("DefaultLocale")
	private void settouxiang() {
		Map<String ,String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken",BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context,"http://203.0.113.10/mobile/getappphoto.json", params,CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback(){
			@Override
			public void execute(String result) {
				CarFriendsActivity.this.result_touxiang(result);
			}
			@Override
			public void executeSuccess() {}
			@Override
			public void executeFailure(String message) {}
		},false);		
	}
	String  appPhoto="";
	private void result_touxiang(final String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonobject!=null&&jsonobject.has("message")){
			if(jsonobject.get("message").toString().equals("\"success\"")){
				// toString returns the value with its quotes, so substring(1, length-1) strips
				// them; for example "\"abc\"" becomes abc.
				appPhoto = jsonobject.get("appPhoto").toString();
				appPhoto = appPhoto.substring(1,appPhoto.length()-1).trim();
				// Stored in a static field before the image view is updated.
				BradaDexApplication.cheyouPhoto=appPhoto;
				// The image is set on the UI thread, and a bad URI is ignored silently.
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							Uri uri = Uri.parse(appPhoto);
							touxiang.setImageURI(uri);
						} catch (Exception e) {
						
						}

					}
				});
			}else{
				// On this request, any message other than success logs the user out.
				logout();
			}

		}

	}
	//帐号在其他地方登录
	private void logout() {
		// Logs out of the chat SDK first; credentials are cleared only in onSuccess.
		DemoHXSDKHelper.getInstance().logout(true,new EMCallBack() {
			
			@Override
			public void onSuccess() {
				
				// Each key is emptied through its own committed editor: token, login_name,
				// password, and isload set to "false".
				SharedPreferences sharedPrefer = getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor edit = sharedPrefer.edit();
				edit.putString("token", "");
				edit.commit();
				SharedPreferences.Editor edit2 = sharedPrefer.edit();
				edit2.putString("login_name", "");
				edit2.commit();
				SharedPreferences.Editor edit3 = sharedPrefer.edit();
				edit3.putString("password", "");
				edit3.commit();
				SharedPreferences.Editor edit4 = sharedPrefer.edit();
				edit4.putString("isload", "false");
				edit4.commit();

				SystemSession.getInstance().setLoad(false);
				
				// Clears the in-memory session, including fxstate, so the next onCreate fetches
				// the signup state again.
				BradaDexApplication.apptoken="";
				BradaDexApplication.appmobile="";
				BradaDexApplication.apphxid="";
				MainTabActivity.fxstate="";
				// 清空车友圈登录信息
				final SharedPreferences   sharedPreferences = context.getSharedPreferences("cheyouquan", MODE_PRIVATE);
				sharedPreferences.edit().putString("apptoken", "").commit();
				sharedPreferences.edit().putString("appmobile", "").commit();
				sharedPreferences.edit().putString("apphxid", "").commit();
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "您的账号已在其它地方登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(ACTION_TUICHU);
						Intent i = new Intent();
						// denglu is set to 9 before opening ToolLogin, the same as in onResume.
						BradaDexApplication.denglu=9;
						i.setClass(CarFriendsActivity.this, ToolLogin.class);
						startActivity(i);	
					}
				});
			}
			@Override
			public void onProgress(int progress, String status) {}
			@Override
			public void onError(int code, String message) {
				// If logout fails, a toast is shown and the screen finishes on the UI thread.
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(context, "退出失败，请重启客户端", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		});
	}
	private void xianshifh() {
		// Both entries are shown only when fxstate is neither empty nor "0"; for example, 1 shows
		// them, while 0 or "" hides them.
		if(!MainTabActivity.fxstate.equals("")&&!MainTabActivity.fxstate.equals("0")){
			wodeduiwu.setVisibility(View.VISIBLE);
			fenhuihuodong.setVisibility(View.VISIBLE);
		}else{
			wodeduiwu.setVisibility(View.GONE);
			fenhuihuodong.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// An empty appmobile is treated as logged out: the login screen opens, and nothing else in
		// onResume runs.
		if(BradaDexApplication.appmobile.equals("")){
			Intent i = new Intent();
			BradaDexApplication.denglu=9;
			i.setClass(CarFriendsActivity.this, ToolLogin.class);
			startActivity(i);
		}else{
			// Every resume reloads the list, refetches the avatar and group status, then applies
			// fxstate as currently known, even if checkfh has not answered yet.
			refresh();
			settouxiang();
			getgroupinfo();
			xianshifh();
			
			XGPushManager.onActivityStarted(CarFriendsActivity.this);
			StatService.onResume(this);
			if (scrolview != null) {
				// Returns the page to the top on every resume.
				scrolview.scrollTo(0, 0);
				scrolview.smoothScrollTo(0, 0); 
			}
		}

	}
	private void getgroupinfo() {
		Map<String ,String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken",BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context,"http://203.0.113.10/mobile/fh/mygroup.json", params,CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback(){
			@Override
			public void execute(String result) {
				resultgroup(result);
			}
			@Override
			public void executeSuccess() {}
			@Override
			public void executeFailure(String message) {}
		},false);		
	}
	private void resultgroup(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonobject!=null&&jsonobject.has("state")){
			// Because toString keeps the quotes of string values, only a numeric state of 0, 1 or
			// 2 matches here; any other value leaves the label unchanged.
			String pageinfo = jsonobject.get("state").toString();
			if(pageinfo!=null){
				if(pageinfo.equals("0")){
	        		handler.post(new Runnable() {
						@Override
						public void run() {
							zhuangtai.setText("人员募集中...");
							statecode="0";
						}
					});	
	        	}else if(pageinfo.equals("1")){
	        		handler.post(new Runnable() {
						@Override
						public void run() {
							zhuangtai.setText("群组创建成功");
							statecode="1";
						}
					});
				}else if(pageinfo.equals("2")){
	        		handler.post(new Runnable() {
						@Override
						public void run() {
							zhuangtai.setText("点击创建群组");
							statecode="2";
						}
					});
				}
			}
		}
	}
	public void refresh() {
		// Refills the shared list in place, resizes the ListView to fit its rows, and then
		// notifies the adapter.
		conversationList.clear();
		conversationList.addAll(loadConversationsWithRecentChat());
		setListViewHeight(listView);
		adapter.notifyDataSetChanged();
	}
	//动态设置listview的高度
		public static void setListViewHeight(ListView listview) {
			// Without an adapter, the height is left unchanged.
			ListAdapter adapter = listview.getAdapter();
			if (adapter == null) {
				return;
			}
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listview);
				if(listItem!=null){
					// measure(0, 0) measures each row unconstrained. For example, 3 rows of 80 px
					// with a 1 px divider give 80·3 + 1·2 = 242 px.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}	
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = totalHeight+ (listview.getDividerHeight() * (listview.getCount() - 1));
			listview.setLayoutParams(params);
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.touxiang_layout:
			// Tapping the avatar sends a broadcast instead of opening a screen here.
			Intent iw = new Intent(ACTION_WODE);
			iw.putExtra("show", true);
			sendBroadcast(iw);
			break;
		case R.id.fa:
			// fa opens the send panel; quxiaofa closes it and shows fa again.
			fasong_layout.setVisibility(View.VISIBLE);
			break;
		case R.id.saoyisao:
			Intent intent = new Intent();
            intent.setClass(this, MipcaActivityCapture.class);
            // The scanner is opened for a result, identified by SCANNIN_GREQUEST_CODE.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            break;
		case R.id.cheyouquanrukou:
			Intent intent11 = new Intent(this,CheyouActivity.class);
			startActivity(intent11);
			break;
		case R.id.tongxunluruku:
			Intent i = new Intent();
			i.setClass(CarFriendsActivity.this, TongxunluActivity.class);
			startActivity(i);
			break;
			
		case R.id.quxiaofa:
			fasong_layout.setVisibility(View.GONE);
			fa.setVisibility(View.VISIBLE);
			break;
		// Opens the same screen as tongxunluruku, flagged with fahongbao=true.
		case R.id.fahongbaolayout:
			Intent hongbao = new Intent();
			hongbao.setClass(CarFriendsActivity.this, TongxunluActivity.class);
			hongbao.putExtra("fahongbao", true);
			startActivity(hongbao);
			break;
		case R.id.fayouhuilayout:
			Intent youhuiquan= new Intent();
			// Opens QunliaoActivity flagged with youhuiquan=true.
			youhuiquan.setClass(this, QunliaoActivity.class);
			youhuiquan.putExtra("youhuiquan", true);
			startActivity(youhuiquan);
			break;
		default:
			break;
		}
	}
	public String replaceBlank(String str) {  
	    // Removes tabs, carriage returns and line feeds but keeps spaces; null gives "".
	    String dest = "";  
	    if (str!=null) {  
	        Pattern p = Pattern.compile("\t|\r|\n");  
	        Matcher m = p.matcher(str);  
	        dest = m.replaceAll("");  
	    }  
	    return dest;  
	}  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// The scanned text is checked in order: the exact sign-in address opens
			// FenghuiQiandaoActivity and stops; a vCard is turned into JSON; then web addresses
			// open a browser; anything else is shown in a dialog.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String result = bundle.getString("result");
				if(result.equals("http://www.qrhost.example/mobile/fh/QrScan.json?type=1")){
					Intent i= new Intent();
					i.setClass(this, FenghuiQiandaoActivity.class);
					startActivity(i);
					break;
				}
				if(result.startsWith("http://www.qrhost.example/mobile/fh/QrScan.json?type=2&cid")){
					
				}
				if(result.startsWith("BEGIN:VCARD")&&result.endsWith("END:VCARD")){
					// Each known field prefix becomes a closing quote, a key and an opening quote.
					// For example, "BEGIN:VCARD\nFN:Li\nEND:VCARD" ends up as
					// {"message":{"BEGIN":"VCARD","FN":"Li","END":"VCARD"}}; TEL;CELL: becomes the
					// key TEL.
					String resule=result.replace("BEGIN:", "\"BEGIN\":\"").replace("FN:", "\",\"FN\":\"")
							.replace("ORG:","\",\"ORG\":\"").replace("TEL;CELL:","\",\"TEL\":\"")
							.replace("URL:","\",\"URL\":\"").replace("NOTE:","\",\"NOTE\":\"")
							.replace("END:","\",\"END\":\"");
					resule="{\"message\":{"+resule+"\"" + "}}".trim();
					// Applied after wrapping so the line breaks between vCard lines, which would
					// otherwise stay inside the string values, are removed.
					resule = replaceBlank(resule);
					try {
						JsonObject jsonobject1 = JsonUtil.jsonToGoogleJsonObject(resule);
						if(jsonobject1!=null){
							String pageinfo = jsonobject1.get("message").toString();
							if(pageinfo!=null){
								// The "message" object is parsed into XiongKaMode and passed to
								// ScarnCardActivity as a serializable extra; break skips the later
								// checks.
								XiongKaMode user_jieshou = (XiongKaMode) JsonUtil.jsonToBean(pageinfo,XiongKaMode.class);
								Log.i("resuleresuleresule", resule+"==");
								if(user_jieshou!=null){
									Intent i = new Intent();
									i.setClass(CarFriendsActivity.this, ScarnCardActivity.class);
									Bundle bundle1 = new Bundle();
									bundle1.putSerializable("user_jieshou",user_jieshou); 
									i.putExtras(bundle1);
									startActivity(i);
									break;
								}
							}
						}
					} catch (Exception e) {
						// A parse error shows a toast and falls through to the checks below, so
						// the raw vCard text then appears in the dialog.
						Toast.makeText(context, "扫描失败", Toast.LENGTH_SHORT).show();
					}

				}
				if (result.startsWith("http")||result.startsWith("www")) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					String url = result.trim();
					if (url.startsWith("www")) {
						url = "http://" + url;
					}
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					startActivity(intent);				
				} else {
					// Any other text is shown in a dialog that can be closed only with OK.
					showConflictDialog(result);
					
				}
			}
			break;
		}
	}
	private void showConflictDialog(String result) {
		// Any exception while building or showing the dialog is ignored.
		try {
			AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(this);
			conflictBuilder.setTitle("扫描");
			conflictBuilder.setMessage(result);
			conflictBuilder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			conflictBuilder.setCancelable(false);
			conflictBuilder.create().show();
		} catch (Exception e) {
		}
	}
	/**
	 * 判断是否为Uri链接
	 */
	public static boolean isValidURI(String uri)
	{
	    // Rejects null and any text containing a space or newline.
	    if (uri == null || uri.indexOf(' ') >= 0 || uri.indexOf('\n') >= 0) { return false; }
	    Uri parsedUri = Uri.parse(uri);
	    String scheme = parsedUri.getScheme();
	    // A URI with no scheme is rejected.
	    if (scheme == null) { return false; }
	    int i = uri.indexOf('.');
	    // The first dot may not be one of the last two characters; for example, "a.b" has its dot
	    // at index 1, which equals length-2, so it fails.
	    if (i >= uri.length() - 2) { return false; }
	    int j = uri.indexOf(':');
	    if (i < 0 && j < 0) { return false; }
	    if (j >= 0) {
	      // When there is no dot before the colon, every character before the colon must be a
	      // letter, as in "http".
	      if (i < 0 || i > j) {
	        // 冒号前为scheme，只允许字母
	        for (int k = 0; k < j; ++k) {
	          char c = uri.charAt(k);
	          if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) { return false; }
	        }
	      } else {
	        // 冒号后为端口，需为数字
	        if (j >= uri.length() - 2) { return false; }
	        // Otherwise the colon follows a dot and is treated as a port; only the next two
	        // characters must be digits, so "a.com:8080" passes.
	        for (int k = j + 1; k < j + 3; ++k) {
	          char c = uri.charAt(k);
	          if (c < '0' || c > '9') { return false; }
	        }
	      }
	    }
	    return true;
	}
}
