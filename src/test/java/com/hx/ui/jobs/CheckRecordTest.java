/*
 * Drives the 4S record check, its records list and the car archive query through their screens
 * against the local server, and reads what they start or show. login signs in an account with the
 * code the server sent. openCheck opens the check screen through the app's common jump. pickBrand
 * feeds a brand choice straight into the form's onActivityResult, and get calls the server as the
 * logged-in account to check or seed data. @Before snapshots the session and the check screen's
 * static flags, and @After writes them back and clears the stored preferences.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradadex.model.CarNewBrand;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarNewBrandActivity;
import com.bradadex.ui.Check4STuWenFragment;
import com.bradadex.ui.CheckResultHistoryActivity;
import com.bradadex.ui.NewCheck4SActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.ui.VehiclearchivesHistoryAct;
import com.bradadex.ui.chongzhizhifu;
import com.bradadex.util.ActivityJumpUtil;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The 4S maintenance-record check (the home page's "维保查询": NewCheck4SActivity with its picture/VIN form
 * Check4STuWenFragment) and its records list CheckResultHistoryActivity. The check is paid: without a 4S coupon
 * or a cash balance that covers the brand's price it goes to the pay screen, whose payment stays unpaid here. Also
 * the car archive query (VehiclearchivesAct) and its records VehiclearchivesHistoryAct: a paid report, left unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckRecordTest {

	/**
	 * Hold the session statics and the check screen's static coupon flag and VIP state as each
	 * test found them, because tests log in and set the flag directly.
	 */
	private String appmobile, apptoken, apphxid;
	private boolean coupon;
	private int vipstate;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		coupon = NewCheck4SActivity.isyouhuiquan;
		vipstate = NewCheck4SActivity.vipstate;
	}

	@After
	public void restoreSession() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		NewCheck4SActivity.isyouhuiquan = coupon;
		NewCheck4SActivity.vipstate = vipstate;
		// Clears the preferences file, so values stored during one test are not read by the next.
		RuntimeEnvironment.getApplication().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear()
				.commit();
	}

	@Test
	public void fourSCheckGoesToPaymentWithTheQuery() throws Exception {
		login("13900000821");
		NewCheck4SActivity.isyouhuiquan = false;
		NewCheck4SActivity check = openCheck();
		// Waits until the balance field reads 0.0元, i.e. the account's balance has come back
		// empty, before anything is submitted.
		Screens.await("the balance", () -> "0.0元".equals(text(check, R.id.creditvalue)));
		// a 4S coupon would submit without paying; an account that never bought one has none
		String coupon = get("/mobile/couponuse.json?mobile=13900000821");
		assertTrue(coupon, coupon.contains("没有可用的优惠券"));
		Screens.idle();
		Check4STuWenFragment form = form(check);
		pickBrand(check, form, "宝马", "38", "b7");
		((TextView) form.getView().findViewById(R.id.vinmashuru)).setText("WBAPH5C55BA123456");
		// Clears earlier dialogs, so the assertNull at the end sees only what this submit raised.
		ShadowAlertDialog.reset();
		click(form, R.id.tijiao_layout);

		// no coupon, no balance: the pay screen opens with what the check is for, and nothing is submitted
		Intent pay = Shadows.shadowOf(check).getNextStartedActivity();
		assertEquals(chongzhizhifu.class.getName(), pay.getComponent().getClassName());
		// The extras carry the 38 from pickBrand, the typed VIN, the brand's name and id, and the
		// type of the picture/VIN form.
		assertEquals("38", pay.getStringExtra("payprice"));
		assertEquals("WBAPH5C55BA123456", pay.getStringExtra("vin"));
		assertEquals("宝马", pay.getStringExtra("pinpai"));
		assertEquals("b7", pay.getStringExtra("brandId"));
		assertEquals("tuwen", pay.getStringExtra("type"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** a coupon flag left by an earlier account is cleared by the server's "none": the check still goes to payment */
	@Test
	public void couponOfAnEarlierAccountIsNotUsed() throws Exception {
		// Set before login, as an earlier account would have left it; the await below passes only
		// once the screen's coupon query has set it false.
		NewCheck4SActivity.isyouhuiquan = true;
		login("13900000827");
		NewCheck4SActivity check = openCheck();
		Screens.await("the coupon answer", () -> !NewCheck4SActivity.isyouhuiquan);
		Check4STuWenFragment form = form(check);
		pickBrand(check, form, "宝马", "38", "b7");
		((TextView) form.getView().findViewById(R.id.vinmashuru)).setText("WBAPH5C55BA123456");
		ShadowAlertDialog.reset();
		click(form, R.id.tijiao_layout);
		Intent pay = Shadows.shadowOf(check).getNextStartedActivity();
		assertEquals(chongzhizhifu.class.getName(), pay.getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** a brand whose notice is cancelled is not taken: the check and its payment keep the brand shown */
	@Test
	public void cancelledBrandNoticeKeepsTheShownBrand() throws Exception {
		login("13900000828");
		NewCheck4SActivity.isyouhuiquan = false;
		NewCheck4SActivity check = openCheck();
		Screens.await("the balance", () -> "0.0元".equals(text(check, R.id.creditvalue)));
		Check4STuWenFragment form = form(check);
		pickBrand(check, form, "宝马", "38", "b7");
		click(form, R.id.choosebrandlayout);
		// Opening the brand list again records the start both for result and as a plain start;
		// both are drained so that the later getNextStartedActivity returns the pay screen.
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(check).getNextStartedActivityForResult();
		Shadows.shadowOf(check).getNextStartedActivity();
		CarNewBrand brand = new CarNewBrand();
		brand.setBrand_name("奥迪");
		brand.setBrand_price("30");
		brand.setBrand_id("b3");
		brand.setBrand_tips("需上传行驶证");
		ShadowAlertDialog.reset();
		// A brand with tips raises a notice dialog instead of being taken at once; its negative
		// button declines, so the form keeps 宝马 at 38.
		form.onActivityResult(sent.requestCode, 10001, new Intent().putExtra("carnewbrand", brand));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		((TextView) form.getView().findViewById(R.id.vinmashuru)).setText("WBAPH5C55BA123456");
		click(form, R.id.tijiao_layout);
		Intent pay = Shadows.shadowOf(check).getNextStartedActivity();
		assertEquals("宝马", pay.getStringExtra("pinpai"));
		assertEquals("38", pay.getStringExtra("payprice"));
		assertEquals("b7", pay.getStringExtra("brandId"));
	}

	/** the form stops at the first gap: a brand, then a picture or a VIN, then a VIN of 17 characters */
	@Test
	public void formNeedsBrandAndA17CharacterVin() throws Exception {
		login("13900000822");
		NewCheck4SActivity check = openCheck();
		Check4STuWenFragment form = form(check);
		click(form, R.id.tijiao_layout);
		assertEquals("请先选择车辆品牌", ShadowToast.getTextOfLatestToast());
		pickBrand(check, form, "奔驰", "30", "b9");
		click(form, R.id.tijiao_layout);
		// Checks run in order: brand first, then a picture or VIN, then length. The VIN typed next
		// has 16 characters, one short of 17.
		assertEquals("请先上传照片或者VIN码", ShadowToast.getTextOfLatestToast());
		((TextView) form.getView().findViewById(R.id.vinmashuru)).setText("WDD2050421F12345");
		click(form, R.id.tijiao_layout);
		assertEquals("请输入17位VIN码", ShadowToast.getTextOfLatestToast());
		// None of the three rejected submits started an activity.
		assertNull(Shadows.shadowOf(check).getNextStartedActivity());
	}

	/** all services' "档案查询": a plate of 6 characters after the province, then a paid report left unpaid */
	@Test
	public void archiveQueryIsAnUnpaidOrderInTheRecords() throws Exception {
		login("13900000824");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehiclearchivesAct.class);
		// The from extra is the value the all-services entry passes when it opens the query.
		intent.putExtra("from", "697_档案查询");
		VehiclearchivesAct query = Robolectric.buildActivity(VehiclearchivesAct.class, intent).setup().get();
		Screens.idle();
		((TextView) query.findViewById(R.id.chepaitext)).setText("粤");
		((TextView) query.findViewById(R.id.chepaishuru)).setText("A1234");
		click(query, R.id.tijiaolayout);
		assertEquals("请输入正确车牌号码", ShadowToast.getTextOfLatestToast());

		// A fresh screen is built for the valid plate, so nothing from the rejected attempt
		// carries over.
		query = Robolectric.buildActivity(VehiclearchivesAct.class, intent).setup().get();
		Screens.idle();
		((TextView) query.findViewById(R.id.chepaitext)).setText("粤");
		((TextView) query.findViewById(R.id.chepaishuru)).setText("A12345");
		click(query, R.id.tijiaolayout);
		Screens.await("the pay window", () -> {
			PopupWindow pay = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return pay != null && pay.isShowing();
		});
		assertNull(Shadows.shadowOf(query).getNextStartedActivity());

		click(query, R.id.chaxunlishi);
		Intent next = Shadows.shadowOf(query).getNextStartedActivity();
		assertEquals(VehiclearchivesHistoryAct.class.getName(), next.getComponent().getClassName());
		VehiclearchivesHistoryAct records = Robolectric.buildActivity(VehiclearchivesHistoryAct.class, next).setup().get();
		ListView list = records.findViewById(R.id.info_list);
		Screens.await("the records", () -> list.getAdapter().getCount() > 0);
		String row = String.valueOf(list.getAdapter().getItem(0));
		// The new account has no other records, so the single row is this order, with the full
		// plate and 待支付.
		assertTrue(row, row.contains("粤A12345") && row.contains("待支付"));
		assertEquals(1, list.getAdapter().getCount());
	}

	/** the records list opens empty; a record the server holds when the user comes back shows, the "none" panel goes */
	@Test
	public void recordsListShowsARecordAfterAnEmptyStart() throws Exception {
		login("13900000825");
		get("/mobile/save4shistory.json?phone=13900000826&status=1&brandName=" + URLEncoder.encode("奥迪", "UTF-8")
				+ "&price=30&time=2026-12-18");
		NewCheck4SActivity check = openCheck();
		click(check, R.id.lishijilu);
		Intent next = Shadows.shadowOf(check).getNextStartedActivity();
		assertEquals(CheckResultHistoryActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<CheckResultHistoryActivity> records = Robolectric
				.buildActivity(CheckResultHistoryActivity.class, next).setup();
		View personal = records.get().getFragmentManager().findFragmentById(R.id.id_content).getView();
		View none = personal.findViewById(R.id.nodata);
		RecyclerView list = personal.findViewById(R.id.list);
		Screens.await("the empty list", () -> none.getVisibility() == View.VISIBLE);
		// The adapter count of the empty list is the baseline; after one more record it must be
		// exactly one higher.
		int empty = list.getAdapter().getItemCount();

		get("/mobile/save4shistory.json?phone=13900000825&status=1&brandName=" + URLEncoder.encode("宝马", "UTF-8")
				+ "&price=38&time=2026-12-18");
		// Pausing and resuming reloads the list, the way returning to the screen does, and picks
		// up the record saved after it opened.
		records.pause().resume();
		Screens.await("the record", () -> list.getAdapter().getItemCount() == empty + 1);
		assertEquals(View.GONE, none.getVisibility());
	}

	// ---------------------------------------------------------------- steps

	/** as the home page's "维保查询" opens it (jump type 127) */
	private static NewCheck4SActivity openCheck() {
		// A bare Activity hosts the jump, so the intent it starts can be read from its shadow.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		Bundle bundle = new Bundle();
		bundle.putString("from", "66");
		CommonJumpParams params = new CommonJumpParams(home, ActivityJumpUtil.jumpTypeArray[127]);
		params.setBundle(bundle);
		ActivityJumpUtil.commonJump(params);
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(NewCheck4SActivity.class.getName(), next.getComponent().getClassName());
		NewCheck4SActivity check = Robolectric.buildActivity(NewCheck4SActivity.class, next).setup().get();
		Screens.idle();
		return check;
	}

	private static Check4STuWenFragment form(NewCheck4SActivity check) {
		// The check screen shows the picture/VIN form in id_content; the cast fails if another
		// fragment is there.
		Fragment f = check.getFragmentManager().findFragmentById(R.id.id_content);
		return (Check4STuWenFragment) f;
	}

	/** opens the brand list from the form and hands back its choice, as CarNewBrandActivity does */
	private static void pickBrand(NewCheck4SActivity check, Check4STuWenFragment form, String name, String price,
			String id) {
		click(form, R.id.choosebrandlayout);
		// The form starts the brand list for a result; its request code is reused below so the
		// form accepts the answer.
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(check).getNextStartedActivityForResult();
		assertEquals(CarNewBrandActivity.class.getName(), sent.intent.getComponent().getClassName());
		// The same start also sits in the plain started queue; draining it keeps later checks on
		// that queue for the starts that follow.
		Shadows.shadowOf(check).getNextStartedActivity();
		CarNewBrand brand = new CarNewBrand();
		brand.setBrand_name(name);
		brand.setBrand_price(price);
		brand.setBrand_id(id);
		// The choice goes straight into the form's onActivityResult with the same request code and
		// result code, so the brand list never runs.
		form.onActivityResult(sent.requestCode, 10001, new Intent().putExtra("carnewbrand", brand));
		Screens.idle();
		// The amount field showing the brand's price confirms the form took the choice.
		assertEquals(price, ((TextView) form.getView().findViewById(R.id.jinetext)).getText().toString());
	}

	private static void click(Fragment f, int id) {
		// Idles after the click, so toasts, dialogs and started activities are in place before the
		// caller checks them.
		f.getView().findViewById(id).performClick();
		Screens.idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.idle();
		// The code is taken from the server's record of what it sent for this phone, once it is
		// there.
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.idle();
		// The login screen finishes on success; waiting for that ensures the session statics hold
		// the new account before the caller goes on.
		Screens.await("login", login::isFinishing);
	}

	/** a request as the logged-in account */
	private static String get(String pathAndQuery) throws Exception {
		// Uses the session statics, so it calls the server as whichever account logged in last.
		String q = "appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken;
		// StandInServer.start() returns the base address the path is appended to; the session
		// parameters join with & when the path already has a query, otherwise with ?.
		URL url = new URL(StandInServer.start() + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?") + q);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		// getInputStream throws on an error status, which fails the test through throws Exception;
		// the body is read whole and decoded as UTF-8.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
