/*
 * Drives the app's screens under Robolectric against a local HTTP server to check the browsing
 * history. Each test logs in through the login screen with a fresh phone number. It publishes cars
 * by calling the server's saveCar endpoint directly and opens each car's detail screen. It then
 * builds the history screen and reads its RecyclerView rows as one joined text. Row lookup scrolls
 * to every adapter position in turn, because the list only holds views for laid-out positions.
 * After each test the saved login fields are put back and the "cheyouquan" preferences are
 * cleared, so the next login starts from empty preferences.
 */
package com.hx.ui.jobs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewCarDetailActivity2;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Browsing history: a car whose detail (NewCarDetailActivity2) was opened is kept in the local table
 * (com.bradadex.db.Browsing) and listed on the history tab of NewShouchangActivity ("choosefragment" 3, as the
 * "我的" screens open it), from where a row opens the car again; deleting the checked rows keeps the others.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * Bumped once per login. It keeps phone numbers apart within a run, and its value after login
	 * also suffixes the car titles, so each test's titles differ from earlier ones.
	 */
	private static int phones;
	/**
	 * The application's static login fields as they were before the test; logout() writes them
	 * back.
	 */
	private String appmobile, apptoken, apphxid;

	@BeforeClass
	public static void server() {
		// Only makes sure the server runs before any screen talks to it; publish() also uses the
		// return value of start() as the server's base URL.
		StandInServer.start();
	}

	@Before
	public void login() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		// Eleven digits: "1371" followed by the microsecond clock plus the counter, reduced mod
		// 10^7 and zero-padded. For example, a sum ending in 0000042 gives 13710000042. Adding
		// ++phones keeps two logins in the same microsecond apart.
		String phone = String.format("1371%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		// Asks for a code. The server records the code it sent for this phone, and the await polls
		// sentCode until it is there.
		click(login.findViewById(R.id.fasong));
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login.findViewById(R.id.tijiao_layout));
		// The login screen finishing is what the test waits for before relying on the logged-in
		// fields.
		Screens.await("login to finish", login::isFinishing);
	}

	@After
	public void logout() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		// commit() writes synchronously, so the cleared preferences are in place before the next
		// test logs in.
		context().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear().commit();
	}

	@Test
	public void openedCarIsInTheBrowsingHistoryAndOpensAgain() throws Exception {
		String title = "浏览测试车" + phones;
		String carId = publish(title);
		// Opened before any detail view of the new car, so the history must show its empty view
		// and must not list that car.
		NewShouchangActivity empty = openHistory();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata).getVisibility());
		assertFalse(rows(empty.findViewById(R.id.carlist)).contains(title));

		// viewDetail returns only once the detail screen shows the title.
		viewDetail(carId, title);
		NewShouchangActivity history = openHistory();
		Screens.await("the history to list the car", () -> rows(history.findViewById(R.id.carlist)).contains(title));
		assertEquals("浏览历史", ((TextView) history.findViewById(R.id.title)).getText().toString());

		// Tapping the row's waichenglayout must start the detail screen again with the same carid
		// extra; Robolectric records the intent rather than launching it.
		click(row(history, title).findViewById(R.id.waichenglayout));
		Intent again = Shadows.shadowOf(history).getNextStartedActivity();
		assertEquals(NewCarDetailActivity2.class.getName(), again.getComponent().getClassName());
		assertEquals(carId, again.getStringExtra("carid"));
	}

	/** the edit mode deletes only the checked rows (the ids joined by commas), and a car opened twice is listed once */
	@Test
	public void deletingTheCheckedRowKeepsTheOthers() throws Exception {
		// The third viewDetail opens the first car a second time, and count() must still find its
		// title once in the joined row texts.
		String first = "删除测试车A" + phones, second = "删除测试车B" + phones;
		String firstId = publish(first), secondId = publish(second);
		viewDetail(firstId, first);
		viewDetail(secondId, second);
		viewDetail(firstId, first);
		NewShouchangActivity history = openHistory();
		View list = history.findViewById(R.id.carlist);
		Screens.await("both cars", () -> rows(list).contains(first) && rows(list).contains(second));
		assertEquals(1, count(rows(list), first));

		// With edit mode off and nothing checked, pressing delete only shows a toast.
		click(history.findViewById(R.id.shanchulayout));
		assertEquals("请先选择您需要删除的车辆", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		click(history.findViewById(R.id.bianjilayout));
		assertEquals(View.VISIBLE, history.findViewById(R.id.bottomlayout).getVisibility());
		// In edit mode, xuanzelayout checks a row; only the first car's row is checked here.
		click(row(history, first).findViewById(R.id.xuanzelayout));
		click(history.findViewById(R.id.shanchulayout));
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		Screens.await("the checked car to go", () -> !rows(list).contains(first));
		assertTrue(rows(list).contains(second));
		// A freshly built history screen reloads the stored history, so this checks that the
		// delete was stored and not only dropped from the list on screen.
		NewShouchangActivity reopened = openHistory();
		Screens.await("the kept car", () -> rows(reopened.findViewById(R.id.carlist)).contains(second));
		assertFalse(rows(reopened.findViewById(R.id.carlist)).contains(first));
	}

	/** a later delete takes only the rows checked then, not the ids of an earlier delete on the same screen */
	@Test
	public void aSecondDeleteKeepsACarDeletedEarlierAndBrowsedAgain() throws Exception {
		String first = "再删测试车A" + phones, second = "再删测试车B" + phones;
		String firstId = publish(first), secondId = publish(second);
		viewDetail(firstId, first);
		viewDetail(secondId, second);
		NewShouchangActivity history = openHistory();
		View list = history.findViewById(R.id.carlist);
		Screens.await("both cars", () -> rows(list).contains(first) && rows(list).contains(second));
		click(history.findViewById(R.id.bianjilayout));
		click(row(history, first).findViewById(R.id.xuanzelayout));
		click(history.findViewById(R.id.shanchulayout));
		click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		Screens.await("the first car to go", () -> !rows(list).contains(first));

		// The first car is viewed again while this history screen stays open. After the second
		// delete, the reopened history must still list it, so the second delete may take only the
		// row checked now.
		viewDetail(firstId, first);
		// Edit mode may or may not still be on after the first delete, so bianjilayout is clicked
		// only when the bottom bar is hidden.
		if (history.findViewById(R.id.bottomlayout).getVisibility() != View.VISIBLE) {
			click(history.findViewById(R.id.bianjilayout));
		}
		click(row(history, second).findViewById(R.id.xuanzelayout));
		click(history.findViewById(R.id.shanchulayout));
		click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		Screens.await("the second car to go", () -> !rows(list).contains(second));
		NewShouchangActivity reopened = openHistory();
		Screens.await("the car browsed again", () -> rows(reopened.findViewById(R.id.carlist)).contains(first));
	}

	// ---------------------------------------------------------------- steps

	private static String publish(String title) throws Exception {
		// Fixed listing fields plus the title as brandStr, URL-encoded as UTF-8 because it holds
		// non-ASCII text. The credentials are the ones login() set.
		String q = "appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken
				+ "&picUrls=upload/a.jpg&parSerial=1&sonSerial=101&carType=97301&useYear=2020&useMonth=1&journey=3"
				+ "&money=12&brandStr=" + URLEncoder.encode(title, "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/mobile/saveCar.json?" + q).openConnection();
		try (InputStream in = c.getInputStream()) {
			String reply = new String(in.readAllBytes(), "UTF-8");
			// The car id is taken from the reply by regex rather than by JSON parsing. If it is
			// absent, the assertion message carries the whole reply.
			Matcher m = Pattern.compile("\"carid\":(\\d+)").matcher(reply);
			assertTrue(reply, m.find());
			return m.group(1);
		}
	}

	private static void viewDetail(String carId, String title) {
		NewCarDetailActivity2 detail = Robolectric.buildActivity(NewCarDetailActivity2.class,
				new Intent(context(), NewCarDetailActivity2.class).putExtra("carid", carId)).setup().get();
		// Waits until the title appears among the shown texts of the whole window.
		Screens.await("the detail of " + title, () -> texts(detail.getWindow().getDecorView()).contains(title));
	}

	private static NewShouchangActivity openHistory() {
		// "choosefragment" 3 selects the history tab.
		Intent intent = new Intent(context(), NewShouchangActivity.class).putExtra("choosefragment", 3);
		NewShouchangActivity a = Robolectric.buildActivity(NewShouchangActivity.class, intent).setup().get();
		// Runs the posted work, including the list's load, before the caller inspects the screen.
		Screens.idle();
		return a;
	}

	/** the list row that shows the text, scrolled into sight */
	private static View row(NewShouchangActivity a, String text) {
		RecyclerView list = a.findViewById(R.id.carlist);
		// Rows off screen have no view, so each position is scrolled to. The first row whose texts
		// contain the text wins; otherwise the failure lists every row's text.
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			View row = scrolledTo(list, i);
			if (row != null && texts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text + ": " + rows(list));
	}

	/** the texts of the list's rows, each scrolled into sight in turn */
	private static String rows(View list) {
		RecyclerView rv = (RecyclerView) list;
		StringBuilder sb = new StringBuilder();
		// A list without an adapter yields an empty string instead of failing.
		for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
			View row = scrolledTo(rv, i);
			// A position that still has no view after scrolling adds nothing.
			sb.append(row == null ? "" : texts(row));
		}
		return sb.toString();
	}

	private static View scrolledTo(RecyclerView list, int position) {
		list.scrollToPosition(position);
		// Running the main looper for 20 ms lets the scroll's layout pass happen.
		// findViewByPosition returns null if the position is still not laid out.
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		return list.getLayoutManager().findViewByPosition(position);
	}

	private static void click(View v) {
		v.performClick();
		// A click may post work; idling runs it before the next step.
		Screens.idle();
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static int count(String in, String what) {
		int n = 0;
		// Searching again from i + 1 counts overlapping matches: "aa" in "aaa" counts 2.
		for (int i = in.indexOf(what); i >= 0; i = in.indexOf(what, i + 1)) {
			n++;
		}
		return n;
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// Only shown TextViews count, each followed by '|', so hidden labels cannot satisfy a
		// contains check. Groups are walked depth first in child order.
		if (v instanceof TextView && v.isShown()) {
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
