package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.bradadex.fragment.DealedClueFragment;
import com.bradadex.fragment.UntreatedClueFragment;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.BuyClueTaocanActivity;
import com.bradadex.ui.GenJinJIluActivity;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyxuqiuNewActivity;
import com.bradadex.ui.SaleClueActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.XianSuoDetailActivity;
import com.bradadex.ui.ZhuangtaiBeizhuActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A customer's clue on a dealer's car (the car detail's "商家联系我" sends saverequire type 24) listed on the dealer's
 * clue screen (SaleClueActivity, opened from the tool screen: v1/require/requirelist) and followed up
 * (XianSuoDetailActivity's "add follow" opens GenJinJIluActivity: salesleads/handle, then salesleads/detail).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")// the placeholder layouts stack every view: room for the lists
public class ClueTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void aCustomerClueIsListedAndFollowedUp() {
		String clue = clueOn(carOf("13700000841", "宝马3系"), "13700000842");

		login("13700000841");
		SaleClueActivity clues = Robolectric.buildActivity(SaleClueActivity.class).setup().get();
		settle(clues);
		Screens.await("the clue in the list", () -> shows(clues, "13700000842", "商家联系我", "宝马3系"));

		XianSuoDetailActivity detail = openDetail(clue);
		Screens.await("the clue's customer", () -> shows(detail, "13700000842", "宝马3系"));
		GenJinJIluActivity follow = openFollow(detail);
		click(follow, R.id.tv_personal_type);
		pick(follow, "有购车意向");
		((TextView) follow.findViewById(R.id.et_remark)).setText("周末来店看车");
		click(follow, R.id.tv_save);
		Screens.await("the follow-up saved", follow::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(follow).getResultCode());

		XianSuoDetailActivity again = openDetail(clue);
		Screens.await("the follow-up record", () -> shows(again, "周末来店看车", "有购车意向"));
		SaleClueActivity after = Robolectric.buildActivity(SaleClueActivity.class).setup().get();
		Screens.await("the clue among the followed ones", () -> tabShows(after, DealedClueFragment.class, "13700000842"));
		assertFalse("a followed clue leaves the untreated list", tabShows(after, UntreatedClueFragment.class, "13700000842"));
	}

	/**
	 * 查看全部 on a clue (no clue package yet) opens the clue packages with their prices; buying one leaves an unpaid
	 * order of its price that the pay dialog names, and no purchase is reported
	 */
	@Test
	public void aCluePackageShowsItsPriceAndEndsUnpaid() {
		String clue = clueOn(carOf("13700000871", "奔驰E级"), "13700000872");
		login("13700000871");
		XianSuoDetailActivity detail = openDetail(clue);
		Screens.await("the clue's customer", () -> shows(detail, "13700000872"));
		click(detail, R.id.tv_buy_clue_package);
		Intent sent = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(BuyClueTaocanActivity.class.getName(), sent.getComponent().getClassName());
		BuyClueTaocanActivity packages = Robolectric.buildActivity(BuyClueTaocanActivity.class, sent).setup().get();
		Screens.await("the packages and prices", () -> shows(packages, "1个月|99元|", "3个月|269元|"));

		ShadowToast.reset();
		click(packages, R.id.tv_open);
		Screens.await("the pay dialog", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow() instanceof HxPayPopWindow);
		View dialog = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(collect(dialog), collect(dialog).startsWith("确认支付|¥99|"));
		dialog.findViewById(R.id.hxpay_zhifubao).performClick();
		Screens.await("the payment to fail", () -> packages.getString(R.string.hxpay_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(packages.isFinishing());
	}

	/**
	 * the requests customers leave on the dealer's cars (my requests, MyxuqiuNewActivity) are listed by their state:
	 * marked 有效 (ZhuangtaiBeizhuActivity) a request moves from 未联系 to 有效
	 */
	@Test
	public void customerRequestsAreListedAndChangeState() {
		String car = carOf("13700000881", "大众途观");
		login("13700000882");
		get("mobile/saverequire.json", "type", "8", "carId", car);
		login("13700000881");
		MyxuqiuNewActivity requests = Robolectric.buildActivity(MyxuqiuNewActivity.class).setup().get();
		Screens.await("the request", () -> shows(requests, "客户电话: 13700000882", "需求类型:  降价通知", "大众途观"));

		click(requests, R.id.bianji);
		Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ZhuangtaiBeizhuActivity.class.getName(), sent.getComponent().getClassName());
		ZhuangtaiBeizhuActivity state = Robolectric.buildActivity(ZhuangtaiBeizhuActivity.class, sent).setup().get();
		click(state, R.id.youxiao);
		click(state, R.id.baocun);
		Screens.await("the new state saved", state::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		MyxuqiuNewActivity again = Robolectric.buildActivity(MyxuqiuNewActivity.class).setup().get();
		settle(again);
		assertFalse("no longer 未联系", shows(again, "13700000882"));
		click(again, R.id.youxiaolayout);
		Screens.await("the request among the valid ones", () -> shows(again, "客户电话: 13700000882"));
	}

	/** a requests tab opened for the first time takes the place of the tab shown before */
	@Test
	public void aRequestsTabOpenedFirstCoversTheShownOne() {
		String car = carOf("13700000883", "大众帕萨特");
		login("13700000884");
		get("mobile/saverequire.json", "type", "8", "carId", car);
		login("13700000883");
		MyxuqiuNewActivity requests = Robolectric.buildActivity(MyxuqiuNewActivity.class).setup().get();
		Screens.await("the request", () -> shows(requests, "客户电话: 13700000884"));
		click(requests, R.id.yilianxilayout);
		settle(requests);
		assertFalse("the 未联系 list still shows", shows(requests, "13700000884"));
	}

	/** the follow-up needs the customer's type, then a state of that type; nothing is sent before */
	@Test
	public void followUpNeedsTypeAndState() {
		String clue = clueOn(carOf("13700000851", "奥迪A6L"), "13700000852");
		login("13700000851");
		GenJinJIluActivity follow = openFollow(openDetail(clue));
		click(follow, R.id.tv_save);
		assertEquals("请选择客户类型", ShadowToast.getTextOfLatestToast());
		click(follow, R.id.tv_personal_type);
		pick(follow, "有购车意向");
		click(follow, R.id.tv_business_type);// the state belongs to the other type: chosen again
		click(follow, R.id.tv_save);
		assertEquals("请选择购车意向", ShadowToast.getTextOfLatestToast());
		assertFalse(follow.isFinishing());
	}

	/** a clue is its car's dealer's: another dealer neither lists it nor opens it (the detail closes) */
	@Test
	public void anotherDealerSeesNoClue() {
		String clue = clueOn(carOf("13700000861", "大众帕萨特"), "13700000862");
		login("13700000863");
		SaleClueActivity clues = Robolectric.buildActivity(SaleClueActivity.class).setup().get();
		settle(clues);
		assertFalse(shows(clues, "13700000862"));
		XianSuoDetailActivity detail = Robolectric.buildActivity(XianSuoDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), XianSuoDetailActivity.class).putExtra("id", clue)).setup().get();
		Screens.await("the detail to close", detail::isFinishing);
	}

	// ---------------------------------------------------------------- steps

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** the dealer logs in and publishes a car (the publish request that NewFabuCarActivity sends); its id */
	private static String carOf(String dealer, String title) {
		login(dealer);
		return get("mobile/savecar.json", "brandStr", title, "money", "12.5", "picUrls", "upload/car.jpg").get("carid")
				.getAsString();
	}

	/** the customer logs in and asks the dealer to call (NewCarDetailActivity2's 商家联系我); the clue's id */
	private static String clueOn(String carId, String customer) {
		login(customer);
		JsonObject sent = get("mobile/saverequire.json", "type", "24", "carId", carId);
		assertEquals("success", sent.get("message").getAsString());
		return sent.get("id").getAsString();
	}

	/** as the clue lists open it */
	private static XianSuoDetailActivity openDetail(String clue) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XianSuoDetailActivity.class).putExtra("id", clue);
		XianSuoDetailActivity detail = Robolectric.buildActivity(XianSuoDetailActivity.class, intent).setup().get();
		Screens.idle();
		return detail;
	}

	private static GenJinJIluActivity openFollow(XianSuoDetailActivity detail) {
		click(detail, R.id.tv_add_follow);
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(GenJinJIluActivity.class.getName(), sent.intent.getComponent().getClassName());
		GenJinJIluActivity follow = Robolectric.buildActivity(GenJinJIluActivity.class, sent.intent).setup().get();
		Screens.idle();
		return follow;
	}

	/** taps the follow state with this label */
	private static void pick(GenJinJIluActivity follow, String state) {
		Screens.await("the state " + state, () -> shows(follow, state));
		ViewGroup states = follow.findViewById(R.id.rv_intent);
		for (int i = 0; i < states.getChildCount(); i++) {
			if (collect(states.getChildAt(i)).contains(state)) {
				states.getChildAt(i).performClick();
				Screens.idle();
				return;
			}
		}
		throw new AssertionError("no state " + state);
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

	/** whether the clue screen's tab (untreated or followed clues) shows the text */
	private static boolean tabShows(SaleClueActivity clues, Class<?> tab, String text) {
		shows(clues);
		for (Fragment my : clues.getSupportFragmentManager().getFragments()) {
			for (Fragment f : my.getChildFragmentManager().getFragments()) {
				if (tab.isInstance(f) && f.getView() != null && collect(f.getView()).contains(text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** lets a screen's requests answer and its frames run (for what it must not show) */
	private static void settle(Activity a) {
		for (int i = 0; i < 40; i++) {
			shows(a);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	/** what the screen shows once its pending frames have run (list rows appear at their layout) */
	private static boolean shows(Activity a, String... parts) {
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
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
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
