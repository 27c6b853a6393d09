/*
 * Shows a message screen with two lists: the chat SDK's local conversations, and a paged
 * two-column grid of cars fetched from the server. loadConversationList collects non-empty
 * conversations, sorts them newest first, and getConverstion hands them to notifycationAdapter,
 * which picks one of four row kinds by conversation id. That reload runs on every onResume and
 * whenever the push broadcast or the local "action_receive_message" broadcast arrives. getCarList
 * shares currentPage and dataList with the load-more, pull-to-refresh and scroll-to-top paths. A
 * banner asks for notifications when they are off and it was not dismissed within the last day.
 * Receivers and the EventBus subscription made in onCreate are released in onDestroy.
 */
package com.bradadex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.utils.EaseCommonUtils;
import com.hx.hxmessage.utils.EaseSmileUtils;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.MessageCarTypeListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.BuyCarHelperMsgActivity;
import com.bradadex.message.ChatActivity;
import com.bradadex.message.MessageUitl;
import com.bradadex.message.WindowHeadToast;
import com.bradadex.model.CarCircleVO;
import com.bradadex.model.CountInfo;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.VipCarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.view.DialogHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListActivity extends BaseActivity2 {
	
	/**
	 * These view fields are filled by the generated view binder during ButterKnife.bind and set
	 * back to null by unbind in onDestroy. They are only valid between those two points.
	 */
	RecyclerView recycleNotifycation;
	LinearLayout ll_message_nodata;
	RelativeLayout rl_message_notify;
	TextView tv_open_des;
	LinearLayout ll_management_report;
	RecyclerView rvList;
	SmartRefreshLayout smartRefreshLayout;
	AppBarLayout appbarLayout;
	ImageView iv_scroll_top;

	/**
	 * Conversation list adapter. Its anonymous subclass in initView decides the row type, the
	 * binding and the click behaviour for each item.
	 */
	BaseAdapter notifycationAdapter;
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver messageBroadcastReceiver;
	/**
	 * Overwritten with the latest friend map each time a one-to-one chat row is bound. It is only
	 * read within that same bind.
	 */
	HashMap<String, User> friend_list;
	/**
	 * The list currently handed to notifycationAdapter. getConverstion clears and refills it in
	 * place.
	 */
	private ArrayList notifycationData = new ArrayList<>();
	private ArrayList messageData = new ArrayList<>();
	/**
	 * System-wide broadcast action registered in onCreate. Receiving it reloads the conversation
	 * list.
	 */
	private static final String ACTION_TUISONG = "com.bradadex.tuisongmessage";
	/**
	 * Parsed from the "appUser" object in getAppUserInfo. Its push switch decides whether the
	 * notification banner shows.
	 */
	private User user;
	private MessageCarTypeListAdapter listAdapter;
	/**
	 * Backing list shared by reference with listAdapter and read by the item click handler.
	 * getCarList changes it only inside its UI-thread runnable, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<VipCarModel.CarListBean> dataList =new ArrayList<>();
	/**
	 * One-based page number of the car grid, sent as currPage.
	 */
	private int currentPage = 1;
	/**
	 * Read once in onCreate from the system notification setting. In onViewClicked it decides
	 * whether tapping open-notify only calls openPush or first opens the app's system settings.
	 */
	private boolean isOpened;

	/**
	 * Reloads the conversations whenever a broadcast with ACTION_TUISONG arrives. It is registered
	 * in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver messageTuisong = new BroadcastReceiver(){
		public void onReceive(Context context, Intent intent) {
			//更新会话列表
			getConverstion();
		}
	};
	/**
	 * Order matters here: setContentView, then ButterKnife.bind, then initView and initCarList.
	 * Both init methods dereference the bound view fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		ButterKnife.bind(this);
		initView();
		//注册广播接收消息的动作
		IntentFilter localIntentFilter = new IntentFilter();
		// The push receiver is registered through the Context, so it can receive broadcasts sent
		// from outside the process. The other receiver uses LocalBroadcastManager and only hears
		// in-app broadcasts.
		localIntentFilter.addAction(ACTION_TUISONG);
		registerReceiver(messageTuisong, localIntentFilter);
		registerMessageBroadcastReceiver();
		EventBus.getDefault().register(this);
		// The banner shows only when notifications are off and more than 1000 * 60 * 60 * 24 =
		// 86,400,000 ms (24 hours) have passed since it was closed. No saved time reads as 0, so
		// the difference is huge and the banner shows on a first visit.
		isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
		if (!isOpened && System.currentTimeMillis() - SPUtils.getLong(this, "message_push_close_time",0) > 1000 * 60 * 60 * 24 ){
			rl_message_notify.setVisibility(View.VISIBLE);
		}
		// Sets up the grid and fires the page-1 request, so the car list starts loading as soon as
		// the screen is created.
		initCarList();
	}

	/**
	 * Listens on the in-process LocalBroadcastManager for three actions. Only
	 * "action_receive_message" reloads the conversations; intents with the other two actions pass
	 * through without effect here.
	 */
	private void registerMessageBroadcastReceiver(){
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_receive_message");
		intentFilter.addAction("action_message_change");
		intentFilter.addAction("user_login_another_device");
		messageBroadcastReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if("action_receive_message".equals(action)){
					getConverstion();
				}
			}
		};
		broadcastManager.registerReceiver(messageBroadcastReceiver, intentFilter);
	}

	private void initCarList() {
		// verticalOffset is 0 when the app bar is fully expanded and minus the total scroll range
		// when it is fully collapsed. With a range of 300, an offset of -300 shows the
		// scroll-to-top button and -299 hides it.
		appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
					iv_scroll_top.setVisibility(View.VISIBLE);
				}else {
					iv_scroll_top.setVisibility(View.GONE);
				}
			}
		});
		// Pull-to-refresh starts disabled. The EventBus action 164 path turns it on, and
		// hideRefreshLoad turns it off again after every request.
		smartRefreshLayout.setEnableRefresh(false);
		smartRefreshLayout.setEnableLoadMore(true);
		// Auto load-more asks for the next page when the grid is scrolled to its end. getCarList
		// turns it off once a short or empty page arrives.
		smartRefreshLayout.setEnableAutoLoadMore(true);
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A refresh always restarts at page 1. That makes getCarList clear dataList before
				// adding the new results.
				currentPage = 1;
				getCarList();
			}
		});
		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page number advances before the request and is restored if the request
				// fails.
				currentPage++;
				getCarList();
			}
		});
		// Two columns; items fill left to right, then down.
		GridLayoutManager layoutManager = new GridLayoutManager(this,2);
		rvList.setLayoutManager(layoutManager);
		listAdapter = new MessageCarTypeListAdapter(this,dataList);
		rvList.setAdapter(listAdapter);
		listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The adapter was built on this same dataList, so the adapter position indexes it
				// directly.
				VipCarModel.CarListBean carBean = dataList.get(position);
				Intent intent  = new Intent();
				intent.setClass(MessageListActivity.this,MyVipReactActivity.class);
				intent.putExtra("typepage", "1014");
				intent.putExtra("carids", carBean.getId()+"");
				intent.putExtra("from", "message");
				startActivity(intent);
			}
		});

		// Initial load of page 1.
		currentPage = 1;
		getCarList();
	}

	private void initView() {

		// getItemViewType maps each item to one of four type values. getViewHolder then builds a
		// holder whose Callbacks2 binds the row and handles its clicks. The callbacks read rows
		// back through getData(), the list last passed to setData.
		notifycationAdapter = new BaseAdapter(this) {

			// Values returned by getItemViewType. Any other value falls to the default branch of
			// getViewHolder.
			final int LISTCARCIRCLE = 1;
			final int LISTXIAOQIGAOZHI = 2;
			final int LISTDINYUE = 3;
			final int CHAT_MESSAGE = 4;

			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewtype) {
				BaseViewHolder viewHolder = null;
				switch (viewtype) {
					case LISTCARCIRCLE: //车友圈
						// Car-circle row: a fixed icon, the latest topic's title, and its time.
						// The unread badge is driven by getWhethread and getWhethreadcount.
						viewHolder = new BaseViewHolder(LayoutInflater.from(MessageListActivity.this).inflate(R.layout.item_notifycation_carfriend, null, false)
								, new BaseViewHolder.Callbacks2() {

							@Override
							public void bind(BaseViewHolder viewHolder, Object item) {
								if (item instanceof CarCircleVO) {
									CarCircleVO carCircleVO = (CarCircleVO) item;
									viewHolder.setImageResource(R.id.img_type, R.drawable.message_icon1);
									CarCircleVO carFriendLatestTopic = carCircleVO;
									if (carFriendLatestTopic.getNewtopic() != null) {
										viewHolder.setText(R.id.tv_content, "" + carFriendLatestTopic.getNewtopic().getTitle());
										if (!TextUtils.isEmpty(carFriendLatestTopic.getNewtopic().getEndmessagetime())) {
											viewHolder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
											// The end time arrives as a string of epoch
											// milliseconds. The chat SDK's DateUtils formats it
											// relative to now.
											Long time = Long.parseLong("" + carFriendLatestTopic.getNewtopic().getEndmessagetime());
											try {
												viewHolder.setText(R.id.tv_time, DateUtils.getTimestampString(new Date(time)));
											} catch (Exception e) {
											}

										} else {
											viewHolder.getView(R.id.tv_time).setVisibility(View.GONE);
										}
									}
									if (carFriendLatestTopic.getWhethread() != null) {
										// If the count is a null object, concatenating it with an
										// empty string gives the text "null". That case skips the
										// badge logic before the comparison below would have to
										// unbox it.
										if (!(carFriendLatestTopic.getWhethreadcount() + "").equals("null")) {
											// A count of 1 or more shows the number and hides the
											// dot; a count of 0 hides both.
											if (carFriendLatestTopic.getWhethreadcount() >= 1) {
												viewHolder.getView(R.id.tv_unread).setVisibility(View.VISIBLE);
												viewHolder.getView(R.id.tv_notifycation).setVisibility(View.GONE);
												viewHolder.setText(R.id.tv_unread, "" + carFriendLatestTopic.getWhethreadcount());
											} else {
												viewHolder.getView(R.id.tv_notifycation).setVisibility(View.GONE);
												viewHolder.getView(R.id.tv_unread).setVisibility(View.GONE);
											}
										}

									} else {
										viewHolder.getView(R.id.tv_unread).setVisibility(View.GONE);
									}
								}
							}

							@Override
							public void onItemClick(BaseViewHolder holder, View view, int position) {
								// An empty appmobile means the user is not logged in, so the click
								// opens the login screen instead of the car-friend circle.
								if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
									Intent intent = new Intent();
									intent.setClass(MessageListActivity.this, ToolLogin.class);
									startActivityForResult(intent, 4369);
								}else {
									if(view.getId() == R.id.fl_carcicle){
										census(565);
										startActivityForResult(new Intent(MessageListActivity.this, CarFriendCircleActivity.class), 4369);
										// The circle screen opens first; the bounds check only
										// guards remembering the latest topic id. On an
										// out-of-range position the screen still opens but no id
										// is saved.
										if (position < 0 || getData().size()-1 < position){
											return;
										}
										CarCircleVO source = (CarCircleVO) getData().get(position);
										if (source != null && source.getNewtopic() != null) {
											PreferencesUtils.putString(MessageListActivity.this, PreferencesUtils.KEY_CARFRIEND_ID, source.getNewtopic().getId() + "");
										}
									}

								}
							}
							@Override
							public void onItemLongClick(BaseViewHolder holder, View view, int position) {

							}

						});
						// Registers fl_carcicle as the clickable child view. onItemClick above
						// acts only when the reported view has that id.
						viewHolder.setItemChildViewClickListener(R.id.fl_carcicle);
						break;
					case LISTDINYUE://订阅助手
						// Subscription row: a fixed title and icon, the last message's time and
						// digest, and the unread count.
						viewHolder = new BaseViewHolder(LayoutInflater.from(MessageListActivity.this).inflate(R.layout.item_notifycation_dinyue, null, false)
								, new BaseViewHolder.Callbacks2() {

							@Override
							public void bind(BaseViewHolder viewHolder, Object item) {
								Object source = item;
								if (source instanceof EMConversation) {
									EMConversation conversation = (EMConversation) source;
									String conversationId = conversation.conversationId();
									if (TextUtils.isEmpty(conversationId)){
										return;
									}
									viewHolder.setText(R.id.tv_title, "订阅助手");
									viewHolder.setImageResource(R.id.img_type, R.drawable.message_icon5);

									// loadConversationList keeps only conversations that hold at
									// least one message, so getLastMessage has a message to return
									// here.
									final EMMessage message = conversation.getLastMessage();
									viewHolder.setText(R.id.time, DateUtils.getTimestampString(new Date(message.getMsgTime())));
									TextView messageTextView = ((TextView) viewHolder.getView(R.id.tv_content));
									messageTextView.setText(EaseSmileUtils.getSmiledText(MessageListActivity.this, EaseCommonUtils.getMessageDigest(message, MessageListActivity.this)), TextView.BufferType.SPANNABLE);
									viewHolder.setText(R.id.tv_unread, String.valueOf(conversation.getUnreadMsgCount()));

									// 未读消息
									if (conversation.getUnreadMsgCount() == 0) {
										viewHolder.getView(R.id.tv_unread).setVisibility(View.GONE);
									} else {
										viewHolder.getView(R.id.tv_unread).setVisibility(View.VISIBLE);
									}

									// The count text is written first and replaced when it is
									// above 99. For example, 150 unread shows "99+" and 99 shows
									// "99".
									if (conversation.getUnreadMsgCount() > 99) {
										viewHolder.setText(R.id.tv_unread, "99+");
									}

								}


							}

							@Override
							public void onItemClick(BaseViewHolder holder, View view, int position) {

								if (position < 0) {
									Toast.makeText(MessageListActivity.this, "数据发生错误，请退出当前界面重新进入", Toast.LENGTH_SHORT).show();
									return;
								} else if (getData() == null) {
									Toast.makeText(MessageListActivity.this, "数据发生错误，请退出当前界面重新进入", Toast.LENGTH_SHORT).show();
									return;
								} else if (position > getData().size()) {
									Toast.makeText(MessageListActivity.this, "数据发生错误，请退出当前界面重新进入", Toast.LENGTH_SHORT).show();
									return;

								}
								// Opens the chat screen for this conversation id with a fixed
								// display name. The result comes back through onActivityResult
								// with the shared request code 4369.
								Object source = getData().get(position);
								if (source instanceof EMConversation) {
									EMConversation conversation = (EMConversation) source;
									String conversationId = conversation.conversationId();
									if (TextUtils.isEmpty(conversationId)){
										return;
									}
									census(97);
									Intent intent = new Intent(MessageListActivity.this,
											ChatActivity.class);
									intent.putExtra("userName", "订阅助手");
									intent.putExtra("userId", conversationId);
									startActivityForResult(intent, 4369);
								}


							}

							@Override
							public void onItemLongClick(BaseViewHolder holder, View view, int position) {
							}
						});
						break;
					case LISTXIAOQIGAOZHI://小七告知等系统会话
						// System conversation row. The title and icon come from the first
						// MessageUitl test that matches the id; the tests run in the order
						// written, and an id matching none leaves the title and icon untouched.
						viewHolder = new BaseViewHolder(LayoutInflater.from(MessageListActivity.this).inflate(R.layout.item_message_chat_group, null, false)
								, new BaseViewHolder.Callbacks2() {
							@Override
							public void bind(BaseViewHolder holder, Object item) {
								Object source = item;
								if (source instanceof EMConversation) {
									EMConversation conversation = (EMConversation) source;
									String huanxinid = conversation.conversationId();
									if (TextUtils.isEmpty(huanxinid)){
										return;
									}
									if (MessageUitl.isHeadlines(huanxinid)){
										holder.setText(R.id.tv_title,"二手车头条");
										holder.setImageResource(R.id.img_type, R.drawable.message_icon3);
									}else if (MessageUitl.isXiaoQiNotice(huanxinid)){
										holder.setText(R.id.tv_title,"小七告知");
										holder.setImageResource(R.id.img_type, R.drawable.message_icon2);
									}else if (MessageUitl.isCarStory(huanxinid)){
										holder.setText(R.id.tv_title,"汽车人的故事");
										holder.setImageResource(R.id.img_type, R.drawable.message_icon4);
									}else if (MessageUitl.isBusinessCenter(huanxinid)){
										holder.setText(R.id.tv_title,"经营中心");
										holder.setImageResource(R.id.img_type, R.drawable.icon_manage_center);
									}else if (MessageUitl.isGuessLike(huanxinid)) {
										holder.setText(R.id.tv_title,"猜你喜欢");
										holder.setImageResource(R.id.img_type, R.drawable.icon_message_guess_like);
									}else if (MessageUitl.isHuaXiaXiaoQi(huanxinid)) {
										holder.setImageResource(R.id.img_type, R.drawable.message_icon7);
										holder.setText(R.id.tv_title, "华夏小七");
									}else if (MessageUitl.isCollectCar(huanxinid)){
										holder.setImageResource(R.id.img_type,R.drawable.message_car_help);
										holder.setText(R.id.tv_title,"收车助手");
									}
									TextView messageTextView = ((TextView) holder.getView(R.id.tv_content));
									// Hides the preview line when the conversation has no messages
									// at all.
									if (conversation.getAllMsgCount() == 0) {
										messageTextView.setVisibility(View.GONE);
									} else {
										messageTextView.setVisibility(View.VISIBLE);
									}
									final EMMessage message = conversation.getLastMessage();
									holder.setText(R.id.time, DateUtils.getTimestampString(new Date(message.getMsgTime())));
									messageTextView.setText(EaseSmileUtils.getSmiledText(MessageListActivity.this, EaseCommonUtils.getMessageDigest(message, MessageListActivity.this)), TextView.BufferType.SPANNABLE);
									holder.setText(R.id.tv_unread, String.valueOf(conversation.getUnreadMsgCount()));
									// Same capping as the subscription row: 100 or more unread
									// shows "99+".
									if (conversation.getUnreadMsgCount() > 99) {
										holder.setText(R.id.tv_unread, "99+");
									}

									// 未读消息
									if (conversation.getUnreadMsgCount() == 0) {
										holder.getView(R.id.tv_unread).setVisibility(View.GONE);
									} else {
										holder.getView(R.id.tv_unread).setVisibility(View.VISIBLE);
									}
								}
							}

							@Override
							public void onItemClick(BaseViewHolder holder, View view, int position) {
								// The whole handler is wrapped, so any exception while routing the
								// click drops that click silently.
								try {
									if (position >=0 && getData().size() > position) {
										Object source = getData().get(position);
										if (source instanceof EMConversation) {
											EMConversation conversation = (EMConversation) source;
											String huanxinid = conversation.conversationId();
											if (TextUtils.isEmpty(huanxinid)){
												return;
											}
											try {
												// If the React context is not ready yet, only the
												// event to React is skipped.
												ReactContext packages = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
												if (packages != null) {
												WritableMap params = Arguments.createMap();
												params.putString("type", "messageHasChanged");
												packages.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("commonEvent", params);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}

											// Announces the read-state change to other in-app
											// receivers. This activity's own local receiver
											// ignores "action_message_change".
											LocalBroadcastManager.getInstance(MessageListActivity.this).sendBroadcast(new Intent("action_message_change"));
											Intent intent = new Intent();
											// Each system id records an analytics count, marks all
											// its messages read, and opens its screen. The
											// collect-car branch opens its screen with
											// startActivity, so it returns no result.
											if (MessageUitl.isHeadlines(huanxinid)){
												census(95);
												HxMessageManager.getInstance().markAllMessagesAsRead(huanxinid);
												intent.setClass(MessageListActivity.this,TouTiaoActivity.class);
												startActivityForResult(intent,4369);
											}else if (MessageUitl.isXiaoQiNotice(huanxinid)){
												HxMessageManager.getInstance().markAllMessagesAsRead(huanxinid);
												census(94);
												intent.putExtra("userName", "小七告知");
												intent.putExtra("userId", huanxinid);
												intent.setClass(MessageListActivity.this,ChatActivity.class);
												startActivityForResult(intent,4369);
											}else if (MessageUitl.isCarStory(huanxinid)){
												census(96);
												HxMessageManager.getInstance().markAllMessagesAsRead(huanxinid);
												intent.setClass(MessageListActivity.this,QiCheRenActivity.class);
												startActivityForResult(intent,4369);
											}else if (MessageUitl.isBusinessCenter(huanxinid)){
												census(566);
												HxMessageManager.getInstance().markAllMessagesAsRead(huanxinid);
												intent.putExtra("userName", "经营中心");
												intent.putExtra("userId", huanxinid);
												intent.setClass(MessageListActivity.this,ChatActivity.class);
												startActivityForResult(intent,4369);
											}else if (MessageUitl.isGuessLike(huanxinid)) {
												census(776);
												HxMessageManager.getInstance().markAllMessagesAsRead(huanxinid);
												intent.putExtra("userName", "猜你喜欢");
												intent.putExtra("userId", huanxinid);
												intent.setClass(MessageListActivity.this,ChatActivity.class);
												startActivityForResult(intent,4369);
											}else if (MessageUitl.isHuaXiaXiaoQi(huanxinid)){
												intent.setClass(MessageListActivity.this,ChatActivity.class);
												intent.putExtra("userName", "华夏小七");
												intent.putExtra("userId", huanxinid);
												census(93);
												HxMessageManager.getInstance().markAllMessagesAsRead(huanxinid);
												startActivityForResult(intent,4369);
											}else if (MessageUitl.isCollectCar(huanxinid)){
												census(762);
												EMMessage message = conversation.getLastMessage();
												HxMessageManager.getInstance().markAllMessagesAsRead(huanxinid);
												startActivity(new Intent(MessageListActivity.this, BuyCarHelperMsgActivity.class));
											}
										}
									}
								}catch (Exception e ){

								}
							}

							@Override
							public void onItemLongClick(BaseViewHolder holder, View view, int position) {

							}
						});
						break;
					case CHAT_MESSAGE://聊天消息
						// One-to-one or group chat row. It reuses the system row layout but fills
						// the title and avatar per contact.
						viewHolder = new BaseViewHolder(LayoutInflater.from(MessageListActivity.this).inflate(R.layout.item_message_chat_group, null, false)
								, new BaseViewHolder.Callbacks2() {

							@Override
							public void bind(BaseViewHolder holder, Object item) {
								Object source = item;
								if (source instanceof EMConversation) {
									EMConversation conversation = (EMConversation) source;
									String usernamB = conversation.conversationId();
									if (TextUtils.isEmpty(usernamB)){
										return;
									}
									if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
										// it's group chat
										final EMGroup group = EMClient.getInstance().groupManager().getGroup(usernamB);
										holder.setText(R.id.tv_title, (group != null ? group.getGroupName() : usernamB));
										holder.setImageResource(R.id.img_type, R.drawable.message_icon8);
									} else {
										//显示备注
										friend_list = HuanXinContractFriends.getfiendsbyid();
										User huanxinName = null;
										if (friend_list != null && friend_list.containsKey(usernamB)) {
											huanxinName = friend_list.get(usernamB);
										}
										TextView title = (TextView) holder.getView(R.id.tv_title);
										SimpleDraweeView  img_type = (SimpleDraweeView) holder.getView(R.id.img_type);
										if (huanxinName != null) {
											if (MessageUitl.isHuaXiaXiaoQi(usernamB)) {
												holder.setImageResource(R.id.img_type, R.drawable.message_icon7);
												holder.setText(R.id.tv_title, "华夏小七");
											} else {
												String filename = huanxinName.getBeizhu();
												String username = huanxinName.getName();
												String usermobile = huanxinName.getMobile();
												String userphoto = huanxinName.getPhoto();
												// Title order: the remark, unless it is empty or the
												// default placeholder; then the name; then the
												// mobile. A contact with no remark and name "Li"
												// shows "Li". One with an empty name shows the
												// mobile.
												if (TextUtils.isEmpty(filename) || filename.equals("华夏网友")) {
													if (!TextUtils.isEmpty(username)) {
														title.setText(username);
													} else {
														title.setText(usermobile);
													}
												} else {
													title.setText("" + filename);
												}
												try {
													if (TextUtils.isEmpty(userphoto)) {
														img_type.setBackgroundResource(R.drawable.touxiang1);
													} else {
														// Photo values beginning with "http" are used as
														// full URLs. Anything else is treated as a path and
														// appended to SystemConstant.imageurl.
														if (userphoto.startsWith("http")) {
															img_type.setImageURI(Uri.parse(userphoto.trim()));
														} else {
															img_type.setImageURI(Uri.parse(SystemConstant.imageurl + userphoto));
														}
													}
												} catch (Exception e) {
												}
											}
										} else {
											// A conversation with id "admin" that has no friend
											// entry still gets the assistant title and icon.
											if (usernamB.equals("admin")) {
												holder.setImageResource(R.id.img_type, R.drawable.message_icon7);
												holder.setText(R.id.tv_title, "华夏小七");
											} else {
												title.setText("华夏网友");
												img_type.setImageResource(R.drawable.default_avatar);
											}
										}
									}

									TextView messageTextView = ((TextView) holder.getView(R.id.tv_content));
									if (conversation.getAllMsgCount() == 0) {
										messageTextView.setVisibility(View.GONE);
									} else {
										messageTextView.setVisibility(View.VISIBLE);
									}
									final EMMessage message = conversation.getLastMessage();
									holder.setText(R.id.time, DateUtils.getTimestampString(new Date(message.getMsgTime())));
									// Image and location messages show a short placeholder instead
									// of the SDK digest.
									if (message.getType() == EMMessage.Type.IMAGE){
										messageTextView.setText("[图片]");
									}else if (message.getType() == EMMessage.Type.LOCATION){
										messageTextView.setText("[位置]");
									}else {
										messageTextView.setText(EaseSmileUtils.getSmiledText(MessageListActivity.this, EaseCommonUtils.getMessageDigest(message, MessageListActivity.this)), TextView.BufferType.SPANNABLE);
									}
									holder.setText(R.id.tv_unread, String.valueOf(conversation.getUnreadMsgCount()));


									// 未读消息
									if (conversation.getUnreadMsgCount() == 0) {
										holder.getView(R.id.tv_unread).setVisibility(View.GONE);
									} else {
										holder.getView(R.id.tv_unread).setVisibility(View.VISIBLE);
									}


								}
							}

							@Override
							public void onItemClick(BaseViewHolder holder, View view, int position) {
								// This handler reaches the React Native event, then marks the
								// conversation read, then broadcasts the change before opening the
								// chat.
								Object source = getData().get(position);
								if (source instanceof EMConversation) {
									EMConversation conversation = (EMConversation) source;
									String userId = conversation.conversationId();
									if (TextUtils.isEmpty(userId)){
										return;
									}
									try {
										ReactContext packages = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
										if (packages != null) {
										WritableMap params = Arguments.createMap();
										params.putString("type", "messageHasChanged");
										packages.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("commonEvent", params);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									HxMessageManager.getInstance().markAllMessagesAsRead(userId);
									LocalBroadcastManager.getInstance(MessageListActivity.this).sendBroadcast(new Intent("action_message_change"));

									// Group chats open with chatType 2 and without a request code.
									// Single chats take the branch below.
									if (conversation.isGroup()) {
										Intent intent = new Intent(MessageListActivity.this,
												ChatActivity.class);
										intent.putExtra("userId", userId);
										intent.putExtra("chatType",2);
										startActivity(intent);
									} else {
										//回显消息
										saveHxMessage(userId, "1");
										Intent intent = new Intent(MessageListActivity.this,
												ChatActivity.class);
										User username = null;
										HashMap<String, User> friends = HuanXinContractFriends.getfiendsbyid();
										if (friends != null && friends.containsKey(userId)) {
											username = friends.get(userId);
										}
										// The haoyou extra is 1 for a known friend and 2
										// otherwise. For friends the title follows the same
										// remark-or-username rule used when binding, and the photo
										// is passed for the chat header.
										if (username != null) {
											if (MessageUitl.isHuaXiaXiaoQi(userId)) {
												intent.putExtra("userName", "华夏小七");
												intent.putExtra("userId", userId);
												census(93);
												startActivityForResult(intent, 4369);
											} else {
												String userRemarks = username.getBeizhu();
												String userName = username.getUsername();
												String userPhoto = username.getPhoto();
												intent.putExtra("userId", userId);
												intent.putExtra("haoyou",1);
												if (TextUtils.isEmpty(userRemarks) || userRemarks.equals("华夏网友")) {
													intent.putExtra("userName", userName);
												} else {
													intent.putExtra("userName", userRemarks);
												}
												intent.putExtra("toChatUserHead", userPhoto);
												startActivityForResult(intent, 4369);
											}
										} else {
											intent.putExtra("haoyou", 2);
											if (MessageUitl.isHuaXiaXiaoQi(userId)) {
												intent.putExtra("userName", "华夏小七");
												intent.putExtra("userId", userId);
												census(93);
												startActivityForResult(intent, 4369);
											} else {
												intent.putExtra("userId", userId);
												intent.putExtra("userName", "华夏网友");
												startActivityForResult(intent, 4369);
											}
										}
									}
								}

							}

							@Override
							public void onItemLongClick(BaseViewHolder holder, View view, int position) {
								// Long press asks for confirmation. Confirming deletes the
								// conversation through HxMessageManager, broadcasts the change,
								// and rebuilds the list with refresh.
								Object source = getData().get(position);
								if (source instanceof EMConversation) {
									final EMConversation emConversation = (EMConversation) source;
									DialogHelper.Confirm(MessageListActivity.this, R.string.dialog_tips, R.string.delete12, R.string.dialog_ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											HxMessageManager.getInstance().deleteConversation(emConversation.conversationId(), true);
											LocalBroadcastManager.getInstance(MessageListActivity.this).sendBroadcast(new Intent("action_message_change"));
											refresh();
										}
									},R.string.dialog_cancle,null);
								}
							}
						});
						break;
					default:
						viewHolder = null;
						break;
				}
				return viewHolder;
			}

			@Override
			public int getItemViewType(int position) {
				// CarCircleVO items come first. Every other item is cast to EMConversation, so the
				// list may only hold these two types.
				Object item = getData().get(position);
				if (item instanceof CarCircleVO) {
					return LISTCARCIRCLE;
				}
				EMConversation conversation = (EMConversation) item;
				if (conversation != null) {
					String conversationId = conversation.conversationId();
					// "dingyueadmin" is tested first, so it always gets the subscription row even
					// though it also appears in the system-id list below.
					if (conversation.conversationId().equals("dingyueadmin")){
						return LISTDINYUE;
					}
					// Fixed system ids, some in two letter cases, get the system row. Any other id
					// is treated as an ordinary chat.
					if (conversationId.equals("hxHealth") || conversationId.equals("erShouCheAdmin") || conversationId.equals("ershoucheadmin")|| conversationId.equals("dingyueadmin") || conversationId.equals("xiaoQiGaoZhiAdmin")||conversationId.equals("xiaoqigaozhiadmin")|| conversationId.equals("qiCheRenAdmin")||conversationId.equals("qicherenadmin")|| "businesscenteradmin".equals(conversationId) || "guessyoulikeadmin".equals(conversationId) || "admin".equals(conversationId) || "collectcaradmin".equals(conversationId)){
						return LISTXIAOQIGAOZHI;
					}else {
						return CHAT_MESSAGE;
					}
				}
				return 0;
			}
		};
		recycleNotifycation.setAdapter(notifycationAdapter);
		// The list never scrolls by itself, so vertical scrolling is left to the container that
		// holds it.
		recycleNotifycation.setLayoutManager(new LinearLayoutManager(this){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
	}
	protected void getCarList() {
		// Requests 20 cars per page. getCarList later uses the same 20 to detect the last page.
		Map<String, String> params = new HashMap<>();
		params.put("pageSize", "20");
		params.put("currPage", currentPage + "");
		params.put("types", "1000");
		CustomerHttpClient.execute(this, HxServiceUrl.VIP_CAR, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {
				hideRefreshLoad();
			}

			@Override
			public void executeFailure(String error) {
				// The > 1 guard keeps the page from dropping below 1 when a page-1 request fails.
				if (currentPage > 1) currentPage--;
				hideRefreshLoad();
			}

			@Override
			public void execute(final String result) {
				// Results are handled on the UI thread because they change dataList and its views.
				// Empty replies and replies that arrive after the activity is finishing are
				// skipped.
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (TextUtils.isEmpty(result)) return;
						if (isFinishing() || isDestroyed())return;
						try {
							VipCarModel carModel = (VipCarModel) JsonUtil.jsonToBean(result, VipCarModel.class);
							if (carModel == null)return;
							// Page 1 replaces the grid; later pages append to it.
							if (currentPage == 1) {
								dataList.clear();
							}
							if (carModel.getCarList() != null && carModel.getCarList().size() > 0) {
								dataList.addAll(carModel.getCarList());
								listAdapter.notifyDataSetChanged();
								// A short page marks the end. For example, 13 cars on page 3 stops
								// further load-more. An empty page does the same in the else
								// branch.
								if (carModel.getCarList().size() < 20) {
									smartRefreshLayout.setEnableLoadMore(false);
								}
								// After a page-1 load the grid jumps back to its first item.
								if (currentPage == 1) {
									rvList.scrollToPosition(0);
								}
							} else {
								listAdapter.notifyDataSetChanged();
								smartRefreshLayout.setEnableLoadMore(false);
							}
						}catch (Exception e) {
						}
					}
				});
			}
		}, false);
	}
	/**
	 * Ends both the refresh and load-more spinners and disables pull-to-refresh again. It runs on
	 * both success and failure. The null check covers the time after unbind has cleared the field.
	 */
	private void hideRefreshLoad(){
		CommonUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (smartRefreshLayout != null) {
						smartRefreshLayout.finishRefresh();
						smartRefreshLayout.finishLoadMore();
						smartRefreshLayout.setEnableRefresh(false);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 已读消息存入服务器
	 *
	 * @param huanxinname
	 * @param readState
	 */
	private void saveHxMessage(String huanxinname,
							   String readState) {
		// Sends the read state to the server and ignores the reply. The peer id is only included
		// when it is non-empty.
		HashMap<String, String> params = new HashMap<>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		if (!TextUtils.isEmpty(huanxinname)) {
			params.put("huanxinidB", huanxinname);
		}
		params.put("readState", readState);
		params.put("type", "0");
		CustomerHttpClient.execute(this, HxServiceUrl.SAVE_HX_MESSAGE,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
					}
				}, false);

	}


	/**
	 * Every return to the screen reloads the conversations and the server-side user info. This
	 * activity's own EventBus subscriber does not act on action 87.
	 */
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		getConverstion();
		getAppUserInfo();
		try {
			EventBus.getDefault().post(new EventBusSkip(87));
		} catch (Exception e ){

		}
		WindowHeadToast.getInstance(this).showCustomToast(null);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reloads the sorted conversations into notifycationData, toggles between the list and the
	 * empty view, and passes the list to the adapter.
	 */
	private void getConverstion() {
		final List<EMConversation> conversations = loadConversationList();
		notifycationData.clear();
		messageData.clear();
		for (int i = 0; i < conversations.size(); i++) {
			EMConversation conversation = conversations.get(i);
			if (conversation == null) return;
			if (TextUtils.isEmpty(conversation.conversationId())) {
				return;
			}
			notifycationData.add(conversation);
		}

		// No conversations shows the empty-state layout in place of the list.
		if (notifycationData.size() == 0) {
			ll_message_nodata.setVisibility(View.VISIBLE);
			recycleNotifycation.setVisibility(View.GONE);
		} else {
			recycleNotifycation.setVisibility(View.VISIBLE);
			ll_message_nodata.setVisibility(View.GONE);
		}
		notifycationAdapter.setData(notifycationData);

	}

	/**
	 * Undoes the registrations made in onCreate: the view binding, the system receiver, the local
	 * receiver and the EventBus subscription.
	 */
	@Override
	protected void onDestroy() {
		ButterKnife.unbind(this);
		unregisterReceiver(messageTuisong);
		if (broadcastManager != null && messageBroadcastReceiver != null){
			broadcastManager.unregisterReceiver(messageBroadcastReceiver);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * One handler serves every click bound by the view binder; the view id selects the action.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Adding a friend requires a login; without one the login screen opens instead.
			case R.id.fl_add_friend:  //添加好友
				if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
					Intent intent = new Intent();
					intent.setClass(MessageListActivity.this, ToolLogin.class);
					startActivityForResult(intent,
							4369);

				} else {
					census(564);
					Intent intent = new Intent();
					intent.setClass(MessageListActivity.this, NewSearchFriendActivity.class);
					startActivityForResult(intent,
							4369);
				}

				break;
			// The address book also requires a login, checked here as an empty appmobile.
			case R.id.fl_adress_book:
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intent = new Intent();
					intent.setClass(MessageListActivity.this, ToolLogin.class);
					startActivityForResult(intent,
							4369);

				} else {
					census(54);
					startActivityForResult(
							new Intent(
									MessageListActivity.this,
									NewContractActivity.class),
							4369);

				}
				break;
			case R.id.tv_open_notify:
				// If system notifications were already on when the screen was created, only the
				// server push switch is turned on. Otherwise the app's system settings open, and
				// the push switch is also turned on when the user is logged in.
				if (isOpened){
					openPush();
					return;
				}
				jumpStartInterface();
				if (!TextUtils.isEmpty(BradaDexApplication.appmobile)){
					openPush();
				}
				break;
			case R.id.fl_close_notify:
				// Saving the close time starts the 24-hour quiet period that onCreate and
				// getAppUserInfo check before showing the banner again.
				rl_message_notify.setVisibility(View.GONE);
				SPUtils.saveLong(this, "message_push_close_time", System.currentTimeMillis());
				break;
			case R.id.iv_scroll_top:
				scrollToTop();
				break;
		}
	}

	/**
	 * Turns the server-side push switch "on" for this user. A "success" reply shows a toast and
	 * hides the banner on the UI thread.
	 */
	private void openPush() {
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("pushSwitch", "on");
		CustomerHttpClient.execute(this, HxServiceUrl.setapppushswitch, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String result) {
				JsonObject resultObject = JsonUtil.jsonToGoogleJsonObject(result);
				if (resultObject != null && resultObject.has("message")){
					// Gson's toString on a string element keeps the JSON quotes, so the comparison
					// includes them.
					String message = resultObject.get("message").toString();
					if (message.equals("\"success\"")){
						showToast("消息通知已开启",0);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								rl_message_notify.setVisibility(View.GONE);
							}
						});
					}
				}
			}
		});
	}

	private void getAppUserInfo() {
		// Logged-out users have no server-side info, so nothing is requested.
		if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String result) {
				if (isDestroyed() || isFinishing())return;
				final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null) {
					// getAsString returns the value without quotes, unlike the toString used in
					// openPush.
					String message = jsonobject.has("message") ? jsonobject.get("message").getAsString() : "";
					if ("success".equals(message)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (jsonobject.has("countInfo")) {
									CountInfo countInfo = (CountInfo) JsonUtil.jsonToBean(jsonobject.get("countInfo") + "", CountInfo.class);
									// The banner text depends on forsaleCount: 0 uses the first
									// wording, any other count uses the second.
									if (countInfo.getForsaleCount() == 0) {
										tv_open_des.setText("开启消息通知，获取关注车辆最新发布消息！");
									} else {
										tv_open_des.setText("您的消息通知未打开，可能错过重要卖车消息！");
									}
								}
								if (jsonobject.has("appUser")) {
									String json = jsonobject.get("appUser").toString();
									user = (User) JsonUtil.jsonToBean(json, User.class);
									if (user == null)return;
									if ("off".equals(user.getPushSwitch())){
										// A server push switch of "off" can show the banner even
										// when system notifications are on, subject to the same
										// 24-hour dismissal window.
										if (System.currentTimeMillis() - SPUtils.getLong(MessageListActivity.this, "message_push_close_time",0) > 1000 * 60 * 60 * 24 ) {
											rl_message_notify.setVisibility(View.VISIBLE);
										}
									}
								}
							}
						});
					}
				}
			}
		});
	}

	/**
	 * 获取会话列表
	 *
	 * @return
	 */
	protected List<EMConversation> loadConversationList() {
		// 获取所有会话，包括陌生人
		Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
		// 过滤掉messages size为0的conversation
		/**
		 * 如果在排序过程中有新消息收到，lastMsgTime会发生变化 影响排序过程的Comparator的compare
		 * 的结果，直接Collections.sort会报错
		 *
		 * 如果EMConversation.getLastMessage().getMsgTime()被更新了， 这个list再sort的时候就会异常了
		 *       */
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// Holds the map's lock while copying, so this iteration does not overlap other code that
		// synchronizes on the same map. Each pair records the last message time at this moment.
		synchronized (map) {
			for (EMConversation conversation : map.values()) {
				// Skipped empty conversations never reach the row binders, which call
				// getLastMessage without a null check.
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// If sorting throws, the list keeps the map's iteration order instead of failing the
		// reload.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unwraps the pairs back into plain conversations in sorted order.
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * 根据最后一条消息的时间排序
	 *
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
		// Sorts in descending time order. With con1 at 1000 and con2 at 2000 the comparator
		// returns 1, so con2 goes first. Equality uses equals because == on boxed Long values
		// compares references.
		Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
			@Override
			public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

				if (con1.first.equals(con2.first)) {
					return 0;
				} else if (con2.first > con1.first) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}

	/**
	 * Rebuilds the rows into a new local list rather than the notifycationData field, and leaves
	 * the empty-state views as they were. It is called after a long-press delete.
	 */
	public void refresh() {
		List<EMConversation> conversations = new ArrayList<>();
		ArrayList notifycationData = new ArrayList<>();
		ArrayList<EMConversation> emConversations = (ArrayList<EMConversation>) loadConversationList();
		for (int i = 0; i < emConversations.size(); i++) {
			EMConversation conversation = emConversations.get(i);
			if (TextUtils.isEmpty(conversation.conversationId())) {
				return;
			}
			notifycationData.add(conversation);
		}
		notifycationAdapter.setData(notifycationData);
	}

	@Override
	public void onBackPressed()
	{
		// Back sends the user to the home screen instead of finishing the activity, so the screen
		// stays in its task.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here so the default key handling never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Results from the screens opened with request code 4369 get no handling beyond the
	 * superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Opens the system app-details page for the package "com.hx.ui". If that intent cannot be
     * started, it falls back to the general application settings list.
     */
    public void jumpStartInterface() {
        Intent intent = new Intent();
        try {
            //应用详情设置页
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", "com.hx.ui", null));
            startActivity(intent);
        } catch (Exception e) {
			startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
        }
    }


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginResult(EventBusSkip data) {
		if (data == null) return;
		// Actions 123, 124 and 157 expand the app bar and reload page 1.
		if (data.action == 123 || data.action == 124) {
			scrollToTop();
		}else if (data.action == 157){
			scrollToTop();
		} else if (data.action == 164){
			try {
				// Action 164 expands the app bar and jumps the grid to its start. It then enables
				// refresh and load-more and starts a refresh after 500 ms; onRefresh resets to
				// page 1 and reloads.
				AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
				if (behavior != null) {
					behavior.setTopAndBottomOffset(0);
				}
				rvList.scrollToPosition(0);
			} catch (Exception e){
				e.printStackTrace();
			}
			smartRefreshLayout.setEnableRefresh(true);
			smartRefreshLayout.setEnableLoadMore(true);
			smartRefreshLayout.autoRefresh(500);
		}
	}

	private void scrollToTop(){
		try {
			// Setting the offset to 0 fully expands the app bar. Load-more is re-enabled and page
			// 1 reloaded only when the behavior exists. A cast failure lands in the catch block
			// and skips the reload.
			AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
			if (behavior != null) {
				behavior.setTopAndBottomOffset(0);
				smartRefreshLayout.setEnableLoadMore(true);
				currentPage = 1;
				getCarList();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
