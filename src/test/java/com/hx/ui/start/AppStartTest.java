package com.hx.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradadex.model.LoginParamsBean;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarMainActivity;
import com.bradadex.ui.MainPyqCarActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewMyInfoActivity2;
import com.bradadex.ui.PiFaZhengheAct;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.home.AdShowActivity;
import com.bradadex.ui.home.HomeActivity;
import com.bradadex.util.ThreeCarVipManager;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start (launcher -> MainTabActivity) and its five tabs as a user taps them, with the login gate (tab 4 and
 * mine), the VIP gate of tab 4 and the tab switching by the broadcasts MainTabActivity registers.
 * Robolectric's TabHost records the current tab and the Intent of its content but launches no child activity,
 * so a tab is opened here from that Intent, with MainTabActivity as its parent, as LocalActivityManager does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private static final String TAB_HOME = "tab_tag_home";
	private static final String TAB_CARS = "tab_tag_tool_car";
	private static final String TAB_PYQ = "tab_tag_tool_pyq";
	private static final String TAB_VIP = "tab_tag_cheyouquan";
	private static final String TAB_MINE = "tab_tag_more";

	private ActivityController<MainTabActivity> mainController;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** each test starts logged out (the session lives in static fields that outlast one test) */
	@Before
	public void loggedOut() {
		BradaDexApplication.appmobile = "";
		BradaDexApplication.apptoken = "";
		BradaDexApplication.vipstate = "";
		BradaDexApplication.threeCarVipMap = new HashMap<String, String>();
		MainTabActivity.islogin = false;
	}

	@Test
	public void startOpensEachTabAndGatesAskForLogin() {
		MainTabActivity main = start();
		// the update, download, guide and activity overlays only show on demand
		for (int id : new int[]{R.id.rl_update_content, R.id.rl_download_progress, R.id.fl_guide, R.id.huabiactivitywindow}) {
			assertEquals(main.getResources().getResourceEntryName(id), View.GONE, main.findViewById(id).getVisibility());
		}
		// the server's version state hides the message entry: the bar holds the five tabs
		Screens.await("message entry hidden", () -> main.findViewById(R.id.xiaoxilayout).getVisibility() == View.GONE);
		assertEquals(TAB_HOME, tag(main));
		openTab(main, HomeActivity.class);

		tap(main, R.id.gongjulayout);
		assertEquals(TAB_CARS, tag(main));
		openTab(main, CarMainActivity.class);

		tap(main, R.id.rl_tab_pyq);
		Screens.await("moments tab", () -> TAB_PYQ.equals(tag(main)));
		Activity pyq = openTab(main, MainPyqCarActivity.class);
		assertTrue(texts(pyq.getWindow().getDecorView()).contains("JS bundle 不在本应用中"));

		drainStarted(main);
		tap(main, R.id.xiaochaishilayout);
		assertEquals("119", loginType(awaitLaunch(main, ToolLogin.class)));
		assertEquals(TAB_PYQ, tag(main));

		tap(main, R.id.wodelayout);
		assertEquals("9", loginType(awaitLaunch(main, ToolLogin.class)));
		assertEquals(TAB_PYQ, tag(main));
	}

	@Test
	public void mineLoginBackGoesHomeAndLoginOpensMine() {
		MainTabActivity main = start();
		tap(main, R.id.gongjulayout);
		tap(main, R.id.wodelayout);
		Intent gate = awaitLaunch(main, ToolLogin.class);
		// leaving the login without logging in sends the user back to the home tab
		ToolLogin back = Robolectric.buildActivity(ToolLogin.class, gate).setup().get();
		back.findViewById(R.id.fanhuilayout).performClick();
		Screens.idle();
		assertTrue(back.isFinishing());
		assertEquals(TAB_HOME, tag(main));

		tap(main, R.id.wodelayout);
		logIn(awaitLaunch(main, ToolLogin.class), "13800138051");
		mainController.pause().resume();
		Screens.idle();
		assertEquals(TAB_MINE, tag(main));
		Activity mine = openTab(main, NewMyInfoActivity2.class);
		// the account's own info arrives from the server and is shown
		Screens.await("mine shows the account", () -> "13800138051".equals(
				((TextView) mine.findViewById(R.id.nichen)).getText().toString()));
		Screens.idle();
		// the company dialog, share panel, publish mask and scan result only show when called for
		for (int id : new int[]{R.id.bingcompanydialog, R.id.newshare_common, R.id.publishcardialogmengban, R.id.saomajieguo}) {
			assertEquals(mine.getResources().getResourceEntryName(id), View.GONE, mine.findViewById(id).getVisibility());
		}
		assertEquals("0张", ((TextView) mine.findViewById(R.id.tv_coupon_num)).getText().toString());
	}

	@Test
	public void vipTabLoginThenVipGate() throws Exception {
		MainTabActivity main = start();
		drainStarted(main);
		tap(main, R.id.xiaochaishilayout);
		// after the login asked for by tab 4, an account without VIP is sent to the VIP page
		logIn(awaitLaunch(main, ToolLogin.class), "13800138052");
		Intent vipPage = awaitLaunch(main, MyVipReactActivity.class);
		assertEquals("1021", vipPage.getStringExtra("typepage"));
		assertEquals(TAB_HOME, tag(main));

		tap(main, R.id.xiaochaishilayout);
		awaitLaunch(main, MyVipReactActivity.class);
		assertEquals(TAB_HOME, tag(main));

		// the server lists this account as a (three car) VIP until a future date: tab 4 opens its car list
		put(ThreeCarVipManager.THREE_CAR_VIP_URL, "{\"13800138052\":\"2099-12-31 00:00:00\"}");
		tap(main, R.id.xiaochaishilayout);
		Screens.await("VIP tab", () -> TAB_VIP.equals(tag(main)));
		openTab(main, PiFaZhengheAct.class);
	}

	@Test
	public void broadcastsSwitchTabs() {
		MainTabActivity main = start();
		main.sendBroadcast(new Intent("com.bradadex.showwode"));
		Screens.idle();
		assertEquals(TAB_MINE, tag(main));
		main.sendBroadcast(new Intent("com.bradadex.faxiansousuojilu"));
		Screens.idle();
		assertEquals(TAB_CARS, tag(main));
		main.sendBroadcast(new Intent("com.bradadex.tuichumessage"));
		Screens.idle();
		assertEquals(TAB_HOME, tag(main));
		// "yikoujia" opens tab 4 only for a VIP: logged out it leads to the VIP page
		drainStarted(main);
		main.sendBroadcast(new Intent("com.bradadex.yikoujia"));
		Screens.idle();
		awaitLaunch(main, MyVipReactActivity.class);
		assertEquals(TAB_HOME, tag(main));
	}

	@Test
	public void otherScreensSelectTabs() {
		MainTabActivity main = start();
		mainController.newIntent(new Intent(main, MainTabActivity.class).putExtra("selectTab", "2"));
		Screens.idle();
		assertEquals(TAB_CARS, tag(main));
		// the VIP list (selectTab 4, from a car's details) asks a logged-out user to log in first
		drainStarted(main);
		mainController.newIntent(new Intent(main, MainTabActivity.class).putExtra("selectTab", "4"));
		assertEquals("119", loginType(awaitLaunch(main, ToolLogin.class)));
		assertEquals(TAB_CARS, tag(main));
		mainController.newIntent(new Intent(main, MainTabActivity.class).putExtra("selectTab", "1"));
		Screens.idle();
		assertEquals(TAB_HOME, tag(main));
	}

	// ---- helpers ----

	private MainTabActivity start() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		Intent next = Screens.awaitStarted(splash);
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		mainController = Robolectric.buildActivity(MainTabActivity.class, next).setup();
		Screens.idle();
		return mainController.get();
	}

	private static void tap(Activity main, int id) {
		main.findViewById(id).performClick();
		Screens.idle();
	}

	private static String tag(MainTabActivity main) {
		return main.getTabHost().getCurrentTabTag();
	}

	/** Creates the current tab's content activity from the tab's Intent, as the tab host does, and checks it shows. */
	@SuppressWarnings("unchecked")
	private static Activity openTab(MainTabActivity main, Class<? extends Activity> expected) {
		ShadowTabHost host = Shadow.extract(main.getTabHost());
		TabHost.TabSpec spec = host.getCurrentTabSpec();
		ShadowTabHost.ShadowTabSpec shadowSpec = Shadow.extract(spec);
		Intent content = shadowSpec.getContentAsIntent();
		assertEquals(expected.getName(), content.getComponent().getClassName());
		ActivityController<? extends Activity> c = Robolectric.buildActivity(expected, content);
		Shadows.shadowOf(c.get()).setParent(main);
		Activity child = c.setup().get();
		settle();
		assertFalse(expected.getSimpleName() + " finished", child.isFinishing());
		ViewGroup shown = (ViewGroup) child.findViewById(android.R.id.content);
		assertTrue(expected.getSimpleName() + " shows nothing", shown.getChildCount() > 0
				&& shown.getChildAt(0).getVisibility() == View.VISIBLE);
		return child;
	}

	/** lets the screen's first requests come back and their answers be shown (a fault there fails the test) */
	private static void settle() {
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			Screens.idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private static void logIn(Intent gate, String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class, gate).setup().get();
		((EditText) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("login code", () -> StandInServer.sentCode(phone) != null);
		((EditText) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login", login::isFinishing);
		assertEquals(phone, BradaDexApplication.appmobile);
		assertNotEquals("", BradaDexApplication.apptoken);
	}

	private static String loginType(Intent gate) {
		return ((LoginParamsBean) gate.getSerializableExtra("loginParams")).getLoginType();
	}

	/** Waits until an activity of that class is started (others started meanwhile are passed over). */
	private static Intent awaitLaunch(Activity from, Class<? extends Activity> cls) {
		Intent[] found = new Intent[1];
		Screens.await(cls.getSimpleName() + " started", () -> {
			Intent next;
			while ((next = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	private static void drainStarted(Activity from) {
		Screens.idle();
		while (Shadows.shadowOf(from).getNextStartedActivity() != null) {
			// what the tabs started on their own
		}
	}

	private static String texts(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}

	/** a file put on the stand-in server by path, as its object storage keeps them */
	private static void put(String url, String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/plain");
		try (OutputStream out = c.getOutputStream()) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}
}
