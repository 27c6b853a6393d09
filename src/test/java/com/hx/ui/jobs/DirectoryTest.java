/*
 * Tests the dealer directory, the credit search, the dealer pages they open and the following of
 * dealers under Robolectric against StandInServer. Each test logs in its dealers first and the
 * viewing account last, because get and publish send whatever appmobile/apptoken
 * BradaDexApplication holds at the time of the call. Server-side data such as names, companies,
 * cars, topics and deals is set up with plain HTTP requests through get and publish, not through
 * screens. Screens are then built from the intents their parents record, and checked with shows
 * and find. Unlike ContractTest, collect here ignores visibility, so whether a view is actually on
 * screen is checked separately with isShown.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.fragment.ChehangTabFragment;
import com.bradadex.fragment.TuijianTabFragment;
import com.bradadex.ui.AllFunctionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HisCarCircleActivity;
import com.bradadex.ui.HxmemberDetailActivity;
import com.bradadex.ui.NewCarCompanyInfoActivity;
import com.bradadex.ui.NewFinsActivity;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.NewShangjiaActivity;
import com.bradadex.ui.NewShangjiaMingluActivity;
import com.bradadex.ui.SearchHxmemberActivity;
import com.bradadex.ui.ShouChangShangjiaFragment;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.WebViewShareInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dealers' directory (车商名录, from 更多服务: NewShangjiaMingluActivity's tabs, hxUserFilter/appUserFilter) and the
 * credit search (SearchHxmemberActivity, creditsearch) find the registered users; a directory row opens the dealer's
 * page (NewPersonInfoActivity2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")// the placeholder layouts stack every view: room for the lists
public class DirectoryTest {

	/**
	 * Starts the server once for the class; every test shares it, and the tests use distinct phone
	 * numbers.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void theDirectoryListsTheOtherDealers() {
		// Two dealers register by logging in; the viewer logs in last and must not find himself on
		// the 车行 tab.
		login("13712400002");
		login("13712400003");
		login("13712400001");
		AllFunctionActivity all = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		tapTile(all.getWindow().getDecorView(), "车商名录");
		Intent next = Shadows.shadowOf(all).getNextStartedActivity();
		assertEquals(NewShangjiaMingluActivity.class.getName(), next.getComponent().getClassName());
		NewShangjiaMingluActivity directory = Robolectric.buildActivity(NewShangjiaMingluActivity.class, next).setup().get();
		// Only the ChehangTabFragment among the directory's fragments is checked.
		for (Fragment f : directory.getSupportFragmentManager().getFragments()) {
			if (f instanceof ChehangTabFragment) {
				Screens.await("the registered dealers", () -> shows(f.getView(), "13712400002", "13712400003"));
				assertFalse(shows(f.getView(), "13712400001"));
			}
		}
	}

	/** several users found are listed, one opens at once, none is said so */
	@Test
	public void creditSearchFindsRegisteredUsers() {
		login("13712400012");
		login("13712400013");
		login("13712400011");
		SearchHxmemberActivity search = Robolectric.buildActivity(SearchHxmemberActivity.class).setup().get();
		// A prefix that matches 13712400011, 12 and 13 lists all three users on the search screen.
		search(search, "1371240001");
		Screens.await("the users found", () -> shows(search.getWindow().getDecorView(), "13712400011", "13712400012", "13712400013"));
		// An exact number with one match opens the detail directly; peekNextStartedActivity waits
		// without consuming the intent, so the getNextStartedActivity call after it still finds
		// the intent.
		search(search, "13712400013");
		Screens.await("the one user", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
		Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
		assertEquals(HxmemberDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("13712400013", detail.getStringExtra("mobile"));
		search(search, "13799999999");
		Screens.await("nobody", () -> "抱歉搜索不到该用户".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** the one dealer found opens its detail (HxmemberDetailActivity): the credit value and the graded score the server keeps */
	@Test
	public void creditDetailShowsTheStoredCredit() {
		login("13712400022");
		login("13712400021");
		SearchHxmemberActivity search = Robolectric.buildActivity(SearchHxmemberActivity.class).setup().get();
		search(search, "13712400022");
		Screens.await("the one dealer", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
		HxmemberDetailActivity detail = Robolectric.buildActivity(HxmemberDetailActivity.class,
				Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
		// The trailing '|' anchors the match to the end of the creditvalue text.
		Screens.await("the dealer's credit", () -> shows(detail.findViewById(R.id.creditvalue), "0|"));
		assertEquals("(信用较差)", ((TextView) detail.findViewById(R.id.credittype)).getText().toString());// 300, none given yet
		assertEquals("13712400022", ((TextView) detail.findViewById(R.id.shoujihao)).getText().toString());
	}

	/** a dealer without a storefront photo: his detail says so, and tapping the empty photo opens no viewer */
	@Test
	public void noStorefrontPhotoOpensNoViewer() {
		login("13712400092");
		login("13712400091");
		SearchHxmemberActivity search = Robolectric.buildActivity(SearchHxmemberActivity.class).setup().get();
		search(search, "13712400092");
		Screens.await("the one dealer", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
		HxmemberDetailActivity detail = Robolectric.buildActivity(HxmemberDetailActivity.class,
				Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
		Screens.await("the dealer's detail", () -> "13712400092".equals(text(detail, R.id.shoujihao)));
		assertEquals("暂无门面照", text(detail, R.id.mengmianshu));
		detail.findViewById(R.id.mengmianbg).performClick();
		// A null next intent means the tap on the empty photo started no activity.
		assertEquals(null, Shadows.shadowOf(detail).getNextStartedActivity());
	}

	/**
	 * a 推荐 row opens the dealer's page (NewPersonInfoActivity2 by his user id): his name, phone, credit, company and
	 * address, his cars on sale and the counts (not the viewer's), his topics (HisCarCircleActivity), 拨打电话 dials his
	 * phone, 加为好友 adds him, and 在售 then 过期 shows his expired car
	 */
	@Test
	public void aDirectoryRowOpensTheDealersPage() {
		// 13712400032 becomes a dealer with a name, company and address, two cars on sale, a third
		// taken off sale (undercarriage, so 在售 2 and 过期 1) and one topic.
		login("13712400032");
		get("mobile/saveappusername.json", "username", "韩立新");
		get("mobile/updateuserinfo.json", "company", "立新车行", "address", "北京市朝阳区车城路1号");
		publish("宝马X5");
		publish("奥迪A6L");
		get("mobile/undercarriage.json", "ids", publish("大众帕萨特"));
		get("mobile/topic/savetopic.json", "type", "0", "title", "新到两台好车", "content", "欢迎来看", "pics", "newimg/t1.jpg");
		login("13712400031");
		// The viewer also publishes a car, which must not appear among the dealer's cars.
		publish("丰田凯美瑞");
		AllFunctionActivity all = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		tapTile(all.getWindow().getDecorView(), "车商名录");
		NewShangjiaMingluActivity directory = Robolectric.buildActivity(NewShangjiaMingluActivity.class,
				Shadows.shadowOf(all).getNextStartedActivity()).setup().get();
		View tuijian = null;
		for (Fragment f : directory.getSupportFragmentManager().getFragments()) {
			// Keeps the view of the last TuijianTabFragment found; it stays null if there is none.
			tuijian = f instanceof TuijianTabFragment ? f.getView() : tuijian;
		}
		// A final copy is needed because tuijian is reassigned in the loop and lambdas may only
		// capture effectively final locals.
		View list = tuijian;
		Screens.await("the dealer's row", () -> find(list, "韩立新") != null);
		View row = find(list, "韩立新");
		// Climbs from the name text up to the row layout waichenglayout, the view that carries the
		// click.
		while (row.getId() != R.id.waichenglayout) {
			row = (View) row.getParent();
		}
		row.performClick();
		Intent open = Shadows.shadowOf(directory).getNextStartedActivity();
		assertEquals(NewPersonInfoActivity2.class.getName(), open.getComponent().getClassName());

		NewPersonInfoActivity2 page = Robolectric.buildActivity(NewPersonInfoActivity2.class, open).setup().get();
		Screens.await("the dealer's page", () -> "韩立新".equals(text(page, R.id.nichen))
				&& "立新车行".equals(text(page, R.id.companyname)) && "在售车源(2辆)".equals(text(page, R.id.zaishoutext)));
		assertEquals("拨打电话: 13712400032", text(page, R.id.mobilephone));
		// The page shows the dealer's own counts and credit, not the viewer's.
		assertEquals("0", text(page, R.id.xinyongtext));
		assertEquals("北京市朝阳区车城路1号", text(page, R.id.companynameaddress));
		assertEquals(View.VISIBLE, page.findViewById(R.id.companyinfolayout).getVisibility());
		assertEquals("过期车源(1辆)", text(page, R.id.guoqitext));
		Screens.await("his cars on sale", () -> shows(page.findViewById(R.id.id_content), "宝马X5", "奥迪A6L"));
		assertFalse(shows(page.findViewById(R.id.id_content), "丰田凯美瑞"));

		assertEquals(View.VISIBLE, page.findViewById(R.id.fl_parent).getVisibility());// his 车友圈 entry
		page.findViewById(R.id.fl_parent).performClick();
		Intent circle = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(HisCarCircleActivity.class.getName(), circle.getComponent().getClassName());
		HisCarCircleActivity topics = Robolectric.buildActivity(HisCarCircleActivity.class, circle).setup().get();
		Screens.await("his topics", () -> shows(topics.getWindow().getDecorView(), "韩立新", "立新车行", "新到两台好车"));

		page.findViewById(R.id.callphone).performClick();
		Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13712400032", dial.getDataString());
		page.findViewById(R.id.sendmessage).performClick();
		Screens.await("the friend added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		// The contact list is fetched with the viewer's credentials, since he is the account
		// logged in.
		assertTrue(get("mobile/getcontactslist.json").toString().contains("\"mobile\":\"13712400032\""));

		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));// the 过期 list is ready after 2 s
		// 在售 is tapped before 过期 so the page switches lists.
		page.findViewById(R.id.zaishoulayout).performClick();
		page.findViewById(R.id.guoqilayout).performClick();
		Screens.await("his expired car", () -> shows(page.findViewById(R.id.id_content), "大众帕萨特"));
		// collect also reads hidden views, so isShown, not shows, tells which of the two lists is
		// on screen.
		assertTrue(find(page.findViewById(R.id.id_content), "大众帕萨特").isShown());
		assertFalse(find(page.findViewById(R.id.id_content), "宝马X5").isShown());
	}

	/** a shared link among his topics (HisCarCircleActivity, from 车友圈 on his page) opens the shared page at its address */
	@Test
	public void aSharedLinkAmongHisTopicsOpensItsAddress() {
		// The topic carries a url, which makes it a shared link rather than a plain post.
		login("13712400082");
		get("mobile/topic/savetopic.json", "type", "0", "title", "车行新店开业", "content", "欢迎光临",
				"url", "http://www.usedcar.example/share/82");
		login("13712400081");
		// Opened by the dealer's phone through the "mobile" extra, not by a user id.
		NewPersonInfoActivity2 page = Robolectric.buildActivity(NewPersonInfoActivity2.class, new Intent(
				RuntimeEnvironment.getApplication(), NewPersonInfoActivity2.class).putExtra("mobile", "13712400082")).setup().get();
		Screens.await("his 车友圈 entry", () -> page.findViewById(R.id.fl_parent).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.fl_parent).performClick();
		HisCarCircleActivity topics = Robolectric.buildActivity(HisCarCircleActivity.class,
				Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
		View root = topics.getWindow().getDecorView();
		Screens.await("his shared link", () -> shows(root, "车行新店开业"));
		((View) find(root, "车行新店开业").getParent()).performClick();
		Intent open = Shadows.shadowOf(topics).getNextStartedActivity();
		assertEquals(WebViewShareInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://www.usedcar.example/share/82", open.getStringExtra("url"));
	}

	/** a page opened for a user id the server doesn't know closes with the server's message */
	@Test
	public void anUnknownDealersPageCloses() {
		login("13712400041");
		// The page is opened by an appUserId extra whose value the server has no user for.
		NewPersonInfoActivity2 page = Robolectric.buildActivity(NewPersonInfoActivity2.class, new Intent(
				RuntimeEnvironment.getApplication(), NewPersonInfoActivity2.class).putExtra("appUserId", "99999999")).setup().get();
		Screens.await("the page closed", page::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("用户不存在"));
	}

	/** a dealer's shop (NewShangjiaActivity, by his phone as his profile's 个人主页 opens it) lists each of his cars */
	@Test
	public void aDealersShopListsEveryCarOnSale() {
		login("13712400071");
		publish("宝马X1");
		publish("奥迪Q3");
		NewShangjiaActivity shop = Robolectric.buildActivity(NewShangjiaActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), NewShangjiaActivity.class).putExtra("moble", "13712400071")).setup().get();
		Screens.await("his two cars", () -> shows(shop.findViewById(R.id.id_content), "宝马X1", "奥迪Q3"));
	}

	/**
	 * a 车行 row opens the dealer's company page (NewCarCompanyInfoActivity, getcompanyinfo by his loginName): his
	 * company and his cars on sale; so does 公司 on his page (NewPersonInfoActivity2), which sends only his usermodel
	 */
	@Test
	public void aChehangRowAndHisPagesCompanyOpenTheCompanyPage() {
		// Company data for 周正道: 宝马X3 on sale, 大众速腾 taken off sale and 本田雅阁 marked dealt, so only
		// the first may show on his company page.
		login("13712400052");
		get("mobile/saveappusername.json", "username", "周正道");
		get("mobile/updateuserinfo.json", "company", "正道车行", "address", "北京市丰台区车城路2号");
		publish("宝马X3");
		get("mobile/undercarriage.json", "ids", publish("大众速腾"));
		get("mobile/deal.json", "ids", publish("本田雅阁"));
		login("13712400051");
		AllFunctionActivity all = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		tapTile(all.getWindow().getDecorView(), "车商名录");
		NewShangjiaMingluActivity directory = Robolectric.buildActivity(NewShangjiaMingluActivity.class,
				Shadows.shadowOf(all).getNextStartedActivity()).setup().get();
		// Keeps both tab views; 车行 rows use waicenglayout and 推荐 rows use waichenglayout.
		View chehang = null, tuijian = null;
		for (Fragment f : directory.getSupportFragmentManager().getFragments()) {
			chehang = f instanceof ChehangTabFragment ? f.getView() : chehang;
			tuijian = f instanceof TuijianTabFragment ? f.getView() : tuijian;
		}
		showsHisCompany(tapRow(directory, chehang, "正道车行", R.id.waicenglayout));
		NewPersonInfoActivity2 page = Robolectric.buildActivity(NewPersonInfoActivity2.class,
				tapRow(directory, tuijian, "周正道", R.id.waichenglayout)).setup().get();
		Screens.await("his company", () -> "正道车行".equals(text(page, R.id.companyname)));
		// 公司 on his page must open the same company page as the 车行 row.
		page.findViewById(R.id.gongsixinxilayout).performClick();
		showsHisCompany(Shadows.shadowOf(page).getNextStartedActivity());
	}

	/** the company page opened: 正道车行 and his car on sale, not the one taken off sale nor the sold one */
	private static void showsHisCompany(Intent open) {
		assertEquals(NewCarCompanyInfoActivity.class.getName(), open.getComponent().getClassName());
		View page = Robolectric.buildActivity(NewCarCompanyInfoActivity.class, open).setup().get().getWindow().getDecorView();
		Screens.await("his company and cars on sale", () -> shows(page, "正道车行", "宝马X3"));
		// Neither the car taken off sale nor the sold car is listed on the company page.
		assertFalse(shows(page, "大众速腾") || shows(page, "本田雅阁"));
	}

	/** taps the list's row that shows the text; the screen it opens */
	private static Intent tapRow(Activity list, View rows, String text, int row) {
		// Waits until the text is shown, clicks the enclosing row with the given id, then waits
		// for the started intent and consumes it.
		Screens.await(text, () -> find(rows, text) != null);
		row(rows, text, row).performClick();
		Screens.await("the page opened", () -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
		return Shadows.shadowOf(list).getNextStartedActivity();
	}

	// ---------------------------------------------------------------- steps

	private static void search(SearchHxmemberActivity search, String words) {
		TextView box = search.findViewById(R.id.sousuoshuru);
		box.setText(words);
		// Only an ACTION_DOWN Enter key is dispatched to the search box, and that alone must
		// trigger the search.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Screens.idle();
	}

	/** taps the service tile with the title */
	private static void tapTile(View root, String title) {
		// Idles first so the tiles exist; the tile is the title text's parent, and its totallayout
		// takes the tap. A missing title makes find return null and the next line throws.
		shows(root);
		View tile = (View) find(root, title).getParent();
		tile.findViewById(R.id.totallayout).performClick();
		Screens.idle();
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text, hidden
	 * views included; returns null when none matches.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		// Clicks without idling, so the awaits that follow are what let the request and code
		// arrive.
		login.findViewById(R.id.fasong).performClick();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login", login::isFinishing);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** publishes a car of the logged-in account as the publish form sends it; its id */
	private static String publish(String title) {
		// Posts a car with fixed values and the given title as the logged-in account; the
		// response's carid lets a test take that car off sale or mark it dealt.
		return get("mobile/saveCar.json", "picUrls", "upload/a.jpg", "parSerial", "1", "sonSerial", "101", "useYear", "2020",
				"journey", "3", "money", "20", "brandStr", title).get("carid").getAsString();
	}

	/** a request as the logged-in account sends it */
	private static JsonObject get(String path, String... params) {
		try {
			// Every request starts with the current appmobile and apptoken, then appends params as
			// name/value pairs. Values are URL-encoded as UTF-8 and names are sent as given. An
			// odd count of params throws and fails the test.
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			// start() is called here for the base address it returns, which prefixes the path.
			HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/" + path + "?" + q).openConnection();
			try (InputStream in = c.getInputStream()) {
				return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			// Any failure, including an error status that makes getInputStream throw or a
			// non-object reply, fails the test.
			throw new AssertionError(e);
		}
	}

	private static boolean shows(View root, String... parts) {
		// Same check as ContractTest's shows, but for any view root: it idles 50 ms of main-looper
		// time and then requires every part to appear.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		String all = collect(root);
		for (String part : parts) {
			if (!all.contains(part)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every TextView's text followed by '|', visible or not; the subtree is walked in child order.
	 */
	private static String collect(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(collect(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/**
	 * 关注 on the 车行 tab keeps a dealer among the caller's favourites (two followed, one removed again): 我的收藏's
	 * 店铺 → 收藏 lists him (暂无收藏的商家 before) and his row opens his shop, which counts the follower; the 车行 list
	 * shows him 已关注 with 共N辆 his cars on sale
	 */
	@Test
	public void followedDealersAreKept() {
		// Dealer 62 has two cars on sale and one dealt, hence 共2辆 and 2辆 later; dealer 63 only
		// registers, and the viewer 61 logs in last.
		login("13712400062");
		publish("宝马X3");
		publish("奥迪Q5");
		get("mobile/deal.json", "ids", publish("大众途观"));
		login("13712400063");
		login("13712400061");
		// Opened before any follow, so the favourites show the nodata view.
		View none = favouriteDealers();
		Screens.await("no favourite dealer", () -> none.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		assertEquals("暂无收藏的商家", ((TextView) none.findViewById(R.id.nodatatext)).getText().toString());

		View list = dealers();
		Screens.await("the dealers", () -> shows(list, "13712400062", "13712400063"));
		// 62 is toggled once and 63 twice, leaving 62 followed and 63 followed and then
		// unfollowed; each tap waits until the row's state text differs from the text it had
		// before.
		for (String dealer : new String[] {"13712400062", "13712400063", "13712400063"}) {
			String was = text(row(list, dealer, R.id.waicenglayout), R.id.guanzhustate);
			row(list, dealer, R.id.waicenglayout).findViewById(R.id.guanzhulayout).performClick();
			Screens.await("关注 toggled", () -> !was.equals(text(row(list, dealer, R.id.waicenglayout), R.id.guanzhustate)));
		}

		// A freshly built list must show the states the server now keeps, not the ones left on the
		// old screen.
		View again = dealers();
		Screens.await("the dealers again", () -> shows(again, "13712400062", "13712400063"));
		assertEquals("已关注", text(row(again, "13712400062", R.id.waicenglayout), R.id.guanzhustate));
		assertEquals("共2辆", text(row(again, "13712400062", R.id.waicenglayout), R.id.totalnum));
		assertEquals("关注", text(row(again, "13712400063", R.id.waicenglayout), R.id.guanzhustate));
		View kept = favouriteDealers();
		// "13712400062|" requires a TextView whose text ends in that number.
		Screens.await("the favourite dealer", () -> shows(kept, "13712400062|", "2辆"));
		assertFalse(shows(kept, "13712400063"));
		// The favourites list's context is the NewFinsActivity hosting it, which records the
		// intent the row starts.
		Intent open = tapRow((Activity) kept.getContext(), kept, "13712400062", R.id.waichenglayout);
		View shop = Robolectric.buildActivity(NewCarCompanyInfoActivity.class, open).setup().get().getWindow().getDecorView();
		// Followed once by 61, and the 63 follow was undone, so the shop counts 1人关注.
		Screens.await("his shop, followed once", () -> shows(shop, "1人关注", "取消收藏", "宝马X3"));
	}

	/** a dealer followed while 我的收藏's 店铺 → 收藏 shows none is listed there on pull-to-refresh, 暂无收藏的商家 gone */
	@Test
	public void aDealerFollowedLaterShowsOnRefresh() {
		login("13712400102");
		publish("奔驰C级");
		login("13712400101");
		View none = favouriteDealers();
		Screens.await("no favourite dealer", () -> none.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		View list = dealers();
		Screens.await("the dealer", () -> shows(list, "13712400102"));
		row(list, "13712400102", R.id.waicenglayout).findViewById(R.id.guanzhulayout).performClick();
		Screens.await("关注 kept", () -> "已关注".equals(text(row(list, "13712400102", R.id.waicenglayout), R.id.guanzhustate)));

		// Refreshes the favourites screen opened earlier by calling onRecyclerRefresh on its
		// nested fragment, instead of building a new screen.
		for (Fragment tabs : ((FragmentActivity) none.getContext()).getSupportFragmentManager().getFragments()) {
			for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
				if (f instanceof ShouChangShangjiaFragment) {
					((ShouChangShangjiaFragment) f).onRecyclerRefresh();
				}
			}
		}
		// The dealer now appears with his one car, and the nodata view is gone.
		Screens.await("the followed dealer", () -> shows(none, "13712400102|", "1辆"));
		assertEquals(View.GONE, none.findViewById(R.id.nodata).getVisibility());
	}

	/** the 车行 tab of 车商名录 as 全部功能 opens it: its list */
	private static View dealers() {
		AllFunctionActivity all = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		tapTile(all.getWindow().getDecorView(), "车商名录");
		NewShangjiaMingluActivity directory = Robolectric.buildActivity(NewShangjiaMingluActivity.class,
				Shadows.shadowOf(all).getNextStartedActivity()).setup().get();
		View list = null;
		// Returns the view of the last ChehangTabFragment found, or null if there is none.
		for (Fragment f : directory.getSupportFragmentManager().getFragments()) {
			list = f instanceof ChehangTabFragment ? f.getView() : list;
		}
		return list;
	}

	/** 我的收藏 (NewFinsActivity as the mine page opens it), 店铺 → 收藏 */
	private static View favouriteDealers() {
		// Opens 我的收藏 with extras findcarFilter "1" and position 1, then taps the text 店铺. The
		// favourites fragment is a child fragment nested inside a top-level one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFinsActivity.class).putExtra("findcarFilter", "1")
				.putExtra("position", 1);
		NewFinsActivity mine = Robolectric.buildActivity(NewFinsActivity.class, intent).setup().get();
		find(mine.getWindow().getDecorView(), "店铺").performClick();
		Screens.idle();
		View list = null;
		for (Fragment tabs : mine.getSupportFragmentManager().getFragments()) {
			for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
				list = f instanceof ShouChangShangjiaFragment ? f.getView() : list;
			}
		}
		return list;
	}

	/** the list's row (the view with that id) that shows the text */
	private static View row(View list, String text, int id) {
		// The text must be present and lie inside an ancestor with that id; the walk climbs from
		// the matching text to that ancestor.
		View row = find(list, text);
		while (row.getId() != id) {
			row = (View) row.getParent();
		}
		return row;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
