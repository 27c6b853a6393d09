package com.hx.ui.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradadex.message.ChatActivity;
import com.bradadex.model.UserModel;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarsendActivity;
import com.bradadex.ui.GeRenziliao2;
import com.bradadex.ui.Genggaigongsi1Activity;
import com.bradadex.ui.GroupSettingActivity;
import com.bradadex.ui.MessageListActivity;
import com.bradadex.ui.NewCarCompanyInfoActivity;
import com.bradadex.ui.NewContractActivity;
import com.bradadex.ui.NewSendFriendCardActivity;
import com.bradadex.ui.RedPaperActivity;
import com.bradadex.ui.Shoujitongxunfriendfenxiang;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.mine.PersonalHomePageActivity;
import com.bradadex.ui.home.HomeActivity;
import com.bradadex.view.WrapAdapter;
import com.easemob.chatuidemo.db.UserFrienddb;
import com.easemob.chatuidemo.domain.User;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Chat with dealers, contacts and groups: ChatActivity sends through HxMessageManager into the IM
 * replacement, the message list shows the conversations, incoming messages count as unread until read.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private static final String ME = "13900000071";

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** the app's login: SMS code on ToolLogin, then HxMessageManager.login with the account's IM id */
	@Before
	public void login() {
		login(ME);
		assertEquals(ME, BradaDexApplication.apphxid);
		assertEquals(ME, EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void sendTextIsStoredWithPushAttributesAndShown() throws Exception {
		String dealer = "13900000101";
		ChatActivity chat = openChat(dealer, 1, "车商");
		assertEquals("车商", text(chat, R.id.tv_title));
		send(chat, "这台车还在吗");

		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(dealer);
		assertNotNull(conversation);
		EMMessage message = conversation.getLastMessage();
		assertEquals(EMMessage.Type.TXT, message.getType());
		assertEquals("这台车还在吗", ((EMTextMessageBody) message.getBody()).getMessage());
		assertEquals(ME, message.getFrom());
		assertEquals(EMMessage.ChatType.Chat, message.getChatType());
		assertEquals(EMMessage.Status.SUCCESS, message.status());
		JSONObject apns = message.getJSONObjectAttribute("em_apns_ext");
		assertEquals("com_hx_ui_notification", apns.getString("em_push_channel_id"));
		assertEquals("110", apns.getString("em_push_type"));
		assertEquals("", message.getStringAttribute("hxusername", ""));
		assertTrue(texts(messageList(chat)).contains("这台车还在吗"));
	}

	@Test
	public void messageListShowsTheConversation() {
		String dealer = "13900000102";
		send(openChat(dealer, 1, "车商"), "明天看车");

		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		Screens.idle();
		View row = row(list, "明天看车");
		assertNotNull("no row for the conversation", row);
		assertEquals("华夏网友", text(row, R.id.tv_title));
		assertEquals(View.GONE, row.findViewById(R.id.tv_unread).getVisibility());
	}

	/** a tap on a chat row opens the chat and reads it, with or without a React context */
	@Test
	public void tappingAChatRowOpensItAndReadsIt() {
		String dealer = "13900000112";
		receive(dealer, null, "价格还能谈吗");
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		Screens.idle();
		View row = row(list, "价格还能谈吗");
		assertNotNull("no row for the conversation", row);

		row.performClick();
		Intent open = Screens.awaitStarted(list);
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(dealer, open.getStringExtra("userId"));
		assertEquals(0, HxMessageManager.getInstance().getUnreadMsgCount(dealer));
	}

	/** the home tab shows the newest conversations and the unread count; opening the chat there reads it */
	@Test
	public void incomingMessageCountsUnreadUntilTheChatIsOpened() {
		String dealer = "13900000103";
		HxMessageManager.getInstance().markAllConversationsAsRead();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Screens.idle();
		receive(dealer, null, "车已售出");
		Screens.idle();
		assertEquals("车已售出", text(home, R.id.tv_msg_content1));
		assertEquals("好友消息", text(home, R.id.tv_msg_title1).trim());
		assertEquals("还有1条未读消息", text(home, R.id.tv_msg_unread));

		home.findViewById(R.id.ll_msg_item1).performClick();
		Intent open = Screens.awaitStarted(home);
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(dealer, open.getStringExtra("userId"));
		assertEquals("", text(home, R.id.tv_msg_unread).trim());
		assertEquals(0, HxMessageManager.getInstance().getUnreadMsgCount(dealer));
	}

	/** chatType 2 is a group chat: the id is the group's, the reply is a group message tagged with the sender */
	@Test
	public void groupChatTypeTwoSendsGroupMessagesTaggedWithTheSender() {
		String group = "group-car-traders";
		EMClient.getInstance().groupManager().saveGroup(new EMGroup(group, "车商群", Collections.singletonList(ME)));
		receive("13900000104", group, "有人收车吗");
		assertTrue(EMClient.getInstance().chatManager().getConversation(group).isGroup());

		BradaDexApplication.userName = "老王";
		ChatActivity chat = openChat(group, 2, null);
		assertEquals("车商群", text(chat, R.id.tv_title));
		assertEquals(0, EMClient.getInstance().chatManager().getConversation(group).getUnreadMsgCount());
		send(chat, "我收");
		EMMessage reply = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
		assertEquals(EMMessage.ChatType.GroupChat, reply.getChatType());
		assertEquals(group, reply.getTo());
		assertEquals("老王", reply.getStringAttribute("hxusername", ""));
		assertTrue(texts(messageList(chat)).containsAll(java.util.Arrays.asList("有人收车吗", "我收")));
	}

	/** tapping the notification of a group message opens that group's chat and reads the group's conversation */
	@Test
	public void groupMessageNotificationOpensTheGroupAndReadsIt() throws Exception {
		String group = "group-used-cars";
		EMClient.getInstance().groupManager().saveGroup(new EMGroup(group, "二手车群", Collections.singletonList(ME)));
		receive("13900000109", group, "出一台雅阁");
		Screens.idle();
		assertEquals(1, HxMessageManager.getInstance().getUnreadMsgCount(group));
		NotificationManager manager = (NotificationManager) BradaDexApplication.mInstance.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
		assertFalse("no notification", shown.isEmpty());

		// the tap: the system sends the notification's broadcast to the app
		BradaDexApplication.mInstance.sendBroadcast(Shadows.shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
		Screens.idle();
		Intent open = Shadows.shadowOf(BradaDexApplication.mInstance).getNextStartedActivity();
		assertNotNull("the tap opened nothing", open);
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(group, open.getStringExtra("userId"));
		assertEquals(2, open.getIntExtra("chatType", 0));
		assertEquals(0, HxMessageManager.getInstance().getUnreadMsgCount(group));
	}

	/** the group chat's settings: the block switch blocks the group's messages, and shows it on when opened again */
	@Test
	public void groupSettingsBlockTheGroupsMessages() {
		String group = "group-blocked-cars";
		EMClient.getInstance().groupManager().saveGroup(new EMGroup(group, "收车群", Collections.singletonList(ME)));
		ChatActivity chat = openChat(group, 2, null);
		chat.findViewById(R.id.rl_right_layout).performClick();
		Intent open = Screens.awaitStarted(chat);
		assertEquals(GroupSettingActivity.class.getName(), open.getComponent().getClassName());
		GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, open).setup().get();
		settings.findViewById(R.id.filter_button_qunxiaoxi).performClick();
		Screens.idle();

		GroupSettingActivity again = Robolectric.buildActivity(GroupSettingActivity.class, open).setup().get();
		android.graphics.drawable.Drawable shown = again.findViewById(R.id.filter_button_qunxiaoxi).getBackground();
		assertTrue("the block switch is not on", shown != null
				&& Shadows.shadowOf(shown).getCreatedFromResId() == R.drawable.filter_open);
	}

	/** without the IM login a send fails: the callback gets the error and the chat row shows the failure mark */
	@Test
	public void sendWithoutImLoginFails() {
		HxMessageManager.getInstance().loginOut(null);
		final int[] error = {0};
		HxMessageManager.getInstance().sendTextMessage("在吗", "13900000105", 0, new MessageCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
				error[0] = code;
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		assertTrue("no error reported", error[0] != 0);

		ChatActivity chat = openChat("13900000105", 1, "车商");
		send(chat, "还在吗");
		EMMessage message = EMClient.getInstance().chatManager().getConversation("13900000105").getLastMessage();
		assertEquals(EMMessage.Status.FAIL, message.status());
		ListView rows = messageList(chat);
		View last = rows.getChildAt(rows.getChildCount() - 1);
		assertTrue("failure mark not shown", hasVisibleErrorMark(last));
	}

	/** 红包 in a chat: it opens on amount and message; the server keeps the packet of 8.8 unpaid, so 塞钱 stops at the pay step */
	@Test
	public void redPacketStopsAtThePayStepUnpaid() {
		ChatActivity chat = openChat("13900000106", 1, "车商");
		clickText(chat, "红包");
		Intent open = Screens.awaitStarted(chat);
		assertEquals(RedPaperActivity.class.getName(), open.getComponent().getClassName());
		RedPaperActivity packet = Robolectric.buildActivity(RedPaperActivity.class, open).setup().get();
		View pay = packet.findViewById(R.id.paymoney);
		assertFalse(pay.isShown());
		((EditText) packet.findViewById(R.id.jineshuru)).setText("8.8");
		((View) clickText(packet, "塞钱").getParent()).performClick();
		Screens.await("the pay step", pay::isShown);
		assertEquals(Arrays.asList("8.8", "微信", "支付宝", "银联", "充值"), texts((ViewGroup) pay));
		assertFalse(packet.isFinishing());
	}

	/** 红包: an amount typed and then cleared again leaves 塞钱 doing nothing (it crashed parsing the empty amount) */
	@Test
	public void redPacketWithTheAmountClearedAgainIsNotSent() {
		ChatActivity chat = openChat("13900000116", 1, "车商");
		clickText(chat, "红包");
		RedPaperActivity packet = Robolectric.buildActivity(RedPaperActivity.class, Screens.awaitStarted(chat)).setup().get();
		EditText amount = (EditText) packet.findViewById(R.id.jineshuru);
		amount.setText("8.8");
		amount.setText("");
		((View) clickText(packet, "塞钱").getParent()).performClick();
		Screens.idle();
		assertFalse(packet.findViewById(R.id.paymoney).isShown());
	}

	/** 名片 in a chat: the picker lists a dealer added as a friend from his chat by his name alone */
	@Test
	public void cardPickerListsTheFriendAddedInTheChat() {
		ChatActivity chat = addFriend("13900000107");
		clickText(chat, "名片");
		Intent open = Screens.awaitStarted(chat);
		assertEquals(NewSendFriendCardActivity.class.getName(), open.getComponent().getClassName());
		NewSendFriendCardActivity picker = Robolectric.buildActivity(NewSendFriendCardActivity.class, open).setup().get();
		ViewGroup rows = (ViewGroup) picker.findViewById(R.id.recycler_view);
		Screens.await("the friend's row", () -> rowTexts(rows).contains(Collections.singletonList("13900000107")));

		// the friend's row picked: his card (not the sender's) is sent into the chat
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts((ViewGroup) rows.getChildAt(i)).equals(Collections.singletonList("13900000107"))) {
				rows.getChildAt(i).findViewById(R.id.totallayout).performClick();
			}
		}
		org.robolectric.Shadows.shadowOf(chat).receiveResult(open, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
				org.robolectric.Shadows.shadowOf(picker).getResultIntent());
		Screens.await("the card sent", () -> {
			EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13900000107");
			return conversation != null && conversation.getLastMessage() != null
					&& "13900000107".equals(conversation.getLastMessage().getStringAttribute("cardMobile", null));
		});
		assertEquals("13900000107", EMClient.getInstance().chatManager().getConversation("13900000107").getLastMessage()
				.getStringAttribute("name", null));
	}

	/** 分享好友 in the personal page's share panel: the friend picked gets the sender's own card, not his */
	@Test
	public void shareToFriendSendsTheSendersCard() {
		addFriend("13900000109");
		// the personal page as the mine tab's 个人资料 row starts it
		PersonalHomePageActivity profile = Robolectric.buildActivity(PersonalHomePageActivity.class).setup().get();
		profile.findViewById(R.id.iv_share).performClick();
		profile.findViewById(R.id.rl_share_to_hx_friend2).performClick();
		Intent open = Screens.awaitStarted(profile);
		assertEquals(NewSendFriendCardActivity.class.getName(), open.getComponent().getClassName());
		NewSendFriendCardActivity picker = Robolectric.buildActivity(NewSendFriendCardActivity.class, open).setup().get();
		ViewGroup rows = (ViewGroup) picker.findViewById(R.id.recycler_view);
		Screens.await("the friend's row", () -> rowTexts(rows).contains(Collections.singletonList("13900000109")));
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts((ViewGroup) rows.getChildAt(i)).equals(Collections.singletonList("13900000109"))) {
				rows.getChildAt(i).findViewById(R.id.totallayout).performClick();
			}
		}
		Screens.await("the card sent", () -> {
			EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13900000109");
			return conversation != null && conversation.getLastMessage() != null
					&& conversation.getLastMessage().getStringAttribute("cardMobile", null) != null;
		});
		assertEquals(ME, EMClient.getInstance().chatManager().getConversation("13900000109").getLastMessage()
				.getStringAttribute("cardMobile", null));
		// his shop's card back (分享店铺 → 华夏好友): the tap opens his company page (getcompanyinfo by his loginName)
		EMMessage card = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		card.setFrom("13900000109");
		card.addBody(new EMTextMessageBody("车商店铺"));
		card.setAttribute("messageType", "companyInfo");
		card.setAttribute("companyMemberID", "13900000109");
		EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(card));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, Screens.awaitStarted(picker)).setup().get();// the chat the share opens
		Screens.await("the chat", () -> messageList(chat) != null);
		ListView list = messageList(chat);
		list.getChildAt(list.getChildCount() - 1).performClick();// his card, below the one sent
		Intent company = Screens.awaitStarted(chat);
		assertEquals(NewCarCompanyInfoActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("13900000109", ((UserModel) company.getSerializableExtra("usermodel")).getLoginname());
	}

	/** 通讯录 from the message list: the friends' section rows read their letter (# for dealers named by phone), and the side bar's letter scrolls to it */
	@Test
	public void contactsSectionHeadersReadTheirLetterAndTheSideBarFindsIt() {
		addFriend("13900000108");
		MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		messages.findViewById(R.id.fl_adress_book).performClick();
		Intent open = Screens.awaitStarted(messages);
		assertEquals(NewContractActivity.class.getName(), open.getComponent().getClassName());
		NewContractActivity contacts = Robolectric.buildActivity(NewContractActivity.class, open).setup().get();
		Screens.idle();
		android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) contacts.findViewById(R.id.recycler_view);
		List<List<String>> shown = rowTexts(rows);
		assertEquals(Arrays.asList(Collections.singletonList("添加手机联系人"), Collections.singletonList("群组"),
				Collections.singletonList("华夏小七(官方客服)"), Collections.singletonList("#")), shown.subList(0, 4));
		assertFalse(shown.contains(Collections.singletonList("null")));

		// a list too short for all its rows: touching # on the side bar brings the # section to the top
		layOut(rows, 100);
		android.support.v7.widget.LinearLayoutManager layout = (android.support.v7.widget.LinearLayoutManager) rows.getLayoutManager();
		assertEquals(0, layout.findFirstVisibleItemPosition());
		View bar = contacts.findViewById(R.id.side_view);
		bar.layout(0, 0, 40, 270);
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 265, 0));
		layOut(rows, 100);
		assertEquals(3, layout.findFirstVisibleItemPosition());
		assertEquals("#", text(rows.getChildAt(0), R.id.city_tip));
	}

	/** a car shared to a friend (Shoujitongxunfriendfenxiang, as the car page's 车友 share opens it): the friend tapped gets the car */
	@Test
	public void carSharedToAFriendReachesHim() {
		String dealer = "13900000117";
		addFriend(dealer);
		Bundle car = new Bundle();
		car.putString("carID", "1001");
		car.putString("title", "2019 奥迪A4L");
		car.putString("photo", "");
		Shoujitongxunfriendfenxiang share = Robolectric.buildActivity(Shoujitongxunfriendfenxiang.class,
				new Intent(BradaDexApplication.mInstance, Shoujitongxunfriendfenxiang.class).putExtras(car)).setup().get();
		ListView friends = (ListView) share.findViewById(R.id.list);
		Screens.await("the friends", () -> friends.getAdapter() != null && friends.getAdapter().getCount() > 0);
		layOut(friends, 2000);
		for (int i = 0; i < friends.getChildCount(); i++) {
			if (dealer.equals(((User) friends.getAdapter().getItem(i)).getMobile())) {
				friends.getChildAt(i).performClick();
			}
		}
		share.findViewById(R.id.fasong_layout).performClick();
		Screens.await("the share sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1001", EMClient.getInstance().chatManager().getConversation(dealer).getLastMessage().getStringAttribute("carID", null));
	}

	/** 加为好友 on a dealer's profile (GeRenziliao2, as the friend search opens it by his phone) adds him: kept on the phone, the button turns to 发消息, which opens the chat under his name */
	@Test
	public void addingADealerFromHisProfileKeepsHimAsAFriend() {
		String dealer = "13900000116";
		GeRenziliao2 profile = profileOf(dealer);
		profile.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("the friend added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("发消息", text(profile, R.id.tijiao));
		profile.findViewById(R.id.tijiao_layout).performClick();// 发消息: the chat is titled with his name
		Intent open = Shadows.shadowOf(profile).getNextStartedActivity();
		ChatActivity chat = Robolectric.buildActivity(com.easemob.chatuidemo.activity.ChatActivity.class, open).setup().get();
		assertEquals(dealer, text(chat, R.id.tv_title));
		List<String> kept = new ArrayList<>();
		for (User friend : new UserFrienddb(profile).getContactList().values()) {
			kept.add(friend.getMobile());
		}
		assertTrue(kept.toString(), kept.contains(dealer));
	}

	/** 备注 on a dealer's profile (GeRenziliao2, as the friend search opens it by his phone): the friend kept on the phone carries the remark typed */
	@Test
	public void aRemarkSetOnAProfileIsKeptWithHim() {
		String dealer = "13900000115";
		GeRenziliao2 profile = profileOf(dealer);
		profile.findViewById(R.id.beizhu_layout).performClick();
		Intent open = Shadows.shadowOf(profile).getNextStartedActivity();
		assertEquals(Genggaigongsi1Activity.class.getName(), open.getComponent().getClassName());
		Genggaigongsi1Activity edit = Robolectric.buildActivity(Genggaigongsi1Activity.class, open).setup().get();
		((EditText) edit.findViewById(R.id.mingzishuru)).setText("老王");
		edit.findViewById(R.id.baocun_layout).performClick();
		Shadows.shadowOf(profile).receiveResult(open, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
		Screens.await("the remark saved", () -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("老王(" + dealer + ")", text(profile, R.id.nichen));
		List<String> kept = new ArrayList<>();
		for (User friend : new UserFrienddb(profile).getContactList().values()) {
			kept.add(friend.getBeizhu());
		}
		assertTrue(kept.toString(), kept.contains("老王"));
	}

	/** a rating reminder whose message has no tags of its own for the 5 points it starts at: a tag it shows is picked and sent */
	@Test
	public void ratingReminderWithOnlyGeneralTagsIsSent() throws Exception {
		String dealer = "13900000111";
		login(dealer);
		login(ME);
		EMMessage remind = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		remind.setFrom(dealer);
		remind.addBody(new EMTextMessageBody("请评价车商"));
		remind.setAttribute("extBubbleType", 3);// 评估: the rating row
		remind.setAttribute("id", contact(dealer).getJSONObject("appUser").getInt("id"));
		remind.setAttribute("lableMap", new JSONObject().put("1", "车况属实").put("6", "车况与描述不符"));
		remind.setAttribute("scoreLableMap", new JSONObject().put("score2", new JSONObject().put("6", "车况与描述不符")));
		EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(remind));
		ChatActivity chat = openChat(dealer, 1, "车商");
		ListView list = messageList(chat);
		for (TextView tag : all(list, TextView.class)) {
			if ("车况属实".contentEquals(tag.getText())) {
				((View) tag.getParent()).performClick();
			}
		}
		list.findViewById(R.id.tv_submit_evaluate).performClick();
		Screens.await("the rating sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 车辆 in a chat: the picker lists the dealer's cars; pulled to refresh, it lists them from page one, a car published meanwhile among them */
	@Test
	public void carPickerRefreshedListsTheCarsOnce() throws Exception {
		login("13900000113");
		publish("发送车甲");
		publish("发送车乙");
		ChatActivity chat = openChat("13900000106", 1, "车商");
		clickText(chat, "车辆");
		Intent open = Screens.awaitStarted(chat);
		assertEquals(CarsendActivity.class.getName(), open.getComponent().getClassName());
		CarsendActivity picker = Robolectric.buildActivity(CarsendActivity.class, open).setup().get();
		WrapAdapter rows = (WrapAdapter) ((RecyclerView) picker.findViewById(R.id.car_list)).getAdapter();
		Screens.await("the two cars", () -> cars(rows) == 2);
		publish("发送车丙");
		picker.onRecyclerRefresh();
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));// the pull loads after 200 ms
		Screens.await("the list reloaded", () -> cars(rows) != 2);
		assertEquals(3, cars(rows));
	}

	/** a price-change notice in a chat: an offer of 0 typed into its row is refused by the server, and the row shows the refusal, not 出价成功 */
	@Test
	public void offerOfZeroFromAPriceNoticeIsRefused() throws Exception {
		String dealer = "13900000118";
		login(dealer);
		String car = publish("出价车");
		login(ME);
		EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		notice.setFrom(dealer);
		notice.addBody(new EMTextMessageBody("车辆降价"));
		notice.setAttribute("extBubbleType", 1);// 提价/降价: the offer row
		notice.setAttribute("carid", Integer.parseInt(car));
		EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(notice));
		ChatActivity chat = openChat(dealer, 1, "车商");
		ListView list = messageList(chat);
		((EditText) list.findViewById(R.id.et_price)).setText("0");
		list.findViewById(R.id.tv_submit_price).performClick();
		Screens.await("the refusal", () -> "请输入您的心理价位".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, Shadows.shadowOf(chat).getNextStartedActivity());
	}

	// ------------------------------------------------------------------ helpers

	/** a car published by the logged-in account (the publish screen's request) */
	private static String publish(String title) throws Exception {
		URL url = new URL(System.getProperty(StandInServer.SETTING) + "/mobile/savecar.json?appmobile="
				+ BradaDexApplication.appmobile + "&apptoken=" + URLEncoder.encode(BradaDexApplication.apptoken, "UTF-8")
				+ "&brandStr=" + URLEncoder.encode(title, "UTF-8") + "&money=12.5&picUrls=upload/car.jpg");
		try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
			JSONObject saved = new JSONObject(in.useDelimiter("\\A").next());
			assertTrue(saved.has("carid"));
			return saved.getString("carid");
		}
	}

	/** the car rows of the picker's list, without its refresh header and load-more footer */
	private static int cars(WrapAdapter rows) {
		return rows.getItemCount() - rows.getHeadersCount() - rows.getFootersCount();
	}

	/** the dealer, logged in once, added as a friend from his chat (the chat's right button), that chat */
	private static ChatActivity addFriend(String dealer) {
		login(dealer);
		login(ME);
		ChatActivity chat = openChat(dealer, 1, "车商");
		chat.findViewById(R.id.rl_right_layout).performClick();
		Screens.await("the friend added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		return chat;
	}

	/** a dealer's profile as the friend search opens it by his phone (GeRenziliao2), once he has logged in */
	private static GeRenziliao2 profileOf(String dealer) {
		login(dealer);
		login(ME);
		GeRenziliao2 profile = Robolectric.buildActivity(GeRenziliao2.class,
				new Intent(BradaDexApplication.mInstance, GeRenziliao2.class).putExtra("user", dealer)).setup().get();
		Screens.await("his profile", () -> dealer.equals(text(profile, R.id.gexingqianmingtext)));
		return profile;
	}

	/** the account as the chat looks it up (getcontacts by his phone) */
	private static JSONObject contact(String phone) throws Exception {
		URL url = new URL(System.getProperty(StandInServer.SETTING) + "/mobile/getcontacts.json?appmobile=" + ME + "&apptoken="
				+ URLEncoder.encode(BradaDexApplication.apptoken, "UTF-8") + "&userB=" + phone);
		try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}

	/** the app's login: SMS code on ToolLogin */
	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((EditText) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("SMS code", () -> StandInServer.sentCode(phone) != null);
		((EditText) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login", login::isFinishing);
	}

	/** clicks the first text view that reads the text, and returns it */
	private static TextView clickText(Activity screen, String text) {
		for (TextView item : all(screen.getWindow().getDecorView(), TextView.class)) {
			if (text.contentEquals(item.getText())) {
				item.performClick();
				return item;
			}
		}
		throw new AssertionError("no " + text);
	}

	/** the Intent the app's screens build for ChatActivity (MessageListActivity, QunliaoActivity) */
	private static ChatActivity openChat(String userId, int chatType, String userName) {
		Intent intent = new Intent(BradaDexApplication.mInstance, ChatActivity.class);
		intent.putExtra("userId", userId);
		if (chatType == 2) {
			intent.putExtra("chatType", 2);
		}
		if (userName != null) {
			intent.putExtra("userName", userName);
		}
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		Screens.await("chat fragment", () -> messageList(chat) != null);
		return chat;
	}

	private static void send(ChatActivity chat, String content) {
		EditText input = find(chat.getWindow().getDecorView(), EditText.class);
		input.setText(content);
		Button sendButton = null;
		for (Button b : all(chat.getWindow().getDecorView(), Button.class)) {
			if ("发送".contentEquals(b.getText())) {
				sendButton = b;
			}
		}
		assertNotNull(sendButton);
		sendButton.performClick();
		Screens.idle();
		assertEquals("", input.getText().toString());
	}

	/** delivery through the IM replacement's receive path */
	private static void receive(String from, String group, String content) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom(from);
		if (group != null) {
			message.setChatType(EMMessage.ChatType.GroupChat);
			message.setTo(group);
		}
		message.addBody(new EMTextMessageBody(content));
		EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
	}

	private static ListView messageList(Activity chat) {
		ListView list = find(chat.getWindow().getDecorView(), ListView.class);
		if (list != null) {
			list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 1920);
		}
		return list;
	}

	private static View row(MessageListActivity list, String content) {
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.recycle_notifycation);
		Screens.await("list rows", () -> {
			rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
			rows.layout(0, 0, 1080, rows.getMeasuredHeight());
			return true;
		});
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (content.equals(text(row, R.id.tv_content))) {
				return row;
			}
		}
		return null;
	}

	/** the texts of each row of the list, once laid out */
	private static List<List<String>> rowTexts(ViewGroup rows) {
		rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		rows.layout(0, 0, 1080, rows.getMeasuredHeight());
		List<List<String>> out = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			out.add(texts((ViewGroup) rows.getChildAt(i)));
		}
		return out;
	}

	private static void layOut(View view, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1080, height);
	}

	private static boolean hasVisibleErrorMark(View row) {
		for (android.widget.ImageView image : all(row, android.widget.ImageView.class)) {
			if (image.getVisibility() == View.VISIBLE && image.getDrawable() != null
					&& org.robolectric.Shadows.shadowOf(image.getDrawable()).getCreatedFromResId()
					== android.R.drawable.stat_notify_error) {
				return true;
			}
		}
		return false;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View root, int id) {
		View v = root.findViewById(id);
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	private static List<String> texts(ViewGroup root) {
		List<String> out = new ArrayList<>();
		for (TextView t : all(root, TextView.class)) {
			out.add(t.getText().toString());
		}
		return out;
	}

	private static <T extends View> T find(View root, Class<T> type) {
		List<T> found = all(root, type);
		return found.isEmpty() ? null : found.get(0);
	}

	private static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> out = new ArrayList<>();
		collect(root, type, out);
		return out;
	}

	private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), type, out);
			}
		}
	}
}
