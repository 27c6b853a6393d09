/*
 * Robolectric tests that drive the traffic violation screens against StandInServer, one screen at
 * a time. Robolectric does not launch a started activity, so each step takes the intent the last
 * screen started and builds the next activity from it by hand. Each test first logs in through
 * ToolLogin with a new phone number, and the shared static login fields are saved before that and
 * put back afterwards. Every helper click or tap idles the screens before the next assertion, and
 * server answers are waited for with Screens.await.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewWeizhangActivity;
import com.bradadex.ui.NewWeizhangResultActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.WeizhangHistoryActivity;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Traffic violation query (违章查询): NewWeizhangActivity as the member screen opens it (Check4Stroduce type 4), its
 * city picker (WeiZhangCitychooseView: getwzprovince/getwzcity), the query on NewWeizhangResultActivity (getwzres) and
 * the query history (WeizhangHistoryActivity: violationRecordList), which asks again without a city.
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {

	/**
	 * Counts logins across tests in this class and goes into the phone number, so two logins in
	 * the same microsecond still get different numbers.
	 */
	private static int phones;
	private String appmobile, apptoken, apphxid;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void login() {
		// Saved before the login below and put back in logout, so whatever the login leaves in
		// these shared static fields does not outlast the test.
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		// Builds "1372" and seven zero-padded digits, the microsecond clock plus the counter
		// modulo 10000000. For example, a sum ending in 0000042 gives 13720000042, an eleven-digit
		// number.
		String phone = String.format("1372%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login.findViewById(R.id.fasong));
		// The code must exist on the server before it can be read back and typed into the code
		// field.
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login.findViewById(R.id.tijiao_layout));
		// A finishing login screen is the sign that the login went through.
		Screens.await("login to finish", login::isFinishing);
	}

	@After
	public void logout() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
	}

	@Test
	public void queryAPlateAndAskAgainFromTheHistory() {
		NewWeizhangActivity form = openForm();
		// Province row 1 holds 南京. Choosing it fills the plate prefix 苏 and the body's first
		// letter A, and shows only the frame number field.
		pickCity(form, 1, "南京");
		assertEquals("江苏 南京", text(form, R.id.chengshitext));
		assertEquals("苏", text(form, R.id.chepaitext));
		assertEquals("A", text(form, R.id.chepaishuru));
		assertEquals(View.GONE, form.findViewById(R.id.fadongjilayout).getVisibility());
		assertEquals("请输入车架号后6位", ((EditText) form.findViewById(R.id.chejiashuru)).getHint().toString());
		((EditText) form.findViewById(R.id.chepaishuru)).setText("a12345");
		((EditText) form.findViewById(R.id.chejiashuru)).setText("654321");
		// Each getNextStartedActivity call takes the next started intent off the queue, so the
		// same intent is not read twice.
		click(form.findViewById(R.id.queding));
		Intent query = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(NewWeizhangResultActivity.class.getName(), query.getComponent().getClassName());
		// The body typed in lower case as "a12345" arrives upper-cased after the city prefix.
		assertEquals("苏A12345", query.getStringExtra("chepaihao"));

		NewWeizhangResultActivity result = Robolectric.buildActivity(NewWeizhangResultActivity.class, query).setup().get();
		Screens.await("the result", () -> "未查询到违章记录".equals(text(result, R.id.tv_no_data_des)));
		assertEquals("苏A12345", text(result, R.id.chepai));
		// The search time must begin with a yyyy-MM-dd date and a space, which shows an answer
		// came back.
		assertTrue(text(result, R.id.tv_search_time).matches("\\d{4}-\\d{2}-\\d{2} .*"));
		assertEquals("0", text(result, R.id.tv_violation_num));
		assertEquals("0", text(result, R.id.tv_fine));
		assertEquals(View.VISIBLE, result.findViewById(R.id.ll_no_data).getVisibility());
		// the day's limit was not reached: no VIP banner
		assertEquals(View.GONE, result.findViewById(R.id.kaitonghuiyuanhx).getVisibility());

		// The form is still open, so its history button can be used after the result screen.
		click(form.findViewById(R.id.lishilayout));
		Intent historyIntent = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(WeizhangHistoryActivity.class.getName(), historyIntent.getComponent().getClassName());
		WeizhangHistoryActivity history = Robolectric.buildActivity(WeizhangHistoryActivity.class, historyIntent).setup().get();
		RecyclerView list = history.findViewById(R.id.list);
		// laidOut makes the RecyclerView bind its rows. Without it the list has no children and
		// the text never appears.
		Screens.await("the query in the history", () -> texts(laidOut(list)).contains("苏A12345"));

		// the history asks again with the plate and numbers only: the server takes the city of the plate's last query
		RecyclerView.ViewHolder row = null;
		// Stops at the first row that shows the plate. If no row shows it, row stays null and the
		// date check below fails.
		for (int i = 0; i < list.getChildCount() && row == null; i++) {
			if (texts(list.getChildAt(i)).contains("苏A12345")) {
				row = list.getChildViewHolder(list.getChildAt(i));
			}
		}
		// the row shows the day it was asked
		String asked = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The row's text is the failure message, so a mismatch shows what the row held. The space
		// after the date means a time follows it.
		assertTrue(texts(row.itemView), texts(row.itemView).contains(asked + " "));
		click(row.itemView);
		Intent again = Shadows.shadowOf(history).getNextStartedActivity();
		assertEquals(NewWeizhangResultActivity.class.getName(), again.getComponent().getClassName());
		NewWeizhangResultActivity second = Robolectric.buildActivity(NewWeizhangResultActivity.class, again).setup().get();
		Screens.await("the second result", () -> "未查询到违章记录".equals(text(second, R.id.tv_no_data_des)));
		assertTrue(text(second, R.id.tv_search_time).matches("\\d{4}-\\d{2}-\\d{2} .*"));
	}

	/** the form asks for the city first, then a 6-character plate body, then the numbers the chosen city needs */
	@Test
	public void formNeedsTheCityThePlateAndTheNumbersTheCityAsksFor() {
		NewWeizhangActivity form = openForm();
		((EditText) form.findViewById(R.id.chepaishuru)).setText("A12345");
		// With no city chosen, the city toast comes first even though the plate is filled in.
		submitRefused(form, "请先选择查询城市");

		((EditText) form.findViewById(R.id.chepaishuru)).setText("");
		// Row 0 is 北京. It needs the engine number instead of the frame number, so the two fields
		// swap visibility.
		pickCity(form, 0, "北京");
		assertEquals("北京", text(form, R.id.chengshitext));
		assertEquals(View.GONE, form.findViewById(R.id.chejiahaolayout).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.fadongjilayout).getVisibility());
		assertEquals("请输入发动机号后6位", ((EditText) form.findViewById(R.id.fadongjishuru)).getHint().toString());
		((EditText) form.findViewById(R.id.chepaishuru)).setText("A1234");
		// A five-character body "A1234" is refused, because the body must be six characters.
		submitRefused(form, "请输入正确的车牌号码");
		((EditText) form.findViewById(R.id.chepaishuru)).setText("A12345");
		submitRefused(form, "请输入发动机号");

		// 苏州 asks for the full frame number and the engine number. The engine field keeps showing
		// from 北京, and its text is filled in next.
		pickCity(form, 1, "苏州");
		assertEquals("请输入完整车架号", ((EditText) form.findViewById(R.id.chejiashuru)).getHint().toString());
		((EditText) form.findViewById(R.id.fadongjishuru)).setText("A1234567");
		// With the engine number given and the frame field empty, the frame number is what is
		// refused.
		submitRefused(form, "请输入车架号");
	}

	/** the screen only checks that a number is there; the server refuses a frame number shorter than the city needs */
	@Test
	public void shortFrameNumberIsRefusedByTheServer() {
		NewWeizhangActivity form = openForm();
		pickCity(form, 1, "苏州");
		((EditText) form.findViewById(R.id.chepaishuru)).setText("E88888");
		((EditText) form.findViewById(R.id.chejiashuru)).setText("654321");
		((EditText) form.findViewById(R.id.fadongjishuru)).setText("A1234567");
		// The screen accepts the six-digit frame number. The refusal can only come from the
		// server's answer on the result screen.
		click(form.findViewById(R.id.queding));
		Intent query = Shadows.shadowOf(form).getNextStartedActivity();
		NewWeizhangResultActivity result = Robolectric.buildActivity(NewWeizhangResultActivity.class, query).setup().get();
		Screens.await("the refusal", () -> "车架号不正确".equals(text(result, R.id.tv_no_data_des)));
		// A refused query shows no search date.
		assertTrue(!text(result, R.id.tv_search_time).matches("\\d{4}-.*"));
	}

	// ---------------------------------------------------------------- steps

	/** the member screen's "违章查询" (Check4Stroduce type 4) starts the form with no extras */
	private static NewWeizhangActivity openForm() {
		// An explicit intent with no extras, as the member screen sends it.
		NewWeizhangActivity form = Robolectric.buildActivity(NewWeizhangActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewWeizhangActivity.class)).setup().get();
		ListView provinces = form.findViewById(R.id.list_view_second);
		// The picker's province list loads on opening. Tapping before it holds rows would have
		// nothing to tap.
		Screens.await("the provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 0);
		return form;
	}

	/** opens the picker, taps the province row and then the city of that name */
	private static void pickCity(NewWeizhangActivity form, int province, String city) {
		click(form.findViewById(R.id.chaxunchengshilayout));
		assertEquals(View.VISIBLE, form.findViewById(R.id.city_choose_layout).getVisibility());
		ListView provinces = form.findViewById(R.id.list_view_second);
		tap(provinces, province);
		ListView cities = form.findViewById(R.id.list_view_third);
		// Cities load after the province tap. The wait ends once a row with the named city shows.
		Screens.await("the cities", () -> position(cities, city) >= 0);
		tap(cities, position(cities, city));
		// Choosing a city hides the picker.
		assertEquals(View.INVISIBLE, form.findViewById(R.id.city_choose_layout).getVisibility());
	}

	/**
	 * A refused submit shows the given toast and starts no activity.
	 */
	private static void submitRefused(Activity form, String toast) {
		click(form.findViewById(R.id.queding));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(form).getNextStartedActivity());
	}

	/**
	 * Renders each row fresh with a null convertView and returns the first row whose text contains
	 * the given text. It returns -1 when nothing matches or the list has no adapter.
	 */
	private static int position(ListView list, String text) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (texts(a.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	private static void tap(ListView list, int position) {
		// The row's own position also serves as its id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Screens.idle();
	}

	private static void click(View v) {
		v.performClick();
		Screens.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** a list laid out at a phone's size, so that its rows are bound */
	private static View laidOut(RecyclerView list) {
		// An exact 1080 by 4000 size gives the list room to bind its rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list;
	}

	/**
	 * Walks the view tree depth first and joins every TextView's text with a '|' after each.
	 * EditTexts count too, so a row holding "a" then "b" gives "a|b|".
	 */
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
