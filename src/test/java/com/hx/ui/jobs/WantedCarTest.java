package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.CarFriendCircleActivity;
import com.bradadex.ui.CarchaishiYifabuActivity;
import com.bradadex.ui.FabuxuqiuActivity;
import com.bradadex.ui.PublishNeedBuyActivity;
import com.bradadex.ui.SaleXinSuorecycleviewActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.XunjiaChuJiaActivity;
import com.bradadex.ui.ZhaochedingdanActivity;
import com.bradadex.ui.ZhaochefuwuActivity;
import com.bradadex.ui.ZhaochefuwuListActivity;
import com.bradadex.ui.chongzhixianjinchaishi;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a need (FabuxuqiuActivity, opened by FabuleixingActivity's "自定义" type) and listing it among the
 * account's published needs (CarchaishiYifabuActivity); publishing a wanted car (PublishNeedBuyActivity) and finding
 * it among the wanted cars (SaleXinSuorecycleviewActivity's 求购 tab); the need form's checks and paying its fee
 * without a balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WantedCarTest {

	private static final String PHONE = "13900000091";

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void login() {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(PHONE);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(PHONE) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(PHONE));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	@Test
	public void publishANeedAndListIt() {
		FabuxuqiuActivity form = openForm();
		fill(form, "找人帮忙提一台奥迪A4L", "600", "广州提车后送到佛山");
		click(form, R.id.tijiao_layout);
		Screens.await("the need to be published", () -> form.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);

		click(form, R.id.quxiao);// 暂不支付: to the published list
		Intent next = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(CarchaishiYifabuActivity.class.getName(), next.getComponent().getClassName());
		CarchaishiYifabuActivity list = Robolectric.buildActivity(CarchaishiYifabuActivity.class, next).setup().get();
		Screens.await("the published need", () -> listed(list, R.id.qiuzhuzhong).contains("找人帮忙提一台奥迪A4L"));
		// published for 1 day: the row counts down to the deadline
		assertTrue(listed(list, R.id.qiuzhuzhong).contains("24小时后过期"));
		assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());
	}

	/** a wanted car (求购) published from the car friends' circle shows among the wanted cars of the clue screen */
	@Test
	public void publishAWantedCarAndListIt() {
		PublishNeedBuyActivity form = Robolectric.buildActivity(PublishNeedBuyActivity.class).setup().get();
		BrandSelectResultBean brand = new BrandSelectResultBean();
		brand.setFlag("2");
		brand.setSecondBrandId("103");
		brand.setShowbrandNames("奥迪Q3");
		answer(form, R.id.rl_type, Activity.RESULT_OK, new Intent().putExtra(CarBrandSelectActivity.SELECT_RESULT, brand));
		answer(form, R.id.rl_price, 6666, new Intent().putExtra("priceInterval", "10-15万"));
		answer(form, R.id.rl_years, 5555, new Intent().putExtra("year", "3-5年"));
		answer(form, R.id.rl_adress, 8888, new Intent());
		answer(form, R.id.rl_distacne, 4444, new Intent().putExtra("mileage", "3-5万公里"));
		answer(form, R.id.rl_color, 3333, new Intent().putExtra("yanse", "白色"));
		while (Shadows.shadowOf(form).getNextStartedActivity() != null) {
			// the pickers opened so far
		}
		click(form, R.id.fabulayout);
		Screens.await("the wanted car to be published", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布成功"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();// 关闭
		Screens.idle();
		assertEquals(CarFriendCircleActivity.class.getName(),
				Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleXinSuorecycleviewActivity.class);
		intent.putExtra("selection", "1");
		intent.putExtra("ishandle", "0");
		SaleXinSuorecycleviewActivity clues = Robolectric.buildActivity(SaleXinSuorecycleviewActivity.class, intent).setup().get();
		click(clues, R.id.fl_qiugou);
		Screens.await("the wanted car", () -> listed(clues, R.id.recyclewview_xiansuo).contains("求购奥迪Q3"));
	}

	/**
	 * 找车服务's orders (ZhaochefuwuListActivity, as ZhaochefuwuActivity's 记录 opens it) come 25 a page: read to their
	 * end, one opened, the list reloads on return and load-more brings the 26th again
	 */
	@Test
	public void findCarOrdersPageAgainAfterOneIsOpened() throws Exception {
		for (int i = 1; i <= 26; i++) {
			send("mobile/findcarorderscommit.json", "brands", "奥迪,A" + i, "caryear", "3年", "carmoney", "20");
		}
		ZhaochefuwuActivity service = Robolectric.buildActivity(ZhaochefuwuActivity.class).setup().get();
		click(service, R.id.jilulayout);
		ActivityController<ZhaochefuwuListActivity> opened = Robolectric.buildActivity(ZhaochefuwuListActivity.class,
				Shadows.shadowOf(service).getNextStartedActivity()).setup();
		ZhaochefuwuListActivity orders = opened.get();
		Screens.await("the first page", () -> rows(orders) == 25);
		loadMore(orders);
		Screens.await("the second page", () -> rows(orders) == 26);
		loadMore(orders);// the third page is empty: the end
		Screens.await("the end of the list", () -> ReflectionHelpers.<Boolean>getField(orders, "isAll"));
		listed(orders, R.id.dingdanlist);
		orders.findViewById(R.id.zuiwanchenglayout).performClick();
		assertEquals(ZhaochedingdanActivity.class.getName(),
				Shadows.shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
		opened.pause().stop().restart().start().resume();
		Screens.await("the first page again", () -> rows(orders) == 25);
		loadMore(orders);
		Screens.await("the second page again", () -> rows(orders) == 26);
	}

	/** the fee must be at least 500, and a need needs its description; nothing is sent before */
	@Test
	public void formChecksFeeAndDescription() {
		FabuxuqiuActivity form = openForm();
		fill(form, "找人帮忙过户", "499", "异地过户");
		click(form, R.id.tijiao_layout);
		assertEquals("茶水费用不能少于500元", ShadowToast.getTextOfLatestToast());

		((TextView) form.findViewById(R.id.mingzishuru)).setText("800");
		((TextView) form.findViewById(R.id.xuqiudetail)).setText("");
		click(form, R.id.tijiao_layout);
		assertEquals("请先输入需求描述", ShadowToast.getTextOfLatestToast());
		assertTrue(form.findViewById(R.id.tishi).getVisibility() != View.VISIBLE);
	}

	/** a price offered on a need that is no number (a lone point) is refused as an empty one is */
	@Test
	public void offerWithoutANumberIsRefused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XunjiaChuJiaActivity.class)
				.putExtra("id", "1").putExtra("title", "找人帮忙过户");// as CarcaishiDetail's 向TA出价 opens it
		XunjiaChuJiaActivity offer = Robolectric.buildActivity(XunjiaChuJiaActivity.class, intent).setup().get();
		((TextView) offer.findViewById(R.id.mingzishuru)).setText(".");
		click(offer, R.id.tijiao_layout);
		assertEquals("请先输入您认为合理的价格", ShadowToast.getTextOfLatestToast());
	}

	/** paying the fee now with no cash balance goes to the recharge screen for the need just published */
	@Test
	public void payingWithoutBalanceGoesToRecharge() {
		FabuxuqiuActivity form = openForm();
		fill(form, "找人帮忙拍车", "500", "拍卖场代拍");
		click(form, R.id.tijiao_layout);
		Screens.await("the need to be published", () -> form.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);
		// the balance the form asks for on opening shows nowhere: wait for its answer as a user's tap would
		Screens.await("the balance", () -> ReflectionHelpers.getField(form, "money") != null);
		click(form, R.id.queding);
		Intent next = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(chongzhixianjinchaishi.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("errandId"), next.getStringExtra("errandId").matches("[0-9]+"));
		assertEquals(500.0, next.getDoubleExtra("moneycost", 0), 0);
		assertTrue(form.isFinishing());
	}

	/** deleting a published need while offline says so and leaves the list free to use, the need still on it */
	@Test
	public void deletingANeedOfflineSaysSoAndFreesTheList() {
		FabuxuqiuActivity form = openForm();
		fill(form, "找人帮忙代办年审", "700", "佛山车管所年审");
		click(form, R.id.tijiao_layout);
		Screens.await("the need to be published", () -> form.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);
		click(form, R.id.quxiao);// 暂不支付: to the published list
		CarchaishiYifabuActivity list = Robolectric.buildActivity(CarchaishiYifabuActivity.class,
				Shadows.shadowOf(form).getNextStartedActivity()).setup().get();
		Screens.await("the published need", () -> listed(list, R.id.qiuzhuzhong).contains("找人帮忙代办年审")
				&& list.findViewById(R.id.loadinglayout).getVisibility() == View.GONE);

		ConnectivityManager network = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(network).setActiveNetworkInfo(null);
		RecyclerView rows = list.findViewById(R.id.qiuzhuzhong);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains("找人帮忙代办年审")) {
				rows.getChildAt(i).findViewById(R.id.shanchu).performClick();
			}
		}
		Screens.idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, list.findViewById(R.id.loadinglayout).getVisibility());
		assertTrue(listed(list, R.id.qiuzhuzhong).contains("找人帮忙代办年审"));
	}

	// ---------------------------------------------------------------- steps

	/** as FabuleixingActivity's "自定义" opens it */
	private static FabuxuqiuActivity openForm() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FabuxuqiuActivity.class);
		intent.putExtra("type", 0);
		FabuxuqiuActivity form = Robolectric.buildActivity(FabuxuqiuActivity.class, intent).setup().get();
		Screens.idle();
		return form;
	}

	/** title and fee typed, then the duration (1 day), the place and the description from their screens */
	private static void fill(FabuxuqiuActivity form, String title, String fee, String description) {
		((TextView) form.findViewById(R.id.mingzishuru1)).setText(title);
		((TextView) form.findViewById(R.id.mingzishuru)).setText(fee);
		answer(form, R.id.suozaidiqu, 5555556, new Intent().putExtra("yansexuanzhe", "2"));
		assertEquals("1天", ((TextView) form.findViewById(R.id.suozaidiqu_xuanzhe)).getText().toString());
		answer(form, R.id.banshididian, 90001, new Intent().putExtra("province", new SystemParam("440000", "广东省"))
				.putExtra("city", new SystemParam("440100", "广州市")));
		assertEquals("广东省 广州市", ((TextView) form.findViewById(R.id.banshidia)).getText().toString());
		answer(form, R.id.xuqiumiaosu, 1032, new Intent().putExtra("miaosu", description)
				.putStringArrayListExtra("list", new ArrayList<String>())
				.putStringArrayListExtra("urlmap", new ArrayList<String>()));
	}

	private static void answer(Activity a, int id, int resultCode, Intent data) {
		click(a, id);
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(a).getNextStartedActivityForResult();
		Shadows.shadowOf(a).receiveResult(sent.intent, resultCode, data);
		Screens.idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	/** the rows a list shows, laid out at a phone's width (the placeholder layouts give lists no room of their own) */
	private static String listed(Activity a, int id) {
		RecyclerView list = a.findViewById(id);
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return texts(list);
	}

	private static int rows(ZhaochefuwuListActivity orders) {
		return ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(orders, "adapter")).getItemCount();
	}

	/** what the list asks for when scrolled to its end: the next page, 100 ms later */
	private static void loadMore(ZhaochefuwuListActivity orders) {
		orders.onRecyclerLoadMore();
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Screens.idle();
	}

	/** a request as the logged-in account sends it */
	private static void send(String path, String... params) throws Exception {
		StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
				+ BradaDexApplication.apptoken);
		for (int i = 0; i < params.length; i += 2) {
			q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/" + path + "?" + q).openConnection();
		try (InputStream in = c.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("success"));
		}
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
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
