package com.hx.ui.jobs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradadex.fragment.NewCarFragment;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ComprehensiveSearchActivity;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.NewPifaAndPriceActivity;
import com.bradadex.ui.NewShouchangActivity;
import com.bradadex.ui.ToolLogin;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Finding cars by filter on the new-car page of NewPifaAndPriceActivity ("selection" 2: NewCarFragment): the price
 * and age panels and the brand picker's choice narrow the list the server searches (lastNewCar.json), and a search
 * with a brand is kept in the search history (NewShouchangActivity "choosefragment" 4, as the search buttons open
 * it); then the branches: no match shows the empty view, a search without a brand or one already kept adds nothing.
 * Then the combined vehicle query (ComprehensiveSearchActivity): priced, ordered and left to the pay dialog, and
 * its form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
	private static int phones;
	private String appmobile, apptoken, apphxid;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void login() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		String phone = String.format("1372%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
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
		context().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear().commit();
	}

	@Test
	public void priceAndAgePanelsNarrowTheCarList() throws Exception {
		String dear = "搜车甲" + phones, cheap = "搜车乙" + phones, old = "搜车丙" + phones;
		publish(old, YEAR - 9, "30");
		publish(cheap, YEAR - 2, "8");
		publish(dear, YEAR - 2, "30");
		View page = openNewCarPage();
		await("the whole list", () -> rows(page).contains(dear) && rows(page).contains(cheap));

		pick(page, R.id.price_choose_layout, R.id.list_view_price, "20-50万");
		await("the price filter", () -> !rows(page).contains(cheap));
		assertTrue(rows(page).contains(dear));
		assertTrue(rows(page).contains(old));
		assertEquals("20-50万", text(page, R.id.filter_buy_car_age));

		pick(page, R.id.carage_choose_layout, R.id.list_view_age, "1-3年");
		await("the age filter", () -> !rows(page).contains(old));
		assertTrue(rows(page).contains(dear));
		assertEquals("2", text(page, R.id.shaixuannum));
	}

	@Test
	public void searchWithABrandIsKeptInTheSearchHistory() throws Exception {
		String series = "E" + (300 + phones) + "L", other = "搜车丁" + phones;
		publish("奔驰" + series + " 2022款", YEAR - 1, "40");
		publish(other, YEAR - 1, "40");
		View page = openNewCarPage();
		NewCarFragment fragment = newCarFragment(page);
		await("the whole list", () -> rows(page).contains(other));

		pick(page, R.id.price_choose_layout, R.id.list_view_price, "20-50万"); // no brand: not kept
		await("the price filter", () -> "1".equals(text(page, R.id.shaixuannum)));
		NewShouchangActivity none = openSearchHistory();
		assertEquals(View.VISIBLE, none.findViewById(R.id.nodata).getVisibility());

		fragment.dpItembrand(series, "奔驰"); // what the brand picker hands on: series, then its brand
		await("the brand filter", () -> !rows(page).contains(other));
		assertTrue(rows(page).contains(series));
		assertEquals(series, text(page, R.id.filter_buy_car_price));
		NewShouchangActivity history = openSearchHistory();
		View rows = history.findViewById(R.id.carlist);
		await("the kept search", () -> listed(rows).contains(series));
		assertTrue(listed(rows).contains("20-50万"));
		assertEquals("搜索历史", text(history.getWindow().getDecorView(), R.id.title));

		fragment.dpItembrand(series, "奔驰"); // the same search again is not kept twice
		await("the repeated search", () -> rows(page).contains(series));
		String again = listed(openSearchHistory().findViewById(R.id.carlist));
		assertEquals(again, again.indexOf(series), again.lastIndexOf(series));
	}

	@Test
	public void searchWithNoMatchShowsTheEmptyView() throws Exception {
		String series = "无此车" + phones;
		publish("奔驰" + series, YEAR - 1, "12");
		View page = openNewCarPage();
		NewCarFragment fragment = newCarFragment(page);
		View empty = page.findViewById(R.id.nodata);
		fragment.dpItembrand(series, "奔驰");
		await("the brand filter", () -> rows(page).contains(series));
		assertEquals(View.GONE, empty.getVisibility());

		pick(page, R.id.price_choose_layout, R.id.list_view_price, "100万以上");
		await("the empty view", () -> empty.getVisibility() == View.VISIBLE);
		assertFalse(rows(page).contains(series));
	}

	/** the combined vehicle query (ComprehensiveSearchActivity) is priced, ordered and, unpaid, handed to the pay dialog */
	@Test
	public void combinedQueryIsOrderedAndWaitsForPayment() {
		ComprehensiveSearchActivity form = Robolectric.buildActivity(ComprehensiveSearchActivity.class).setup().get();
		View shown = form.getWindow().getDecorView();
		await("the price", () -> "20元".equals(text(shown, R.id.tv_pay_price))); // items 0,1,2,5
		fillQuery(form, "A12345", "LSVAU2180N2183294", "EA888", "张三"); // a whole VIN asks for the price again
		await("the brand of the VIN", () -> "未识别出可查询的品牌".equals(text(shown, R.id.tv_search_brand)));
		assertEquals("20元", text(shown, R.id.tv_pay_price));

		form.findViewById(R.id.rl_submit).performClick();
		await("the pay dialog", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof HxPayPopWindow);
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertNull(Shadows.shadowOf(form).getNextStartedActivity()); // no result screen while unpaid
	}

	/** the form names the first missing field and asks nothing of the server */
	@Test
	public void combinedQueryNamesTheFirstMissingField() {
		ComprehensiveSearchActivity form = Robolectric.buildActivity(ComprehensiveSearchActivity.class).setup().get();
		fillQuery(form, "A123", "LSVAU2180N", "EA888", "张三"); // a VIN short of 17 asks for no price
		form.findViewById(R.id.rl_submit).performClick();
		Screens.idle();
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		fillQuery(form, "A12345", "LSVAU2180N", "EA888", "");
		form.findViewById(R.id.rl_submit).performClick();
		Screens.idle();
		assertEquals("请输入车辆所有人姓名", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	// ---------------------------------------------------------------- steps

	private static void fillQuery(ComprehensiveSearchActivity form, String plate, String vin, String engine, String owner) {
		((TextView) form.findViewById(R.id.tv_province_abbr)).setText("京"); // as the province dialog sets it
		((TextView) form.findViewById(R.id.et_car_plate)).setText(plate);
		((TextView) form.findViewById(R.id.et_vin_code)).setText(vin);
		((TextView) form.findViewById(R.id.et_engine_code)).setText(engine);
		((TextView) form.findViewById(R.id.et_user_name)).setText(owner);
		Screens.idle();
	}

	private static void publish(String title, int year, String money) throws Exception {
		String q = "appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken
				+ "&picUrls=upload/a.jpg&parSerial=1&sonSerial=101&carType=97301&useYear=" + year + "&useMonth=1"
				+ "&journey=3&money=" + money + "&brandStr=" + URLEncoder.encode(title, "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/mobile/saveCar.json?" + q).openConnection();
		try (InputStream in = c.getInputStream()) {
			String reply = new String(in.readAllBytes(), "UTF-8");
			assertTrue(reply, reply.contains("\"success\""));
		}
	}

	/** the new-car page (NewCarFragment's view) of the page screen opened on it */
	private static View openNewCarPage() {
		Intent intent = new Intent(context(), NewPifaAndPriceActivity.class).putExtra("selection", "2");
		NewPifaAndPriceActivity a = Robolectric.buildActivity(NewPifaAndPriceActivity.class, intent).setup().get();
		Screens.idle();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof NewCarFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no NewCarFragment");
	}

	private static NewCarFragment newCarFragment(View page) {
		NewPifaAndPriceActivity a = (NewPifaAndPriceActivity) page.getContext();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof NewCarFragment) {
				return (NewCarFragment) f;
			}
		}
		throw new AssertionError("no NewCarFragment");
	}

	/** a tap on the row with that label of the drop-down panel (the page's own, not one inside a list row) */
	private static void pick(View page, int panel, int list, String label) {
		ListView rows = null;
		for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
			if (((ViewGroup) page).getChildAt(i).getId() == panel) {
				rows = ((ViewGroup) page).getChildAt(i).findViewById(list);
			}
		}
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (label.equals(rows.getAdapter().getItem(i))) {
				rows.performItemClick(null, i, i);
				Screens.idle();
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	private static NewShouchangActivity openSearchHistory() {
		Intent intent = new Intent(context(), NewShouchangActivity.class).putExtra("choosefragment", 4);
		NewShouchangActivity a = Robolectric.buildActivity(NewShouchangActivity.class, intent).setup().get();
		Screens.idle();
		return a;
	}

	/** waits while the main looper's clock moves on (the page asks the server 50 ms after a choice) */
	private static void await(String what, BooleanSupplier condition) {
		Screens.await(what, () -> {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			return condition.getAsBoolean();
		});
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** the texts of the car list's rows, each scrolled into sight in turn */
	private static String rows(View page) {
		android.support.v7.widget.RecyclerView list = page.findViewById(R.id.xrecycle);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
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
