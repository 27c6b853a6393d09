package com.hx.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.Genggaishouji2Activity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.NewCompanyInfoActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.home.AdShowActivity;
import com.bradadex.ui.mine.GeRenSettingActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

/**
 * One's own profile from the mine tab: the company page (NewCompanyInfoActivity, getappuserinfo) whose address is
 * changed on Genggaishouji2Activity and saved (updateuserinfo), only by the company's manager; and logging out on the
 * settings screen (GeRenSettingActivity), which clears the session and its saved copy.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private String appmobile, apptoken, apphxid, vipstate;
	private String imUser;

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
		imUser = EMClient.getInstance().getCurrentUser();
	}

	/** the session lives in statics that outlast the test: put them back */
	@After
	public void restoreSession() {
		if (imUser == null) {
			EMClient.getInstance().logout(true, null);
		}
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		BradaDexApplication.vipstate = vipstate;
		prefs().edit().clear().commit();
	}

	// ---------------------------------------------------------------- the jobs

	@Test
	public void companyAddressIsChangedAndKept() {
		login("13700000961");
		NewCompanyInfoActivity company = openCompany();
		click(company, R.id.detaillocation);
		ShadowActivity.IntentForResult edit = Shadows.shadowOf(company).getNextStartedActivityForResult();
		assertNotNull("the address row opened nothing", edit);
		assertEquals(Genggaishouji2Activity.class.getName(), edit.intent.getComponent().getClassName());

		Genggaishouji2Activity address = Robolectric.buildActivity(Genggaishouji2Activity.class, edit.intent).setup().get();
		((TextView) address.findViewById(R.id.mingzishuru)).setText("北京市朝阳区望京街1号");
		click(address, R.id.baocun_layout);
		assertTrue(address.isFinishing());
		ShadowActivity result = Shadows.shadowOf(address);
		Shadows.shadowOf(company).receiveResult(edit.intent, result.getResultCode(), result.getResultIntent());
		Screens.idle();
		assertEquals("北京市朝阳区望京街1号", text(company, R.id.detailvalue));

		NewCompanyInfoActivity again = Robolectric.buildActivity(NewCompanyInfoActivity.class).setup().get();
		Screens.await("the saved address", () -> "北京市朝阳区望京街1号".equals(text(again, R.id.detailvalue)));
	}

	@Test
	public void logoutClearsTheSession() {
		login("13700000971");
		mainTabs();
		assertEquals("13700000971", prefs().getString("appmobile", ""));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeRenSettingActivity.class).putExtra("pushswitch", "1");
		GeRenSettingActivity settings = Robolectric.buildActivity(GeRenSettingActivity.class, intent).setup().get();
		click(settings, R.id.tuichuzhanghao);
		Screens.await("logout", settings::isFinishing);

		assertEquals("", BradaDexApplication.appmobile);
		assertEquals("", BradaDexApplication.apptoken);
		assertEquals("", BradaDexApplication.apphxid);
		assertEquals("", prefs().getString("appmobile", "x"));
		assertEquals("", prefs().getString("apptoken", "x"));
		assertEquals("", prefs().getString("apphxid", "x"));
		assertNull(EMClient.getInstance().getCurrentUser());
	}

	// ---------------------------------------------------------------- the rules

	/** a company's staff member sees its page but may not change it; an empty address isn't taken */
	@Test
	public void onlyTheManagerChangesTheCompany() {
		login("13700000981");
		get("mobile/addstaff.json", "actMobile", "13700000982", "name", "王五", "flag", "11");
		login("13700000982");
		NewCompanyInfoActivity company = openCompany();
		click(company, R.id.detaillocation);
		assertEquals("只有管理员才能进行此操作", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(company).getNextStartedActivityForResult());

		Genggaishouji2Activity address = Robolectric.buildActivity(Genggaishouji2Activity.class).setup().get();
		click(address, R.id.baocun_layout);
		assertEquals("联系地址不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(address.isFinishing());
	}

	/** the settings screen opened without an account offers no logout */
	@Test
	public void settingsWithoutAccountOfferNoLogout() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeRenSettingActivity.class).putExtra("from", "unlogin");
		GeRenSettingActivity settings = Robolectric.buildActivity(GeRenSettingActivity.class, intent).setup().get();
		assertEquals(View.GONE, settings.findViewById(R.id.tuichuzhanghao).getVisibility());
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

	/** the app as it starts (the settings screen runs beneath its main tabs) */
	private static void mainTabs() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		Intent next = Screens.awaitStarted(splash);
		Robolectric.buildActivity(MainTabActivity.class, next).setup();
		Screens.idle();
	}

	/** the company page as the personal page opens it for a bound account, once its profile is loaded */
	private static NewCompanyInfoActivity openCompany() {
		String phone = BradaDexApplication.appmobile;
		NewCompanyInfoActivity company = Robolectric.buildActivity(NewCompanyInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewCompanyInfoActivity.class).putExtra("admin", "")).setup().get();
		Screens.await("the company page", () -> phone.equals(text(company, R.id.companyaccount)));
		return company;
	}

	/** a request as the logged-in account sends it */
	private static void get(String path, String... params) {
		try {
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StandInServer.SETTING) + "/" + path + "?" + q)
					.openConnection();
			try (InputStream in = c.getInputStream()) {
				while (in.read() >= 0) {
					// the answer is not needed
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE);
	}
}
