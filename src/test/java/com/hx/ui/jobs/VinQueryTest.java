package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.bradadex.fragment.VINcheckFragment;
import com.bradadex.fragment.dialogfragment.VINseachSubmitDialogFragment;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.ui.VINcheckHistoryActivity;
import com.bradadex.ui.VinSeachDetailActivity;
import com.bradadex.ui.VinSeachResultActivity;
import com.bradadex.vinkeyborad.SoftEdittext;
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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Looking up a car model by its VIN ("车型识别" of all services: NewPagesThreeActivity's VINcheckFragment), its
 * result screen VinSeachResultActivity with the submit dialog, and the lookup history VINcheckHistoryActivity. The
 * stand-in server makes each lookup an order, free once a day and unpaid after that, and finds the models among the
 * cars on sale whose VIN shares the maker/model part and the model year.
 */
@RunWith(RobolectricTestRunner.class)
public class VinQueryTest {

	/**
	 * Copies of the static session, so that one test's logins don't carry into the next.
	 */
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
		// Clearing the cheyouquan preferences with commit, which writes synchronously, leaves
		// nothing the app stored there for the next test.
		RuntimeEnvironment.getApplication().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear()
				.commit();
	}

	@Test
	public void lookUpAVinPickTheModelAndFindItInTheHistory() throws Exception {
		login("13900000811");
		// The query VIN shares its first eight characters and its tenth (A) with this car. The
		// second car differs at the tenth (B), so exactly one model is found.
		publishCar("LFV2A21K6A3012345", "大众迈腾 2010款 1.8TSI");
		publishCar("LFV2A21K6B3054321", "大众迈腾 2011款 2.0TSI"); // another model year

		NewPagesThreeActivity form = openLookup();
		assertEquals("VIN码查车型", ((TextView) form.findViewById(R.id.biaotitext)).getText().toString());
		Intent next = submit(form, "LFV2A21K9A3099999");
		assertEquals(VinSeachResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("LFV2A21K9A3099999", next.getStringExtra("vin"));
		// The started Intent carries the order made by the lookup as dingdanId. The detail Intent
		// is checked against it below.
		String orderId = next.getStringExtra("dingdanId");
		assertFalse(orderId.isEmpty());

		VinSeachResultActivity result = Robolectric.buildActivity(VinSeachResultActivity.class, next).setup().get();
		TextView count = result.findViewById(R.id.tv_count);
		// The count ends in 个 only once the models have answered.
		Screens.await("the models", () -> count.getText().toString().endsWith("个"));
		assertEquals("1个", count.getText().toString());
		ViewGroup cars = result.findViewById(R.id.ll_carlist);
		// The list's first row is the single model.
		View row = cars.getChildAt(0);
		assertEquals("大众迈腾 2010款 1.8TSI", ((TextView) row.findViewById(R.id.tv_carname)).getText().toString());

		// submitting needs a model picked, then the dialog's confirmation opens the detail of the order
		result.findViewById(R.id.tv_submit).performClick();
		Screens.idle();
		// Submitting without a picked model only shows a toast.
		assertEquals("请选择一辆车", ShadowToast.getTextOfLatestToast());
		row.performClick();
		result.findViewById(R.id.tv_submit).performClick();
		Screens.idle();
		VINseachSubmitDialogFragment dialog = (VINseachSubmitDialogFragment) result.getSupportFragmentManager()
				.findFragmentByTag("VINseachSubmitDialogFragment");
		assertNotNull(dialog);
		// The dialog's confirm button is found by its text 确定 in the dialog's window.
		withText(dialog.getDialog().getWindow().getDecorView(), "确定").performClick();
		Screens.idle();
		Intent detail = Shadows.shadowOf(result).getNextStartedActivity();
		assertEquals(VinSeachDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(orderId, detail.getStringExtra("orderID"));
		// vehicleId matches the carType 97301 that publishCar saved the car with.
		assertEquals("97301", detail.getStringExtra("vehicleId"));
		// the picked model's detail: what the VIN and the model's cars on sale tell, and the lookup's evaluation record
		VinSeachDetailActivity page = Robolectric.buildActivity(VinSeachDetailActivity.class, detail).setup().get();
		// Labels and values appear as adjacent texts in the walk, for example "车型|大众迈腾 2010款
		// 1.8TSI|".
		Screens.await("the model's detail", () -> laidOut(page).contains("车型|大众迈腾 2010款 1.8TSI|VIN码|LFV2A21K9A3099999|"));
		assertTrue(laidOut(page).contains("同类二手车参考"));
		assertEquals(2, ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter().getCount());

		// the lookup stays in the history as done
		VINcheckHistoryActivity history = openHistory(form);
		String shown = texts(history.getWindow().getDecorView());
		assertTrue(shown, shown.contains("LFV2A21K9A3099999") && shown.contains("查询成功"));
	}

	/** the screen sends nothing for fewer than 17 characters, and the server refuses what isn't a VIN */
	@Test
	public void vinMustHave17ValidCharacters() throws Exception {
		login("13900000812");
		NewPagesThreeActivity form = openLookup();
		ShadowToast.reset();
		// 16 characters, one short of a VIN.
		type(form, "LFV2A21K9A309999");
		click(form, R.id.tijiaolayout);
		assertEquals("VIN码为17位，请检查", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(form).getNextStartedActivity());

		// I, O and Q are no VIN characters: no order is made, so the day's free lookup is still there
		String reply = get("/mobile/searchCarType.json?vin=LFV2A21K9A309999O");
		assertTrue(reply, reply.contains("VIN码不正确"));
		// The free count of 1 shows that the refused lookup made no order.
		assertTrue(get("/mobile/whetherThisDaySearchCarType.json?").contains("今日还可免费查询1次"));
		VINcheckHistoryActivity history = openHistory(form);
		assertEquals(View.VISIBLE, history.findViewById(R.id.layout_no_data).getVisibility());
	}

	/** holding the keyboard's delete key deletes on and on; when the page takes the gesture over (a cancel) it stops */
	@Test
	public void deleteHeldOnTheKeyboardStopsWhenTheGestureIsCancelled() throws Exception {
		login("13900000817");
		NewPagesThreeActivity form = openLookup();
		type(form, "LFV2A21K9A3099999");
		// The cursor is moved to the end so that each delete removes the last character.
		SoftEdittext vin = (SoftEdittext) lookupView(form).findViewById(R.id.ed_keyborad);
		vin.setSelection(vin.length());
		vin.showpop();
		View keys = vin.softKeyBorad.getContentView();
		// The keyboard's content is laid out by hand at 1080 by 1000 pixels so the touch at x and
		// y lands on a key.
		keys.layout(0, 0, 1080, 1000);
		int x = 1050, y = form.getResources().getDimensionPixelOffset(R.dimen.y525); // the delete key, right of M
		keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding past the long-press timeout plus 250 ms lets the repeated delete run several
		// times before the cancel.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 250));
		keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x, y, 0));
		String held = vin.getText().toString();
		// Some characters are gone but not many: fewer than 17 remain and more than 10.
		assertTrue(held, held.length() < 17 && held.length() > 10);
		// Three more seconds of looper time leave the text unchanged, so the cancel stopped the
		// repeat.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(held, vin.getText().toString());
	}

	/** after the day's free lookup the next one is an order for the pay window, and it stays unpaid and unread; in the history only it offers 删除 and 支付 */
	@Test
	public void secondLookupOfTheDayNeedsPaymentAndStaysUnpaid() throws Exception {
		login("13900000813");
		NewPagesThreeActivity form = openLookup();
		// This first submit uses the day's free lookup.
		submit(form, "LFV2A21K9A3011111");

		// The second lookup of the day is sent directly to the server, which answers it as unpaid.
		// The screen's submit for the same VIN then opens the pay window.
		String reply = get("/mobile/searchCarType.json?vin=LFV2A21K9A3022222");
		assertTrue(reply, reply.contains("\"message\":\"unpaid\""));
		type(form, "LFV2A21K9A3022222");
		click(form, R.id.tijiaolayout);
		Screens.await("the pay window", () -> {
			PopupWindow pay = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return pay != null && pay.isShowing();
		});
		// No screen is started while the pay window is open.
		assertNull(Shadows.shadowOf(form).getNextStartedActivity());

		VINcheckHistoryActivity history = openHistory(form);
		String shown = texts(history.getWindow().getDecorView());
		assertTrue(shown, shown.contains("LFV2A21K9A3022222") && shown.contains("订单待支付"));
		// the free lookup's row is done and offers neither 删除 nor 支付; the unpaid one offers both
		assertTrue(laidOut(history).contains("LFV2A21K9A3011111"));
		// withText finds the VIN's TextView, and its parent is taken as the row whose state and
		// buttons are read.
		View done = (View) withText(history.findViewById(R.id.recycle), "LFV2A21K9A3011111").getParent();
		View waiting = (View) withText(history.findViewById(R.id.recycle), "LFV2A21K9A3022222").getParent();
		assertEquals("查询成功", ((TextView) done.findViewById(R.id.tv_order_state)).getText().toString());
		assertFalse(done.findViewById(R.id.tv_delet).isShown() || done.findViewById(R.id.tv_pay).isShown());
		assertTrue(waiting.findViewById(R.id.tv_delet).isShown() && waiting.findViewById(R.id.tv_pay).isShown());
		// replaceAll keeps only the digits of the reply's orderId, so {"orderId":"42",…} becomes
		// "42". The leading .* is greedy, so the last orderId wins, and a reply without one comes
		// back unchanged.
		String unpaid = reply.replaceAll(".*\"orderId\":\"([0-9]+)\".*", "$1");
		assertTrue(get("/mobile/getCarTypeFilter.json?orderId=" + unpaid).contains("订单未支付"));
	}

	/** 删除 in the history takes an unpaid lookup off the list and the server; another account's order stays */
	@Test
	public void deleteTakesAnUnpaidLookupOffTheHistory() throws Exception {
		// Account …816 spends its free lookup on …55555 and makes an unpaid order for …66666,
		// whose id is kept. Account …815 then does the same with …44444 and …77777.
		login("13900000816");
		get("/mobile/searchCarType.json?vin=LFV2A21K9A3055555");
		String others = get("/mobile/searchCarType.json?vin=LFV2A21K9A3066666").replaceAll(".*\"orderId\":\"([0-9]+)\".*", "$1");
		login("13900000815");
		get("/mobile/searchCarType.json?vin=LFV2A21K9A3044444");
		get("/mobile/searchCarType.json?vin=LFV2A21K9A3077777");
		// Deleting the other account's order while logged in as …815 is refused as a missing
		// order.
		assertTrue(get("/mobile/delOrder.json?id=" + others).contains("订单不存在"));

		VINcheckHistoryActivity history = openHistory(openLookup());
		assertTrue(laidOut(history).contains("LFV2A21K9A3077777"));
		View waiting = (View) withText(history.findViewById(R.id.recycle), "LFV2A21K9A3077777").getParent();
		ShadowToast.reset();
		waiting.findViewById(R.id.tv_delet).performClick();
		// The row disappears only after the delete answers and the list is redrawn.
		Screens.await("the row to go", () -> !laidOut(history).contains("LFV2A21K9A3077777"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(laidOut(history).contains("LFV2A21K9A3044444"));
		String mine = get("/mobile/carTypeSearchOrderList.json");
		assertTrue(mine, !mine.contains("LFV2A21K9A3077777") && mine.contains("LFV2A21K9A3044444"));
		// Back as …816, its own order is still listed.
		login("13900000816");
		assertTrue(get("/mobile/carTypeSearchOrderList.json").contains("LFV2A21K9A3066666"));
	}

	/** 档案查询 from the model's detail: the form shows the city's plate letters and the report's price, which a submit leaves unpaid */
	@Test
	public void archiveQueryFromTheDetailIsAnUnpaidOrderAtItsPrice() throws Exception {
		login("13900000814");
		publishCar("LFV2A21K6A3012346", "大众迈腾 2010款 1.8TSI");
		String reply = get("/mobile/searchCarType.json?vin=LFV2A21K9A3033333");
		// The order id is pulled from the direct lookup's reply.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VinSeachDetailActivity.class).putExtra("vehicleId", "97301")
				.putExtra("orderID", reply.replaceAll(".*\"orderId\":\"([0-9]+)\".*", "$1")).putExtra("vin", "LFV2A21K9A3033333");
		VinSeachDetailActivity page = Robolectric.buildActivity(VinSeachDetailActivity.class, intent).setup().get();// as the result screen opens it
		Screens.await("the model's detail", () -> laidOut(page).contains("VIN码|LFV2A21K9A3033333|"));
		page.findViewById(R.id.rl_car_archives).performClick();
		Intent next = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(VehiclearchivesAct.class.getName(), next.getComponent().getClassName());
		VehiclearchivesAct form = Robolectric.buildActivity(VehiclearchivesAct.class, next).setup().get();
		Screens.await("the plate letters and the price", () -> "20|".equals(texts(form.findViewById(R.id.xiaofeidetail)))
				&& "浙|".equals(texts(form.findViewById(R.id.chepaitext))));// no located city: 杭州市
		TextView plate = form.findViewById(R.id.chepaishuru);
		// The plate field starts with the city's letter A, so the typed text replaces it with the
		// whole plate after the province letter.
		assertEquals("A", plate.getText().toString());
		plate.setText("A12345");
		form.findViewById(R.id.tijiaolayout).performClick();
		Screens.await("the pay window", () -> {
			PopupWindow pay = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return pay != null && pay.isShowing() && texts(pay.getContentView()).contains("¥20|");
		});
		String mine = get("/mobile/carArchives/myList.json");
		// The server lists the archive order with the province letter joined to the plate, the
		// unpaid state and the price of 20.
		assertTrue(mine, mine.contains("\"plateNum\":\"浙A12345\"") && mine.contains("\"state\":\"待支付\"")
				&& mine.contains("\"money\":\"20\""));
	}

	// ---------------------------------------------------------------- steps

	/** as all services' "车型识别" opens it */
	private static NewPagesThreeActivity openLookup() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPagesThreeActivity.class);
		intent.putExtra("selectposition", 0);
		intent.putExtra("from", "697_车型识别");
		NewPagesThreeActivity form = Robolectric.buildActivity(NewPagesThreeActivity.class, intent).setup().get();
		Screens.idle();
		return form;
	}

	/** types the VIN, submits it and returns the result screen it opens */
	private static Intent submit(NewPagesThreeActivity form, String vin) {
		type(form, vin);
		click(form, R.id.tijiaolayout);
		// Returns the Intent that the submit started.
		return Screens.awaitStarted(form);
	}

	private static VINcheckHistoryActivity openHistory(NewPagesThreeActivity form) {
		// The wait accepts either the empty view or a row in one of the two states, and then idles
		// once more so the rows settle.
		form.findViewById(R.id.gongnenglayout).performClick();
		Intent next = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(VINcheckHistoryActivity.class.getName(), next.getComponent().getClassName());
		VINcheckHistoryActivity history = Robolectric.buildActivity(VINcheckHistoryActivity.class, next).setup().get();
		Screens.await("the history", () -> history.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE
				|| texts(history.findViewById(R.id.recycle)).contains("查询成功")
				|| texts(history.findViewById(R.id.recycle)).contains("订单待支付"));
		Screens.idle();
		return history;
	}

	private static View lookupView(FragmentActivity a) {
		// Returns the view of the first VINcheckFragment, so the helpers look up ids inside the
		// page rather than in the whole activity.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof VINcheckFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no VIN lookup page");
	}

	private static void type(FragmentActivity a, String vin) {
		((TextView) lookupView(a).findViewById(R.id.ed_keyborad)).setText(vin);
	}

	private static void click(FragmentActivity a, int id) {
		lookupView(a).findViewById(id).performClick();
		Screens.idle();
	}

	private static void login(String phone) {
		// Same steps as the other tests' login, with an idle after each click. Each phone number
		// is its own account on the shared server.
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.idle();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.idle();
		Screens.await("login", login::isFinishing);
	}

	/** a car with this VIN put on sale by the logged-in account through the publish request */
	private static void publishCar(String vin, String title) throws Exception {
		// The car is saved with carType 97301 and year 2010 next to the VIN and the URL-encoded
		// title. The reply must contain "success".
		String reply = get("/mobile/saveCar.json?picUrls=upload/a.jpg&parSerial=1&sonSerial=101&carType=97301&useYear=2010"
				+ "&useMonth=1&journey=8&money=6&vin=" + vin + "&brandStr=" + URLEncoder.encode(title, "UTF-8"));
		assertTrue(reply, reply.contains("\"success\""));
	}

	/** a request as the logged-in account */
	private static String get(String pathAndQuery) throws Exception {
		String q = "appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken;
		// The session is appended after & when the path already has a query, and after ?
		// otherwise. For example, "/mobile/carTypeSearchOrderList.json" becomes
		// "…/carTypeSearchOrderList.json?appmobile=…&apptoken=…".
		URL url = new URL(StandInServer.start() + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?") + q);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		try (InputStream in = c.getInputStream()) {
			// HttpURLConnection throws from getInputStream on an error status, which fails the
			// calling test.
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	private static View withText(View v, String text) {
		// A depth-first search for the first TextView whose text equals the string exactly. It
		// returns null when there is none.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String laidOut(Activity a) {
		View decor = a.getWindow().getDecorView();
		// Measuring the window at exactly 1080 by 4000 pixels and laying it out makes the lists
		// create their rows before texts reads them.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 4000);
		return texts(decor);
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// Unlike a visibility-aware walk, hidden views are included. Each text is followed by '|'.
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
