/*
 * Robolectric tests that drive the wholesale express listing and the 出价 offer flow end to end
 * against StandInServer, which is started once for the class. Each test logs in through the
 * ToolLogin SMS screen with login(), then works either through the screens or by calling the JSON
 * endpoints directly with get(), which sends the current session's appmobile and apptoken. The
 * three session statics on BradaDexApplication are copied before each test and written back after
 * it, so one test's login does not carry into the next. shows() and collect() read a screen as the
 * pipe-joined text of its visible TextViews, and Screens.await waits for a condition to become
 * true.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradadex.fragment.PifaKuaicheFragment;
import com.bradadex.model.CarSells;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ChujiaActivity;
import com.bradadex.ui.NewCarDetailActivity;
import com.bradadex.ui.NewPifaAndPriceActivity;
import com.bradadex.ui.PublishKuaicheActivity;
import com.bradadex.ui.ToolLogin;
import com.easemob.chatuidemo.activity.ChatActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wholesale express cars: a dealer offers a car at a wholesale price (PublishKuaicheActivity,
 * savaWholesaleExpress.json) and it is listed on the wholesale screen's express tab (NewPifaAndPriceActivity's
 * PifaKuaicheFragment with WholeSaleExpressCarListAdapter, wholesaleExpressFilter.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")// the placeholder layouts stack every view: room for the list below the filters
public class WholesaleTest {

	/**
	 * Copies of the session statics, taken by keepSession and written back by restoreSession.
	 */
	private String appmobile, apptoken, apphxid;

	@BeforeClass
	public static void server() {
		// One server serves the whole class; login() and get() both reach it.
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
	}

	@After
	public void restoreSession() {
		// Restoring matters because login() replaces these statics and offerNeedsPriceAndLogin
		// sets apptoken to "wrong".
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
	}

	@Test
	public void aCarPutIntoWholesaleIsListed() {
		// The first account is the dealer who offers the car through the real publish form.
		login("13700001201");
		PublishKuaicheActivity form = Robolectric.buildActivity(PublishKuaicheActivity.class).setup().get();
		// Each picker row is answered through answer(); here the photo picker returns result code
		// 1200 with two image paths under "address".
		answer(form, R.id.carphotolayout, 1200, new Intent().putStringArrayListExtra("address",
				new ArrayList<String>(Arrays.asList("newimg/w1.jpg", "newimg/w2.jpg"))));
		answer(form, R.id.carseriallayout, 10001, new Intent().putExtra("serial", "雷克萨斯 ES").putExtra("brandName1",
				"雷克萨斯").putExtra("brandName2", "雷克萨斯ES").putExtra("carType_ID", 77));
		// The area picker returns a province name and a list of cities; here that list holds one
		// city, code 110100.
		SystemParamDuoxuan city = new SystemParamDuoxuan();
		city.setCode("110100");
		city.setName("北京");
		answer(form, R.id.rl_adress, 8888, new Intent().putExtra("provincename", "北京")
				.putParcelableArrayListExtra("citylist", new ArrayList<SystemParamDuoxuan>(Arrays.asList(city))));
		((TextView) form.findViewById(R.id.shangpaitime)).setText("2019-06");
		((TextView) form.findViewById(R.id.lichengshuru)).setText("5.2");
		((TextView) form.findViewById(R.id.pifaprice)).setText("18.6");
		((TextView) form.findViewById(R.id.cardescribe)).setText("一手车，全程4S店保养");
		// Submitting sends the offer, and the form finishing is the sign that it was accepted.
		click(form, R.id.tijiao);
		Screens.await("the car offered", form::isFinishing);

		// A second account opens the list, so the car is seen by someone other than its seller.
		login("13700001202");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewPifaAndPriceActivity.class).putExtra("selection", "1")
				.putExtra("brandName1", "雷克萨斯").putExtra("brandName2", "雷克萨斯ES");
		NewPifaAndPriceActivity list = Robolectric.buildActivity(NewPifaAndPriceActivity.class, open).setup().get();
		// The row must show both brand names joined by a space, the price with the 万元 unit, and
		// the description typed into the form.
		Screens.await("the wholesale car listed", () -> shows(list, "雷克萨斯 雷克萨斯ES", "18.6万元", "一手车，全程4S店保养"));
	}

	/** the express list filters by brand, area (a province holds its cities), price and age ranges and dealer */
	@Test
	public void wholesaleListFilters() {
		login("13700001211");
		// a is offered first and b second; the asserts below expect b ahead of a whenever both
		// match.
		String a = offer("道奇", "道奇酷威", "310100", "6.5", "2016-01");
		String b = offer("道奇", "道奇酷博", "320500", "12", "2022-03");
		// A brandName2 of the literal text "null" and an empty areaCode both leave the series and
		// area unfiltered, so both cars come back.
		assertEquals("|" + b + "|" + a + "|", ids("brandName1", "道奇", "brandName2", "null", "areaCode", ""));
		assertEquals("|" + a + "|", ids("brandName1", "道奇", "brandName2", "道奇酷威"));
		// 310000 is not a's code 310100, yet a matches, because a province code takes in that
		// province's cities; b at 320500 is left out.
		assertEquals("|" + a + "|", ids("brandName1", "道奇", "areaCode", "310000"));
		// The range 10-15 keeps b at 12 and drops a at 6.5.
		assertEquals("|" + b + "|", ids("brandName1", "道奇", "pfPrice", "10-15"));
		// a, first used in 2016-01, falls in the 8-100 age range; b, first used in 2022-03, does
		// not.
		assertEquals("|" + a + "|", ids("brandName1", "道奇", "carAge", "8-100"));
		// A lone "|" is what ids() returns for an empty list: another account's number matches
		// none of this seller's cars.
		assertEquals("|", ids("brandName1", "道奇", "filterMobile", "13700001212"));
		assertEquals("|" + b + "|" + a + "|", ids("brandName1", "道奇", "filterMobile", "13700001211"));
	}

	/** a price no wholesale car has empties the express list: the cars of the brand alone are gone */
	@Test
	public void aPriceWithoutCarsEmptiesTheList() {
		login("13700001231");
		offer("讴歌", "讴歌RDX", "310100", "16", "2020-05");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewPifaAndPriceActivity.class).putExtra("selection", "1")
				.putExtra("brandName1", "讴歌").putExtra("brandName2", "讴歌RDX");
		NewPifaAndPriceActivity list = Robolectric.buildActivity(NewPifaAndPriceActivity.class, open).setup().get();
		Screens.await("the car listed", () -> shows(list, "讴歌 讴歌RDX", "16万元"));

		// The loop keeps the view of the last PifaKuaicheFragment among the attached fragments;
		// the price filter lives in that page.
		View page = null;
		for (Fragment f : list.getSupportFragmentManager().getFragments()) {
			page = f instanceof PifaKuaicheFragment ? f.getView() : page;
		}
		// Opening the price filter shows its list_view_price options.
		page.findViewById(R.id.rl_jiage).performClick();
		Screens.idle();
		ListView prices = page.findViewById(R.id.list_view_price);
		// getView builds row 8 so that performItemClick has a view to pass along with position 8.
		prices.performItemClick(prices.getAdapter().getView(8, null, prices), 8, 8);// 100万以上
		View nodata = page.findViewById(R.id.nodata);
		// Only a refreshed list that returns nothing makes nodata visible; a list still holding
		// the brand's car would not.
		Screens.await("no car at that price", () -> nodata.getVisibility() == View.VISIBLE);
		assertFalse(shows(list, "讴歌 讴歌RDX"));
	}

	/** the back key leaves the wholesale screen opened without the message flag */
	@Test
	public void backLeavesTheScreen() {
		login("13700001241");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewPifaAndPriceActivity.class).putExtra("selection", "1");
		NewPifaAndPriceActivity list = Robolectric.buildActivity(NewPifaAndPriceActivity.class, open).setup().get();
		// Both the down and the up event are dispatched, as a real key press delivers them.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Screens.idle();
		assertTrue(list.isFinishing());
	}

	/** a wholesale car needs a price above zero and a logged-in dealer */
	@Test
	public void offerNeedsPriceAndLogin() {
		login("13700001221");
		// Price "0" is refused with a message, even though the account is logged in.
		assertEquals("请输入正确的批发价", get("mobile/savaWholesaleExpress.json", fields("奔驰", "奔驰E级", "110100", "0",
				"2020-01")).get("message").getAsString());
		// A wrong token with a valid price of 30, so only the login check can refuse the request.
		BradaDexApplication.apptoken = "wrong";
		assertEquals("请先登录", get("mobile/savaWholesaleExpress.json", fields("奔驰", "奔驰E级", "110100", "30",
				"2020-01")).get("message").getAsString());
	}

	/**
	 * 出价 on a car's detail (NewCarDetailActivity) while signed out: 提交 opens the login, and once logged in there the
	 * offer goes on to the chat with the seller, given the price
	 */
	@Test
	public void anOfferAfterLoggingInOpensTheChatWithTheSeller() {
		login("13700001251");
		// The first account saves a car through savecar.json, and the reply's carid opens its
		// detail page.
		String car = get("mobile/savecar.json", "brandStr", "林肯MKZ", "money", "12.5", "picUrls", "upload/car.jpg")
				.get("carid").getAsString();
		// Clearing both fields signs the app out before the detail page is built.
		BradaDexApplication.appmobile = "";
		BradaDexApplication.apptoken = "";
		NewCarDetailActivity page = Robolectric.buildActivity(NewCarDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewCarDetailActivity.class).putExtra("carid", car)).setup().get();
		Screens.await("the car", () -> shows(page, "林肯MKZ"));
		click(page, R.id.chujialayout);
		// Robolectric records started activities without launching them, so the test builds
		// ChujiaActivity itself from the recorded Intent.
		Intent open = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(ChujiaActivity.class.getName(), open.getComponent().getClassName());
		ChujiaActivity offer = Robolectric.buildActivity(ChujiaActivity.class, open).setup().get();
		((TextView) offer.findViewById(R.id.tuoyunshuliangshuru)).setText("12");
		click(offer, R.id.tijiao_layoutwuliu);
		// Submitting while signed out starts ToolLogin for a result instead of sending the offer.
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(offer).getNextStartedActivityForResult();
		assertEquals(ToolLogin.class.getName(), sent.intent.getComponent().getClassName());
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class, sent.intent).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText("13700001252");
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode("13700001252") != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode("13700001252"));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
		// Clearing leaves only activities started after the login result, so the next read is the
		// one that result caused.
		Shadows.shadowOf(offer).clearNextStartedActivities();
		// The login's result code and Intent are handed back to the offer screen, as the system
		// does when ToolLogin returns.
		Shadows.shadowOf(offer).receiveResult(sent.intent, Shadows.shadowOf(login).getResultCode(),
				Shadows.shadowOf(login).getResultIntent());
		Screens.idle();
		Intent chat = Shadows.shadowOf(offer).getNextStartedActivity();
		assertTrue("nothing went on after the login", chat != null);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat goes to the seller, the account that saved the car.
		assertEquals("13700001251", chat.getStringExtra("usermobile"));
		// The typed "12" arrives as "12.0", so the price is passed on as a formatted number.
		assertEquals("12.0", chat.getStringExtra("chujia"));
	}

	/** 出价 opened without its car closes with a notice, and the account's answer that comes after asks for nothing */
	@Test
	public void offerScreenWithoutItsCarCloses() throws Exception {
		login("13700001253");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ChujiaActivity.class)
				.putExtra("carsell", new CarSells()).putExtra("type", "3");
		ChujiaActivity offer = Robolectric.buildActivity(ChujiaActivity.class, open).setup().get();
		assertEquals("数据初始化异常,请退出后再试", ShadowToast.getTextOfLatestToast());
		assertTrue(offer.isFinishing());
		// The one-second real-time wait and the idle let delayed work run after the screen has
		// closed; the test only requires that this work raises nothing.
		Thread.sleep(1000);
		Screens.idle();
	}

	// ---------------------------------------------------------------- steps

	private static String offer(String brand1, String brand2, String area, String price, String date) {
		// Saves a car with these fields and returns the "id" from the reply.
		return get("mobile/savaWholesaleExpress.json", fields(brand1, brand2, area, price, date)).get("id").getAsString();
	}

	/** what PublishKuaicheActivity sends */
	private static String[] fields(String brand1, String brand2, String area, String price, String date) {
		// Only brand, area, price and date vary between offers; photo, description, mileage 3 and
		// carType 1 stay the same.
		return new String[] {"carPhoto", "http://img.example/x.jpg", "brandName1", brand1, "brandName2", brand2,
				"description", "车况好", "mileage", "3", "pfPrice", price, "areaCode", area, "useDate", date, "carType", "1"};
	}

	/** the ids the express list gives for these filters (the other filters unset, as the screen sends them) */
	private static String ids(String... filters) {
		// Defaults: every filter empty, page 1 of size 25, and vip 1.
		String[] all = {"pageSize", "25", "pageNum", "1", "brandName1", "", "brandName2", "", "areaCode", "", "pfPrice", "",
				"carAge", "", "filterMobile", "", "vip", "1"};
		// Each key/value pair in filters overwrites the value after the matching key; a key not
		// found in all is ignored. For example, ("brandName1", x, "pfPrice", "10-15") sets entries
		// 5 and 11.
		for (int i = 0; i < filters.length; i += 2) {
			for (int j = 0; j < all.length; j += 2) {
				if (all[j].equals(filters[i])) {
					all[j + 1] = filters[i + 1];
				}
			}
		}
		JsonArray list = get("mobile/wholesaleExpressFilter.json", all).getAsJsonArray("resultList");
		// Ids are joined between pipes in list order, so "|" means none and "|x|y|" means two; the
		// pipes stop one id from matching inside another.
		StringBuilder sb = new StringBuilder("|");
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i).getAsJsonObject().get("id").getAsString()).append('|');
		}
		return sb.toString();
	}

	/** clicks the field's row, then hands back the picker's result as that picker returns it */
	private static void answer(Activity form, int id, int resultCode, Intent data) {
		// The click starts the picker for a result, and the recorded request is what receiveResult
		// answers.
		click(form, id);
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(form).getNextStartedActivityForResult();
		Shadows.shadowOf(form).receiveResult(sent.intent, resultCode, data);
		// Idling lets the form run its handling of the result before the next step.
		Screens.idle();
	}

	private static void login(String phone) {
		// A fresh ToolLogin with no extras; once it finishes, the BradaDexApplication statics hold
		// this account.
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		// Waits until the server has a code for this phone.
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		// The login screen finishing marks the login as done.
		Screens.await("login", login::isFinishing);
	}

	/** a request as the logged-in account sends it */
	private static JsonObject get(String path, String... params) {
		try {
			// The session goes first and is not URL-encoded; each param value that follows is.
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			// The server's base address comes from the system property named by
			// StandInServer.SETTING.
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StandInServer.SETTING) + "/" + path + "?" + q)
					.openConnection();
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				// The loop stops as soon as read returns -1 (end of stream) or 0.
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			// Any failure, including an error status that makes getInputStream throw, fails the
			// test with its cause attached.
			throw new AssertionError(e);
		}
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling after the click runs the work the click posted to the main looper.
		Screens.idle();
	}

	/** what the screen shows once its pending frames have run (list rows appear at their layout) */
	private static boolean shows(Activity a, String... parts) {
		// Running 50 ms of the main looper lets pending frames lay out list rows before the text
		// is read.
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
		// A view that is GONE or INVISIBLE adds nothing, and neither do its children.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			// Each text is followed by a pipe; shows() matches parts as substrings, so a part may
			// span two neighbouring texts.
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
