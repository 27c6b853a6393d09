/*
 * Robolectric tests of the car friends' circle, each logging an account in through the real login
 * screen and then either driving activities or calling the server's JSON endpoints directly
 * through get(). get() signs each request with whatever appmobile and apptoken BradaDexApplication
 * holds at that moment, so login() must run before the requests or screens that act as that
 * account. Those static session fields outlive a test, which is why keepSession and restoreSession
 * save them before each test and put them back after. The view helpers read what a screen shows:
 * own skips RecyclerView contents so a screen's control is not mistaken for a list row's control
 * with the same id, row finds a list row by its text, and shows and collect gather visible text
 * after letting the main looper run.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.fragment.MyReplayFragment;
import com.bradadex.fragment.MyTopicFragment;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarFriendCircleActivity;
import com.bradadex.ui.HisCarShareActivity;
import com.bradadex.ui.NewzhifuBulterActivity;
import com.bradadex.ui.MyTopicActivity;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewFabuTopicLayout;
import com.bradadex.ui.NewMyTopicActivity;
import com.bradadex.ui.PublishHotTopicActivity;
import com.bradadex.ui.ShareToCheyouquanActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TopicDetailNewActivity;
import com.bradadex.ui.TopicDetailShareActivity;
import com.bradadex.view.XRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The car friends' circle: a topic posted with text and pictures (PublishHotTopicActivity, savetopic.json), listed on
 * the circle's topic tab (CarFriendCircleActivity's HotTopicFragment, topiclist.json), opened (TopicDetailNewActivity,
 * topicdetail.json), commented and liked (savecomment.json type 1 and 0; a comment's like: commentlike.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MomentsTest {

	/**
	 * Copies of the static session fields of BradaDexApplication, taken before each test and
	 * restored after it, so a test's logins and its changed token do not leak into the next test.
	 */
	private String appmobile, apptoken, apphxid;

	/**
	 * Runs once before any test, since every test logs in and waits for the code the server sent.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/**
	 * Captures the session before the test's own login() calls replace it.
	 */
	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
	}

	/**
	 * Restores the saved session even after a test that set a wrong token on purpose.
	 */
	@After
	public void restoreSession() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
	}

	@Test
	public void aTopicIsPostedListedCommentedAndLiked() {
		// The first account posts; a second account then lists, opens, comments on and likes the
		// topic, so the topic is seen by someone other than its poster.
		login("13700001101");
		// setup() runs the activity through create, start and resume, so its views exist before
		// they are filled in.
		PublishHotTopicActivity post = Robolectric.buildActivity(PublishHotTopicActivity.class).setup().get();
		((TextView) post.findViewById(R.id.biaotishuru)).setText("周末车友聚会");
		((TextView) post.findViewById(R.id.neirongshuru)).setText("本周六上午九点在展厅门口集合");
		// the pictures the picker (UploadImgActivity) hands back, as its result 1200
		post.onActivityResult(100, 1200, new Intent().putStringArrayListExtra("address",
				new ArrayList<String>(Arrays.asList("newimg/a1.jpg", "newimg/a2.jpg"))));
		// Publishing ends by starting MyTopicActivity; the test checks that screen as the sign
		// that the topic was saved.
		click(post, R.id.fabulayout);
		assertEquals(MyTopicActivity.class.getName(), Screens.awaitStarted(post).getComponent().getClassName());

		login("13700001102");
		// The extra position 3 opens the circle on its topic tab, the tab that lists the topic
		// just posted.
		CarFriendCircleActivity circle = Robolectric.buildActivity(CarFriendCircleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CarFriendCircleActivity.class).putExtra("position", 3))
				.setup().get();
		Screens.await("the topic on the topic tab", () -> shows(circle, "周末车友聚会"));
		// rowWith returns the row's fl_parent, the view inside the row that takes the tap.
		View row = rowWith(circle.getWindow().getDecorView(), "周末车友聚会");
		row.performClick();
		// The started intent is kept: it carries the topic's id extra, used both to build the
		// detail screens and to read the topic back from the server.
		Intent open = Screens.awaitStarted(circle);
		assertEquals(TopicDetailNewActivity.class.getName(), open.getComponent().getClassName());

		// Robolectric records a started activity but does not launch it, so the detail screen is
		// built from that intent by hand.
		TopicDetailNewActivity detail = Robolectric.buildActivity(TopicDetailNewActivity.class, open).setup().get();
		Screens.await("the topic's text", () -> shows(detail, "周末车友聚会", "本周六上午九点在展厅门口集合"));
		((TextView) own(detail, R.id.ed_input)).setText("我也去，带上新车");
		click(detail, R.id.tv_send);
		Screens.await("the comment sent", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		Screens.await("the comment listed (the screen loads the topic again)", () -> shows(detail, "我也去，带上新车"));
		// Waits one second of wall time so answers to the reload that follows the comment land
		// before the like tap, and cannot overwrite the like count the tap shows.
		long settled = System.currentTimeMillis() + 1000;
		Screens.await("late answers of the reload", () -> System.currentTimeMillis() > settled);
		// own skips list rows, so this is the topic's own zanimg, not the like button of a comment
		// row with the same id.
		click(detail, R.id.zanimg);
		Screens.await("the like counted", () -> "1".equals(text(detail, R.id.dianzannumber)));

		// A fresh screen built from the same intent shows what the server kept rather than what
		// the first screen changed locally.
		TopicDetailNewActivity again = Robolectric.buildActivity(TopicDetailNewActivity.class, open).setup().get();
		Screens.await("the comment and the like kept", () -> shows(again, "我也去，带上新车")
				&& "1".equals(text(again, R.id.dianzannumber)));
		// the comment's own like (its row's dianzanlayout: commentlike.json)
		row(again.getWindow().getDecorView(), "我也去，带上新车").findViewById(R.id.dianzanlayout).performClick();
		// Index 1 of commentlist is the new comment; index 0 holds the topic's own entry, as the
		// likes test below shows with the topic's content at index 0.
		Screens.await("the comment's like kept", () -> "1".equals(get("mobile/topic/topicdetail.json", "id",
				open.getStringExtra("id")).getAsJsonArray("commentlist").get(1).getAsJsonObject().get("likes").getAsString()));
		// The topic entry at index 0 carries the picked pictures as one comma-joined pics string,
		// in the order the picker returned them.
		JsonObject shown = get("mobile/topic/topicdetail.json", "id", open.getStringExtra("id"));
		assertEquals("newimg/a1.jpg,newimg/a2.jpg", shown.getAsJsonArray("commentlist").get(0).getAsJsonObject()
				.get("pics").getAsString());
	}

	/** a topic posted from the topic page (NewFabuTopicLayout) with a photo from the phone carries the uploaded photo */
	@Test
	public void aTopicWithAPhotoFromThePhoneCarriesIt() throws Exception {
		login("13700001151");
		NewFabuTopicLayout post = Robolectric.buildActivity(NewFabuTopicLayout.class).setup().get();
		((TextView) post.findViewById(R.id.biaotishuru)).setText("新到一批准新车");
		((TextView) post.findViewById(R.id.neirongshuru)).setText("欢迎到店看车");
		// A real file at the path the picker result names, so the upload has a file to read.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "topic1151.jpg");
		Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
		click(post, R.id.carphotolayout);
		// The picker started by carphotolayout is answered directly with result code 1200 and the
		// address list, as the picker itself would answer.
		Intent picker = Shadows.shadowOf(post).getNextStartedActivity();
		Shadows.shadowOf(post).receiveResult(picker, 1200, new Intent().putStringArrayListExtra("address",
				new ArrayList<String>(Arrays.asList(photo.getPath()))));
		// After this first tap of 发布, describecar shows the count of uploaded photos.
		click(post, R.id.fabulayout);
		Screens.await("the photo uploaded", () -> text(post, R.id.describecar).contains("已经上传1张"));
		// the count shows before the upload task ends, and until then 发布 is refused with a toast
		Screens.await("the topic sent once the upload task ends", () -> {
			// The toast is reset before each tap; otherwise an earlier refusal would stay the
			// latest toast after a later tap succeeds, and the condition could never become true.
			ShadowToast.reset();
			click(post, R.id.fabulayout);
			return !"图片上传中请稍后".equals(ShadowToast.getTextOfLatestToast());
		});
		// A tap that is not refused starts NewMyTopicActivity.
		assertEquals(NewMyTopicActivity.class.getName(), Screens.awaitStarted(post).getComponent().getClassName());

		// Index 0 of resultlist is the newest topic, so it is the one just posted.
		JsonObject listed = get("mobile/topic/topiclist.json").getAsJsonArray("resultlist").get(0).getAsJsonObject();
		// The title comes back URL-encoded and is decoded before comparing.
		assertEquals("新到一批准新车", URLDecoder.decode(listed.get("title").getAsString(), "UTF-8"));// sent as toUtf8 sends it
		// firstpic must be one server path of the form upload/….jpg with no comma, not the local
		// cache path the picker returned.
		assertTrue(listed.get("firstpic").getAsString(), listed.get("firstpic").getAsString().matches("upload/[^,]+\\.jpg"));
	}

	/** a car shared to the circle (the car detail's 车友圈 opens ShareToCheyouquanActivity) shows as a link card */
	@Test
	public void aCarSharedToTheCircleShowsItsLinkCard() {
		login("13700001131");
		// The share's url ends in details/4242; the link card later opens car 4242.
		String url = SystemConstant.HTTP_SERVICE_URLSHARE + "details/4242?actMobile=" + BradaDexApplication.appmobile;
		Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareToCheyouquanActivity.class)
				.putExtra("sharInfo", "上海   奥迪A4L").putExtra("carId", "4242").putExtra("url", url);
		ShareToCheyouquanActivity form = Robolectric.buildActivity(ShareToCheyouquanActivity.class, share).setup().get();
		((TextView) own(form, R.id.ed_input)).setText("车况极好，欢迎来看");
		// rl_send posts the share and opens MyTopicActivity.
		click(form, R.id.rl_send);
		assertEquals(MyTopicActivity.class.getName(), Screens.awaitStarted(form).getComponent().getClassName());

		JsonObject listed = get("mobile/topic/topiclist.json").getAsJsonArray("resultlist").get(0).getAsJsonObject();
		// The sharInfo text becomes the topic's title unchanged, its spaces included.
		assertEquals("上海   奥迪A4L", listed.get("title").getAsString());
		Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailNewActivity.class).putExtra("id",
				listed.get("id").getAsString());
		TopicDetailNewActivity detail = Robolectric.buildActivity(TopicDetailNewActivity.class, open).setup().get();
		Screens.await("the link card", () -> shows(detail, "车况极好，欢迎来看")
				&& own(detail, R.id.rl_url_link).getVisibility() == View.VISIBLE);
		// The link card on the detail screen opens the car's detail screen.
		own(detail, R.id.rl_url_link).performClick();
		Screens.idle();
		Intent car = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(NewCarDetailActivity2.class.getName(), car.getComponent().getClassName());
		// The share was given carId 4242; the car screen receives the same value under carid.
		assertEquals("4242", car.getExtras().getString("carid"));
	}

	/** a dealer's car shares (车纷享), opened from one of them (TopicDetailShareActivity's tv_watch): a price costs an order to pay, the first car tapped opens */
	@Test
	public void aDealersCarSharesOpenTheCarTapped() {
		login("13700001181");
		// Two shares by the same dealer, the older first, so the newer one lists first on the
		// dealer's page.
		String older = shareCar("大众 帕萨特", "12");
		String newer = shareCar("奥迪 A4L", "23");
		// A second account views the shares, so the price is behind the fee set in shareCar.
		login("13700001182");
		TopicDetailShareActivity detail = Robolectric.buildActivity(TopicDetailShareActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TopicDetailShareActivity.class).putExtra("id", older))
				.setup().get();
		Screens.await("the share's head", () -> shows(detail, "大众 帕萨特"));
		// tv_watch in the share's row opens the dealer's list of car shares.
		row(detail.getWindow().getDecorView(), "大众 帕萨特").findViewById(R.id.tv_watch).performClick();
		Intent his = Screens.awaitStarted(detail);
		assertEquals(HisCarShareActivity.class.getName(), his.getComponent().getClassName());

		HisCarShareActivity cars = Robolectric.buildActivity(HisCarShareActivity.class, his).setup().get();
		Screens.await("the dealer's cars", () -> shows(cars, "奥迪 A4L", "大众 帕萨特"));
		// The fee passed as money "20" in shareCar comes back as the payprice extra "20.0".
		row(cars.getWindow().getDecorView(), "大众 帕萨特").findViewById(R.id.tv_watch).performClick();// its price, 20: an order to pay
		Intent pay = Screens.awaitStarted(cars);
		assertEquals(NewzhifuBulterActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("20.0", pay.getStringExtra("payprice"));
		// Tapping the row itself, not its tv_watch, opens that share's detail; the 奥迪 A4L row was
		// shared second, and its id must equal newer.
		row(cars.getWindow().getDecorView(), "奥迪 A4L").performClick();// newest first
		Screens.idle();
		Intent open = Shadows.shadowOf(cars).getNextStartedActivity();
		assertEquals(TopicDetailShareActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(newer, open.getStringExtra("id"));
	}

	/** after a reply to a comment has gone, the next text sent is a comment on the topic again */
	@Test
	public void aCommentAfterAReplyGoesToTheTopic() {
		login("13700001141");
		// The topic and its first comment are made through the server directly by the first
		// account, as the setup for the second account's screen.
		String topic = get("mobile/topic/savetopic.json", "type", "0", "title", "机油多久换", "content", "五千公里")
				.get("topicid").getAsString();
		get("mobile/topic/savecomment.json", "topicid", topic, "type", "1", "comment", "看车型");
		login("13700001142");
		TopicDetailNewActivity detail = Robolectric.buildActivity(TopicDetailNewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TopicDetailNewActivity.class).putExtra("id", topic))
				.setup().get();
		Screens.await("the comment", () -> shows(detail, "看车型"));
		// huifulayout on the comment's row starts a reply to that comment.
		row(detail.getWindow().getDecorView(), "看车型").findViewById(R.id.huifulayout).performClick();
		((TextView) own(detail, R.id.ed_input)).setText("同问");
		click(detail, R.id.tv_send);
		Screens.await("the reply sent", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		((TextView) own(detail, R.id.ed_input)).setText("一万公里换一次");
		click(detail, R.id.tv_send);
		// The check reads the topic's commentlist from the server and looks for the second text.
		Screens.await("the comment on the topic", () -> get("mobile/topic/topicdetail.json", "id", topic)
				.getAsJsonArray("commentlist").toString().contains("一万公里换一次"));
	}

	/** a like counts once per account; a comment needs text or pictures; only a logged-in account comments */
	@Test
	public void likesCountOnceAndCommentsNeedContent() {
		login("13700001111");
		String topic = get("mobile/topic/savetopic.json", "type", "0", "title", "轮胎怎么选", "content", "求推荐")
				.get("topicid").getAsString();
		login("13700001112");
		// savecomment type 0 is a like; the same account's second like is refused.
		assertEquals("success", message(get("mobile/topic/savecomment.json", "topicid", topic, "type", "0")));
		assertEquals("已经点过赞了", message(get("mobile/topic/savecomment.json", "topicid", topic, "type", "0")));
		// Type 1 is a comment; without comment text it is refused.
		assertEquals("请先输入回复内容", message(get("mobile/topic/savecomment.json", "topicid", topic, "type", "1")));
		// The topic id "1" names no topic, so the comment is refused.
		assertEquals("话题不存在", message(get("mobile/topic/savecomment.json", "topicid", "1", "type", "1",
				"comment", "好")));
		// get() encodes every value, so this already-encoded value reaches the server still
		// percent-encoded, the form the app's own sending produces; the detail below returns it as
		// 看车型.
		String comment = get("mobile/topic/savecomment.json", "topicid", topic, "type", "1", "comment",
				"%E7%9C%8B%E8%BD%A6%E5%9E%8B").get("id").getAsString();// sent URL-encoded, as toUtf8 does
		assertEquals("success", message(get("mobile/topic/commentlike.json", "id", comment)));
		assertEquals("已经点过赞了", message(get("mobile/topic/commentlike.json", "id", comment)));

		// likecount is 1 from the single counted like; total is 1 for the one text comment, the
		// like not counted in it.
		JsonObject detail = get("mobile/topic/topicdetail.json", "id", topic);
		assertEquals(1, detail.get("likecount").getAsInt());
		assertEquals("1", detail.get("like").getAsString());
		assertEquals(1, detail.get("total").getAsInt());
		JsonArray list = detail.getAsJsonArray("commentlist");
		// Index 0 is the topic's own content, index 1 the comment, whose likes is 1 after its
		// refused second like.
		assertEquals("求推荐", list.get(0).getAsJsonObject().get("comment").getAsString());
		assertEquals("看车型", list.get(1).getAsJsonObject().get("comment").getAsString());
		assertEquals("1", list.get(1).getAsJsonObject().get("likes").getAsString());

		// A wrong token makes the request as a logged-out account; restoreSession puts the saved
		// token back after the test.
		BradaDexApplication.apptoken = "wrong";
		assertEquals("请先登录", message(get("mobile/topic/savecomment.json", "topicid", topic, "type", "1",
				"comment", "好")));
	}

	/** the topic tabs ask by type (求购 2, 探讨 3, 车分享 1); the topic tab sends none and lists every kind */
	@Test
	public void topicListFiltersByType() {
		login("13700001121");
		String ask = get("mobile/topic/savetopic.json", "type", "3", "title", "保险哪家好", "content", "讨论")
				.get("topicid").getAsString();
		String hot = get("mobile/topic/savetopic.json", "type", "0", "title", "自驾游路线", "content", "分享")
				.get("topicid").getAsString();
		// With type 3 only the type-3 topic lists; the type-0 topic is left out.
		assertTrue(ids(get("mobile/topic/topiclist.json", "type", "3")).contains(ask));
		assertFalse(ids(get("mobile/topic/topiclist.json", "type", "3")).contains(hot));
		// With no type both list, and hot, saved after ask, comes before it.
		String all = ids(get("mobile/topic/topiclist.json"));
		assertTrue(all.indexOf(hot) >= 0 && all.indexOf(hot) < all.indexOf(ask));// newest first
	}

	/** the moments cars' 地区 (KuaiCheFragment opens AreaSelectActivity): a province, then a city in its drawer, narrows the list */
	@Test
	public void aCityPickedInTheAreaPickerNarrowsTheMomentsCars() {
		// Two moments cars that differ only in areaCode and in the description the checks tell
		// them apart by.
		login("13700001141");
		get("mobile/savaWholesaleExpress.json", "carPhoto", "http://img.example/x.jpg", "brandName1", "大众", "brandName2",
				"帕萨特", "description", "南京车友的车", "mileage", "3", "pfPrice", "9", "areaCode", "320100", "useDate", "2020-01");
		get("mobile/savaWholesaleExpress.json", "carPhoto", "http://img.example/x.jpg", "brandName1", "大众", "brandName2",
				"帕萨特", "description", "广州车友的车", "mileage", "3", "pfPrice", "9", "areaCode", "440100", "useDate", "2020-01");
		// Position 1 opens the circle on the tab whose rl_diqu opens the area picker.
		CarFriendCircleActivity circle = Robolectric.buildActivity(CarFriendCircleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CarFriendCircleActivity.class).putExtra("position", 1))
				.setup().get();
		click(circle, R.id.rl_diqu);
		// The picker's for-result intent is kept, to hand the picker's answer back to the circle
		// later.
		ShadowActivity.IntentForResult picker = Shadows.shadowOf(circle).getNextStartedActivityForResult();
		Activity areas = Robolectric.buildActivity(AreaSelectActivity.class, picker.intent).setup().get();
		// Tapping the province's ll_brand fills the right-hand drawer with its cities and opens
		// it.
		tapRow(areas, R.id.recycler_brand, "江苏省", R.id.ll_brand);
		DrawerLayout drawer = areas.findViewById(R.id.draw_layout);
		// Each round advances the looper clock by 50 ms and calls computeScroll, which moves the
		// drawer's settle animation forward; without it the drawer would not reach its open state.
		Screens.await("the province's cities in the drawer", () -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			drawer.computeScroll();
			return drawer.isDrawerOpen(areas.findViewById(R.id.fl_right));
		});
		tapRow(areas, R.id.recycler_second_brand, "南京市", R.id.waicenglayout);
		// Robolectric does not deliver results between activities, so the picker's result code and
		// intent are passed to the circle by hand.
		Shadows.shadowOf(circle).receiveResult(picker.intent, Shadows.shadowOf(areas).getResultCode(),
				Shadows.shadowOf(areas).getResultIntent());
		Screens.await("the city's car alone", () -> shows(circle, "南京车友的车") && !shows(circle, "广州车友的车"));
		// tv_diqu shows the picked city's name.
		assertEquals("南京市", text(circle, R.id.tv_diqu));
	}

	/** a topic deleted from 我的话题 once two pages are listed: the list is read again from its first page */
	@Test
	public void aTopicDeletedAfterTwoPagesLeavesNoTwinRows() {
		login("13700001161");
		// Titles are zero-padded so none is a substring of another: 我的话题2 would also match 我的话题20
		// in the contains checks of row and titles.
		for (int i = 1; i <= 27; i++) {
			get("mobile/topic/savetopic.json", "type", "0", "title", String.format("我的话题%02d", i), "content", "内容");
		}
		RecyclerView list = page(openMyTopics().get(), MyTopicFragment.class).getView().findViewById(R.id.xrecycle);
		// 27 topics give 25 rows on the first page and 27 after the next page loads.
		Screens.await("the first page", () -> titles(list).size() == 25);
		((XRecyclerView) list).startLoadMore();// the list's end reached
		Screens.await("the second page", () -> titles(list).size() == 27);
		row(list, "我的话题20").findViewById(R.id.tv_delet).performClick();
		Screens.await("the topic deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		Screens.await("the list read again", () -> !titles(list).contains("我的话题20"));
		ArrayList<String> shown = titles(list);
		// Equal sizes of the list and of its HashSet mean no title is shown twice.
		assertEquals(shown.toString(), shown.size(), new HashSet<String>(shown).size());
		// The list is newest first, so the last topic saved heads it.
		assertEquals("我的话题27", shown.get(0));
	}

	/** 我的话题 restored by the system (a rotation): its 我的回复 page, made again by the system, still shows its answer */
	@Test
	public void myTopicsRestoredAfterARotationShowTheReplies() {
		login("13700001171");
		ActivityController<MyTopicActivity> topics = openMyTopics();
		// recreate destroys the activity and builds it again, as a rotation does, with its
		// fragments made again by the system.
		topics.recreate();
		View replies = page(topics.get(), MyReplayFragment.class).getView();
		// nocontract becomes visible once the replies page has its answer and no reply exists.
		Screens.await("the replies' answer", () -> replies.findViewById(R.id.nocontract).getVisibility() == View.VISIBLE);
		assertEquals("还未有我的回复", ((TextView) replies.findViewById(R.id.nocontract)).getText().toString());
		assertEquals(View.GONE, topics.get().findViewById(R.id.tv_redpoint).getVisibility());
	}

	// ---------------------------------------------------------------- steps

	private static void login(String phone) {
		// Sends the code (fasong), reads the code the server sent back through sentCode, types it
		// in and submits; the login screen finishing marks the account as logged in for get() and
		// the screens.
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** a car's sale shared by the logged-in dealer (NewFabuShareActivity's savecarmanage), its price shown for a fee */
	private static String shareCar(String brand, String price) {
		// Saved through the server as the logged-in account; sale_price is the car's price, money
		// the fee to see it, and the new topic's id is returned.
		return get("mobile/savecarmanage.json", "brandStr", brand, "area_code", "南京", "journey", "5", "usedate",
				"2019-05", "completion_date", "2024-06-01", "sale_price", price, "state", "1", "money", "20")
				.get("topicid").getAsString();
	}

	/** 我的话题 as the circle's 我的 (rl_my_circle) opens it */
	private static ActivityController<MyTopicActivity> openMyTopics() {
		// Returns the controller, not the activity, so a caller can recreate it.
		CarFriendCircleActivity circle = Robolectric.buildActivity(CarFriendCircleActivity.class).setup().get();
		click(circle, R.id.rl_my_circle);
		ActivityController<MyTopicActivity> topics = Robolectric.buildActivity(MyTopicActivity.class,
				Screens.awaitStarted(circle)).setup();
		Screens.idle();
		return topics;
	}

	/** the page of 我的话题's pager of this kind (我的话题 or 我的回复) */
	private static <T extends Fragment> T page(MyTopicActivity topics, Class<T> kind) {
		// Returns the first fragment of that class in the pager's fragment manager; AssertionError
		// if there is none.
		for (Fragment f : topics.getSupportFragmentManager().getFragments()) {
			if (kind.isInstance(f)) {
				return kind.cast(f);
			}
		}
		throw new AssertionError("no page " + kind.getSimpleName());
	}

	/** the titles of the list's rows, the list laid out whole */
	private static ArrayList<String> titles(RecyclerView list) {
		// Lets posted work run, then measures at a fixed width with a height of up to 100000, so
		// the list lays out every row instead of only those a screen would show.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, list.getMeasuredHeight());
		ArrayList<String> titles = new ArrayList<String>();
		// Children without tv_title are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	/**
	 * Builds "|id1|id2|…|" in list order; an empty list gives "|".
	 */
	private static String ids(JsonObject list) {
		StringBuilder sb = new StringBuilder("|");
		for (int i = 0; i < list.getAsJsonArray("resultlist").size(); i++) {
			sb.append(list.getAsJsonArray("resultlist").get(i).getAsJsonObject().get("id").getAsString()).append('|');
		}
		return sb.toString();
	}

	private static String message(JsonObject o) {
		return o.get("message").getAsString();
	}

	/** a request as the logged-in account sends it */
	private static JsonObject get(String path, String... params) {
		try {
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			// The server's base address is read from the system property named by
			// StandInServer.SETTING.
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StandInServer.SETTING) + "/" + path + "?" + q)
					.openConnection();
			// HttpURLConnection throws here on an error status, and that, like any other failure,
			// ends as an AssertionError that fails the test.
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				// The whole body is read and parsed as one JSON object.
				return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void click(Activity a, int id) {
		own(a, id).performClick();
		// Lets the click's queued work run before the caller looks at the screen.
		Screens.idle();
	}

	/** taps the control of the picker's list row that shows the text */
	private static void tapRow(Activity picker, int list, String text, int control) {
		RecyclerView rows = picker.findViewById(list);
		// Waits for the row to appear, since the picker fills its list after it opens.
		Screens.await("the row " + text, () -> row(rows, text) != null);
		row(rows, text).findViewById(control).performClick();
		Screens.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) own(a, id)).getText().toString();
	}

	/** the screen's own view with this id (list rows carry ids of the same names, e.g. a comment's zanimg) */
	private static View own(Activity a, int id) {
		// Falls back to findViewById when no view outside the lists has the id, which may then
		// find a list row's view or null.
		View v = own(a.getWindow().getDecorView(), id);
		return v == null ? a.findViewById(id) : v;
	}

	private static View own(View v, int id) {
		// Depth-first in child order; a RecyclerView can itself match by id, but its rows are
		// never searched.
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup && !(v instanceof android.support.v7.widget.RecyclerView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = own(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** the tap target (fl_parent) of the list row that shows the text */
	private static View rowWith(View v, String text) {
		return row(v, text).findViewById(R.id.fl_parent);
	}

	/** the list row that shows the text */
	private static View row(View v, String text) {
		// A view is a row when its parent is a RecyclerView and its visible text contains the
		// given text; the first such row in depth-first order is returned, or null.
		if (v.getParent() instanceof android.support.v7.widget.RecyclerView && collect(v).contains(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View row = row(((ViewGroup) v).getChildAt(i), text);
				if (row != null) {
					return row;
				}
			}
		}
		return null;
	}

	/** what the screen shows once its pending frames have run (list rows appear at their layout) */
	private static boolean shows(Activity a, String... parts) {
		// Runs 50 ms of the main looper first so posted layout work, which adds list rows, has
		// happened; with no parts it returns true.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		String all = collect(a.getWindow().getDecorView());
		for (String part : parts) {
			if (!all.contains(part)) {
				return false;
			}
		}
		return true;
	}

	private static String collect(View v) {
		StringBuilder sb = new StringBuilder();
		// Views not VISIBLE add nothing, their children included.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			// Each text ends with '|', so texts of neighbouring views cannot join into a false
			// match: 大众 and 帕萨特 in two views give "大众|帕萨特|", not "大众帕萨特".
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(collect(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
