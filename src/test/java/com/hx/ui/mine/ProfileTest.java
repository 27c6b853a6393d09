/*
 * Robolectric tests that walk the app's profile, company, coupon, password, verification and
 * settings screens against a local HTTP server started once for the class. Each flow builds the
 * next activity from the intent the previous screen started, types into its fields, clicks, and
 * waits with Screens.await until the screen or the server reaches the expected state. Most tests
 * first log in through ToolLogin's SMS-code flow, which leaves the session in BradaDexApplication
 * statics. keepSession and restoreSession snapshot and restore those statics, the IM user and the
 * "cheyouquan" preferences around each test. The helpers get, started, click, type and text are
 * shared by all tests; get sends requests as the currently logged-in account, so it only makes
 * sense after login.
 */
package com.hx.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ChooseYouhuiQuanActivity;
import com.bradadex.ui.GenggainameActivity;
import com.bradadex.ui.Genggaishouji2Activity;
import com.bradadex.ui.GuanlianZhanghaoActivity;
import com.bradadex.ui.LoginActivity;
import com.bradadex.ui.MainBrandActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyInfoActivity;
import com.bradadex.ui.MyRenzhengActivity;
import com.bradadex.ui.NewChangeCompanyMobileActivity;
import com.bradadex.ui.NewCompanyInfoActivity;
import com.bradadex.ui.NewMyInfoActivity2;
import com.bradadex.ui.NewPasswordActivity;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.NewSellActivity;
import com.bradadex.ui.ReceivePasswordActivity;
import com.bradadex.ui.SelectShareCarActivity;
import com.bradadex.ui.ShareToCheyouquanActivity;
import com.bradadex.ui.ShenfengRenzhengActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.XiuGaiMimaActivity;
import com.bradadex.ui.home.AdShowActivity;
import com.bradadex.ui.mine.AccountDestoryActivity;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.ui.mine.ComplaintActivity;
import com.bradadex.ui.mine.GeRenSettingActivity;
import com.bradadex.ui.mine.PersonalHomePageActivity;
import com.bradadex.util.MD5;
import com.bradadex.util.SwitchButton;
import com.hx.server.AccountEndpoints;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;
import com.hyphenate.chat.EMClient;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

/**
 * One's own profile from the mine tab: the company page (NewCompanyInfoActivity, getappuserinfo) whose address is
 * changed on Genggaishouji2Activity and saved (updateuserinfo), only by the company's manager; and logging out on the
 * settings screen (GeRenSettingActivity), which clears the session and its saved copy. The account's jobs from the
 * mine tab (NewMyInfoActivity2): the password changed on the company page and reset from the binding screen, the
 * nickname, main business and avatar on the personal page, the company and personal verification (under review on the
 * mine tab), and the settings' push switch, complaint and account removal.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Session statics as they stood before the test, so restoreSession can write them back
	 * whatever the test logged in as.
	 */
	private String appmobile, apptoken, apphxid, vipstate;
	/**
	 * The IM client's user at test start; null means nobody was logged in to it, which decides
	 * whether restoreSession logs the IM client out.
	 */
	private String imUser;

	/**
	 * Runs once before any test of the class, so all tests share one server and its stored
	 * accounts; that is why each test logs in with its own phone number.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		// Taken before the test body runs any login, so this is the state the previous test or
		// class left behind.
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		vipstate = BradaDexApplication.vipstate;
		imUser = EMClient.getInstance().getCurrentUser();
	}

	/** the session lives in statics that outlast the test: put them back */
	@After
	public void restoreSession() {
		// Only when the test began with no IM user is the IM client logged out, undoing an IM
		// login the test made; a user present at the start is left logged in.
		if (imUser == null) {
			EMClient.getInstance().logout(true, null);
		}
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		BradaDexApplication.vipstate = vipstate;
		// Clears every key of the "cheyouquan" file, including the appmobile, apptoken and apphxid
		// saved by logins; commit writes synchronously, so the next test reads an empty file.
		prefs().edit().clear().commit();
	}

	// ---------------------------------------------------------------- the jobs

	@Test
	public void companyAddressIsChangedAndKept() {
		// Each test uses its own phone so its account and company data don't mix with another
		// test's on the shared server.
		login("13700000961");
		NewCompanyInfoActivity company = openCompany();
		// As the company's manager, the address row starts Genggaishouji2Activity for a result,
		// which is why the started intent is read with getNextStartedActivityForResult.
		click(company, R.id.detaillocation);
		ShadowActivity.IntentForResult edit = Shadows.shadowOf(company).getNextStartedActivityForResult();
		assertNotNull("the address row opened nothing", edit);
		assertEquals(Genggaishouji2Activity.class.getName(), edit.intent.getComponent().getClassName());

		// Built from the captured intent so the editor gets whatever extras the company page put
		// in it.
		Genggaishouji2Activity address = Robolectric.buildActivity(Genggaishouji2Activity.class, edit.intent).setup().get();
		((TextView) address.findViewById(R.id.mingzishuru)).setText("北京市朝阳区望京街1号");
		click(address, R.id.baocun_layout);
		// Saving finishes the editor; Robolectric does not pass a result between separately built
		// activities, so the result code and data are handed to the company page by hand.
		assertTrue(address.isFinishing());
		ShadowActivity result = Shadows.shadowOf(address);
		Shadows.shadowOf(company).receiveResult(edit.intent, result.getResultCode(), result.getResultIntent());
		// Runs the main-thread work that onActivityResult posted, so the address row is updated
		// before it is read.
		Screens.idle();
		assertEquals("北京市朝阳区望京街1号", text(company, R.id.detailvalue));

		// A fresh company page loads its fields from the server, so seeing the address here proves
		// the save reached the server, not just the first page's view.
		NewCompanyInfoActivity again = Robolectric.buildActivity(NewCompanyInfoActivity.class).setup().get();
		Screens.await("the saved address", () -> "北京市朝阳区望京街1号".equals(text(again, R.id.detailvalue)));
	}

	/** saving the address sends the introduction the page shows empty (未填写公司简介) as empty, not as those words */
	@Test
	public void emptyIntroductionStaysEmptyWhenTheAddressIsSaved() {
		login("13700000962");
		NewCompanyInfoActivity company = openCompany();
		// The page shows this placeholder while the company introduction is empty.
		assertEquals("未填写公司简介", text(company, R.id.companyjieshao));
		click(company, R.id.detaillocation);
		ShadowActivity.IntentForResult edit = Shadows.shadowOf(company).getNextStartedActivityForResult();
		Genggaishouji2Activity address = Robolectric.buildActivity(Genggaishouji2Activity.class, edit.intent).setup().get();
		type(address, R.id.mingzishuru, "北京市朝阳区望京街2号");
		click(address, R.id.baocun_layout);
		ShadowActivity result = Shadows.shadowOf(address);
		Shadows.shadowOf(company).receiveResult(edit.intent, result.getResultCode(), result.getResultIntent());
		// The save is asynchronous, so the wait polls the server's user record until the new
		// address is in it.
		Screens.await("the saved address", () -> get("mobile/getappuserinfo.json").contains("望京街2号"));
		com.google.gson.JsonObject user = com.google.gson.JsonParser.parseString(get("mobile/getappuserinfo.json"))
				.getAsJsonObject().getAsJsonObject("user");
		// A missing field counts as empty, so the check passes whether the server drops an empty
		// introduction or stores ""; it fails if the placeholder text was sent.
		assertEquals("", user.has("shotintroduction") ? user.get("shotintroduction").getAsString() : "");
	}

	@Test
	public void logoutClearsTheSession() {
		login("13700000971");
		// The app is first started through its splash and main tabs; the preferences must already
		// hold the phone, so the empty values checked below show that the logout cleared them.
		mainTabs();
		assertEquals("13700000971", prefs().getString("appmobile", ""));
		// The settings screen is started directly with a pushswitch extra, as the mine tab's
		// settings button supplies one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeRenSettingActivity.class).putExtra("pushswitch", "1");
		GeRenSettingActivity settings = Robolectric.buildActivity(GeRenSettingActivity.class, intent).setup().get();
		click(settings, R.id.tuichuzhanghao);
		// Logout finishes the settings screen only once its work is done, so the wait is on
		// isFinishing.
		Screens.await("logout", settings::isFinishing);

		assertEquals("", BradaDexApplication.appmobile);
		assertEquals("", BradaDexApplication.apptoken);
		assertEquals("", BradaDexApplication.apphxid);
		// The default "x" tells a missing key from an empty one: if logout removed the key,
		// getString would return "x" and the assertion would fail, so the key must exist and be
		// "".
		assertEquals("", prefs().getString("appmobile", "x"));
		assertEquals("", prefs().getString("apptoken", "x"));
		assertEquals("", prefs().getString("apphxid", "x"));
		// The IM session ends as well as the app session.
		assertNull(EMClient.getInstance().getCurrentUser());
	}

	/** Mine's 优惠券: the account's coupons by state (0 usable, 2 void) in their tabs; the count counts the usable */
	@Test
	public void couponsShowInTheirTabsAndTheCount() {
		login("13700001051");
		// the server's operator issues them (the server's save rule keeps them in "coupon")
		get("mobile/savecoupon.json", "group", "personalcoupons", "couponStyle", "1", "title", "寄卖代金券");
		get("mobile/savecoupon.json", "group", "examinecoupons", "couponStyle", "2", "title", "检测代金券");
		get("mobile/savecoupon.json", "group", "personalcoupons", "couponStyle", "1", "title", "过期券", "state", "2");
		// Of the three coupons issued, two are usable (different styles) and one has state 2, so
		// the mine tab's count must read "2张": only the usable two are counted.
		NewMyInfoActivity2 mine = mine("13700001051");
		// The count arrives from the server asynchronously.
		Screens.await("the count", () -> "2张".equals(text(mine, R.id.tv_coupon_num)));
		click(mine, R.id.ll_coupon);
		com.bradadex.ui.YouhuiQuanNewActivity coupons = Robolectric.buildActivity(com.bradadex.ui.YouhuiQuanNewActivity.class,
				started(mine, com.bradadex.ui.YouhuiQuanNewActivity.class)).setup().get();
		// Fragments in the order the coupon screen added them; from the checks below, index 0
		// holds the usable coupons and index 2 the void one.
		java.util.List<android.support.v4.app.Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
		// laidOut measures and lays out each tab's view before reading it, since list rows only
		// exist as child views after layout.
		Screens.await("the tabs", () -> laidOut(tabs.get(0)).contains("检测代金券") && laidOut(tabs.get(2)).contains("过期券"));
		assertTrue(laidOut(tabs.get(0)).contains("寄卖代金券") && !laidOut(tabs.get(0)).contains("过期券"));
		// No coupon was issued in the middle tab's state, so it must show neither title.
		assertFalse(laidOut(tabs.get(1)).contains("代金券") || laidOut(tabs.get(1)).contains("过期券"));
		assertFalse(laidOut(tabs.get(2)).contains("代金券"));
		// under its head, each coupon shows one card: its title once
		String usable = shown(tabs.get(0).getView());
		// Worked case "我的优惠券|寄卖代金券|…检测代金券|…": splitting on "代金券|" gives three pieces only when
		// that text appears exactly twice, once per usable coupon. Java's split drops trailing
		// empty pieces, so the count of 3 also needs some text after the second title.
		assertTrue(usable, usable.startsWith("我的优惠券|寄卖代金券|") && usable.split("代金券\\|").length == 3);
	}

	/** the coupon picker: the account's usable coupons become its rows on the main thread, and a tapped one goes back */
	@Test
	public void couponPickerTakesItsRowsOnTheMainThread() throws Exception {
		login("13700001053");
		get("mobile/savecoupon.json", "group", "personalcoupons", "name", "寄卖代金券", "detail", "寄卖可用", "validityDay",
				"30", "money", "50");
		// the server answers once the screen has started, as a slower one would
		java.lang.reflect.Field held = StandInServer.class.getDeclaredField("store");
		held.setAccessible(true);
		ChooseYouhuiQuanActivity picker;
		// The field is static, so get is passed null.
		synchronized (held.get(null)) {
			picker = Robolectric.buildActivity(ChooseYouhuiQuanActivity.class).setup().get();
		}
		// The list is taken before the answer arrives so the check below sees the state between
		// the answer and the main thread taking it.
		ListView list = picker.findViewById(R.id.car_list);
		// Polls for up to 15 seconds until the main looper has a queued task, i.e. the answer was
		// posted back; sleeping instead of idling leaves that task unrun.
		long end = System.currentTimeMillis() + 15000;
		while (Shadows.shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// A further pause gives any background thread time to change the list's data before the
		// list and its adapter are compared.
		Thread.sleep(500);
		// until the main thread takes the answer, the list and its adapter agree
		assertEquals(list.getCount(), list.getAdapter().getCount());
		// Running the posted task delivers the one issued coupon as the list's one row.
		Screens.idle();
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		// The picker answers a tapped row with result code 100.
		assertEquals(100, Shadows.shadowOf(picker).getResultCode());
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneIsRefused() {
		login("13700001001");
		NewCompanyInfoActivity company = openCompany();
		get("mobile/register.json", "loginname", "account1001", "password", MD5.md5("old1001"));
		// A password account "account1001" was registered with an MD5-hashed password straight
		// through the server; the company page's password row opens XiuGaiMimaActivity.
		click(company, R.id.wangjimima);
		XiuGaiMimaActivity change = Robolectric.buildActivity(XiuGaiMimaActivity.class,
				started(company, XiuGaiMimaActivity.class)).setup().get();
		// A wrong old password is tried first so the refusal path runs before the real change.
		type(change, R.id.jiumima, "wrong1001");
		type(change, R.id.xinmima, "new1001");
		type(change, R.id.xinmimaagain, "new1001");
		click(change, R.id.quedinglayout);
		// The expected toast text includes the double quotes around the message.
		Screens.await("the refusal", () -> "\"原密码错误\"".equals(ShadowToast.getTextOfLatestToast()));
		// A refused change leaves the screen open, so the retry below reuses the new-password
		// fields already typed and only replaces the old one.
		assertFalse(change.isFinishing());
		type(change, R.id.jiumima, "old1001");
		click(change, R.id.quedinglayout);
		Screens.await("the change", change::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// passwordLogin clears the session statics each time, so each call is a fresh login: the
		// old password must now be refused and the new one accepted.
		assertFalse(passwordLogin("account1001", "old1001"));
		assertTrue(passwordLogin("account1001", "new1001"));
	}

	@Test
	public void passwordResetFromTheBindingScreenLogsIn() {
		login("13700001011");
		get("mobile/register.json", "loginname", "account1011", "password", MD5.md5("old1011"));
		NewMyInfoActivity2 mine = mine("13700001011");
		click(mine, R.id.card_apply_business);
		// bindingScreen opens the binding screen from the mine tab's 登录已认证 row.
		GuanlianZhanghaoActivity bind = bindingScreen(mine);
		type(bind, R.id.xingmingshuru, "account1011");
		type(bind, R.id.shenfengzhengshuru, "wrong1011");
		// A wrong password is refused and the binding screen stays open for the forgotten-password
		// link.
		click(bind, R.id.xiayibu);
		Screens.await("the binding's refusal", () -> "\"用户名或密码错误\"".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bind.isFinishing());

		click(bind, R.id.tv_forgotpassword);
		ReceivePasswordActivity receive = Robolectric.buildActivity(ReceivePasswordActivity.class,
				started(bind, ReceivePasswordActivity.class)).setup().get();
		// The account name is typed where a phone is asked; the code is still sent to 13700001011,
		// the phone logged in, as the wait on sentCode shows.
		type(receive, R.id.shoujihaomashuru, "account1011");
		click(receive, R.id.fasong);
		// Both the code on the server and a dialog on the screen must appear before the code is
		// typed.
		Screens.await("the reset code", () -> StandInServer.sentCode("13700001011") != null
				&& ShadowDialog.getLatestDialog() != null);
		type(receive, R.id.yanzhengmashuru, StandInServer.sentCode("13700001011"));
		click(receive, R.id.tijiao_layout);
		NewPasswordActivity reset = Robolectric.buildActivity(NewPasswordActivity.class,
				Screens.awaitStarted(receive)).setup().get();
		type(reset, R.id.shoujihaomashuru, "new1011");
		type(reset, R.id.mimashuruqueren, "new1011");
		click(reset, R.id.tijiao_layout);
		// Per the wait's label, finishing means the password was both reset and the account bound.
		Screens.await("the reset and binding", reset::isFinishing);

		// A second binding screen from the same mine tab must now accept the new password.
		GuanlianZhanghaoActivity again = bindingScreen(mine);
		type(again, R.id.xingmingshuru, "account1011");
		type(again, R.id.shenfengzhengshuru, "new1011");
		click(again, R.id.xiayibu);
		Screens.await("the binding", again::isFinishing);
		// another phone binds to the account on the password login screen, and binds again: answered as the first time
		login("13700001012");
		for (int i = 0; i < 2; i++) {
			LoginActivity bindTo = Robolectric.buildActivity(LoginActivity.class).setup().get();
			type(bindTo, R.id.mingzishuru, "account1011");
			type(bindTo, R.id.mimashuru, "new1011");
			click(bindTo, R.id.tijiao_layout);
			Screens.await("the binding of another phone", bindTo::isFinishing);
		}

		// After all bindings the old password stays refused and the new one works.
		assertFalse(passwordLogin("account1011", "old1011"));
		assertTrue(passwordLogin("account1011", "new1011"));
	}

	/** a new password typed with a trailing space is saved as the login screens hash it */
	@Test
	public void resetPasswordWithATrailingSpaceLogsIn() {
		login("13700001016");
		get("mobile/register.json", "loginname", "account1016", "password", MD5.md5("old1016"));
		NewMyInfoActivity2 mine = mine("13700001016");
		click(mine, R.id.card_apply_business);
		GuanlianZhanghaoActivity bind = bindingScreen(mine);
		click(bind, R.id.tv_forgotpassword);
		ReceivePasswordActivity receive = Robolectric.buildActivity(ReceivePasswordActivity.class,
				started(bind, ReceivePasswordActivity.class)).setup().get();
		type(receive, R.id.shoujihaomashuru, "account1016");
		click(receive, R.id.fasong);
		Screens.await("the reset code", () -> StandInServer.sentCode("13700001016") != null
				&& ShadowDialog.getLatestDialog() != null);
		type(receive, R.id.yanzhengmashuru, StandInServer.sentCode("13700001016"));
		click(receive, R.id.tijiao_layout);
		NewPasswordActivity reset = Robolectric.buildActivity(NewPasswordActivity.class,
				Screens.awaitStarted(receive)).setup().get();
		// The new password keeps its trailing space in both fields.
		type(reset, R.id.shoujihaomashuru, "new1016 ");
		type(reset, R.id.mimashuruqueren, "new1016 ");
		click(reset, R.id.tijiao_layout);
		Screens.await("the reset and binding", reset::isFinishing);

		// The same string, space included, goes to passwordLogin, so the test passes only when
		// reset and password login treat the space the same way.
		assertTrue(passwordLogin("account1016", "new1016 "));
	}

	/** the binding screen reads account and password typed with a trailing space as registering and logging in do */
	@Test
	public void bindingWithATrailingSpaceBinds() {
		login("13700001017");
		// what the registration screen sends for "account1017 " and "pass1017 ": both trimmed
		get("mobile/register.json", "loginname", "account1017", "password", MD5.md5("pass1017"));
		NewMyInfoActivity2 mine = mine("13700001017");
		click(mine, R.id.card_apply_business);
		GuanlianZhanghaoActivity bind = bindingScreen(mine);
		// Account and password both carry a trailing space, while the registered values have none;
		// the screen finishing shows it matched them.
		type(bind, R.id.xingmingshuru, "account1017 ");
		type(bind, R.id.shenfengzhengshuru, "pass1017 ");
		click(bind, R.id.xiayibu);
		Screens.await("the binding", bind::isFinishing);
	}

	@Test
	public void otherPhoneIsChangedWithTheCodeSentToIt() {
		login("13700001051");
		NewCompanyInfoActivity company = openCompany();
		// The phone row starts NewChangeCompanyMobileActivity for a result.
		click(company, R.id.phonelayout);
		ShadowActivity.IntentForResult edit = Shadows.shadowOf(company).getNextStartedActivityForResult();
		NewChangeCompanyMobileActivity phone = Robolectric.buildActivity(NewChangeCompanyMobileActivity.class,
				edit.intent).setup().get();
		type(phone, R.id.shoujihaoshuru, "13700001052");
		click(phone, R.id.huoquyanzhengmalayout);
		// The code goes to the new phone being set, not to the logged-in one.
		Screens.await("the code", () -> StandInServer.sentCode("13700001052") != null);
		String code = StandInServer.sentCode("13700001052");
		// A code that can't match: "111111" if the real code is "000000", otherwise "000000"; e.g.
		// a real code "482913" gets "000000".
		type(phone, R.id.yanzhengmashuru, code.equals("000000") ? "111111" : "000000");
		click(phone, R.id.quedingxiugai);
		// The refusal toast includes the double quotes.
		Screens.await("the refusal", () -> "\"验证码错误\"".equals(ShadowToast.getTextOfLatestToast()));
		type(phone, R.id.yanzhengmashuru, code);
		click(phone, R.id.quedingxiugai);
		Screens.await("the change", phone::isFinishing);
		ShadowActivity result = Shadows.shadowOf(phone);
		// The result is handed back by hand; the company page then shows the new number at once.
		Shadows.shadowOf(company).receiveResult(edit.intent, result.getResultCode(), result.getResultIntent());
		assertEquals("13700001052", text(company, R.id.phonevalue));

		// A freshly opened page reads the number back from the server.
		NewCompanyInfoActivity again = openCompany();
		assertEquals("13700001052", text(again, R.id.phonevalue));
	}

	/**
	 * A tall screen lets every row of the lists fit, so their child views exist to be clicked and
	 * read.
	 */
	@Test
	@Config(qualifiers = "w400dp-h6000dp")// the placeholder layouts stack every view: room for the lists
	public void nicknameAndMainBusinessShowAfterReopening() {
		login("13700001021");
		NewMyInfoActivity2 mine = mine("13700001021");
		PersonalHomePageActivity profile = profile(mine, "13700001021");
		click(profile, R.id.nincheng);
		GenggainameActivity nickname = Robolectric.buildActivity(GenggainameActivity.class,
				started(profile, GenggainameActivity.class)).setup().get();
		type(nickname, R.id.mingzishuru, "");
		click(nickname, R.id.baocun_layout);
		// No await: the empty nickname is refused at once, before any request.
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		type(nickname, R.id.mingzishuru, "张老板");
		click(nickname, R.id.baocun_layout);
		Screens.await("the nickname saved", nickname::isFinishing);

		click(profile, R.id.zhuyingxinxilin);
		MainBrandActivity business = Robolectric.buildActivity(MainBrandActivity.class,
				started(profile, MainBrandActivity.class)).setup().get();
		// The brand row starts a picker for a result; the test skips the picker and returns the
		// two-brand BrandSelectResultBean it would hand back under "selectResultBrand".
		click(business, R.id.rl_mainbrand);
		ShadowActivity.IntentForResult brands = Shadows.shadowOf(business).getNextStartedActivityForResult();
		BrandSelectResultBean chosen = new BrandSelectResultBean();
		chosen.setShowbrandIds("1,2");
		chosen.setShowbrandNames("宝马,奔驰");
		Shadows.shadowOf(business).receiveResult(brands.intent, Activity.RESULT_OK,
				new Intent().putExtra("selectResultBrand", chosen));
		// The chosen names are shown comma-joined once the save completes.
		Screens.await("the brands saved", () -> "宝马,奔驰".equals(text(business, R.id.tv_carbrand)));

		// The mine tab now shows the nickname, so the reopened tab and page are awaited under
		// "张老板", not the phone.
		NewMyInfoActivity2 again = mine("张老板");
		PersonalHomePageActivity reopened = profile(again, "张老板");
		// texts ends each text with a newline, so "宝马\n奔驰\n" means exactly two tags, in that
		// order, and no other text in the list.
		Screens.await("the tags", () -> texts(reopened.findViewById(R.id.zhuyingxinxilist)).equals("宝马\n奔驰\n"));
	}

	/** an avatar pick cancelled in the album leaves the personal page reloading on return: a nickname changed next shows */
	@Test
	public void cancelledAvatarPickKeepsThePageReloading() {
		login("13700001081");
		NewMyInfoActivity2 mine = mine("13700001081");
		click(mine, R.id.rl_person_info);
		// The controller is kept so the page can be paused and resumed around the other screens.
		ActivityController<PersonalHomePageActivity> page = Robolectric.buildActivity(PersonalHomePageActivity.class,
				started(mine, PersonalHomePageActivity.class)).setup();
		PersonalHomePageActivity profile = page.get();
		Screens.await("the personal page", () -> "13700001081".equals(text(profile, R.id.nincheng)));
		click(profile, R.id.touxiangpic);
		click(profile, R.id.xiangcelayout);
		ShadowActivity.IntentForResult album = Shadows.shadowOf(profile).getNextStartedActivityForResult();
		// Pausing before the result and resuming after follows Android's order on return, where
		// onActivityResult comes before onResume.
		page.pause();
		// A cancelled pick returns no data, hence null.
		Shadows.shadowOf(profile).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
		page.resume();
		Screens.idle();

		click(profile, R.id.nincheng);
		// The page is paused while the nickname editor covers it.
		page.pause();
		GenggainameActivity nickname = Robolectric.buildActivity(GenggainameActivity.class,
				started(profile, GenggainameActivity.class)).setup().get();
		type(nickname, R.id.mingzishuru, "赵老板");
		click(nickname, R.id.baocun_layout);
		Screens.await("the nickname saved", nickname::isFinishing);
		// Only a reload on resume can bring the new nickname onto this page, which the cancelled
		// pick must not have stopped.
		page.resume();
		Screens.await("the new nickname on the page", () -> "赵老板".equals(text(profile, R.id.nincheng)));
	}

	/** the personal page opens on its fields; 分享 opens the share panel with its caption, 分享关闭 closes all of it */
	@Test
	public void profileSharePanelOpensOnShareAndCloses() {
		login("13700001071");
		PersonalHomePageActivity profile = profile(mine("13700001071"), "13700001071");
		// The caption field and the 车友圈 row belong to the share panel.
		View caption = profile.findViewById(R.id.ed_shareinfo), circle = profile.findViewById(R.id.rl_cheyouquan);
		// At open the share panel and the edit frame are all hidden.
		assertFalse(caption.isShown() || circle.isShown() || profile.findViewById(R.id.fl_edit).isShown());
		click(profile, R.id.fenxainglin);
		assertTrue(caption.isShown() && circle.isShown());
		// endsWith because the caption starts with the company name part, empty here (see
		// shareCaptionNamesTheAccount).
		assertTrue(((TextView) caption).getText().toString().endsWith("13700001071的最新车源"));
		click(profile, R.id.share_close);
		assertFalse(caption.isShown() || circle.isShown());
	}

	/**
	 * Tall screen so the shop photos' list lays out its first row.
	 */
	@Test
	@Config(qualifiers = "w400dp-h6000dp")// room for the shop photos' list
	public void companyVerificationIsSubmittedAndUnderReview() throws Exception {
		login("13700001031");
		byte[] front = "身份证人像面1031".getBytes(StandardCharsets.UTF_8);
		// Registers with AccountEndpoints the ID number and name to be read from these exact
		// bytes; the "unknown1031" photo below, whose bytes were not registered, is the one
		// refused.
		AccountEndpoints.recognise(front, "nums", "110101199001011031", "name", "李四");
		NewMyInfoActivity2 mine = mine("13700001031");
		// Before submitting, the company page's badge reads as not verified.
		assertEquals("尚未认证", companyBadge(mine));
		click(mine, R.id.renzhengzhanghaolayout);
		// Cleared so the wait below sees the upload helper this screen fetches, not one left by an
		// earlier test.
		CompanyAuthenticateActivity.aliyunUploadUtil = null;
		CompanyAuthenticateActivity verify = Robolectric.buildActivity(CompanyAuthenticateActivity.class,
				started(mine, CompanyAuthenticateActivity.class)).setup().get();
		Screens.await("the storage credentials", () -> CompanyAuthenticateActivity.aliyunUploadUtil != null);

		pickPhoto(verify, R.id.iv_front_pic, write("unknown1031.jpg", "别的照片".getBytes(StandardCharsets.UTF_8)));
		Screens.await("the refusal", () -> "无法识别，请上传清晰的证件照片".equals(ShadowToast.getTextOfLatestToast()));
		// With only the back photo uploaded, the next step asks for the front one.
		pickPhoto(verify, R.id.iv_back_pic, write("back1031.jpg", "身份证国徽面1031".getBytes(StandardCharsets.UTF_8)));
		click(verify, R.id.tv_next_step);
		assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());

		pickPhoto(verify, R.id.iv_front_pic, write("front1031.jpg", front));
		Screens.await("the ID read", () -> "李四".equals(text(verify, R.id.tv_name)));
		assertEquals("110101199001011031", text(verify, R.id.tv_id));
		// The click is repeated inside the wait because step 1 stays until the back photo's upload
		// is done; the licence view appearing marks step 2.
		Screens.await("step 2 (the licence), once the back photo's upload is done", () -> {
			click(verify, R.id.tv_next_step);
			return verify.findViewById(R.id.iv_license) != null;
		});

		byte[] licence = "营业执照1031".getBytes(StandardCharsets.UTF_8);
		// The licence bytes are registered with the registration number and company name the
		// recognition answers with.
		AccountEndpoints.recognise(licence, "regNum", "91110105MA0010310X", "companyName", "李四车行");
		pickPhoto(verify, R.id.iv_license, write("licence1031.jpg", licence));
		Screens.await("the licence read", () -> "李四车行".equals(text(verify, R.id.tv_name)));
		((RecyclerView) verify.findViewById(R.id.rv_pics)).getChildAt(0).performClick();
		ShadowActivity.IntentForResult shop = Shadows.shadowOf(verify).getNextStartedActivityForResult();
		Shadows.shadowOf(verify).receiveResult(shop.intent, 1200,
				new Intent().putStringArrayListExtra("address", new ArrayList<String>(Arrays.asList("shop1031.jpg"))));
		click(verify, R.id.tv_next_step);
		type(verify, R.id.et_address_head, "北京市朝阳区");
		// With only the address head typed, the next step is refused: the detail part is required
		// too.
		click(verify, R.id.tv_next_step);
		assertEquals("请填写公司地址", ShadowToast.getTextOfLatestToast());
		type(verify, R.id.et_address_detail, "望京街1号");
		click(verify, R.id.tv_next_step);
		Screens.await("the submission", verify::isFinishing);
		assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
		NewMyInfoActivity2 again = mine("13700001031");
		// Both the mine tab's text and the company page's badge must read 审核中.
		Screens.await("the company under review", () -> "审核中".equals(text(again, R.id.tv_company_renzheng)));
		assertEquals("审核中", companyBadge(again));
	}

	/** an ID photo whose upload fails is told so, and its progress ends */
	@Test
	public void failedIdPhotoUploadEndsItsProgress() {
		login("13700001032");
		NewMyInfoActivity2 mine = mine("13700001032");
		click(mine, R.id.renzhengzhanghaolayout);
		CompanyAuthenticateActivity.aliyunUploadUtil = null;
		CompanyAuthenticateActivity verify = Robolectric.buildActivity(CompanyAuthenticateActivity.class,
				started(mine, CompanyAuthenticateActivity.class)).setup().get();
		Screens.await("the storage credentials", () -> CompanyAuthenticateActivity.aliyunUploadUtil != null);
		// Taken before the pick, since the progress is its "loading" child fragment.
		Fragment identity = verify.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		// This file is never written, so the upload has nothing to send.
		pickPhoto(verify, R.id.iv_front_pic, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone1032.jpg"));
		// showedToast finds the message among all toasts shown, not only the latest.
		Screens.await("the failed upload", () -> ShadowToast.showedToast("图片上传失败"));
		Screens.await("the progress to end", () -> identity.getChildFragmentManager().findFragmentByTag("loading") == null);
	}

	/** the personal verification from the profile's 手机号 row (MyRenzhengActivity), and a new avatar, both seen on the mine tab */
	@Test
	@Config(qualifiers = "w400dp-h6000dp")// the placeholder layouts stack every view: room for the lists
	public void personalVerificationAndAvatarShowOnMine() throws Exception {
		login("13700001061");
		byte[] front = "身份证人像面1061".getBytes(StandardCharsets.UTF_8);
		AccountEndpoints.recognise(front, "nums", "110101199001011061", "name", "王五");
		NewMyInfoActivity2 mine = mine("13700001061");
		assertEquals("未认证", text(mine, R.id.tv_personal_renzheng));
		PersonalHomePageActivity profile = profile(mine, "13700001061");
		// The verification rows come from the server, so the wait is for the 手机号 row.
		Screens.await("the verification rows", () -> texts(profile.findViewById(R.id.renzhenglist)).contains("手机号"));
		RecyclerView rows = profile.findViewById(R.id.renzhenglist);
		// Clicks the itemlin view of each row whose texts contain 手机号; only rows laid out as
		// children are searched.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains("手机号")) {
				rows.getChildAt(i).findViewById(R.id.itemlin).performClick();
			}
		}
		MyRenzhengActivity verifications = Robolectric.buildActivity(MyRenzhengActivity.class,
				started(profile, MyRenzhengActivity.class)).setup().get();
		click(verifications, R.id.rl_real_name);// not verified: it starts the verification
		ShenfengRenzhengActivity verify = Robolectric.buildActivity(ShenfengRenzhengActivity.class,
				started(verifications, ShenfengRenzhengActivity.class)).setup().get();
		File frontPhoto = write("front1061.jpg", front);
		// The pick is repeated inside the wait because a pick made before the upload credentials
		// arrive reads nothing.
		Screens.await("the ID read, once the upload credentials are in", () -> {
			if (verify.getSupportFragmentManager().findFragmentByTag("loading") == null && text(verify, R.id.tv_name).isEmpty()) {
				pickPhoto(verify, R.id.iv_front_pic, frontPhoto);// again only while nothing is uploading or read
			}
			return "王五".equals(text(verify, R.id.tv_name));
		});
		// Submitting with only the front photo is refused at once.
		click(verify, R.id.tv_submit);
		assertEquals("请上传身份证国徽面", ShadowToast.getTextOfLatestToast());
		pickPhoto(verify, R.id.iv_back_pic, write("back1061.jpg", "身份证国徽面1061".getBytes(StandardCharsets.UTF_8)));
		// The toast is cleared each round so an earlier refusal can't count; the wait ends once
		// submitting no longer gets the refusal, i.e. the back upload is done and the form was
		// sent.
		Screens.await("the back photo's upload", () -> {
			ShadowToast.reset();
			click(verify, R.id.tv_submit);
			return !"请上传身份证国徽面".equals(ShadowToast.getTextOfLatestToast());
		});
		Screens.await("the submission", () -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));// it closes 50 ms after the answer
			return verify.isFinishing();
		});
		assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());

		// Cleared so the wait below only passes on the URL of the new upload.
		BradaDexApplication.cheyouPhoto = "";
		click(profile, R.id.touxiangpic);
		click(profile, R.id.xiangcelayout);
		ShadowActivity.IntentForResult album = Shadows.shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(NewPhotoSelectActivity.class.getName(), album.intent.getComponent().getClassName());
		Shadows.shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				"fileurls", new ArrayList<String>(Arrays.asList(write("avatar1061.jpg", new byte[] {1}).getPath()))));
		Screens.idle();

		// A reopened mine tab shows the personal verification under review.
		assertEquals("审核中", text(mine("13700001061"), R.id.tv_personal_renzheng));
		// The mine tab is reopened on every try; the avatar counts once cheyouPhoto holds a URL
		// starting with "http" and ending in ".jpg".
		Screens.await("the new avatar, once its upload is saved", () -> mine("13700001061") != null
				&& BradaDexApplication.cheyouPhoto.matches("http.*\\.jpg"));
	}

	/** back from WeChat (WXEntryActivity hands the code on) with a code the server gives no unionid for: the waiting dialog closes */
	@Test
	public void weChatCodeWithoutUnionidClosesTheWait() {
		login("13700001072");
		// The "code" extra is what MyRenzhengActivity receives back from WeChat.
		Intent back = new Intent(RuntimeEnvironment.getApplication(), MyRenzhengActivity.class).putExtra("code", "wxcode1071");
		MyRenzhengActivity verifications = Robolectric.buildActivity(MyRenzhengActivity.class, back).setup().get();
		// Passes only once the "loading" fragment is gone, whatever else the screen does with the
		// unanswered code.
		Screens.await("the waiting dialog to close",
				() -> verifications.getSupportFragmentManager().findFragmentByTag("loading") == null);
	}

	/**
	 * the personal page's captioned share: a dealer with no company name is shared under its name alone, and 车友圈
	 * posts the page's link with the account's phone; 微信 (image) and 分享价格 pass on the company's address (none
	 * yet: empty) and that link
	 */
	@Test
	public void shareCaptionNamesTheAccount() {
		login("13700001071");
		PersonalHomePageActivity profile = profile(mine("13700001071"), "13700001071");
		click(profile, R.id.fenxainglin);
		// Worked case: an empty company name plus a space gives " 13700001071的最新车源".
		assertEquals(" 13700001071的最新车源", text(profile, R.id.ed_shareinfo));
		click(profile, R.id.rl_cheyouquan);
		// The 车友圈 share carries the page link, which ends with the account's phone as actMobile.
		String url = started(profile, ShareToCheyouquanActivity.class).getStringExtra("url");
		assertTrue(url, url.endsWith("?actMobile=13700001071"));
		click(profile, R.id.weixinzhaopianlayout);
		// Four labelled lines: company name and viewing place empty, hotline the phone, latest
		// listings the same link.
		assertEquals("【车行名称】\n【看车地点】\n【买车热线】13700001071\n【最新车源】" + url,
				started(profile, SelectShareCarActivity.class).getStringExtra("fenxiangmiaosu"));

		get("mobile/updateuserinfo.json", "address", "北京市朝阳区望京街2号");// the company page's save
		// After the address is saved through the server, a reopened page puts it in the 看车地点 line
		// of the 分享价格 share.
		PersonalHomePageActivity again = profile(mine("13700001071"), "13700001071");
		click(again, R.id.fenxainglin);
		click(again, R.id.rl_share_price);
		assertEquals("【车行名称】\n【看车地点】北京市朝阳区望京街2号\n【买车热线】13700001071\n【最新车源】" + url,
				started(again, SelectShareCarActivity.class).getStringExtra("fenxiangmiaosu"));
	}

	/**
	 * Tall screen so the settings row lays out on the mine tab.
	 */
	@Test
	@Config(qualifiers = "w400dp-h6000dp")// the placeholder layouts stack every view: room for the settings row
	public void settingsKeepPushTakeComplaintsAndRemoveTheAccount() {
		login("13700001041");
		GeRenSettingActivity settings = settings(mine("13700001041"));
		// Push starts off for a new account.
		assertFalse(((SwitchButton) settings.findViewById(R.id.tuisongswitch)).isChecked());
		click(settings, R.id.tuisongswitch);
		// The switch's change is saved on the server; the mine tab's settings button then passes
		// "on" as pushswitch.
		Screens.await("push on", () -> "on".equals(settingsIntent(mine("13700001041")).getStringExtra("pushswitch")));
		GeRenSettingActivity reopened = settings(mine("13700001041"));
		// A settings screen opened again from a new mine tab shows the switch on.
		assertTrue(((SwitchButton) reopened.findViewById(R.id.tuisongswitch)).isChecked());
		assertEquals("on", settingsIntent(mine("13700001041")).getStringExtra("pushswitch"));

		click(reopened, R.id.rl_complaint);
		ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
				started(reopened, ComplaintActivity.class)).setup().get();
		type(complaint, R.id.et_content, "车况与描述不符");
		click(complaint, R.id.tv_confirm);
		Screens.await("the complaint", complaint::isFinishing);
		// The server's complaint list holds the text sent.
		assertTrue(get("mobile/getcomplaints.json").contains("车况与描述不符"));

		click(reopened, R.id.rl_account_destory);
		AccountDestoryActivity destroy = Robolectric.buildActivity(AccountDestoryActivity.class,
				started(reopened, AccountDestoryActivity.class)).setup().get();
		click(destroy, R.id.tv_get_code);
		Screens.await("the code", () -> StandInServer.sentCode("13700001041") != null);
		String code = StandInServer.sentCode("13700001041");
		// The same guaranteed-wrong code as on the phone change; this refusal toast has no quotes.
		type(destroy, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		click(destroy, R.id.tv_confirm);
		Screens.await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(destroy, R.id.et_code, code);
		click(destroy, R.id.tv_confirm);
		Screens.await("the removal", destroy::isFinishing);
		// Removing the account ends the session.
		assertEquals("", BradaDexApplication.appmobile);
		// a new account under the same phone keeps nothing of the removed one
		login("13700001041");
		// A fresh account under the same phone has no saved push choice, so the settings intent
		// carries no pushswitch extra.
		assertNull(settingsIntent(mine("13700001041")).getStringExtra("pushswitch"));
	}

	/** the removal code asked for a second time is sent again */
	@Test
	@Config(qualifiers = "w400dp-h6000dp")// the placeholder layouts stack every view: room for the settings row
	public void accountRemovalCodeIsSentAgain() {
		login("13700001042");
		GeRenSettingActivity settings = settings(mine("13700001042"));
		click(settings, R.id.rl_account_destory);
		AccountDestoryActivity destroy = Robolectric.buildActivity(AccountDestoryActivity.class,
				started(settings, AccountDestoryActivity.class)).setup().get();
		// The toast is cleared each round, so the second success can only come from a second
		// sending.
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			click(destroy, R.id.tv_get_code);
			Screens.await("the code", () -> "验证码发送成功，请注意接收".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	/** the personal settings page (MyInfoActivity) of a bound account that gave no company name says so */
	@Test
	public void settingsPageWithoutCompanyNameSaysSo() {
		login("13700001092");
		get("mobile/register.json", "loginname", "account1092", "password", MD5.md5("pass1092"));
		// The logged-in phone is bound to the registered account through the password login
		// screen.
		LoginActivity bindTo = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(bindTo, R.id.mingzishuru, "account1092");
		type(bindTo, R.id.mimashuru, "pass1092");
		click(bindTo, R.id.tijiao_layout);
		Screens.await("the binding", bindTo::isFinishing);
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		Screens.await("the company name", () -> "公司名称未填写".equals(text(info, R.id.gongsimingchen)));
		// The exact text, two spaces included, for a credit of 0.
		assertEquals("信誉值:  0", text(info, R.id.xinyuzhi));
	}

	// ---------------------------------------------------------------- the rules

	/** a company's staff member sees its page but may not change it; an empty address isn't taken */
	@Test
	public void onlyTheManagerChangesTheCompany() {
		// The first phone is the company's manager; it adds the second phone as staff with flag
		// "11".
		login("13700000981");
		get("mobile/addstaff.json", "actMobile", "13700000982", "name", "王五", "flag", "11");
		login("13700000982");
		NewCompanyInfoActivity company = openCompany();
		click(company, R.id.detaillocation);
		assertEquals("只有管理员才能进行此操作", ShadowToast.getTextOfLatestToast());
		// The staff member gets a toast and no editor is started.
		assertNull(Shadows.shadowOf(company).getNextStartedActivityForResult());

		// The editor is built with no intent and an empty field, so saving is refused and it stays
		// open.
		Genggaishouji2Activity address = Robolectric.buildActivity(Genggaishouji2Activity.class).setup().get();
		click(address, R.id.baocun_layout);
		assertEquals("联系地址不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(address.isFinishing());
	}

	/** the settings screen opened without an account offers no logout */
	@Test
	public void settingsWithoutAccountOfferNoLogout() {
		// The "from" extra "unlogin" is what hides the logout row.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeRenSettingActivity.class).putExtra("from", "unlogin");
		GeRenSettingActivity settings = Robolectric.buildActivity(GeRenSettingActivity.class, intent).setup().get();
		assertEquals(View.GONE, settings.findViewById(R.id.tuichuzhanghao).getVisibility());
	}

	// ---------------------------------------------------------------- steps

	private static void login(String phone) {
		// Logs in by SMS code: asks the server for a code, waits for it to be sent, types it and
		// waits for ToolLogin to finish.
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** the app as it starts (the settings screen runs beneath its main tabs) */
	private static MainTabActivity mainTabs() {
		// The splash screen starts the main tabs; they are built from the intent it started.
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		Intent next = Screens.awaitStarted(splash);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		Screens.idle();
		return main;
	}

	/** the mine tab as the main tabs open it, once it shows the account's name */
	/** the binding screen (关联账号) as the mine tab's 登录已认证 opens it */
	private static GuanlianZhanghaoActivity bindingScreen(NewMyInfoActivity2 mine) {
		// Opens the binding screen from the mine tab's 登录已认证 row and builds it from the started
		// intent.
		click(mine, R.id.dengluyirenzhenglayout);
		return Robolectric.buildActivity(GuanlianZhanghaoActivity.class, started(mine, GuanlianZhanghaoActivity.class))
				.setup().get();
	}

	private static NewMyInfoActivity2 mine(String name) {
		MainTabActivity main = mainTabs();
		click(main, R.id.wodelayout);
		// Robolectric doesn't run a tab's content activity, so the current tab spec's intent is
		// read and that activity is built by hand.
		ShadowTabHost host = Shadow.extract(main.getTabHost());
		ShadowTabHost.ShadowTabSpec tab = Shadow.extract(host.getCurrentTabSpec());
		ActivityController<NewMyInfoActivity2> c = Robolectric.buildActivity(NewMyInfoActivity2.class, tab.getContentAsIntent());
		// The parent is set before setup so the tab activity sees MainTabActivity as its parent
		// from its first lifecycle call.
		Shadows.shadowOf(c.get()).setParent(main);
		NewMyInfoActivity2 mine = c.setup().get();
		// Returns only once the tab shows the given name, the phone or a nickname.
		Screens.await("the mine tab", () -> name.equals(text(mine, R.id.nichen)));
		return mine;
	}

	/** the personal page as the mine tab's profile row opens it, once it shows the account's name */
	private static PersonalHomePageActivity profile(NewMyInfoActivity2 mine, String name) {
		// Opens the personal page from the mine tab's profile row and waits until it shows the
		// given name.
		click(mine, R.id.rl_person_info);
		PersonalHomePageActivity profile = Robolectric.buildActivity(PersonalHomePageActivity.class,
				started(mine, PersonalHomePageActivity.class)).setup().get();
		Screens.await("the personal page", () -> name.equals(text(profile, R.id.nincheng)));
		return profile;
	}

	/** the company verification badge of the company page (NewSellActivity) as the mine tab's 车源管理 opens it */
	private static String companyBadge(NewMyInfoActivity2 mine) {
		// The 车源管理 row opens NewSellActivity; the badge is read once it is no longer empty.
		click(mine, R.id.ll_company_manage);
		NewSellActivity page = Robolectric.buildActivity(NewSellActivity.class, started(mine, NewSellActivity.class)).setup().get();
		Screens.await("the company page's badge", () -> !text(page, R.id.tv_company_renzheng).isEmpty());
		return text(page, R.id.tv_company_renzheng);
	}

	/** what the mine tab's settings button starts */
	private static Intent settingsIntent(NewMyInfoActivity2 mine) {
		// Only laid-out children of the button list are searched; the first whose texts contain 设置
		// is clicked and its started intent returned.
		RecyclerView buttons = mine.findViewById(R.id.rv_setting_btn);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (texts(buttons.getChildAt(i)).contains("设置")) {
				buttons.getChildAt(i).performClick();
				return started(mine, GeRenSettingActivity.class);
			}
		}
		// Fails when no laid-out button shows 设置.
		throw new AssertionError("no settings button");
	}

	private static GeRenSettingActivity settings(NewMyInfoActivity2 mine) {
		// A settings screen built from the intent the mine tab's button starts.
		return Robolectric.buildActivity(GeRenSettingActivity.class, settingsIntent(mine)).setup().get();
	}

	/** the next activity the screen started, which must be of this class */
	private static Intent started(Activity from, Class<? extends Activity> cls) {
		// Waits for the next started intent and fails when it is for another class.
		Intent next = Screens.awaitStarted(from);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** the ID photo slot, the album in the picker sheet, and the album hands back the file */
	private static void pickPhoto(Activity verify, int slot, File photo) {
		// The toast is cleared so toasts checked after the pick come from it alone.
		ShadowToast.reset();
		click(verify, slot);
		// The slot's tap opens the picker sheet as a dialog; its content view is searched for the
		// album entry.
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		clickText(sheet, "从相册选择");
		ShadowActivity.IntentForResult album = Shadows.shadowOf(verify).getNextStartedActivityForResult();
		assertEquals(NewPhotoSelectActivity.class.getName(), album.intent.getComponent().getClassName());
		// The album's answer: one file path under "fileurls".
		Intent picked = new Intent().putStringArrayListExtra("fileurls", new ArrayList<String>(Arrays.asList(photo.getPath())));
		Shadows.shadowOf(verify).receiveResult(album.intent, Activity.RESULT_OK, picked);
		Screens.idle();
	}

	/**
	 * Depth-first; the first TextView whose text equals the given text exactly is clicked. If its
	 * performClick returns false, the search goes on to the next views.
	 */
	private static boolean clickText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (clickText(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static File write(String name, byte[] data) throws Exception {
		// Files go to the app's cache dir and overwrite any earlier file of that name.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		return f;
	}

	/** password login on LoginActivity once logged out: true when it logged in, false when it was refused */
	private static boolean passwordLogin(String name, String password) {
		// Clearing phone and token makes LoginActivity run as logged out; the alert dialogs are
		// reset so an earlier refusal can't end the wait.
		BradaDexApplication.appmobile = "";
		BradaDexApplication.apptoken = "";
		ShadowAlertDialog.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.mingzishuru, name);
		type(login, R.id.mimashuru, password);
		click(login, R.id.tijiao_layout);
		// Ends on a finished login or on a refusal dialog with this exact message; any other
		// dialog leaves the wait running to its timeout.
		Screens.await("the password login", () -> login.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null
				&& "用户名或密码错误".equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return login.isFinishing();
	}

	/** the company page as the personal page opens it for a bound account, once its profile is loaded */
	private static NewCompanyInfoActivity openCompany() {
		String phone = BradaDexApplication.appmobile;
		// Opened with an empty "admin" extra, as the personal page opens it.
		NewCompanyInfoActivity company = Robolectric.buildActivity(NewCompanyInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewCompanyInfoActivity.class).putExtra("admin", "")).setup().get();
		// Loaded once the account field shows the logged-in phone, read before the page was built.
		Screens.await("the company page", () -> phone.equals(text(company, R.id.companyaccount)));
		return company;
	}

	/** a request as the logged-in account sends it, and the answer */
	private static String get(String path, String... params) {
		try {
			// Every request carries the session's phone and token, so it runs as whoever is logged
			// in at the moment.
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			// params alternate name and value, e.g. get("x", "a", "b c") asks
			// ".../x?appmobile=…&apptoken=…&a=b+c"; only values are URL-encoded, and an odd count
			// of params throws.
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StandInServer.SETTING) + "/" + path + "?" + q)
					.openConnection();
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// Any failure, including an error status, which makes getInputStream throw, fails the
			// test with the cause attached.
			throw new AssertionError(e);
		}
	}

	private static String laidOut(android.support.v4.app.Fragment f) {
		// An exact 1080 by 4000 pixel measure and layout, so the fragment's lists create their
		// rows before they are read.
		f.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		f.getView().layout(0, 0, 1080, 4000);
		return texts(f.getView());
	}

	private static String text(Activity a, int id) {
		// Throws if the view is missing or isn't a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String texts(View v) {
		StringBuilder b = new StringBuilder();
		// Every TextView's text is taken, visible or not, each followed by a newline.
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('\n');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	/** the texts the screen shows (views shown, inside shown parents) */
	private static String shown(View v) {
		StringBuilder b = new StringBuilder();
		// Only VISIBLE views count, and a hidden parent hides all its children, whatever their own
		// visibility.
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
			b.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(shown(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles after every click so the work the click posted runs before the next step.
		Screens.idle();
	}

	private static SharedPreferences prefs() {
		// The preferences file where the session is saved and which restoreSession clears.
		return RuntimeEnvironment.getApplication().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE);
	}
}
