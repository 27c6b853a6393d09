/*
 * Robolectric tests of SMS-code login on ToolLogin, of registration and password login, and of
 * screens that send a signed-out user to ToolLogin, all run against StandInServer. The session is
 * spread over many statics: BradaDexApplication fields, MainTabActivity.islogin, SystemSession's
 * user, the IM client's current user and two SharedPreferences files. keepSession copies these
 * before each test, and restoreSession puts them back, clears the preferences and destroys every
 * ToolLogin opened through openLogin. sendCode and submitCode split the SMS flow so a test can
 * submit a wrong code in between, and fillRegistration reaches RegeditActivity the way
 * LoginActivity opens it.
 */
package com.hx.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.model.LoginParamsBean;
import com.bradadex.model.UserInfo;
import com.bradadex.system.SystemSession;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.CarMainActivity;
import com.bradadex.ui.LoginActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.RegeditActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.home.AdShowActivity;
import com.bradadex.ui.home.HomeActivity;
import com.bradadex.ui.tool.QRCodeScanActivity;
import com.easemob.chatuidemo.domain.User;
import com.hx.server.StandInServer;
import com.hyphenate.chat.EMClient;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Signing up and logging in (SMS code login on ToolLogin, registration and password login on RegeditActivity and
 * LoginActivity) and the login gate of the main tabs, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Copies of the session values, taken in keepSession and written back in restoreSession.
	 */
	private String appmobile, apptoken, apphxid, vipstate;
	private User userinfo;
	private boolean cheyou, tabLogin;
	private String imUser;
	/** the login screens opened, destroyed after the test so their code countdowns stop */
	private final List<ActivityController<ToolLogin>> logins = new ArrayList<>();

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		vipstate = BradaDexApplication.vipstate;
		userinfo = BradaDexApplication.userinfo;
		cheyou = BradaDexApplication.cheyou;
		tabLogin = MainTabActivity.islogin;
		// The IM client's current user, which is null when no one was signed in.
		imUser = EMClient.getInstance().getCurrentUser();
	}

	/** the session lives in statics that outlast the test: put them back */
	@After
	public void restoreSession() {
		for (ActivityController<ToolLogin> login : logins) {
			login.destroy();
		}
		// The IM client is logged out only when no user was signed in before the test, so a login
		// made here does not outlast it.
		if (imUser == null) {
			EMClient.getInstance().logout(true, null);
		}
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		BradaDexApplication.vipstate = vipstate;
		BradaDexApplication.userinfo = userinfo;
		BradaDexApplication.cheyou = cheyou;
		MainTabActivity.islogin = tabLogin;
		BradaDexApplication.remove();
		// Password login sets SystemSession's load flag and user credentials, so they are reset to
		// false and empty.
		SystemSession.getInstance().setLoad(false);
		UserInfo user = SystemSession.getInstance().getUser();
		user.setLogin_name("");
		user.setToken("");
		user.setPassword("");
		// SMS login writes the cheyouquan file and password login writes user; both are cleared
		// for the next test.
		prefs("cheyouquan").edit().clear().commit();
		prefs("user").edit().clear().commit();
	}

	@Test
	public void smsCodeLoginFillsTheSession() {
		String phone = "13912300061";
		ToolLogin login = openLogin(null);
		String code = sendCode(login, phone);
		submitCode(login, code);
		Screens.await("login to finish", login::isFinishing);

		assertEquals(phone, BradaDexApplication.appmobile);
		assertFalse(BradaDexApplication.apptoken.isEmpty());
		assertEquals(phone, prefs("cheyouquan").getString("appmobile", ""));
		assertEquals(BradaDexApplication.apptoken, prefs("cheyouquan").getString("apptoken", ""));
		// RESULT_OK is what the screen that opened the login receives back.
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
	}

	@Test
	public void wrongCodeOrPhoneIsRefused() {
		String phone = "13912300062";
		ToolLogin login = openLogin(null);
		// a phone that isn't 11 digits gets no code
		type(login, R.id.shoujihaoshuru, "1380000");
		click(login, R.id.fasong);
		assertEquals("请正确输入11位手机号码", ShadowToast.getTextOfLatestToast());

		String code = sendCode(login, phone);
		// Always a code different from the real one: if the server sent 000000, 111111 is
		// submitted.
		submitCode(login, code.equals("000000") ? "111111" : "000000");
		Screens.await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		// After the refusal the code field is emptied and the screen stays open.
		assertEquals("", ((TextView) login.findViewById(R.id.yanzhengmashuru)).getText().toString());
		assertFalse(login.isFinishing());
		assertEquals("", BradaDexApplication.appmobile);
		assertEquals("", prefs("cheyouquan").getString("appmobile", ""));
	}

	@Test
	public void registerThenLoginWithPassword() {
		String name = "logintest1";
		register(name, "secret1");

		LoginActivity login = passwordLogin(name, "secret1");
		Screens.await("password login to finish", login::isFinishing);

		assertTrue(SystemSession.getInstance().isLoad());
		assertEquals(name, prefs("user").getString("login_name", ""));
		assertFalse(prefs("user").getString("token", "").isEmpty());
		// isload is stored as the text "true" or "false", not as a boolean.
		assertEquals("true", prefs("user").getString("isload", ""));
	}

	@Test
	public void wrongPasswordAndTakenNameAreRefused() {
		String name = "logintest2";
		register(name, "secret2");

		LoginActivity login = passwordLogin(name, "secret3");
		Screens.await("the refusal", () -> "用户名或密码错误".equals(alertMessage()));
		assertFalse(login.isFinishing());
		assertFalse(SystemSession.getInstance().isLoad());
		// A refused login stores "false".
		assertEquals("false", prefs("user").getString("isload", ""));

		// the same name is reported taken when the name field is left, and can't be registered twice
		RegeditActivity again = fillRegistration(name, "secret4");
		// Moving focus from the name field to the password field is what makes the screen check
		// whether the name is taken.
		again.findViewById(R.id.mingzishuru).requestFocus();
		again.findViewById(R.id.mimashuru).requestFocus();
		Screens.await("the name check", () -> "用户名已存在".equals(alertMessage()));
		click(again, R.id.tijiao_layout);
		// The toast only has to contain the refusal, as it may carry more text.
		Screens.await("the second registration's refusal", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().contains("用户名已存在"));
		assertFalse(again.isFinishing());
	}

	@Test
	public void mineTabAsksForLoginThenOpens() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		// The splash screen starts the main tabs; awaitStarted returns that Intent.
		Intent next = Screens.awaitStarted(splash);
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, next).setup();
		MainTabActivity main = controller.get();
		Screens.idle();
		// Drains what the tabs start on their own, so the next read Intent is the one the click
		// caused.
		while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
			// what the tabs open on their own
		}

		click(main, R.id.wodelayout);
		Intent gate = Shadows.shadowOf(main).getNextStartedActivity();
		assertNotNull("the mine tab opened nothing", gate);
		assertEquals(ToolLogin.class.getName(), gate.getComponent().getClassName());
		// The gate passes its reason to ToolLogin as a LoginParamsBean whose loginType is "9".
		assertEquals("9", ((LoginParamsBean) gate.getSerializableExtra("loginParams")).getLoginType());
		// While signed out, the click does not switch to the mine tab.
		assertFalse("tab_tag_more".equals(main.getTabHost().getCurrentTabTag()));

		// logging in there brings the user back to the mine tab
		String phone = "13912300063";
		ToolLogin login = openLogin(gate);
		submitCode(login, sendCode(login, phone));
		Screens.await("login to finish", login::isFinishing);
		// Pausing and resuming stands in for returning from the login screen, when the main screen
		// looks at the session again.
		controller.pause().resume();
		Screens.idle();
		assertEquals("tab_tag_more", main.getTabHost().getCurrentTabTag());
	}

	/**
	 * Before any login, Home's 扫描 and the brand picker send the user to the login, whose screen says that logging in
	 * accepts the user agreement and the privacy policy; once logged in, 扫描 opens the scanner.
	 */
	@Test
	public void loginAcceptsThePrivacyPolicySoScanOpens() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, Screens.awaitStarted(splash)).setup().get();
		Screens.idle();
		// Robolectric does not build tab content, so the current tab spec's Intent is used to
		// build HomeActivity directly.
		ShadowTabHost.ShadowTabSpec tab = Shadow.extract(((ShadowTabHost) Shadow.extract(main.getTabHost())).getCurrentTabSpec());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tab.getContentAsIntent()).setup().get();
		// With the camera granted, only the login stands between 扫描 and the scanner.
		Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		click(home, R.id.ll_scan_top);
		Intent gate = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(ToolLogin.class.getName(), gate.getComponent().getClassName());
		CarBrandSelectActivity brands = Robolectric.buildActivity(CarBrandSelectActivity.class).setup().get();
		// The brand picker finishes at once and starts ToolLogin instead of showing brands.
		assertTrue(brands.isFinishing());
		assertEquals(ToolLogin.class.getName(), Shadows.shadowOf(brands).getNextStartedActivity().getComponent().getClassName());

		ToolLogin login = openLogin(gate);
		// The agreement line must match the text of one visible TextView exactly.
		assertTrue(shows(login.getWindow().getDecorView(), "登录即表示同意《用户协议》和《隐私政策》"));
		submitCode(login, sendCode(login, "13912300064"));
		Screens.await("login to finish", login::isFinishing);

		// After the login the same button opens the scanner.
		click(home, R.id.ll_scan_top);
		Intent scan = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
	}

	/** before any login, a web-login code scanned on tab 2 opens the login and no web page besides */
	@Test
	public void webLoginCodeScannedBeforeLoginOpensOnlyTheLogin() {
		CarMainActivity cars = Robolectric.buildActivity(CarMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CarMainActivity.class)).setup().get();// tab 2's Intent
		Shadows.shadowOf(cars.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		click(cars, R.id.rl_scan);
		ShadowActivity.IntentForResult scan = Shadows.shadowOf(cars).getNextStartedActivityForResult();
		assertEquals(QRCodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
		// Cleared so that only activities started in reaction to the scan result are read.
		Shadows.shadowOf(cars).clearNextStartedActivities();
		Shadows.shadowOf(cars).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "http://www.usedcars.example/login/QrCodeLoginY.htm?uuid=55"));
		Screens.idle();
		// Exactly one activity follows the scan: the login first, then nothing.
		assertEquals(ToolLogin.class.getName(), Shadows.shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
		assertNull(Shadows.shadowOf(cars).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- steps

	private ToolLogin openLogin(Intent intent) {
		// setup() creates, starts and resumes the screen, and the controller is kept so
		// restoreSession can destroy it.
		ActivityController<ToolLogin> login = Robolectric.buildActivity(ToolLogin.class, intent).setup();
		logins.add(login);
		return login.get();
	}

	/** types the phone, sends the code and reads it from the server's outbox */
	private static String sendCode(ToolLogin login, final String phone) {
		// The code already held for this phone is noted, and the wait is for a different one, so a
		// code sent earlier to the same phone is not reused.
		final String before = StandInServer.sentCode(phone);
		type(login, R.id.shoujihaoshuru, phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null
				&& !StandInServer.sentCode(phone).equals(before));
		return StandInServer.sentCode(phone);
	}

	private static void submitCode(ToolLogin login, String code) {
		type(login, R.id.yanzhengmashuru, code);
		click(login, R.id.tijiao_layout);
	}

	/** opens registration the way the password login screen does and registers */
	private static void register(String name, String password) {
		// The registration screen finishing and the 注册成功 toast together mark success.
		RegeditActivity regedit = fillRegistration(name, password);
		click(regedit, R.id.tijiao_layout);
		Screens.await("registration to finish", regedit::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
	}

	private static RegeditActivity fillRegistration(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// baocun_layout on the password login screen opens RegeditActivity, and the test builds it
		// from that Intent.
		click(login, R.id.baocun_layout);
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		assertEquals(RegeditActivity.class.getName(), next.getComponent().getClassName());
		RegeditActivity regedit = Robolectric.buildActivity(RegeditActivity.class, next).setup().get();
		type(regedit, R.id.mingzishuru, name);
		type(regedit, R.id.mimashuru, password);
		type(regedit, R.id.chongfumimashuru, password);
		// Both password fields get the same value, and a contact name is filled in as well.
		type(regedit, R.id.lianxirenshuru, "张三");
		return regedit;
	}

	private static LoginActivity passwordLogin(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.mingzishuru, name);
		type(login, R.id.mimashuru, password);
		click(login, R.id.tijiao_layout);
		return login;
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	/**
	 * Unlike WholesaleTest's substring search, this needs one visible TextView whose whole text
	 * equals the given text; invisible subtrees give false.
	 */
	private static boolean shows(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		boolean found = v instanceof TextView && text.equals(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			// The loop checks every child even after a match; the OR keeps any hit.
			found |= shows(((ViewGroup) v).getChildAt(i), text);
		}
		return found;
	}

	private static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null until a dialog has been shown; otherwise the message turned into text with
		// String.valueOf.
		return dialog == null ? null : String.valueOf(Shadows.shadowOf(dialog).getMessage());
	}

	private static SharedPreferences prefs(String name) {
		// The files are read through BradaDexApplication's static application context, the same
		// files the app writes.
		return BradaDexApplication.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
