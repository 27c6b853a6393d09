package com.hx.ui.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.bradadex.fragment.FindCarFragment;
import com.bradadex.fragment.MainPagerFragment;
import com.bradadex.model.UserModel;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ConsultPriceSuccessActivity;
import com.bradadex.ui.DataCentreActivity;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.ManagementReportActivity;
import com.bradadex.ui.MyCarListActivity;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewYingXiaoActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.SellCarDetailActivity;
import com.bradadex.ui.ShangjiaMendianActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.view.AutoUpdateRecommendCarPopwindow;
import com.bradadex.view.FastModifyPricePop;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The dealer's tools around its own cars: repricing a car from the on-sale list, the auto-update (自动刷新) window
 * with the dealer's cars, the day's report counted from the cars, clues and views, and the dealer's shop page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")// the placeholder layouts stack every view: room for the lists
public class MyCarToolsTest {

	private static int phones;
	private String appmobile, apptoken, apphxid;

	@BeforeClass
	public static void server() {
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
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		RuntimeEnvironment.getApplication().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** the on-sale list's price button: the new retail and trade prices are kept and shown */
	@Test
	public void repriceIsKept() {
		login(phone());
		String car = carOf("改价车甲");
		MyCarListActivity onSale = open();
		Screens.await("the car", () -> shows(onSale, "改价车甲"));
		row(onSale, "改价车甲").findViewById(R.id.tv_wholesale_price).performClick();
		Screens.idle();
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop instanceof FastModifyPricePop);
		((TextView) pop.getContentView().findViewById(R.id.et_retail_price)).setText("11");
		((TextView) pop.getContentView().findViewById(R.id.et_wholesale_price)).setText("9.5");
		pop.getContentView().findViewById(R.id.tv_sure).performClick();
		Screens.await("the trade price", () -> "批发价修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject kept = get("mobile/carDetail.json", "id", car).getAsJsonObject("car");
		assertEquals("11", kept.get("money").getAsString());
		assertEquals("9.5", kept.get("tradePrice").getAsString());

		MyCarListActivity again = open();
		Screens.await("the new prices", () -> shows(again, "11") && shows(again, "9.5"));
	}

	/** a car of the on-sale list opens its own page, which shows what the publish form stored and opens its completion */
	@Test
	public void myCarPageShowsTheStoredCar() {
		login(phone());
		get("mobile/savecar.json", "brandStr", "详情车甲", "money", "16", "picUrls", "upload/car.jpg", "journey", "4",
				"color", "银色", "memo", "{\"desc\":\"一手车\",\"standard\":\"国五\"}");
		MyCarListActivity onSale = open();
		Screens.await("the car", () -> shows(onSale, "详情车甲"));
		row(onSale, "详情车甲").findViewById(R.id.zuiwaichenglayout).performClick();
		Intent next = Screens.awaitStarted(onSale);
		SellCarDetailActivity page = Robolectric.buildActivity(SellCarDetailActivity.class, next).setup().get();
		Screens.await("the stored car", () -> shows(page, "银色") && shows(page, "国五") && shows(page, "4万公里"));
		assertTrue(shows(page, "16万"));
		page.findViewById(R.id.rl_car_info).performClick();
		assertEquals(NewPagesThreeActivity.class.getName(), Screens.awaitStarted(page).getComponent().getClassName());
	}

	/** 自动刷新 opens with the dealer's cars on sale: their number and the stock buckets */
	@Test
	public void autoUpdateOpensWithTheDealersCars() {
		login(phone());
		carOf("刷新车甲");
		carOf("刷新车乙");
		MyCarListActivity onSale = open();
		Screens.await("the cars", () -> shows(onSale, "刷新车乙"));
		onSale.findViewById(R.id.rl_auto_task).performClick();
		Screens.idle();
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop instanceof AutoUpdateRecommendCarPopwindow);
		Screens.await("the dealer's cars", () -> "2".equals(text(pop.getContentView(), R.id.et_input_num)));
		String shown = texts(pop.getContentView());
		assertTrue(shown, shown.contains("已关闭自动更新") && shown.contains("7天|") && shown.contains("08:00|"));
	}

	/** a non-VIP's auto-update of its cars on sale costs 华币 it has not paid: the pay window, and nothing kept */
	@Test
	public void autoUpdateOfANonVipWaitsForPayment() {
		login(phone());
		carOf("刷新车丙");
		carOf("刷新车丁");
		MyCarListActivity onSale = open();
		Screens.await("the cars", () -> shows(onSale, "刷新车丁"));
		onSale.findViewById(R.id.rl_auto_task).performClick();
		Screens.idle();
		View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		Screens.await("the dealer's cars", () -> "2".equals(text(pop, R.id.et_input_num)));
		pop.findViewById(R.id.zaishoulayout).performClick();
		pop.findViewById(R.id.tv_open_update).performClick();
		Screens.await("the pay window", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow() instanceof HxPayPopWindow);
		String pay = texts(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
		assertTrue(pay, pay.startsWith("确认支付|¥12|"));// 2 cars, 3 times a day, 2华币 each
		assertEquals(0, get("mobile/gettimingupdate.json").getAsJsonArray("list").size());
	}

	/** the data centre's 评估 (marketing check) scores the dealer's records: a buyer's offer and price-cut notice */
	@Test
	public void marketingCheckCountsTheClues() {
		String buyer = phone();
		login(buyer);
		String buyerToken = BradaDexApplication.apptoken;
		login(phone());
		String car = carOf("线索车甲");
		getAs(buyer, buyerToken, "mobile/saverequire.json", "carId", car, "type", "3", "price", "12");
		getAs(buyer, buyerToken, "mobile/saverequire.json", "carId", car, "type", "8");
		ManagementReportActivity report = Robolectric.buildActivity(ManagementReportActivity.class).setup().get();
		report.findViewById(R.id.ll_new_clue).performClick();
		DataCentreActivity data = Robolectric.buildActivity(DataCentreActivity.class, Screens.awaitStarted(report)).setup().get();
		data.findViewById(R.id.pinggulayout).performClick();
		NewYingXiaoActivity check = Robolectric.buildActivity(NewYingXiaoActivity.class, Screens.awaitStarted(data)).setup().get();
		Screens.await("the marketing check",
				() -> rows(check.findViewById(R.id.rv_tools)).contains("线索 20分|收到线索2条|去投放|"));
	}

	/** 咨询底价 on a car's detail is a clue of its seller: the data centre's 线索 tab counts it in the 底价 column */
	@Test
	public void lowestPriceAskIsCountedInTheDataCentre() {
		String seller = phone();
		login(seller);
		String sellerToken = BradaDexApplication.apptoken;
		String car = carOf("底价车甲");
		login(phone());
		NewCarDetailActivity2 detail = Robolectric.buildActivity(NewCarDetailActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), NewCarDetailActivity2.class).putExtra("carid", car)).setup().get();
		Screens.await("the detail", () -> shows(detail, "底价车甲") && detail.findViewById(R.id.tv_consult_price) != null);
		detail.findViewById(R.id.tv_consult_price).performClick();
		assertEquals(ConsultPriceSuccessActivity.class.getName(), Screens.awaitStarted(detail).getComponent().getClassName());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// the ask leaves on its own thread as whoever is logged in then: it must land before the seller logs in
		Screens.await("the ask sent", () -> getAs(seller, sellerToken, "mobile/getdata.json", "dataType", "3", "startTime",
				today, "endTime", today).toString().contains("\"fifthColumn\":\"1\""));
		login(seller);
		ManagementReportActivity report = Robolectric.buildActivity(ManagementReportActivity.class).setup().get();
		report.findViewById(R.id.ll_new_clue).performClick();
		DataCentreActivity data = Robolectric.buildActivity(DataCentreActivity.class, Screens.awaitStarted(report)).setup().get();
		Screens.await("the first tab's table", () -> table(data, "tab1").contains(today));
		data.findViewById(R.id.tv_xiaoshouxiansuo).performClick();
		Screens.await("the 底价 column", () -> table(data, "tab3").contains(today + "|0|0|0|0|1|"));// 出价, 收藏, 批发, 降价, 底价
	}

	/**
	 * a range picked on the data centre's 线索 tab, then 流量 shown before the answer came: each tab gets its own
	 * answer, and 流量, shown again, the new range (one day, today)
	 */
	@Test
	public void dataCentreTabsKeepTheirOwnAnswers() {
		login(phone());
		ManagementReportActivity report = Robolectric.buildActivity(ManagementReportActivity.class).setup().get();
		report.findViewById(R.id.ll_new_clue).performClick();
		DataCentreActivity data = Robolectric.buildActivity(DataCentreActivity.class, Screens.awaitStarted(report)).setup().get();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Screens.await("the first tab's table", () -> table(data, "tab1").contains(today));
		data.findViewById(R.id.tv_xiaoshouxiansuo).performClick();
		Screens.await("the 线索 tab's table", () -> table(data, "tab3").contains(today));
		assertTrue(days(data, "tab1") > 1 && days(data, "tab3") > 1);// a month up to today

		data.findViewById(R.id.tv_start_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar now = Calendar.getInstance();
		picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);// what its OK button sends, here without a looper turn
		data.findViewById(R.id.tv_cheyuanliuliang).performClick();
		Screens.await("the 流量 tab's one day", () -> days(data, "tab1") == 1 && table(data, "tab1").contains(today));
		Screens.await("the 线索 tab's one day", () -> days(data, "tab3") == 1);
	}

	/** the number of rows of a data centre tab's table */
	private static int days(DataCentreActivity data, String tab) {
		Screens.idle();
		RecyclerView rows = data.getFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.recyclerview);
		return rows.getAdapter().getItemCount();
	}

	/** the rows of a data centre tab's table */
	private static String table(DataCentreActivity data, String tab) {
		android.app.Fragment shown = data.getFragmentManager().findFragmentByTag(tab);
		return shown == null || shown.getView() == null ? "" : rows(shown.getView().findViewById(R.id.recyclerview));
	}

	/** the day's report: cars published and on sale, a buyer's view and clue */
	@Test
	public void reportCountsTheDay() {
		String buyer = phone();
		login(buyer);
		String buyerToken = BradaDexApplication.apptoken;
		login(phone());
		String car = carOf("报表车甲");
		carOf("报表车乙");
		getAs(buyer, buyerToken, "mobile/carDetail.json", "id", car);
		getAs(buyer, buyerToken, "mobile/saverequire.json", "carId", car, "type", "8", "mobile", buyer);
		ManagementReportActivity report = Robolectric.buildActivity(ManagementReportActivity.class).setup().get();
		View shown = report.getWindow().getDecorView();
		Screens.await("the report", () -> "2".equals(text(shown, R.id.tv_publish_car_num)));
		assertEquals("2", text(shown, R.id.tv_stock_num));
		assertEquals("1", text(shown, R.id.tv_car_pv));
		assertEquals("1", text(shown, R.id.tv_new_clue_num));
		assertEquals("1", text(shown, R.id.tv_nodeal_clue_num));
	}

	/** the shop page (as mine opens it for the account) lists the dealer's cars */
	@Test
	public void shopPageListsTheDealersCars() {
		String dealer = phone();
		login(dealer);
		carOf("店铺车甲");
		carOf("店铺车乙");
		UserModel user = new UserModel();
		user.setUserName(dealer);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangjiaMendianActivity.class)
				.putExtra("loginName", dealer).putExtra("usermodel", user);
		ShangjiaMendianActivity shop = Robolectric.buildActivity(ShangjiaMendianActivity.class, intent).setup().get();
		RecyclerView page = null;// the shop's first page (MainPagerFragment): banner, header, then the cars
		for (android.support.v4.app.Fragment f : shop.getSupportFragmentManager().getFragments()) {
			page = f instanceof MainPagerFragment ? (RecyclerView) f.getView().findViewById(R.id.recycle) : page;
		}
		RecyclerView cars = page;
		Screens.await("the dealer's cars", () -> rows(cars).contains("店铺车甲|12.5万|") && rows(cars).contains("店铺车乙|12.5万|"));
	}

	/** the shop's 找车 page: an age filter hides the dealer's older car, 全部 (all ages) lists it again */
	@Test
	public void shopAllAgesListsTheCarAgain() {
		String dealer = phone();
		login(dealer);
		get("mobile/savecar.json", "brandStr", "车龄车甲", "money", "12.5", "picUrls", "upload/car.jpg", "useYear",
				"" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 5));
		UserModel user = new UserModel();
		user.setUserName(dealer);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangjiaMendianActivity.class)
				.putExtra("loginName", dealer).putExtra("usermodel", user);
		ShangjiaMendianActivity shop = Robolectric.buildActivity(ShangjiaMendianActivity.class, intent).setup().get();
		shop.findViewById(R.id.findcar).performClick();
		View found = null;
		for (android.support.v4.app.Fragment f : shop.getSupportFragmentManager().getFragments()) {
			found = f instanceof FindCarFragment ? f.getView() : found;
		}
		View page = found;
		RecyclerView cars = (RecyclerView) page.findViewById(R.id.xrecycle);
		ListView ages = (ListView) page.findViewById(R.id.list_view_age);
		Screens.await("the car", () -> rows(cars).contains("车龄车甲"));
		page.findViewById(R.id.chelinlayout).performClick();
		ages.performItemClick(null, 2, 2);// 1年内
		Screens.await("the filtered list", () -> !rows(cars).contains("车龄车甲"));
		page.findViewById(R.id.chelinlayout).performClick();
		ages.performItemClick(null, 1, 1);// 全部
		Screens.await("the car again", () -> rows(cars).contains("车龄车甲"));
	}

	// ---------------------------------------------------------------- steps

	private static String phone() {
		return String.format("1364%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
	}

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login", login::isFinishing);
	}

	/** a car published by the logged-in account (the publish screen's request) */
	private static String carOf(String title) {
		return get("mobile/savecar.json", "brandStr", title, "money", "12.5", "picUrls", "upload/car.jpg").get("carid")
				.getAsString();
	}

	/** the on-sale list as the mine tab opens it */
	private static MyCarListActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCarListActivity.class)
				.putExtra("fenxiangmiaosu", "").putExtra("onsalecount", "0").putExtra("from", "81");
		return Robolectric.buildActivity(MyCarListActivity.class, intent).setup().get();
	}

	private static JsonObject get(String path, String... params) {
		return getAs(BradaDexApplication.appmobile, BradaDexApplication.apptoken, path, params);
	}

	/** a request as that account sends it */
	private static JsonObject getAs(String mobile, String token, String path, String... params) {
		try {
			StringBuilder q = new StringBuilder("appmobile=" + mobile + "&apptoken=" + token);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/" + path + "?" + q).openConnection();
			try (InputStream in = c.getInputStream()) {
				return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** the texts of a list's rows, each scrolled into sight in turn */
	private static String rows(RecyclerView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			Screens.idle();
			View row = list.getLayoutManager().findViewByPosition(i);
			sb.append(row == null ? "" : texts(row));
		}
		return sb.toString();
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	private static boolean shows(Activity a, String text) {
		Screens.idle();
		return texts(a.getWindow().getDecorView()).contains(text);
	}

	/** the list row that shows the text */
	private static View row(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		while (v != null && !(v.getParent() instanceof RecyclerView)) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		if (v == null) {
			throw new AssertionError("no row shows " + text);
		}
		return v;
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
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

	/** the texts shown in the view */
	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}
}
