package com.hx.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bradadex.fragment.VipCarSouceFragment;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarEnjoyHomeAct;
import com.bradadex.ui.CarEnjoyHomeCityChooselAct;
import com.bradadex.ui.CarEnjoyHomeDetailAct;
import com.bradadex.ui.HxMemberActivity;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.HxmemberChongzhiActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewzhifuBulterActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VipTroduceDetailActivity;
import com.bradadex.ui.chongzhizhifu;
import com.bradadex.ui.chongzhizhifuHxhuiyuan;
import com.bradadex.ui.home.AdShowActivity;
import com.easemob.chatuidemo.domain.User;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Paying on the pay screen (chongzhizhifu, as the check screens open it) through the pay dialog HxPayPopWindow:
 * the server makes the order, the payment apps' stand-ins answer unpaid, and only a paid answer set here in the
 * tests closes the screen with RESULT_OK. The VIP car tab lets in only a VIP, or a phone to which the server's
 * three-car VIP list gives a date not yet passed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private static final String VIP_CAR_TAB = "tab_tag_cheyouquan";

	private String appmobile, apptoken, vipstate;
	private User userinfo;
	private boolean tabLogin;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		vipstate = BradaDexApplication.vipstate;
		userinfo = BradaDexApplication.userinfo;
		tabLogin = MainTabActivity.islogin;
		RecordingPayTask.orderInfo = null;
	}

	@After
	public void restoreSession() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.vipstate = vipstate;
		BradaDexApplication.userinfo = userinfo;
		MainTabActivity.islogin = tabLogin;
		BradaDexApplication.threeCarVipMap = new HashMap<String, String>();
		BradaDexApplication.threeCarVipLoaded = false;
		BradaDexApplication.threeCarVipTime = "";
		BradaDexApplication.remove();
	}

	@Test
	@Config(shadows = RecordingPayTask.class)
	public void alipayCancelledLeavesTheOrderUnpaid() {
		// without a login the server makes no order, and Alipay is never asked
		BradaDexApplication.appmobile = "";
		BradaDexApplication.apptoken = "";
		chongzhizhifu pay = payScreen();
		tap(pay, R.id.hxpay_zhifubao);
		awaitToast(pay.getString(R.string.hxpay_failed));
		assertNull(RecordingPayTask.orderInfo);

		login("13900000601");
		String vip = BradaDexApplication.vipstate;
		pay = payScreen();
		assertEquals("¥49.0", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());
		tap(pay, R.id.hxpay_zhifubao);
		awaitToast(pay.getString(R.string.hxpay_failed));

		// the order went to Alipay's stand-in, which answered 6001 (cancelled): the screen stays, unpaid
		assertTrue(RecordingPayTask.orderInfo, RecordingPayTask.orderInfo.contains("total_fee=\"49.0\""));
		assertFalse(pay.isFinishing());
		assertNotEquals(Activity.RESULT_OK, Shadows.shadowOf(pay).getResultCode());
		assertEquals(vip, BradaDexApplication.vipstate);
		assertNotEquals("1", BradaDexApplication.vipstate);
	}

	@Test
	public void weixinPayWithoutTheWeixinAppIsNotPaid() {
		login("13900000602");
		chongzhizhifu pay = payScreen();
		tap(pay, R.id.hxpay_weixin);
		awaitToast(pay.getString(R.string.hxpay_no_weixin));
		assertFalse(pay.isFinishing());
		assertNotEquals(Activity.RESULT_OK, Shadows.shadowOf(pay).getResultCode());
	}

	@Test
	@Config(shadows = PaidPayTask.class)
	public void alipayPaidClosesThePayScreenWithResultOk() {
		login("13900000603");
		chongzhizhifu pay = payScreen();
		tap(pay, R.id.hxpay_zhifubao);
		Screens.await("the paid screen to close", pay::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pay).getResultCode());
	}

	/**
	 * Buying VIP on the VIP page (as the tool screen opens it): the server's packages and prices; with no cash balance
	 * the pay dialog asks for the package's price, which stays unpaid and grants nothing
	 */
	@Test
	public void buyingVipEndsUnpaidAndGrantsNothing() {
		login("13900000606");
		String vip = BradaDexApplication.vipstate;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipTroduceDetailActivity.class)
				.putExtra("tag", "批发车").putExtra("position", 0).putExtra("type", 239);
		VipTroduceDetailActivity page = Robolectric.buildActivity(VipTroduceDetailActivity.class, intent).setup().get();
		Screens.await("the first package's price", () -> "298.0元".equals(
				((TextView) page.findViewById(R.id.tv_money)).getText().toString()));

		ShadowToast.reset();
		page.findViewById(R.id.tv_open_now).performClick();
		Screens.idle();
		PopupWindow dialog = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(dialog instanceof HxPayPopWindow && dialog.isShowing());
		assertEquals("确认支付", ((TextView) dialog.getContentView().findViewById(R.id.hxpay_title)).getText().toString());
		assertEquals("¥298.0", ((TextView) dialog.getContentView().findViewById(R.id.hxpay_price)).getText().toString());
		dialog.getContentView().findViewById(R.id.hxpay_zhifubao).performClick();
		awaitToast(page.getString(R.string.hxpay_failed));
		assertFalse(page.isFinishing());
		assertNull(Shadows.shadowOf(page).getNextStartedActivity());
		assertEquals(vip, BradaDexApplication.vipstate);
		assertNotEquals("1", BradaDexApplication.vipstate);
	}

	/**
	 * 续费 on the member page (HxMemberActivity) opens the VIP packages (HxmemberChongzhiActivity); when the package
	 * request fails (the server is down) the built-in packages show, the first chosen at its price
	 */
	@Test
	public void vipPackagesShowTheBuiltInOnesWhenTheRequestFails() {
		login("13900000619");
		HxMemberActivity member = Robolectric.buildActivity(HxMemberActivity.class).setup().get();
		StandInServer.stop();
		try {
			member.findViewById(R.id.tiiaolayout).performClick();
			HxmemberChongzhiActivity packages = Robolectric.buildActivity(HxmemberChongzhiActivity.class,
					Screens.awaitStarted(member)).setup().get();
			RecyclerView grid = packages.findViewById(R.id.rv_total);
			Screens.await("the packages", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
			assertEquals("299", ((TextView) packages.findViewById(R.id.jinetext)).getText().toString());
		} finally {
			StandInServer.start();
		}
	}

	/**
	 * 续费 on the member page opens the server's VIP packages, the first chosen at its price; tapping another cell
	 * chooses it (price and notice follow), and with no cash balance its payment goes to the pay screen, unpaid
	 */
	@Test
	public void vipPackagesComeFromTheServerAndATapChoosesOne() {
		login("13900000620");
		String vip = BradaDexApplication.vipstate;
		HxMemberActivity member = Robolectric.buildActivity(HxMemberActivity.class).setup().get();
		member.findViewById(R.id.tiiaolayout).performClick();
		HxmemberChongzhiActivity packages = Robolectric.buildActivity(HxmemberChongzhiActivity.class,
				Screens.awaitStarted(member)).setup().get();
		View grid = packages.findViewById(R.id.rv_total);
		Screens.await("the server's packages", () -> "30天|365天|".equals(laidOut(grid)));
		assertEquals("298", ((TextView) packages.findViewById(R.id.jinetext)).getText().toString());
		assertEquals("月度会员", ((TextView) packages.findViewById(R.id.notice)).getText().toString());
		View cell = withText(grid, "365天");
		while (!cell.hasOnClickListeners()) {
			cell = (View) cell.getParent();
		}
		cell.performClick();
		assertEquals("1998", ((TextView) packages.findViewById(R.id.jinetext)).getText().toString());
		assertEquals("年度会员", ((TextView) packages.findViewById(R.id.notice)).getText().toString());

		packages.findViewById(R.id.chongzhi).performClick();
		Intent next = Shadows.shadowOf(packages).getNextStartedActivity();
		assertEquals("42", next.getStringExtra("typeId"));
		chongzhizhifu pay = Robolectric.buildActivity(chongzhizhifuHxhuiyuan.class, next).setup().get();
		tap(pay, R.id.hxpay_zhifubao);
		awaitToast(pay.getString(R.string.hxpay_failed));
		assertFalse(pay.isFinishing());
		assertEquals(vip, BradaDexApplication.vipstate);
	}

	/** the VIP page's row of privilege tabs: tapping 批发快车道 turns the cards to its card, the second */
	@Test
	public void vipPageTabTurnsToItsCard() {
		login("13900000608");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipTroduceDetailActivity.class)
				.putExtra("tag", "批发车").putExtra("position", 0).putExtra("type", 239);
		VipTroduceDetailActivity page = Robolectric.buildActivity(VipTroduceDetailActivity.class, intent).setup().get();
		Screens.await("the privilege cards", () -> privileges(page) != null);
		View privileges = privileges(page);
		ViewPager cards = privileges.findViewById(R.id.view_pager);
		assertEquals(0, cards.getCurrentItem());
		privileges.findViewById(R.id.tv_kuaichedao).performClick();
		Screens.idle();
		assertEquals(1, cards.getCurrentItem());
	}

	/** a 车享家 car service from its list: two of it at the server's price, an order that stays unpaid */
	@Test
	public void buyingACarServiceEndsUnpaid() {
		login("13900000607");
		Activity list = Robolectric.buildActivity(CarEnjoyHomeAct.class).setup().get();
		Screens.await("the services", () -> laidOut(list).contains("全车保养"));
		View row = withText(list.getWindow().getDecorView(), "全车保养");
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Intent open = Screens.awaitStarted(list);
		assertEquals("51", open.getStringExtra("goodsNo"));
		CarEnjoyHomeDetailAct detail = Robolectric.buildActivity(CarEnjoyHomeDetailAct.class, open).setup().get();
		Screens.await("the service", () -> "199.0元".equals(((TextView) detail.findViewById(R.id.price)).getText().toString()));
		detail.findViewById(R.id.tuijianmendiandetail).performClick(); // 共2家门店: province, city, area, then its stores
		Activity stores = Robolectric.buildActivity(CarEnjoyHomeCityChooselAct.class,
				Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
		for (String place : new String[] {"江苏省", "南京市", "玄武区"}) {
			Screens.await(place, () -> laidOut(stores).contains(place));
			View tap = withText(stores.getWindow().getDecorView(), place);
			while (!tap.hasOnClickListeners()) {
				tap = (View) tap.getParent();
			}
			tap.performClick();
		}
		Screens.await("the area's store", () -> laidOut(stores).contains("车享家玄武店"));
		// the letter over the list shows only while the letter bar is touched
		assertNotEquals(View.VISIBLE, stores.findViewById(R.id.floating_header).getVisibility());
		detail.findViewById(R.id.jiahao).performClick();
		Screens.idle();
		detail.findViewById(R.id.tv_call).performClick();
		Screens.await("the pay dialog", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View dialog = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(laidOut(dialog), laidOut(dialog).startsWith("确认支付|¥398.0|"));
		ShadowToast.reset();
		dialog.findViewById(R.id.hxpay_zhifubao).performClick();
		awaitToast(detail.getString(R.string.hxpay_failed));
		assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
	}

	/** the top-up screen (as a share screen opens it for the fee): an amount that is no number is refused, no order is made */
	@Test
	public void topUpRefusesAnAmountThatIsNoNumber() {
		login("13900000611");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewzhifuBulterActivity.class)
				.putExtra("total", "0.0").putExtra("payprice", "10.0").putExtra("typeId", "1");
		ActivityController<NewzhifuBulterActivity> screen = Robolectric.buildActivity(NewzhifuBulterActivity.class, intent).setup();
		NewzhifuBulterActivity pay = screen.get();
		((TextView) pay.findViewById(R.id.mingzishuru)).setText(".");
		pay.findViewById(R.id.daohang_layout).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		screen.pause().stop().destroy();
	}

	@Test
	public void vipCarTabNeedsVipOrAThreeCarVipDateFromTheServer() throws Exception {
		String phone = "13900000604";
		login(phone);
		MainTabActivity main = mainTabs();

		// not VIP, and the server publishes no three-car VIP list: the tab sends the user to the VIP page
		Intent gate = openVipCarTab(main);
		assertEquals(MyVipReactActivity.class.getName(), gate.getComponent().getClassName());
		assertEquals("1021", gate.getStringExtra("typepage"));
		assertFalse(BradaDexApplication.isThreeCarVipActive());
		assertNotEquals(VIP_CAR_TAB, main.getTabHost().getCurrentTabTag());

		// the list gives a future date to another phone and an expired one to this: still the VIP page
		publishThreeCarVip("{\"13900000605\":\"2099-01-01\",\"" + phone + "\":\"2020-01-01 00:00:00\"}");
		gate = openVipCarTab(main);
		assertEquals(MyVipReactActivity.class.getName(), gate.getComponent().getClassName());
		assertTrue(BradaDexApplication.threeCarVipLoaded);
		assertFalse(BradaDexApplication.isThreeCarVipActive());

		// a future date for this phone opens the tab
		publishThreeCarVip("{\"" + phone + "\":\"2099-12-31 23:59:59\"}");
		main.findViewById(R.id.xiaochaishilayout).performClick();
		Screens.await("the VIP car tab", () -> VIP_CAR_TAB.equals(main.getTabHost().getCurrentTabTag()));
		assertTrue(BradaDexApplication.isThreeCarVipActive());
		assertEquals("2099-12-31 23:59:59", BradaDexApplication.threeCarVipTime);
		assertEquals("0", BradaDexApplication.vipstate);
	}

	// ---------------------------------------------------------------- payment answers set by the tests

	/** Alipay answers paid: only here, among the tests */
	@Implements(PayTask.class)
	public static class PaidPayTask {
		@Implementation
		protected String pay(String orderInfo, boolean showPayLoading) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
	}

	/** the Alipay stand-in itself, noting the order it was given */
	@Implements(PayTask.class)
	public static class RecordingPayTask {
		static volatile String orderInfo;
		@RealObject
		PayTask real;

		@Implementation
		protected String pay(String orderInfo, boolean showPayLoading) {
			RecordingPayTask.orderInfo = orderInfo;
			return reflector(PayTaskReflector.class, real).pay(orderInfo, showPayLoading);
		}
	}

	@ForType(PayTask.class)
	interface PayTaskReflector {
		@Direct
		String pay(String orderInfo, boolean showPayLoading);
	}

	// ---------------------------------------------------------------- steps

	/** the pay screen as the check screens (CheckFailActivity) open it */
	private static chongzhizhifu payScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), chongzhizhifu.class);
		Bundle bundle = new Bundle();
		bundle.putString("total", "0");
		bundle.putString("vin", "LSVAA4182E2123456");
		bundle.putString("payprice", "49.0");
		bundle.putString("pinpai", "大众");
		bundle.putString("brandId", "1");
		intent.putExtras(bundle);
		return Robolectric.buildActivity(chongzhizhifu.class, intent).setup().get();
	}

	private static MainTabActivity mainTabs() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		Intent next = Screens.awaitStarted(splash);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		Screens.idle();
		return main;
	}

	private static Intent openVipCarTab(MainTabActivity main) {
		while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
			// what the tabs opened before
		}
		main.findViewById(R.id.xiaochaishilayout).performClick();
		return Screens.awaitStarted(main);
	}

	/** the server's operator publishes the three-car VIP list (mobile -> expiry) */
	private static void publishThreeCarVip(String json) throws Exception {
		HttpURLConnection put = (HttpURLConnection) new URL(System.getProperty(StandInServer.SETTING)
				+ "/resource/android/threeCarVip.txt").openConnection();
		put.setRequestMethod("PUT");
		put.setDoOutput(true);
		put.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		put.getOutputStream().close();
		assertEquals(200, put.getResponseCode());
		put.disconnect();
	}

	/** "去支付", then the pay app in the pay dialog */
	private static void tap(chongzhizhifu pay, int payApp) {
		ShadowToast.reset();
		pay.findViewById(R.id.pay_submit).performClick();
		Screens.idle();
		PopupWindow dialog = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(dialog.isShowing());
		View button = dialog.getContentView().findViewById(payApp);
		button.performClick();
		Screens.idle();
	}

	/** the VIP page's first page (VipCarSouceFragment), once its pager has laid it out */
	private static View privileges(VipTroduceDetailActivity page) {
		laidOut(page);
		for (Fragment f : page.getSupportFragmentManager().getFragments()) {
			if (f instanceof VipCarSouceFragment && f.getView() != null) {
				return f.getView();
			}
		}
		return null;
	}

	private static String laidOut(Activity a) {
		return laidOut(a.getWindow().getDecorView());
	}

	private static String laidOut(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 1080, 4000);
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), b);
		}
	}

	private static View withText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void awaitToast(String text) {
		Screens.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** SMS code login on ToolLogin */
	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login to finish", login::isFinishing);
		assertEquals(phone, BradaDexApplication.appmobile);
	}
}
