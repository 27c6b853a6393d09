/*
 * Checks the car transport order flow under Robolectric against a local HTTP server. Each test
 * logs in through the login screen with a fresh phone number, then works the order form on the
 * second tab of the pages activity. Places are chosen from a picker inside the form, list by list,
 * and the brand comes back as a faked activity result. Submitting waits for the accepted dialog,
 * which leads on to the order list activity, whose lists are read by forcing a measure and layout.
 * The server's stored orders are fetched directly to check what was sent, and one test drives a
 * pull-to-refresh on the route list with raw touch events.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradadex.fragment.NewTuoYunFragment;
import com.bradadex.fragment.TuoYunALLFragment;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.MyTuoyunOrderActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewWuLiuActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Car transport (托运): the order form of NewTuoYunFragment on NewPagesOneActivity's second tab (as jump type 14 opens
 * it), its city picker (CitychooseView over the app's address table) and brand picker, the order sent to savetycar,
 * and the order listed back on MyTuoyunOrderActivity's tabs (getmttylist), unpaid and accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

	/**
	 * Bumped once per login, so two logins in the same microsecond still get different phone
	 * numbers.
	 */
	private static int phones;
	/**
	 * Login fields before the test, written back in logout().
	 */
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
		// "1373" followed by the microsecond clock plus the counter, mod 10^7 and zero-padded to
		// seven digits; a sum of 5 gives 13730000005.
		String phone = String.format("1373%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login.findViewById(R.id.fasong));
		// The server records the code it sent for this phone; the await polls until it is there,
		// and the next line types it in.
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login.findViewById(R.id.tijiao_layout));
		// The tests rely on the logged-in fields only after the login screen finishes.
		Screens.await("login to finish", login::isFinishing);
	}

	@After
	public void logout() {
		// Only the static fields are restored; unlike a full logout, preferences are left as they
		// are.
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
	}

	@Test
	public void orderATransportAndSeeItListed() {
		NewPagesOneActivity pages = openPages();
		NewTuoYunFragment form = fragment(pages, NewTuoYunFragment.class);
		View v = form.getView();
		// pickPlace also asserts that the picker closes after the city is tapped.
		pickPlace(v, R.id.ll_mudidi, "江苏省", "南京市");
		assertEquals("南京市", ((TextView) v.findViewById(R.id.tv_mudidi)).getText().toString());
		pickBrand(pages, v, "奥迪Q5L");
		((EditText) v.findViewById(R.id.ed_number)).setText("2");
		// tv_tuoyun submits the form; accepted() ignores the request's progress dialog, so the
		// await below waits for the real notice.
		click(v.findViewById(R.id.tv_tuoyun));

		Screens.await("the accepted order", () -> accepted() != null);
		// Confirming the notice must start the order list with "selection" "1", which is the
		// accepted tab in list()'s numbering.
		click(accepted().getButton(DialogInterface.BUTTON_POSITIVE));
		Intent next = Shadows.shadowOf(pages).getNextStartedActivity();
		assertEquals(MyTuoyunOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("selection"));

		MyTuoyunOrderActivity orders = Robolectric.buildActivity(MyTuoyunOrderActivity.class, next).setup().get();
		Screens.idle();
		RecyclerView accepted = list(orders, 1);
		// texts() joins neighbouring TextViews with '|', so the brand and the car count must sit
		// in consecutive TextViews.
		Screens.await("the order on the accepted tab", () -> texts(laidOut(accepted)).contains("奥迪Q5L|2辆"));
		String row = texts(accepted);
		assertTrue(row, row.contains("杭州市") && row.contains("南京市") && row.contains("示例专员受理中"));
		assertTrue(row, row.contains("物流公司：暂无"));
		// The finished tab must not show the new order.
		RecyclerView finished = list(orders, 3);
		Screens.idle();
		assertTrue(!texts(laidOut(finished)).contains("奥迪Q5L"));

		// the form shows the newest order on the next visit
		View again = fragment(openPages(), NewTuoYunFragment.class).getView();
		// A new pages activity fills the form's summary with the newest order. The await is needed
		// because that fill only arrives after the screen is built.
		Screens.await("the newest order", () -> "南京市".equals(((TextView) again.findViewById(R.id.tv_end_city)).getText().toString()));
		assertEquals("杭州市", ((TextView) again.findViewById(R.id.tv_start_city)).getText().toString());
		assertEquals("暂无信息", ((TextView) again.findViewById(R.id.tv_info1)).getText().toString());
	}

	/** the form asks for a destination, a brand and at least one car, and refuses a destination equal to the start */
	@Test
	public void orderFormChecks() throws Exception {
		NewPagesOneActivity pages = openPages();
		View v = fragment(pages, NewTuoYunFragment.class).getView();
		submitRefused(v, "请选择目的地");
		pickPlace(v, R.id.ll_mudidi, "江苏省", "南京市");
		submitRefused(v, "请选择车辆品牌");
		pickBrand(pages, v, "宝马X3");
		((EditText) v.findViewById(R.id.ed_number)).setText("0");
		submitRefused(v, "至少托运一辆车");
		assertEquals("1", ((EditText) v.findViewById(R.id.ed_number)).getText().toString());

		// a destination equal to the start is not taken (after its toast): the order goes to the one shown
		pickPlace(v, R.id.ll_mudidi, "浙江省", "杭州市");
		assertEquals("出发地和目的地不能相同", ShadowToast.getTextOfLatestToast());
		assertEquals("南京市", ((TextView) v.findViewById(R.id.tv_mudidi)).getText().toString());
		// The order is then sent, and the server's stored list must carry the shown start city and
		// the earlier destination.
		click(v.findViewById(R.id.tv_tuoyun));
		Screens.await("the accepted order", () -> accepted() != null);
		// Reads what the server stored directly, without going through any screen.
		String orders = ordersOnServer();
		assertTrue(orders, orders.contains("\"cityS\":\"杭州市\"") && orders.contains("\"cityE\":\"南京市\""));
	}

	/** the route list (NewWuLiuActivity, gettyroute): a pull on a list the server finds empty ends its refresh */
	@Test
	public void pullingAnEmptyRouteListEndsTheRefresh() {
		NewWuLiuActivity routes = Robolectric.buildActivity(NewWuLiuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewWuLiuActivity.class)).setup().get();
		// The empty view shows once the server's empty route reply has been handled.
		Screens.await("the empty route list", () -> routes.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		ExpandableListView list = routes.findViewById(R.id.list);
		// pull() drags 800 px down, from y 100 to y 900.
		pull(list);
		assertTrue(texts(laidOut(list)).contains("正在刷新..."));
		// the list asks again 2 s after the pull
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The header's idle text returning marks the end of the refresh.
		Screens.await("the refresh to end", () -> texts(laidOut(list)).contains("下拉刷新"));
		assertEquals(View.VISIBLE, routes.findViewById(R.id.nodata).getVisibility());
	}

	// ---------------------------------------------------------------- steps

	/** a finger drags the list down from its top and lets go */
	private static void pull(View list) {
		// All events share the down time t and are 50 ms apart: down at y 100, moves to 500 and
		// 900, then up at 900, all at x 200. Each is recycled after dispatch because obtain()
		// takes it from a pool.
		long t = android.os.SystemClock.uptimeMillis();
		int[] ys = {100, 500, 900, 900};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 200, ys[i], 0);
			list.onTouchEvent(e);
			e.recycle();
		}
		// Runs what the release posted before the caller checks the header.
		Screens.idle();
	}

	/** "托运服务" (jump type 14) opens the second tab */
	private static NewPagesOneActivity openPages() {
		// "selectposition" 1 opens the second tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPagesOneActivity.class)
				.putExtra("selectposition", 1);
		NewPagesOneActivity pages = Robolectric.buildActivity(NewPagesOneActivity.class, intent).setup().get();
		Screens.idle();
		return pages;
	}

	private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			// Fragments whose view is not yet created are skipped; the first match in the
			// manager's order is returned.
			if (type.isInstance(f) && f.getView() != null) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** the order list of one tab (0 all, 1 accepted, 2 on the way, 3 finished) */
	private static RecyclerView list(MyTuoyunOrderActivity orders, int tab) {
		((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(tab);
		// Idling lets the pager create the selected tab's fragment. The pager can hold several
		// TuoYunALLFragment instances, so the "position" argument picks the right one.
		Screens.idle();
		for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
			if (f instanceof TuoYunALLFragment && f.getArguments().getInt("position") == tab) {
				return f.getView().findViewById(R.id.recycle);
			}
		}
		throw new AssertionError("no tab " + tab);
	}

	/** the start or destination row opens the picker; a province, then its city */
	private static void pickPlace(View form, int row, String province, String city) {
		// The row click shows dingzhi_choose_layout inside the form. Tapping a province fills
		// list_view_third with its cities, and tapping a city closes the picker.
		click(form.findViewById(row));
		assertEquals(View.VISIBLE, form.findViewById(R.id.dingzhi_choose_layout).getVisibility());
		ListView provinces = form.findViewById(R.id.list_view_second);
		tap(provinces, position(provinces, province));
		ListView cities = form.findViewById(R.id.list_view_third);
		tap(cities, position(cities, city));
		assertEquals(View.GONE, form.findViewById(R.id.dingzhi_choose_layout).getVisibility());
	}

	/** the brand row opens the brand picker, whose answer is one series */
	private static void pickBrand(NewPagesOneActivity pages, View form, String series) {
		click(form.findViewById(R.id.fl_parent));
		// Robolectric records the for-result intent instead of launching the brand picker. The
		// test answers it with a bean naming one series, flag "2" and id "105", and receiveResult
		// delivers that bean to the activity's result handling.
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(pages).getNextStartedActivityForResult();
		assertEquals(CarBrandSelectActivity.class.getName(), sent.intent.getComponent().getClassName());
		BrandSelectResultBean b = new BrandSelectResultBean();
		b.setFlag("2");
		b.setShowbrandNames(series);
		b.setShowbrandIds("105");
		Shadows.shadowOf(pages).receiveResult(sent.intent, Activity.RESULT_OK,
				new Intent().putExtra(CarBrandSelectActivity.SELECT_RESULT, b));
		Screens.idle();
		// The chosen series must then show in tv_pingpai.
		assertEquals(series, ((TextView) form.findViewById(R.id.tv_pingpai)).getText().toString());
	}

	private static void submitRefused(View form, String toast) {
		click(form.findViewById(R.id.tv_tuoyun));
		// A refusal is a toast and no accepted notice.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(accepted());
	}

	/** the notice that the order is accepted (the progress dialog of the request aside) */
	private static AlertDialog accepted() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog is itself an AlertDialog, so it is excluded, as are dialogs no longer
		// showing; null means no accepted notice is up.
		return d != null && !(d instanceof android.app.ProgressDialog) && d.isShowing() ? d : null;
	}

	/** the caller's orders as the order list asks for them */
	private static String ordersOnServer() throws Exception {
		// Uses the same credentials as the logged-in app, so the reply lists this login's orders.
		String q = "appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken;
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/mobile/getmttylist.json?" + q)
				.openConnection();
		try (InputStream in = c.getInputStream()) {
			String reply = new String(in.readAllBytes(), "UTF-8");
			// Takes the tycarList array text from the reply by regex, up to the first ']'. If it
			// is absent, the assertion message shows the whole reply.
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"tycarList\":(\\[[^\\]]*\\])").matcher(reply);
			assertTrue(reply, m.find());
			return m.group(1);
		}
	}

	private static int position(ListView list, String text) {
		ListAdapter a = list.getAdapter();
		// Each row is built fresh through getView with no recycled view. The first row whose texts
		// contain the text is returned; a missing adapter or no match fails.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (texts(a.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no " + text + " in the picker");
	}

	private static void tap(ListView list, int position) {
		// Passes the built row with the position used as both position and id, which reaches the
		// list's item click listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Screens.idle();
	}

	private static void click(View v) {
		v.performClick();
		Screens.idle();
	}

	private static View laidOut(View list) {
		// An exact 1080×4000 measure and layout gives the list room to create and bind its rows
		// before texts() walks it.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list;
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// Every TextView counts, shown or hidden, each followed by '|'; children are walked depth
		// first in order.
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
