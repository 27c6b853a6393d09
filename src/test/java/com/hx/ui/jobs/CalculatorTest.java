/*
 * Tests the loan and insurance calculators reached through the more-services screen, by reading
 * the totals the pages compute from typed prices. moreServices logs in through the login screen
 * against the local server, opens the mine tab the way the tab host would, and taps its
 * more-services entry. openTile then finds a tile by its label and builds the activity the tile
 * starts. Each test saves the session statics as it found them, and @After writes them back.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradadex.fragment.BaoXianFragment;
import com.bradadex.fragment.DaiKuanFragment;
import com.bradadex.ui.AllFunctionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.NewMyInfoActivity2;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.home.AdShowActivity;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The calculators of 更多服务 (AllFunctionActivity, from the mine tab): the 贷款计算 tile opens the loan page of
 * NewPagesThreeActivity and 保险计算 its insurance page. The loan page adds to the down payment the fees it computes
 * from the new car price, the fixed ones (车船税, 交强险, 三者险) from its default choices.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/**
	 * Hold the session statics as each test found them; each test body captures them on its first
	 * lines, because logging in replaces them.
	 */
	private String appmobile, apptoken;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@After
	public void restoreSession() {
		// Writes back what the test captured, so a later test starts from the same session state
		// whatever this one logged in as.
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
	}

	@Test
	public void moreServicesOpenTheLoanAndInsuranceCalculators() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		AllFunctionActivity services = moreServices("13700000251");

		NewPagesThreeActivity loan = openTile(services, "贷款计算");
		// The tile lands the shared pager on index 1 for the loan page; the insurance tile further
		// down lands it on index 2.
		assertEquals(1, ((ViewPager) loan.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals("贷款计算", text(loan.findViewById(R.id.biaotitext)));
		View page = null;
		// Keeps the view of the last DaiKuanFragment found; page stays null when there is none,
		// which the assertNotNull below reports.
		for (Fragment f : ((FragmentActivity) loan).getSupportFragmentManager().getFragments()) {
			if (f instanceof DaiKuanFragment) {
				page = f.getView();
			}
		}
		assertNotNull("no loan page", page);
		// new car price 20万: insurance 7137 + 500 + 车船税 480 + 交强险 950
		((TextView) page.findViewById(R.id.newpricevalue)).setText("20");
		Screens.idle();
		// The total depends only on the new car price field; the car price typed next leaves it at
		// 9067 and only feeds the down payment.
		assertEquals("9067元", text(page.findViewById(R.id.totalvalue)));
		// car price 15万: 30% down plus the fees, the rest over 3 years
		((TextView) page.findViewById(R.id.twopricevalue)).setText("15");
		Screens.idle();
		// 150000 × 30% = 45000 down, plus the 9067 of fees, gives 54067.0; the loan is 150000 −
		// 45000 = 105000.0.
		assertEquals("54067.0元", text(page.findViewById(R.id.shoufuvalue)));
		assertEquals("105000.0", text(page.findViewById(R.id.daikuanzongevalue)));
		assertEquals("3201.44元", text(page.findViewById(R.id.yuegongvalue)));
		((TextView) page.findViewById(R.id.twopricevalue)).setText("10");
		Screens.idle();
		// 100000 × 30% = 30000 + 9067 = 39067.0 down and a 70000.0 loan, two thirds of the earlier
		// 105000; the monthly payment falls by about the same share.
		assertEquals("39067.0元", text(page.findViewById(R.id.shoufuvalue)));
		assertEquals("70000.0", text(page.findViewById(R.id.daikuanzongevalue)));
		assertEquals("2134.30元", text(page.findViewById(R.id.yuegongvalue)));

		NewPagesThreeActivity insurance = openTile(services, "保险计算");
		assertEquals(2, ((ViewPager) insurance.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals("保险计算", text(insurance.findViewById(R.id.biaotitext)));
	}

	@Test
	public void insurancePremiumsUseThePriceTypedInTenThousands() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		NewPagesThreeActivity insurance = openTile(moreServices("13700000252"), "保险计算");
		View page = null;
		for (Fragment f : ((FragmentActivity) insurance).getSupportFragmentManager().getFragments()) {
			if (f instanceof BaoXianFragment) {
				page = f.getView();
			}
		}
		assertNotNull("no insurance page", page);
		// new car price 20万, then a cover toggled without pressing Enter: 车损 200000 * 1.088% + 459
		((TextView) page.findViewById(R.id.newpricevalue)).setText("20");
		// The toggle recalculates from the price field as typed, so 20 is read as 20万 = 200000
		// with no Enter: 200000 × 1.088% = 2176, + 459 = 2635.
		page.findViewById(R.id.posuixianlayout).performClick();
		Screens.idle();
		assertEquals("2635元", text(page.findViewById(R.id.sunshivalue)));
	}

	/** 不计免赔 is 20% of the third-party and damage premiums, so without damage cover only the third-party part counts */
	@Test
	public void loanPageWithoutDamageCoverCountsOnlyTheThirdPartyForNotDeductible() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		NewPagesThreeActivity loan = openTile(moreServices("13700000252"), "贷款计算");
		View page = null;
		for (Fragment f : ((FragmentActivity) loan).getSupportFragmentManager().getFragments()) {
			if (f instanceof DaiKuanFragment) {
				page = f.getView();
			}
		}
		assertNotNull("no loan page", page);
		// new car price 20万: damage 2635, third party 1252, so 不计免赔 (1252 + 2635) × 0.2 = 777
		((TextView) page.findViewById(R.id.newpricevalue)).setText("20");
		Screens.idle();
		// The result is 3887 × 0.2 = 777.4, shown without its fraction as 777.
		assertEquals("777元", text(page.findViewById(R.id.mianpeivalue)));
		// damage cover off: 1252 × 0.2 = 250, and the insurance total loses 2635 and 527
		page.findViewById(R.id.cheliangsunshilayout).performClick();
		Screens.idle();
		assertEquals("250元", text(page.findViewById(R.id.mianpeivalue)));
		// 9067 − 2635 − 527 = 5905, where 527 = 777 − 250 is the drop in 不计免赔 once the damage
		// premium leaves it.
		assertEquals("5905元", text(page.findViewById(R.id.totalvalue)));
	}

	/** logs in, opens the mine tab as the tab host does and taps its 更多服务 */
	private static AllFunctionActivity moreServices(String phone) {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		// The main tab screen is built from what Screens.awaitStarted gives back for the splash,
		// so the splash must run first.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, Screens.awaitStarted(splash)).setup().get();
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login", login::isFinishing);
		// The broadcast switches the main screen's tab host to the mine tab; the current tab spec
		// read below is that tab.
		main.sendBroadcast(new Intent("com.bradadex.showwode"));
		Screens.idle();
		ShadowTabHost host = Shadow.extract(main.getTabHost());
		TabHost.TabSpec spec = host.getCurrentTabSpec();
		Intent content = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
		// The mine screen is built by hand from the tab's content intent and given main as its
		// parent before setup, so it runs as a tab child would.
		ActivityController<NewMyInfoActivity2> c = Robolectric.buildActivity(NewMyInfoActivity2.class, content);
		Shadows.shadowOf(c.get()).setParent(main);
		NewMyInfoActivity2 mine = c.setup().get();
		Screens.idle();
		mine.findViewById(R.id.ll_service_more).performClick();
		Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
		// The tap may start other activities first; the queue is drained until the intent for
		// AllFunctionActivity comes up.
		while (!AllFunctionActivity.class.getName().equals(next.getComponent().getClassName())) {
			next = Shadows.shadowOf(mine).getNextStartedActivity();
		}
		return Robolectric.buildActivity(AllFunctionActivity.class, next).setup().get();
	}

	/** taps a service tile where it shows its name and opens what it starts */
	private static NewPagesThreeActivity openTile(AllFunctionActivity services, String name) {
		View tile = find(services.findViewById(R.id.gengduofuwu), name);
		assertNotNull(name + " tile", tile);
		((View) tile.getParent()).performClick();
		Screens.idle();
		Intent open = Shadows.shadowOf(services).getNextStartedActivity();
		assertEquals(NewPagesThreeActivity.class.getName(), open.getComponent().getClassName());
		NewPagesThreeActivity page = Robolectric.buildActivity(NewPagesThreeActivity.class, open).setup().get();
		Screens.idle();
		return page;
	}

	private static View find(View v, String text) {
		// Searches depth first, parent before children, and returns the first TextView whose whole
		// text equals the name; null if none.
		if (v instanceof TextView && text.equals(text(v))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String text(View v) {
		// Casts without checking, so a view that is not a TextView throws ClassCastException.
		return ((TextView) v).getText().toString();
	}
}
