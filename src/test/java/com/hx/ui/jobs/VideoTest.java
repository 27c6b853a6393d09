package com.hx.ui.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.MyUserInfo;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.NewVideoUploadFragment;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.video.LiveContentActivity;
import com.bradadex.ui.video.PublishVideoActivity;
import com.bradadex.ui.video.UserVideoListActivity;
import com.bradadex.ui.video.VideoActivity;
import com.bradadex.ui.video.VideoCenterActivity;
import com.bradadex.ui.video.VideoDetailActivity;
import com.bradadex.ui.video.VideoSearchActivity;
import com.easemob.chatuidemo.domain.User;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Short videos: publishing one (PublishVideoActivity, as VideoCenterActivity's "发布视频" opens it, with the video
 * recorded and cropped, then stored by the upload stand-in) and finding it under "我发布的" and in the user's video
 * list (UserVideoListActivity); the feed (VideoActivity's MainPageCarSourceFragment) by its tabs; commenting on and liking a video on its detail (VideoDetailActivity) and reading the
 * comment in the comment sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")// the placeholder layouts stack every view: room for the lists
public class VideoTest {

	/**
	 * Copies of the application's static session. They are taken before each test because login
	 * and the signed-out test overwrite these fields.
	 */
	private String appmobile, apptoken, apphxid;
	private User userinfo;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		userinfo = BradaDexApplication.userinfo;
		// the recording is an mp4: its thumbnail comes from the platform, never from an image decoder
		Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
	}

	@After
	public void restoreSession() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		BradaDexApplication.userinfo = userinfo;
	}

	@Test
	public void aPublishedVideoIsListedAsMineAndAsTheUsers() throws IOException {
		login("13700001401");
		PublishVideoActivity form = openForm();
		fill(form, "2019年5月");
		((TextView) form.findViewById(R.id.et_video_des)).setText("一手车况极佳的宝马3系");
		record(form);
		// The video id is read from the upload fragment, and publishing waits until it is
		// non-empty. Before an upload the form only answers 请先上传视频, as the field-check test shows.
		Screens.await("the video to be uploaded", () -> !upload(form).getVideoId().isEmpty());
		click(form, R.id.tv_publish_video);
		// The Intent that publishing started is reused to build the centre, so the centre opens
		// with whatever extras the form gave it.
		Intent next = Screens.awaitStarted(form);
		assertEquals(VideoCenterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());

		VideoCenterActivity center = Robolectric.buildActivity(VideoCenterActivity.class, next).setup().get();
		Screens.await("the video under 我发布的", () -> shows(center, "一手车况极佳的宝马3系"));

		Intent mine = new Intent(RuntimeEnvironment.getApplication(), UserVideoListActivity.class)
				.putExtra("appUserId", BradaDexApplication.userinfo.getId());
		UserVideoListActivity list = Robolectric.buildActivity(UserVideoListActivity.class, mine).setup().get();
		Screens.await("the video in the user's list", () -> shows(list, "一手车况极佳的宝马3系"));
	}

	@Test
	public void theFeedListsVideosByItsTabs() {
		login("13700001441");
		// isNew "1" marks the new-car video and "0" the used one. The 新车 and 二手车 tabs below must
		// each show only their own video.
		videoOf("红旗H9 展车 到店", "1");
		videoOf("本田思域 2018款 一手", "0");
		VideoActivity feed = Robolectric.buildActivity(VideoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)).setup().get();
		Screens.await("both videos under 推荐", () -> shows(feed, "红旗H9 展车 到店", "本田思域 2018款 一手"));
		tab(feed, "新车");
		Screens.await("the new car's video alone under 新车", () -> shows(feed, "红旗H9 展车 到店")
				&& !shows(feed, "本田思域 2018款 一手"));
		tab(feed, "二手车");
		Screens.await("the used car's video alone under 二手车", () -> shows(feed, "本田思域 2018款 一手")
				&& !shows(feed, "红旗H9 展车 到店"));
	}

	@Test
	public void aCommentAndALikeShowUnderTheVideo() {
		// One account publishes the video and a second one comments and likes it, so both counts
		// come from the second account.
		login("13700001411");
		String video = videoOf("奥迪A4L 准新车", "0");
		login("13700001412");
		VideoDetailActivity detail = openDetail(video);
		Screens.await("the video's text", () -> shows(detail, "奥迪A4L 准新车"));
		((TextView) detail.findViewById(R.id.et_evaluate)).setText("车还在吗？");
		click(detail, R.id.tv_send);
		Screens.await("the comment count", () -> "1".equals(text(detail, R.id.tv_evaluate_count)));
		// A sent comment leaves the input empty.
		assertEquals("", text(detail, R.id.et_evaluate));
		click(detail, R.id.fl_like);
		Screens.await("the like count", () -> "1".equals(text(detail, R.id.tv_like_count)));

		// A fresh detail screen loads the counts again, so "1" here shows that the server stored
		// both actions.
		VideoDetailActivity again = openDetail(video);
		Screens.await("the counts kept", () -> "1".equals(text(again, R.id.tv_evaluate_count))
				&& "1".equals(text(again, R.id.tv_like_count)));
		click(again, R.id.fl_evaluate);
		// The comment sheet is the latest dialog. Its text must hold the comment and the header
		// 留言(1)条.
		Screens.await("the comment in the comment sheet", () -> ShadowDialog.getLatestDialog() != null
				&& collect(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("车还在吗？")
				&& collect(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("留言(1)条"));
		ShadowDialog.getLatestDialog().dismiss();
		// a second tap on the lit like takes it back
		click(again, R.id.fl_like);
		// When the likes fall back to zero, the count view is hidden rather than showing "0". The
		// third screen confirms that the server kept the removal.
		Screens.await("the like taken back", () -> again.findViewById(R.id.tv_like_count).getVisibility() == View.GONE);
		VideoDetailActivity third = openDetail(video);
		Screens.await("the comment count", () -> "1".equals(text(third, R.id.tv_evaluate_count)));
		assertEquals(View.GONE, third.findViewById(R.id.tv_like_count).getVisibility());
	}

	/** the form is checked field by field, and a video must be uploaded first; nothing is published before */
	@Test
	public void publishNeedsEveryFieldAndAnUploadedVideo() {
		login("13700001421");
		PublishVideoActivity form = openForm();
		click(form, R.id.tv_publish_video);
		assertEquals("请选择上牌时间", ShadowToast.getTextOfLatestToast());
		pickDate(form);
		click(form, R.id.tv_publish_video);
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		AreaSelectResultBean country = new AreaSelectResultBean();
		country.setFlag("0");// 全国 is no area
		answer(form, R.id.rl_addr, new Intent().putExtra("selectResultArea", country));
		click(form, R.id.tv_publish_video);
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		// Passing null skips the date, which was already picked, but still sets the area, the
		// brand and a price. The price is then blanked to reach the price check.
		fill(form, null);
		((TextView) form.findViewById(R.id.et_car_price)).setText("");
		click(form, R.id.tv_publish_video);
		assertEquals("请输入车辆价格", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.et_car_price)).setText("15.8");
		click(form, R.id.tv_publish_video);
		assertEquals("请先上传视频", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// The listing requested with type "3" for this account reports a total of 0, so nothing
		// was published by any of the failed submits.
		assertEquals(0, get("v1/videos.json", "type", "3").getAsJsonObject("commonResult").get("total").getAsInt());
	}

	/** signed out, sending a comment or a like opens the login and sends nothing */
	@Test
	public void signedOutCommentAndLikeGoToLogin() {
		login("13700001431");
		String video = videoOf("大众迈腾 一手", "0");
		// Blanking the session fields makes the detail screen treat the user as signed out. @After
		// restores them.
		BradaDexApplication.appmobile = "";
		BradaDexApplication.apptoken = "";
		VideoDetailActivity detail = openDetail(video);
		Screens.await("the video's text", () -> shows(detail, "大众迈腾 一手"));
		((TextView) detail.findViewById(R.id.et_evaluate)).setText("多少钱？");
		click(detail, R.id.tv_send);
		assertEquals(ToolLogin.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		click(detail, R.id.fl_like);
		assertEquals(ToolLogin.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// settle gives any request that was sent a chance to answer before checking that both
		// counts stayed hidden. An await could not prove that something never appears.
		settle(detail);
		assertEquals(View.GONE, detail.findViewById(R.id.tv_evaluate_count).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.tv_like_count).getVisibility());
	}

	/** editing a live preview (as my videos open it) shows and keeps the preview's area, not the profile's */
	@Test
	public void editingALivePreviewKeepsItsArea() {
		// The profile's area (上海) differs from the preview's (北京), so the assertion shows which
		// one the screen took. The profile is restored in finally even when the assertion fails.
		MyUserInfo profile = BradaDexApplication.myUserInfo;
		BradaDexApplication.myUserInfo = new MyUserInfo();
		BradaDexApplication.myUserInfo.setAreaName("上海");
		BradaDexApplication.myUserInfo.setAreaCode("310000");
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveContentActivity.class)
					.putExtra("flag", "3").putExtra("liveId", "9").putExtra("areaName", "北京").putExtra("areaCode", "110000");
			LiveContentActivity edit = Robolectric.buildActivity(LiveContentActivity.class, intent).setup().get();
			assertEquals("北京", ((TextView) edit.findViewById(R.id.tv_area_name)).getText().toString());
		} finally {
			BradaDexApplication.myUserInfo = profile;
		}
	}

	/** leaving the video centre before 我发布的 has answered: the late answer finds no views and is dropped */
	@Test
	public void leavingTheVideoCentreBeforeItsListAnswers() {
		login("13700001451");
		ActivityController<VideoCenterActivity> center = Robolectric.buildActivity(VideoCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoCenterActivity.class)).setup();
		// The centre is torn down right after setup, before its list request can answer, and
		// settle then lets that late answer arrive. The test passes as long as nothing throws.
		center.pause().stop().destroy();
		settle(center.get());
	}

	/** Enter on an empty search field keeps every earlier search in the history */
	@Test
	public void anEmptySearchKeepsTheHistory() {
		search("宝马");
		search("奥迪");
		search("");
		// A fresh search screen must still list both earlier terms, so the history outlives the
		// activity and the empty Enter left it as it was.
		VideoSearchActivity again = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
		assertTrue(shows(again, "宝马", "奥迪"));
	}

	// ---------------------------------------------------------------- steps

	/** the feed's search: the term typed and sent with Enter */
	private static void search(String term) {
		// Each search builds a fresh screen. Enter must finish it, which the assertion checks.
		VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
		TextView input = search.findViewById(R.id.et_input);
		input.setText(term);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue(search.isFinishing());
	}

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** as VideoCenterActivity's "发布视频" opens it */
	private static PublishVideoActivity openForm() {
		PublishVideoActivity form = Robolectric.buildActivity(PublishVideoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)).setup().get();
		// Lets the work posted during creation run before the caller reads the form.
		Screens.idle();
		return form;
	}

	/** plate date (when given), area and brand from their pickers, and the price */
	private static void fill(PublishVideoActivity form, String date) {
		// The date is picked only when one is expected. The assertion compares the shown month
		// with the caller's text, for example 2019年5月.
		if (date != null) {
			pickDate(form);
			assertEquals(date, text(form, R.id.tv_plate_time));
		}
		AreaSelectResultBean area = new AreaSelectResultBean();
		// An area with flag "2", a city code and a city name is shown on the form by the city
		// name, 广州市.
		area.setFlag("2");
		area.setSecondAreaCode("440100");
		area.setSecondAreaName("广州市");
		answer(form, R.id.rl_addr, new Intent().putExtra("selectResultArea", area));
		assertEquals("广州市", text(form, R.id.tv_addr));
		BrandSelectResultBean brand = new BrandSelectResultBean();
		// A brand with flag "3", its series and model ids and a display name is shown on the form
		// by that name as given.
		brand.setFlag("3");
		brand.setSecondBrandId("103");
		brand.setLastBrandId("10301");
		brand.setShowbrandNames("宝马3系 2019款 320Li");
		answer(form, R.id.rl_brand, new Intent().putExtra(CarBrandSelectActivity.SELECT_RESULT, brand));
		assertEquals("宝马3系 2019款 320Li", text(form, R.id.tv_brand));
		((TextView) form.findViewById(R.id.et_car_price)).setText("18.6");
	}

	/** the plate month picked in the date dialog: May 2019 */
	private static void pickDate(PublishVideoActivity form) {
		click(form, R.id.rl_plate_time);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 4 is May and the form shows 2019年5月.
		dialog.updateDate(2019, 4, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	/**
	 * The upload area's "录制视频" opens the crop screen; it hands back the cut video (result_type 4002). The cover
	 * the fragment hands to the upload is the recording's thumbnail, saved beside the download folder; the platform
	 * makes no thumbnails here, so the test puts one there.
	 */
	private static void record(PublishVideoActivity form) throws IOException {
		NewVideoUploadFragment upload = upload(form);
		// The record button is clicked only once the fragment's private shipinupmodel field is
		// set, which is read by reflection.
		Screens.await("the upload credentials", () -> field(upload, "shipinupmodel") != null);
		upload.getView().findViewById(R.id.shipinfabulin).performClick();
		Screens.idle();
		ShadowActivity.IntentForResult crop = Shadows.shadowOf(form).getNextStartedActivityForResult();
		// The first for-result start from the click must be the crop screen's request, with code
		// 2002.
		assertEquals(2002, crop.requestCode);
		Shadows.shadowOf(form).getNextStartedActivity();// the crop screen, answered below
		File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		write(video, "mp4 video".getBytes(StandardCharsets.UTF_8));
		// Two bytes are written as the cover file at the path under downloadPath where the
		// fragment looks for it.
		write(new File(BradaDexApplication.downloadPath + "/hxcar/shipinfengmian/videocover.jpg"), new byte[] {(byte) 0xFF, (byte) 0xD8});
		Shadows.shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("result_type", 4002).putExtra("output_path", video.getAbsolutePath()));
		Screens.idle();
	}

	private static NewVideoUploadFragment upload(PublishVideoActivity form) {
		// Returns the first attached NewVideoUploadFragment, and fails the test with an
		// AssertionError if there is none.
		for (Fragment f : form.getSupportFragmentManager().getFragments()) {
			if (f instanceof NewVideoUploadFragment) {
				return (NewVideoUploadFragment) f;
			}
		}
		throw new AssertionError("no upload fragment");
	}

	private static Object field(Object o, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not its superclasses.
			// setAccessible lets a private field be read, and a missing field fails the test.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** the logged-in account publishes a video (the request PublishVideoActivity sends); its id */
	private static String videoOf(String describe, String isNew) {
		// Publishes directly through the video request with the current session. videoId is "v"
		// plus the description's hashCode, so differing descriptions normally get differing ids; a
		// negative hash gives a "v-" prefix.
		JsonObject sent = get("v1/video.json", "isNew", isNew, "useDate", "2020年3月", "carSerial", "", "carType", "",
				"money", "20", "describe", describe, "videoId", "v" + describe.hashCode(), "brandStr", describe,
				"areaCode", "440100").getAsJsonObject("commonResult");
		// The reply's commonResult must say success. Its id is what openDetail passes as
		// VideoDetailActivity.ID.
		assertEquals("success", sent.get("message").getAsString());
		return sent.get("id").getAsString();
	}

	/** taps the feed's tab with this title */
	private static void tab(VideoActivity feed, String title) {
		RecyclerView tabs = feed.findViewById(R.id.rv_video_tabs);
		// Every adapter position is tried because only tabs in view have a holder. Scrolling to
		// the tab and then calling shows lays the bar out, so findViewHolderForAdapterPosition can
		// return the holder.
		for (int i = 0; i < tabs.getAdapter().getItemCount(); i++) {
			tabs.scrollToPosition(i);// the tab bar scrolls sideways: bring the tab into view
			shows(feed);
			RecyclerView.ViewHolder tab = tabs.findViewHolderForAdapterPosition(i);
			// The '|' that collect appends after each text means the title must end a text. So
			// "新车" does not match a tab titled "新车推荐".
			if (tab != null && collect(tab.itemView).contains(title + "|")) {
				tab.itemView.performClick();
				Screens.idle();
				return;
			}
		}
		throw new AssertionError("no tab " + title);
	}

	private static VideoDetailActivity openDetail(String video) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
				.putExtra(VideoDetailActivity.ID, video);
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		Screens.idle();
		return detail;
	}

	/** a request as the logged-in account sends it */
	private static JsonObject get(String path, String... params) {
		try {
			// Every request carries the session first, and params are read as name and value pairs
			// with only the values URL-encoded. For example, type and "3" give
			// "…/v1/videos.json?appmobile=…&apptoken=…&type=3". An odd count leaves the last name
			// without a value and fails.
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			// The server's base URL is read from the system property named by
			// StandInServer.SETTING.
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StandInServer.SETTING) + "/" + path + "?" + q)
					.openConnection();
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			// Any failure becomes an AssertionError that carries the cause, so callers need no
			// throws clause.
			throw new AssertionError(e);
		}
	}

	private static void write(File file, byte[] data) throws IOException {
		// Missing parent folders, such as the cover's folder under downloadPath, are created
		// before writing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
	}

	private static void answer(Activity a, int id, Intent data) {
		// Clicks the picker row and answers its for-result request with RESULT_OK and the given
		// data. It then idles so the result's handling runs, and finally drops the plain start
		// that the same click also recorded.
		click(a, id);
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(a).getNextStartedActivityForResult();
		Shadows.shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, data);
		Screens.idle();
		Shadows.shadowOf(a).getNextStartedActivity();// the picker, answered
	}

	private static void click(Activity a, int id) {
		// Idling after the click runs what the click posted before the caller checks toasts or
		// started screens.
		a.findViewById(id).performClick();
		Screens.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** lets a screen's requests answer and its frames run (for what it must not show) */
	private static void settle(Activity a) {
		// Each of the 30 rounds runs 50 ms of main-looper time and sleeps 50 ms of real time,
		// giving background replies about 1.5 s to arrive and be handled.
		for (int i = 0; i < 30; i++) {
			shows(a);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** what the screen shows once its pending frames have run (list rows appear at their layout) */
	private static boolean shows(Activity a, String... parts) {
		// Advancing the main looper by 50 ms runs pending frames and posted replies before the
		// text is read. With no parts the method only does that and returns true.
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
		// A view that is not VISIBLE adds nothing, and neither do its children. Views that are
		// visible but off screen still count.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Each TextView adds its text followed by '|' in depth-first order. For example, a row
		// holding 宝马 and then 奥迪 gives "宝马|奥迪|".
		if (v instanceof TextView) {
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
