/*
 * Runs arbitration requests end to end in Robolectric: each test logs in through ToolLogin, opens
 * the arbitration form on NewPagesOneActivity's third tab, fills its five fields and clicks
 * submit. Results are then read from the toast, from the activities the page started, from
 * MyJiaoyiZhongcaiActivity's screen or from the case list fetched as JSON. StandInServer is
 * started once for the class and serves the login codes and the requests. Each test logs in with
 * its own phone number; requestChecks expects an empty case list for its account.
 */
package com.hx.ui.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bradadex.fragment.ZhongCaiFragment;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyJiaoyiZhongcaiActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.UploadImgActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Arbitration (交易仲裁): the request form on NewPagesOneActivity's third tab (ZhongCaiFragment, savedealarbitration)
 * and the case listed under 我的仲裁 (MyJiaoyiZhongcaiActivity, mydealarbitration). The tab is for VIP members:
 * the test starts behind that check, at the tab itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ArbitrationTest {

	@BeforeClass
	public static void server() {
		// This has to run before any login, because login waits for a code StandInServer records,
		// and get() reads the server address from its system property.
		StandInServer.start();
	}

	@Test
	public void aCaseListsUnderMyArbitration() {
		// Log in before building the form, so the tab is opened for a logged-in account.
		login("13700000951");
		View form = form();
		fill(form, "孙一", "13700000952", "钱二", "13700000953", "车况与合同不符");
		click(form.findViewById(R.id.zhongcai));
		Screens.await("the acceptance", () -> "您的仲裁需求已受理".equals(ShadowToast.getTextOfLatestToast()));
		// Started activities are taken one at a time until the one for MyJiaoyiZhongcaiActivity; a
		// null ends the loop.
		Intent mine = Shadows.shadowOf((android.app.Activity) form.getContext()).getNextStartedActivity();
		while (mine != null && !MyJiaoyiZhongcaiActivity.class.getName().equals(mine.getComponent().getClassName())) {
			mine = Shadows.shadowOf((android.app.Activity) form.getContext()).getNextStartedActivity();// the VIP page the tab opened
		}
		// The case list is built with the intent the form started, so it gets that intent's
		// extras.
		MyJiaoyiZhongcaiActivity cases = Robolectric.buildActivity(MyJiaoyiZhongcaiActivity.class, mine).setup().get();
		Screens.await("the case", () -> shows(cases.getWindow().getDecorView(), "买家姓名: 孙一", "卖家姓名: 钱二", "已受理"));
	}

	/** the form asks for each field; the server refuses a phone that is no phone number */
	@Test
	public void requestChecks() throws Exception {
		login("13700000961");
		View form = form();
		fill(form, "李三", "", "周四", "13700000963", "定金纠纷");
		click(form.findViewById(R.id.zhongcai));
		// The empty buyer phone is refused before any request, so the toast can be checked right
		// after the click without waiting.
		assertEquals("请先输入买家手机号", ShadowToast.getTextOfLatestToast());
		fill(form, "李三", "12345", "周四", "13700000963", "定金纠纷");
		click(form.findViewById(R.id.zhongcai));
		// The expected text includes its double quotes.
		Screens.await("the refusal", () -> "\"请正确输入手机号\"".equals(ShadowToast.getTextOfLatestToast()));
		MyJiaoyiZhongcaiActivity cases = Robolectric.buildActivity(MyJiaoyiZhongcaiActivity.class).setup().get();
		// A visible nodata view means the account has no case, so the refused request left nothing
		// behind.
		Screens.await("no case", () -> cases.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		assertTrue(!shows(cases.getWindow().getDecorView(), "李三"));
	}

	/** the pictures picked for a request go with it as they are, without the grid's add tile */
	@Test
	public void picturesGoWithTheCase() throws Exception {
		login("13700000985");
		View form = form();
		fill(form, "吴五", "13700000986", "郑六", "13700000987", "里程与描述不符");
		GridView grid = form.findViewById(R.id.id_gridView);
		// The grid is measured and laid out (exactly 1080 wide, at most 1920 high) so that it has
		// child views and getChildAt(0) can find the add tile.
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		grid.layout(0, 0, 1080, grid.getMeasuredHeight());
		click(grid.getChildAt(0).findViewById(R.id.id_item_image));// the add tile opens the picker
		android.app.Activity pages = (android.app.Activity) form.getContext();
		Intent picker = Shadows.shadowOf(pages).getNextStartedActivity();
		while (picker != null && !UploadImgActivity.class.getName().equals(picker.getComponent().getClassName())) {
			picker = Shadows.shadowOf(pages).getNextStartedActivity();// the VIP page the tab opened
		}
		ArrayList<String> uploaded = new ArrayList<>(Arrays.asList("newimg/zc1.jpg", "newimg/zc2.jpg"));
		// The picker's result is fed back with request code 1200 and the two paths under
		// "address", as if they had just been uploaded.
		Shadows.shadowOf(pages).receiveResult(picker, 1200, new Intent().putStringArrayListExtra("address", uploaded));
		// Let the result be handled before the request is sent.
		Screens.idle();
		click(form.findViewById(R.id.zhongcai));
		Screens.await("the acceptance", () -> "您的仲裁需求已受理".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject mine = get("mobile/dealarbitration/mydealarbitration.json");
		// The two paths come back joined by a comma, with no entry for the add tile.
		assertEquals("newimg/zc1.jpg,newimg/zc2.jpg",
				mine.getAsJsonArray("dealarbitrationlist").get(0).getAsJsonObject().get("pic").getAsString());
	}

	/** one who is no VIP, opening the arbitration tab, is sent to the VIP page once */
	@Test
	public void theTabSendsOneWhoIsNoVipToTheVipPageOnce() {
		login("13700000988");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPagesOneActivity.class).putExtra("selectposition", 2);
		NewPagesOneActivity pages = Robolectric.buildActivity(NewPagesOneActivity.class, intent).setup().get();
		Screens.idle();
		int vip = 0;
		// Every started activity is drained, and the ones for MyVipReactActivity are counted, so a
		// second VIP page would fail the count.
		for (Intent next = Shadows.shadowOf(pages).getNextStartedActivity(); next != null;
				next = Shadows.shadowOf(pages).getNextStartedActivity()) {
			if (MyVipReactActivity.class.getName().equals(next.getComponent().getClassName())) {
				vip++;
			}
		}
		assertEquals(1, vip);
	}

	// ---------------------------------------------------------------- steps

	/** "交易仲裁" opens NewPagesOneActivity on its third tab */
	private static View form() {
		// The extra and setCurrentItem both select index 2, the third tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPagesOneActivity.class).putExtra("selectposition", 2);
		NewPagesOneActivity pages = Robolectric.buildActivity(NewPagesOneActivity.class, intent).setup().get();
		((ViewPager) pages.findViewById(R.id.view_pager)).setCurrentItem(2);
		// Idling lets the fragment create its view before the search below.
		Screens.idle();
		// The form is the view of the first ZhongCaiFragment that has one; if there is none, the
		// test fails.
		for (Fragment f : pages.getSupportFragmentManager().getFragments()) {
			if (f instanceof ZhongCaiFragment && f.getView() != null) {
				return f.getView();
			}
		}
		throw new AssertionError("no arbitration form");
	}

	private static void fill(View form, String buyer, String buyerPhone, String seller, String sellerPhone, String what) {
		// Ids and values are paired by index: buyer, buyer phone, seller, seller phone,
		// description.
		int[] ids = {R.id.shurumaijia, R.id.maijiphone, R.id.shurumai, R.id.lianximai, R.id.describe};
		String[] values = {buyer, buyerPhone, seller, sellerPhone, what};
		for (int i = 0; i < ids.length; i++) {
			((TextView) form.findViewById(ids[i])).setText(values[i]);
		}
	}

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login.findViewById(R.id.fasong));
		// The code is read from StandInServer for this phone number and typed into the form only
		// after it has been recorded.
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login.findViewById(R.id.tijiao_layout));
		// The login counts as done once ToolLogin is finishing.
		Screens.await("login", login::isFinishing);
	}

	/** a request as the logged-in account sends it */
	private static JsonObject get(String path) throws Exception {
		// For example, the path mobile/dealarbitration/mydealarbitration.json becomes the base
		// URL, then that path, then ?appmobile=…&apptoken=…, with the token URL-encoded as UTF-8.
		URL url = new URL(System.getProperty(StandInServer.SETTING) + "/" + path + "?appmobile=" + BradaDexApplication.appmobile
				+ "&apptoken=" + URLEncoder.encode(BradaDexApplication.apptoken, "UTF-8"));
		// The stream is closed on return or on error, and the body must be a JSON object.
		try (InputStream in = url.openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private static void click(View v) {
		v.performClick();
		// Idle after the click so that work the click posted has run before the caller checks
		// anything.
		Screens.idle();
	}

	private static boolean shows(View root, String... parts) {
		// The main looper is advanced 50 ms so that delayed posts show their text before it is
		// collected.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		String all = collect(root);
		// Each part must be found somewhere in the collected text; the first one missing gives
		// false, and with no parts the result is true.
		for (String part : parts) {
			if (!all.contains(part)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Walks the tree depth-first and joins the text of every TextView, EditTexts included, each
	 * followed by '|'; for example, views showing 买家姓名: 孙一 and 已受理 give "买家姓名: 孙一|已受理|".
	 */
	private static String collect(View v) {
		StringBuilder sb = new StringBuilder();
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
