package com.hx.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyCarListActivity;
import com.bradadex.ui.SelectShareCarActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.view.XiaJiaPopwindow;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

import java.io.ByteArrayOutputStream;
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
 * The seller's own cars on MyCarListActivity, opened as the mine tab opens it (flag 0 on sale: SellCarFragment,
 * 1 sold: AlreadySellCarFragment, 3 off sale: XiaJiaCarFragment): taking a car off sale (undercarriage), putting an
 * off-sale car on sale again (republishcar), marking a car sold (deal) and deleting it (delBatch); then the rules of
 * the sold form and the off-sale list's own sale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")// the placeholder layouts stack every view: room for the lists
public class MyCarsTest {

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

	/** the session lives in statics that outlast the test: put them back */
	@After
	public void restoreSession() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		RuntimeEnvironment.getApplication().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear().commit();
	}

	// ---------------------------------------------------------------- the jobs

	@Test
	public void carTakenOffSaleMovesToTheOffSaleList() {
		login("13700000901");
		carOf("在售车乙");// the older car: the list's second row, below the newest
		carOf("下架车甲");
		MyCarListActivity onSale = open(0);
		await("the newest car on sale", onSale, () -> shows(onSale, "下架车甲"));
		click(button(onSale, "下架车甲", "下架"));
		popupClick(R.id.tv_xiajia);
		Screens.await("the car taken off sale", () -> "下架成功，请在下架车辆列表中查看".equals(ShadowToast.getTextOfLatestToast()));

		MyCarListActivity offSale = open(3);
		await("the car among the off-sale ones", offSale, () -> shows(offSale, "下架车甲"));
		assertFalse(shows(offSale, "在售车乙"));
		MyCarListActivity again = open(0);
		await("the other car still on sale", again, () -> shows(again, "在售车乙"));
		assertFalse(shows(again, "下架车甲"));
	}

	@Test
	public void offSaleCarRefreshedIsOnSaleAgain() {
		login("13700000911");
		String car = carOf("上架车甲");
		get("mobile/undercarriage.json", "ids", car);
		MyCarListActivity offSale = open(3);
		await("the off-sale car", offSale, () -> shows(offSale, "上架车甲"));
		click(row(offSale, "上架车甲").findViewById(R.id.xiajia_updatelayout));
		Intent next = Screens.awaitStarted(offSale);
		assertEquals(MyCarListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(car, next.getStringExtra("publishCarId"));
		assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
		assertTrue(offSale.isFinishing());

		MyCarListActivity onSale = Robolectric.buildActivity(MyCarListActivity.class, next).setup().get();
		await("the car on sale again", onSale, () -> shows(onSale, "上架车甲"));
	}

	@Test
	public void carMarkedSoldMovesToTheSoldList() {
		login("13700000921");
		carOf("在售车乙");// the older car: the list's second row, below the newest
		carOf("成交车甲");
		MyCarListActivity onSale = open(0);
		await("the newest car on sale", onSale, () -> shows(onSale, "成交车甲"));
		click(button(onSale, "成交车甲", "下架"));
		PopupWindow sold = popupClick(0);
		((TextView) sold.getContentView().findViewById(R.id.et_done_price)).setText("18.5");
		((TextView) sold.getContentView().findViewById(R.id.et_phone)).setText("13700000922");
		click(sold.getContentView().findViewById(R.id.tv_done));
		Screens.await("the sale", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		await("the list without the sold car", onSale, () -> shows(onSale, "在售车乙") && !shows(onSale, "成交车甲"));

		MyCarListActivity soldList = open(1);
		await("the car among the sold ones", soldList, () -> shows(soldList, "成交车甲"));
		assertFalse(shows(soldList, "在售车乙"));
		assertTrue(shows(soldList, "成交价：18.5万"));
	}

	@Test
	public void deletedCarLeavesTheList() {
		login("13700000931");
		carOf("在售车乙");// the older car: the list's second row, below the newest
		String car = carOf("删除车甲");
		MyCarListActivity onSale = open(0);
		await("the newest car on sale", onSale, () -> shows(onSale, "删除车甲"));
		click(button(onSale, "删除车甲", "删除"));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.await("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

		MyCarListActivity again = open(0);
		await("the other car", again, () -> shows(again, "在售车乙"));
		assertFalse(shows(again, "删除车甲"));
		assertEquals("车源不存在", get("mobile/cardetail.json", "id", car).get("message").getAsString());
	}

	/** a pull to refresh ends select-all: the one car ticked after it is the one the batch delete removes */
	@Test
	public void batchDeleteAfterARefreshTakesOnlyTheTickedCar() {
		login("13700000935");
		String kept = carOf("批量车乙");// the older car: the list's second row, below the newest
		String ticked = carOf("批量车甲");
		MyCarListActivity onSale = open(0);
		await("the newest car on sale", onSale, () -> shows(onSale, "批量车甲"));
		click(batchButton(onSale));
		click(onSale.findViewById(R.id.quanbuxuandinglayout));
		NewCarSellAdapter adapter = (NewCarSellAdapter) ((RecyclerView) onSale.findViewById(R.id.car_list)).getAdapter();
		Object before = adapter.mModels.get(0);
		((SmartRefreshLayout) onSale.findViewById(R.id.refresh_layout)).autoRefresh();
		await("the refreshed list", onSale, () -> adapter.mModels.size() == 2 && adapter.mModels.get(0) != before
				&& shows(onSale, "批量车甲"));
		click(batchButton(onSale));
		click(row(onSale, "批量车甲").findViewById(R.id.definelayout));
		assertEquals("选中1辆", ((TextView) onSale.findViewById(R.id.choosenum)).getText().toString());
		click(onSale.findViewById(R.id.piliangshanchulayout));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.await("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("车源不存在", get("mobile/cardetail.json", "id", ticked).get("message").getAsString());
		assertEquals("success", get("mobile/cardetail.json", "id", kept).get("message").getAsString());
	}

	// ---------------------------------------------------------------- the rules

	/** a sale needs a price above 0 and, when a buyer's phone is given, 11 digits; nothing is sent before */
	@Test
	public void saleNeedsAPriceAndAFullPhone() {
		login("13700000941");
		carOf("成交车丙");
		MyCarListActivity onSale = open(0);
		await("the car on sale", onSale, () -> shows(onSale, "成交车丙"));
		click(button(onSale, "成交车丙", "下架"));
		PopupWindow sold = popupClick(0);
		click(sold.getContentView().findViewById(R.id.tv_done));
		assertEquals("成交价必须大于0", ShadowToast.getTextOfLatestToast());
		((TextView) sold.getContentView().findViewById(R.id.et_done_price)).setText("0");
		click(sold.getContentView().findViewById(R.id.tv_done));
		assertEquals("成交价必须大于0", ShadowToast.getTextOfLatestToast());
		((TextView) sold.getContentView().findViewById(R.id.et_done_price)).setText("9");
		((TextView) sold.getContentView().findViewById(R.id.et_phone)).setText("1370000");
		click(sold.getContentView().findViewById(R.id.tv_done));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		((TextView) sold.getContentView().findViewById(R.id.et_done_price)).setText("0.0");// a zero with a decimal point
		click(sold.getContentView().findViewById(R.id.tv_done));
		assertEquals("成交价必须大于0", ShadowToast.getTextOfLatestToast());
		assertTrue(sold.isShowing());

		MyCarListActivity again = open(0);
		await("the car still on sale", again, () -> shows(again, "成交车丙"));
	}

	/** the on-sale list's price filter refuses a low bound above the high one, in decimals too */
	@Test
	public void priceFilterRefusesAReversedRange() {
		login("13700000961");
		carOf("价格车甲");
		MyCarListActivity onSale = open(0);
		await("the car on sale", onSale, () -> shows(onSale, "价格车甲"));
		click(onSale.findViewById(R.id.filter_buy_car_age));
		PopupWindow price = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) price.getContentView().findViewById(R.id.et_low_price)).setText("12.5");
		((TextView) price.getContentView().findViewById(R.id.et_high_price)).setText("10");
		click(price.getContentView().findViewById(R.id.tv_confirm_price));
		assertEquals("请输入正确的检索范围", ShadowToast.getTextOfLatestToast());
		assertTrue(price.isShowing());
	}

	/** an off-sale car sold from the off-sale list leaves it for the sold list */
	@Test
	public void offSaleCarSoldMovesToTheSoldList() {
		login("13700000951");
		String car = carOf("成交车丁");
		get("mobile/undercarriage.json", "ids", car + "," + carOf("下架车戊"));
		MyCarListActivity offSale = open(3);
		await("the off-sale cars", offSale, () -> shows(offSale, "成交车丁", "下架车戊"));
		click(row(offSale, "成交车丁").findViewById(R.id.xiajia_chengjiaolayout));
		PopupWindow sold = popupClick(0);
		((TextView) sold.getContentView().findViewById(R.id.et_done_price)).setText("6");
		click(sold.getContentView().findViewById(R.id.tv_done));
		Screens.await("the sale", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sold.isShowing());

		MyCarListActivity soldList = open(1);
		await("the car among the sold ones", soldList, () -> shows(soldList, "成交车丁"));
		MyCarListActivity offAgain = open(3);
		await("the other off-sale car", offAgain, () -> shows(offAgain, "下架车戊"));
		assertFalse(shows(offAgain, "成交车丁"));
	}

	/** a price picked on the sold list reloads it once: each sold car is listed once */
	@Test
	public void soldListFilteredByPriceShowsEachCarOnce() {
		login("13700000961");
		String car = carOf("成交车己");
		get("mobile/deal.json", "ids", car, "money", "8");
		MyCarListActivity soldList = open(1);
		await("the sold car", soldList, () -> shows(soldList, "成交车己"));
		click(soldList.findViewById(R.id.filter_buy_car_age));// the price tab
		ListView prices = (ListView) soldList.findViewById(R.id.price_choose_layout).findViewById(R.id.list_view_price);
		prices.performItemClick(null, 4, 4);// 5-10万
		long settled = System.currentTimeMillis() + 1000;
		Screens.await("the answers of the reload", () -> System.currentTimeMillis() > settled && shows(soldList, "成交车己"));
		RecyclerView list = (RecyclerView) soldList.findViewById(R.id.car_list);
		int rows = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			rows += find(list.getChildAt(i), "成交车己") != null ? 1 : 0;
		}
		assertEquals(1, rows);
	}

	/** a range typed on the sold list's price tab, a decimal bound too, becomes the list's price filter */
	@Test
	public void soldListTakesATypedDecimalPriceRange() {
		login("13700000965");
		String car = carOf("成交车庚");
		get("mobile/deal.json", "ids", car, "money", "8");
		MyCarListActivity soldList = open(1);
		await("the sold car", soldList, () -> shows(soldList, "成交车庚"));
		click(soldList.findViewById(R.id.filter_buy_car_age));// the price tab
		ListView prices = (ListView) soldList.findViewById(R.id.price_choose_layout).findViewById(R.id.list_view_price);
		View typed = prices.getChildAt(0);// row 0: the two bounds
		((TextView) typed.findViewById(R.id.jiage1)).setText("7.5");
		((TextView) typed.findViewById(R.id.jiage2)).setText("20");
		click(typed.findViewById(R.id.queding));
		assertEquals("7.5-20万", ((TextView) soldList.findViewById(R.id.filter_buy_car_age)).getText().toString());
		await("the list reloaded", soldList, () -> shows(soldList, "成交车庚"));
	}

	/** the on-sale list's share sheet: 微信多图分享 opens the picker of the seller's cars, the first nine of them ticked */
	@Test
	public void shareSheetListsMyCarsToShare() {
		login("13700000991");
		carOf("分享车乙");
		carOf("分享车甲");
		MyCarListActivity onSale = open(0);
		await("the cars on sale", onSale, () -> shows(onSale, "分享车甲"));
		click(onSale.findViewById(R.id.rl_share_car));
		View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信多图分享");
		while (!(item.getParent() instanceof RecyclerView)) {
			item = (View) item.getParent();
		}
		click(item);
		Intent next = Screens.awaitStarted(onSale);
		assertEquals(SelectShareCarActivity.class.getName(), next.getComponent().getClassName());
		SelectShareCarActivity picker = Robolectric.buildActivity(SelectShareCarActivity.class, next).setup().get();
		await("the seller's cars to pick", picker, () -> shows(picker, "分享车甲", "分享车乙", "已选择2/9"));
	}

	/** a stock time typed on the share picker, 10 to 30 days, becomes its filter and reloads the cars */
	@Test
	public void sharePickerTakesATypedStockRange() {
		login("13700000995");
		carOf("库存车甲");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectShareCarActivity.class)
				.putExtra("fenxiangmiaosu", "").putExtra("flag", "image");// as the share sheet's 微信多图分享 opens it
		SelectShareCarActivity picker = Robolectric.buildActivity(SelectShareCarActivity.class, intent).setup().get();
		await("the seller's car to pick", picker, () -> shows(picker, "库存车甲"));
		click(picker.findViewById(R.id.tv_kucun));
		PopupWindow stock = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) stock.getContentView().findViewById(R.id.et_low_price)).setText("10");
		((TextView) stock.getContentView().findViewById(R.id.et_high_price)).setText("30");
		click(stock.getContentView().findViewById(R.id.tv_confirm_price));
		assertFalse(stock.isShowing());
		assertEquals("10-30天", ((TextView) picker.findViewById(R.id.tv_kucun)).getText().toString());
		await("the cars reloaded, none picked", picker,
				() -> "已选择0/9".equals(((TextView) picker.findViewById(R.id.tv_selected_num)).getText().toString()));
	}

	// ---------------------------------------------------------------- steps

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login.findViewById(R.id.fasong));
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login.findViewById(R.id.tijiao_layout));
		Screens.await("login", login::isFinishing);
	}

	/** a car published by the logged-in account (the publish screen's request) */
	private static String carOf(String title) {
		return get("mobile/savecar.json", "brandStr", title, "money", "12.5", "picUrls", "upload/car.jpg").get("carid")
				.getAsString();
	}

	/** the car list as the mine tab opens it: 0 on sale, 1 sold, 3 off sale (NewMyInfoActivity2) */
	private static MyCarListActivity open(int flag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCarListActivity.class);
		if (flag == 0) {
			intent.putExtra("fenxiangmiaosu", "").putExtra("onsalecount", "0").putExtra("from", "81");
		} else {
			intent.putExtra("flag", flag).putExtra("from", flag == 1 ? "82" : "84");
		}
		return Robolectric.buildActivity(MyCarListActivity.class, intent).setup().get();
	}

	/** the popup the row opened (the sale / off-sale popup); clicks the view of the id in it unless 0 */
	private static PopupWindow popupClick(int id) {
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("no sale popup: " + popup, popup instanceof XiaJiaPopwindow && popup.isShowing());
		if (id != 0) {
			click(popup.getContentView().findViewById(id));
		}
		return popup;
	}

	/** a request as the logged-in account sends it */
	private static JsonObject get(String path, String... params) {
		try {
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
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
			throw new AssertionError(e);
		}
	}

	/** waits for what the screen is to show; a timeout tells what it showed */
	private static void await(String what, Activity a, java.util.function.BooleanSupplier condition) {
		try {
			Screens.await(what, condition);
		} catch (AssertionError e) {
			StringBuilder all = new StringBuilder();
			collect(a.getWindow().getDecorView(), all);
			throw new AssertionError(e.getMessage() + "; the screen shows: " + all, e);
		}
	}

	private static void collect(View v, StringBuilder all) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			all.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), all);
			}
		}
	}

	/** the list row that shows the text */
	private static View row(Activity a, String text) {
		shows(a);
		View v = find(a.getWindow().getDecorView(), text);
		while (v != null && !(v.getParent() instanceof RecyclerView)) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		if (v == null) {
			throw new AssertionError("no row shows " + text);
		}
		return v;
	}

	/** the list's 批量 button (each row has a view of the same id, found first) */
	private static View batchButton(Activity a) {
		ViewGroup bar = (ViewGroup) a.findViewById(R.id.piliangbottom).getParent();
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i).getId() == R.id.piliangguanlilayout) {
				return bar.getChildAt(i);
			}
		}
		throw new AssertionError("no 批量 button");
	}

	/** the row's button with the title */
	private static View button(Activity a, String car, String title) {
		View b = findExact(row(a, car), title);
		if (b == null) {
			throw new AssertionError("the row of " + car + " has no button " + title);
		}
		return b;
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View findExact(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findExact(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(View v) {
		v.performClick();
		Screens.idle();
	}

	/** what the screen shows once its pending frames have run (list rows appear at their layout) */
	private static boolean shows(Activity a, String... parts) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		for (String part : parts) {
			if (find(a.getWindow().getDecorView(), part) == null) {
				return false;
			}
		}
		return true;
	}
}
