package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradadex.fragment.FindCarsFragment;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.CarContrastActivity;
import com.bradadex.ui.ContrastResultActivity;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewFinsActivity;
import com.bradadex.ui.NewSousuoActivity;
import com.bradadex.ui.PiFaZhengheAct;
import com.bradadex.ui.PiFaZhengheDetailAct;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.home.AdShowActivity;
import com.bradadex.ui.home.HomeActivity;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Finding cars among the published ones: the home feed (tab 1), the VIP car list (tab 4) with its filters for a VIP
 * as the server knows it (the operator's three-car VIP list), and the comparison of two cars from a car's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")// the placeholder layouts stack every view: room for the lists
public class FindCarsTest {

	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
	private static int phones;
	private String appmobile, apptoken, apphxid, vipstate;
	private String phone;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void login() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		vipstate = BradaDexApplication.vipstate;
		phone = String.format("1362%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login to finish", login::isFinishing);
	}

	@After
	public void logout() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		BradaDexApplication.vipstate = vipstate;
		BradaDexApplication.threeCarVipMap = new HashMap<String, String>();
		BradaDexApplication.threeCarVipLoaded = false;
		MainTabActivity.islogin = false;
		RuntimeEnvironment.getApplication().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear().commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("history_strs", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** tab 1 shows the newest cars in its three-car block and lists them on its car tab, whose row opens the car; its tool row shows */
	@Test
	public void homeShowsThePublishedCars() throws Exception {
		String a = "奔驰首页甲" + phones, b = "宝马首页乙" + phones, c = "奔驰首页丙" + phones;
		publish(a, "20", "", "110100", "北京");
		publish(b, "30", "", "310100", "上海");
		String newest = publish(c, "40", "35", "110100", "北京");
		Activity home = openTab(start(), HomeActivity.class);
		View shown = home.getWindow().getDecorView();
		Screens.await("the three newest cars", () -> c.equals(text(shown, R.id.tv_intent_car_title1))
				&& b.equals(text(shown, R.id.tv_intent_car_title2)) && a.equals(text(shown, R.id.tv_intent_car_title3)));
		assertEquals("40万", text(shown, R.id.tv_intent_car_price1));

		RecyclerView cars = shown.findViewById(R.id.rv_list);
		Screens.await("the car tab's rows", () -> rows(cars).contains(c + "|") && rows(cars).contains(a + "|"));
		assertTrue(rows(cars).contains("40万|"));
		assertTrue(listed(shown.findViewById(R.id.ll_scroll_tool)).contains("电子合同|"));// the way to the signed contracts
		cars.scrollToPosition(0);
		Screens.idle();
		cars.getLayoutManager().findViewByPosition(0).performClick();
		Intent detail = Screens.awaitStarted(home);
		assertEquals(NewCarDetailActivity2.class.getName(), detail.getComponent().getClassName());
		assertEquals(newest, detail.getStringExtra("carid"));
	}

	/**
	 * tab 4, for a VIP the server lists, shows the cars with a trade price at that price, each opening its page; its
	 * filter screen counts the cars; brand and price narrow it
	 */
	@Test
	public void vipTabListsTradePriceCarsAndItsFiltersNarrowIt() throws Exception {
		String a = "奔驰批发甲" + phones, b = "宝马批发乙" + phones, c = "奔驰零售丙" + phones;
		publish(a, "25", "22", "110100", "北京");
		publish(b, "36", "33", "310100", "上海");
		publish(c, "18", "", "110100", "北京");
		put("/resource/android/threeCarVip.txt", "{\"" + phone + "\":\"2099-12-31 23:59:59\"}");
		MainTabActivity main = start();
		main.findViewById(R.id.xiaochaishilayout).performClick();
		Screens.await("the VIP tab", () -> "tab_tag_cheyouquan".equals(main.getTabHost().getCurrentTabTag()));
		Screens.await("the account's VIP state", () -> "1".equals(BradaDexApplication.vipstate));// the account info may answer after the tab opened
		PiFaZhengheAct vip = (PiFaZhengheAct) openTab(main, PiFaZhengheAct.class);
		RecyclerView cars = vip.findViewById(R.id.rv_car_list);
		Screens.await("the trade-price cars", () -> rows(cars).contains(a) && rows(cars).contains(b));
		assertFalse(rows(cars).contains(c));
		assertTrue(rows(cars).contains("33万|"));
		assertFalse(rows(cars).contains("36万|"));
		cars.scrollToPosition(0);
		Screens.idle();
		cars.getLayoutManager().findViewByPosition(0).performClick();// the newest: b
		PiFaZhengheDetailAct page = Robolectric.buildActivity(PiFaZhengheDetailAct.class, Screens.awaitStarted(vip)).setup().get();
		Screens.await("car b's page", () -> listed(page.getWindow().getDecorView()).contains((YEAR - 2) + "年|" + b + " |3万公里|上海|"));
		assertEquals("33万", text(page.getWindow().getDecorView(), R.id.tv_pifa_price));

		vip.findViewById(R.id.rl_filter).performClick();
		FilterConditionActivity filter = Robolectric.buildActivity(FilterConditionActivity.class, Screens.awaitStarted(vip)).setup().get();
		Screens.await("the count", () -> text(filter.getWindow().getDecorView(), R.id.tv_search_car).matches("查看[0-9]+条车源"));

		vip.findViewById(R.id.rl_brand).performClick();
		Intent brands = Screens.awaitStarted(vip);
		assertEquals(CarBrandSelectActivity.class.getName(), brands.getComponent().getClassName());
		BrandSelectResultBean brand = new BrandSelectResultBean();
		brand.setFlag("1");
		brand.setShowbrandNames("宝马");
		Shadows.shadowOf(vip).receiveResult(brands, Activity.RESULT_OK, new Intent().putExtra("selectResultBrand", brand));
		Screens.await("the brand filter", () -> !rows(cars).contains(a));
		assertTrue(rows(cars).contains(b));
		assertTrue(listed(vip.findViewById(R.id.id_gallery)).contains("宝马"));

		vip.findViewById(R.id.rl_price).performClick();
		Screens.idle();
		android.widget.PopupWindow prices = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) prices.getContentView().findViewById(R.id.et_low_price)).setText("40.5");// a decimal bound above the high one
		((TextView) prices.getContentView().findViewById(R.id.et_high_price)).setText("30");
		prices.getContentView().findViewById(R.id.tv_confirm_price).performClick();
		assertTrue(prices.isShowing());
		((TextView) prices.getContentView().findViewById(R.id.et_high_price)).setText("");
		((TextView) prices.getContentView().findViewById(R.id.et_low_price)).setText("40");
		prices.getContentView().findViewById(R.id.tv_confirm_price).performClick();
		Screens.await("no car over 40万", () -> vip.findViewById(R.id.fl_no_car).getVisibility() == View.VISIBLE);
		assertFalse(rows(cars).contains(b));
	}

	/** the page of a VIP car the server no longer lists stays empty, and 拨打电话 on it dials nobody */
	@Test
	public void vipCarPageOfACarNoLongerListedDialsNobody() throws Exception {
		PiFaZhengheDetailAct page = Robolectric.buildActivity(PiFaZhengheDetailAct.class,
				new Intent(RuntimeEnvironment.getApplication(), PiFaZhengheDetailAct.class).putExtra("carid", "0")).setup().get();
		Thread.sleep(500);
		Screens.idle();
		page.findViewById(R.id.bodadianhua).performClick();
		Screens.idle();// lets the click's debouncer enable clicks again before the next test
		assertEquals(null, Shadows.shadowOf(page).getNextStartedActivity());
		assertEquals("", text(page.getWindow().getDecorView(), R.id.tv_pifa_price));
	}

	/** from a car's page (车辆对比): its header reads the stored place, mileage and emission, the other car the buyer looked at is offered with its own, and the comparison shows both cars' stored fields */
	@Test
	public void comparisonOfTwoCarsShowsBoth() throws Exception {
		String a = "奔驰对比甲" + phones, b = "宝马对比乙" + phones;
		String idA = publish(a, "25", "", "110100", "北京");
		String idB = publish(b, "36", "", "310100", "上海");
		get("mobile/carDetail.json?id=" + idB);// the buyer looked at car b
		NewCarDetailActivity2 page = Robolectric.buildActivity(NewCarDetailActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), NewCarDetailActivity2.class).putExtra("carid", idA)).setup().get();
		Screens.await("car a's page", () -> rows((RecyclerView) page.findViewById(R.id.recycle)).contains(a));
		page.findViewById(R.id.iv_shopping_cart).performClick();// 车辆对比
		Intent compare = Screens.awaitStarted(page);
		CarContrastActivity pick = Robolectric.buildActivity(CarContrastActivity.class, compare).setup().get();
		assertEquals("北京3万公里国六", text(pick.getWindow().getDecorView(), R.id.tv_carinfo));
		RecyclerView candidates = pick.findViewById(R.id.rv_car_list);
		Screens.await("the car looked at", () -> rows(candidates).contains(b));
		assertTrue(rows(candidates), rows(candidates).contains("上海/3万公里/国六|"));// its place, mileage and emission
		assertFalse(rows(candidates).contains(a));
		candidates.getLayoutManager().findViewByPosition(0).performClick();
		Screens.idle();
		pick.findViewById(R.id.tv_begin).performClick();
		Intent next = Screens.awaitStarted(pick);
		assertEquals(idB, next.getStringExtra("proid"));

		ContrastResultActivity result = Robolectric.buildActivity(ContrastResultActivity.class, next).setup().get();
		View shown = result.getWindow().getDecorView();
		Screens.await("both cars", () -> a.equals(text(shown, R.id.tv_brand1)) && b.equals(text(shown, R.id.tv_brand2)));
		RecyclerView table = result.findViewById(R.id.recycle);
		Screens.await("the rows", () -> table.getAdapter().getItemCount() > 0);
		RecyclerView group = table.getLayoutManager().findViewByPosition(0).findViewById(R.id.recycle);// one group's rows
		assertTrue(rows(group).contains("二手车报价|25万|36万|"));
		assertTrue(rows(group).contains("车身颜色|白色|黑色|"));
		assertTrue(rows(group).contains("所在地|北京|上海|"));
		assertTrue(rows(group).contains("变速箱|自动|手动|"));
	}

	/** a search typed in the search screen is kept: the next search screen shows it among the past words */
	@Test
	public void pastSearchWordsAreShown() throws Exception {
		String word = "搜索词" + phones;
		publish(word + "奔驰", "20", "", "110100", "北京");
		NewSousuoActivity search = searchScreen();
		EditText box = search.findViewById(R.id.sousuoshuru);
		box.setText(word);
		RecyclerView suggested = search.findViewById(R.id.sousuojieguo);
		Screens.await("the matching car", () -> rows(suggested).contains(word + "奔驰|"));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue(search.isFinishing());

		NewSousuoActivity again = searchScreen();
		assertTrue(listed(again.findViewById(R.id.sousuoflowlayout)).contains(word + "|"));
	}

	/** a past search word tapped on the search screen of the VIP list (as its search box opens it) goes back to that list */
	@Test
	public void aPastWordGoesBackToTheVipList() throws Exception {
		String word = "批发搜索词" + phones;
		NewSousuoActivity first = vipSearchScreen();
		((EditText) first.findViewById(R.id.sousuoshuru)).setText(word);
		((EditText) first.findViewById(R.id.sousuoshuru)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(word, Shadows.shadowOf(first).getResultIntent().getStringExtra("keyword"));

		NewSousuoActivity again = vipSearchScreen();
		View label = labelled(again.findViewById(R.id.sousuoflowlayout), word);
		label.performClick();
		Screens.idle();
		assertTrue(again.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(again).getResultCode());
		assertEquals(word, Shadows.shadowOf(again).getResultIntent().getStringExtra("keyword"));
	}

	/** the buyer's lists (NewFinsActivity as tab 2's history button opens it): footprints, then favourites */
	@Test
	public void footprintsAndFavouritesListTheirCars() throws Exception {
		String seen = "宝马看过甲" + phones, liked = "奔驰收藏乙" + phones;
		String seenId = publish(seen, "20", "", "110100", "北京");
		String likedId = publish(liked, "30", "", "310100", "上海");
		get("mobile/carDetail.json?id=" + seenId);// the buyer looked at one car
		get("mobile/addfavorites.json?carId=" + likedId);// and favoured the other
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFinsActivity.class)
				.putExtra("findcarFilter", "0").putExtra("position", 1);
		NewFinsActivity mine = Robolectric.buildActivity(NewFinsActivity.class, intent).setup().get();
		View shown = mine.getWindow().getDecorView();
		Screens.await("the car looked at", () -> listed(shown).contains(seen + "|"));
		assertFalse(listed(shown).contains(liked + "|"));

		mine.findViewById(R.id.tv_my_collect).performClick();
		Screens.await("the favourite", () -> listed(shown).contains(liked + "|"));
		assertTrue(listed(shown).contains("|30|万|"));
	}

	/** a car favoured while the favourites list was empty shows there after a pull to refresh */
	@Test
	public void aNewFavouriteShowsAfterRefresh() throws Exception {
		String liked = "奥迪收藏丙" + phones;
		String likedId = publish(liked, "30", "", "310100", "上海");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFinsActivity.class)
				.putExtra("findcarFilter", "0").putExtra("position", 1);
		NewFinsActivity mine = Robolectric.buildActivity(NewFinsActivity.class, intent).setup().get();
		mine.findViewById(R.id.tv_my_collect).performClick();
		Screens.idle();
		Fragment favourites = null;
		for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
			favourites = f instanceof FindCarsFragment ? f.getChildFragmentManager().findFragmentByTag("0") : favourites;
		}
		View list = favourites.getView();
		Screens.await("no favourite yet", () -> list.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
		get("mobile/addfavorites.json?carId=" + likedId);
		((TwinklingRefreshLayout) list.findViewById(R.id.refresh_view)).startRefresh();
		Screens.await("the favourite", () -> listed(list).contains(liked + "|"));
	}

	// ---------------------------------------------------------------- steps

	/** the search screen as tab 2's search box opens it */
	private static NewSousuoActivity searchScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSousuoActivity.class).putExtra("keyword", "");
		NewSousuoActivity a = Robolectric.buildActivity(NewSousuoActivity.class, intent).setup().get();
		Screens.idle();
		return a;
	}

	/** the search screen as the VIP list's search box opens it */
	private static NewSousuoActivity vipSearchScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSousuoActivity.class).putExtra("from", "vip");
		NewSousuoActivity a = Robolectric.buildActivity(NewSousuoActivity.class, intent).setup().get();
		Screens.idle();
		return a;
	}

	/** the view in v that shows exactly text */
	private static View labelled(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = labelled(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** publishes a car of the logged-in account as the publish form sends it; its id */
	private static String publish(String title, String money, String trade, String area, String areaName) throws Exception {
		String memo = "{\"desc\":\"" + title + "\",\"tradePrice\":\"" + trade + "\",\"licenseArea\":\"" + area
				+ "\",\"licenseAreaName\":\"" + areaName + "\",\"standard\":\"国六\"}";
		boolean dear = Double.parseDouble(money) > 30;
		String reply = get("mobile/saveCar.json?picUrls=upload/a.jpg&parSerial=1&sonSerial=101&carType=97301&useYear="
				+ (YEAR - 2) + "&useMonth=1&journey=3&money=" + money + "&color=" + URLEncoder.encode(dear ? "黑色" : "白色", "UTF-8")
				+ "&carAuto=" + URLEncoder.encode(dear ? "手动" : "自动", "UTF-8") + "&brandStr=" + URLEncoder.encode(title, "UTF-8")
				+ "&memo=" + URLEncoder.encode(memo, "UTF-8"));
		assertTrue(reply, reply.contains("\"success\""));
		return reply.replaceAll(".*\"carid\":([0-9]+).*", "$1");
	}

	private static String get(String path) throws Exception {
		String q = (path.contains("?") ? "&" : "?") + "appmobile=" + BradaDexApplication.appmobile + "&apptoken="
				+ BradaDexApplication.apptoken;
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/" + path + q).openConnection();
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** the server's operator puts a file on the server */
	private static void put(String path, String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + path).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	private static MainTabActivity start() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		Intent next = Screens.awaitStarted(splash);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		Screens.idle();
		return main;
	}

	/** the current tab's content activity, made from the tab's Intent with the tabs as its parent, as the tab host does */
	private static Activity openTab(MainTabActivity main, Class<? extends Activity> expected) {
		ShadowTabHost host = Shadow.extract(main.getTabHost());
		TabHost.TabSpec spec = host.getCurrentTabSpec();
		ShadowTabHost.ShadowTabSpec shadowSpec = Shadow.extract(spec);
		Intent content = shadowSpec.getContentAsIntent();
		assertEquals(expected.getName(), content.getComponent().getClassName());
		ActivityController<? extends Activity> c = Robolectric.buildActivity(expected, content);
		Shadows.shadowOf(c.get()).setParent(main);
		return c.setup().get();
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** the texts of a list's rows, each scrolled into sight in turn */
	private static String rows(RecyclerView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			Screens.idle();
			View row = list.getLayoutManager().findViewByPosition(i);
			sb.append(row == null ? "" : listed(row));
		}
		return sb.toString();
	}

	/** the texts shown in the view */
	private static String listed(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView && v.isShown()) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(listed(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
