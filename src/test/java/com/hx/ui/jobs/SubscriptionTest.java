/*
 * Drives the subscription screens against a local server: each test logs in, opens the
 * subscription list, opens the filter screen through its add entry, fills brand and price either
 * by handing back a picker's result or, in one test, by running the real brand picker, then
 * confirms the save dialog. Cars are published through EvaluateTest's helper, and the list is
 * paused and resumed before its new rows are awaited. Lists are measured and laid out at a fixed
 * size before their rows are read, so their text reflects bound rows. Each test uses its own phone
 * number, so the subscriptions of one test are not seen by another.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.NewCarPublish;
import com.bradadex.ui.NewMySubscribActivity;
import com.bradadex.ui.NewPriceActivity;
import com.bradadex.ui.ToolLogin;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Subscriptions: adding one from "我的订阅" (NewMySubscribActivity → FilterConditionActivity in its subscribe mode)
 * and listing it with the number of matching cars (its brand, inside its price range) published since, whose row
 * opens those cars (NewCarPublish); the limit of a member without the buyer VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

	/**
	 * The server is started once for the class; tests then use it through the screens and direct
	 * HTTP calls.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void addASubscriptionAndListIt() throws Exception {
		login("13900000081");
		ActivityController<NewMySubscribActivity> list = Robolectric.buildActivity(NewMySubscribActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewMySubscribActivity.class)).setup();
		NewMySubscribActivity mine = list.get();
		// the empty view is the last the answer sets
		Screens.await("the empty list", () -> mine.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		// The list screen states the non-member limit of five that the second test runs into.
		assertTrue(((TextView) mine.findViewById(R.id.miaosu)).getText().toString().contains("非会员最多可订阅5条"));

		FilterConditionActivity filter = openFilter(mine);
		pickBrand(filter, "奥迪Q5L");
		subscribe(filter);
		// The filter screen finishing is the sign of a saved subscription; the toast then confirms
		// it.
		Screens.await("the subscription to be saved", filter::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// the same brand at 5-10万
		filter = openFilter(mine);
		pickBrand(filter, "奥迪Q5L");
		pickPrice(filter, "5-10万");
		subscribe(filter);
		Screens.await("the second subscription to be saved", filter::isFinishing);

		// Two cars of the subscribed series, at 30万 and 8万, and one of another series: the
		// rangeless subscription counts 2, the 5-10万 one counts only the 8万 car, and the 宝马 car
		// counts for neither.
		EvaluateTest.publishCar("97301", "2020", "30", "奥迪Q5L 2020款");
		EvaluateTest.publishCar("97303", "2018", "8", "奥迪Q5L 2018款");
		EvaluateTest.publishCar("97302", "2019", "25", "宝马X3 2019款");
		// Pausing and resuming the list screen is the step before the updated counts are awaited.
		list.pause().resume();
		Screens.await("the new subscriptions", () -> listed(mine, R.id.RecyclerView_mysubscription).contains("更新2辆车"));
		// newest first: the ranged one counts its brand's car inside the range, the other both of its brand
		RecyclerView rows = mine.findViewById(R.id.RecyclerView_mysubscription);
		// Row 0 is the newer, ranged subscription; row 1 is the first, rangeless one.
		String ranged = texts(rows.getChildAt(0));
		assertTrue(ranged, ranged.contains("奥迪Q5L") && ranged.contains("更新1辆车"));
		assertTrue(texts(rows.getChildAt(1)), texts(rows.getChildAt(1)).contains("更新2辆车"));

		// the ranged row opens its cars (NewCarPublish): the one inside the range, not the dearer one nor the other brand's
		rows.getChildAt(0).findViewById(R.id.ll_item_layout).performClick();
		Intent open = Shadows.shadowOf(mine).getNextStartedActivity();
		assertEquals(NewCarPublish.class.getName(), open.getComponent().getClassName());
		NewCarPublish cars = Robolectric.buildActivity(NewCarPublish.class, open).setup().get();
		Screens.await("the subscription's cars", () -> listed(cars, R.id.Xrecycler_newcarpublic).contains("奥迪Q5L"));
		String shown = listed(cars, R.id.Xrecycler_newcarpublic);
		// Each shown text is followed by '|', so checking with a trailing '|' matches a whole
		// text, not just its start.
		assertTrue(shown, shown.contains("今天更新的车|") && shown.contains("2018年 奥迪Q5L 2018款|") && shown.contains("¥8万|"));
		assertFalse(shown, shown.contains("2020款") || shown.contains("宝马X3"));
	}

	/** a member without the buyer VIP keeps at most 5 subscriptions: the sixth is refused and the screen stays */
	@Test
	public void sixthSubscriptionIsRefusedWithoutVip() throws Exception {
		login("13900000082");
		for (int i = 0; i < 5; i++) {
			// Five subscriptions are saved directly over HTTP with this session's mobile and
			// token, so the sixth, made through the screens, hits the limit.
			String q = "appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken
					+ "&sendswitch=-1&brand=" + URLEncoder.encode("品牌" + i, "UTF-8");
			HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/mobile/saveAppsearch.json?" + q)
					.openConnection();
			try (InputStream in = c.getInputStream()) {
				assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"success\""));
			}
		}
		NewMySubscribActivity mine = Robolectric.buildActivity(NewMySubscribActivity.class).setup().get();
		FilterConditionActivity filter = openFilter(mine);
		pickBrand(filter, "宝马X3");
		subscribe(filter);
		// String.valueOf turns a missing toast into "null", so the poll keeps waiting instead of
		// throwing.
		Screens.await("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("非会员最多可添加5条订阅"));
		assertFalse(filter.isFinishing());
	}

	/** a whole brand picked in the brand picker itself (奥迪, then 不限车型 in its series drawer) is subscribed */
	@Test
	public void wholeBrandPickedInThePickerIsSubscribed() throws Exception {
		login("13900000083");
		ActivityController<NewMySubscribActivity> list = Robolectric.buildActivity(NewMySubscribActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewMySubscribActivity.class)).setup();
		NewMySubscribActivity mine = list.get();
		FilterConditionActivity filter = openFilter(mine);
		// Row 2 of the filter list opens the brand picker; here the real picker is built from that
		// intent.
		ShadowActivity.IntentForResult sent = openRow(filter, 2);
		CarBrandSelectActivity picker = Robolectric.buildActivity(CarBrandSelectActivity.class, sent.intent).setup().get();
		Screens.await("the brands", () -> listed(picker, R.id.recycler_brand).contains("|奥迪|"));
		RecyclerView brands = picker.findViewById(R.id.recycler_brand);
		for (int i = 0; i < brands.getChildCount(); i++) {
			// The leading '|' lets "|奥迪|" match only a whole text, including the row's first; only
			// the first matching row is tapped.
			if (("|" + texts(brands.getChildAt(i))).contains("|奥迪|")) {
				brands.getChildAt(i).performClick();
				break;
			}
		}
		Screens.idle();
		assertEquals("奥迪", ((TextView) picker.findViewById(R.id.tv_first_selected_brand_title)).getText().toString());
		// The no-limit choice in the series drawer finishes the picker; its result code and intent
		// are handed to the filter screen unchanged.
		click(picker, R.id.tv_no_limit_car_type);
		assertTrue(picker.isFinishing());
		ShadowActivity answer = Shadows.shadowOf(picker);
		Shadows.shadowOf(filter).receiveResult(sent.intent, answer.getResultCode(), answer.getResultIntent());
		Screens.idle();
		subscribe(filter);
		Screens.await("the subscription to be saved", filter::isFinishing);
		list.pause().resume();
		Screens.await("the brand's subscription", () -> listed(mine, R.id.RecyclerView_mysubscription).contains("奥迪"));
	}

	// ---------------------------------------------------------------- steps

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		// The login code is taken from the server's record for this phone.
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** "添加订阅" opens the filter screen in its subscribe mode */
	private static FilterConditionActivity openFilter(NewMySubscribActivity mine) {
		click(mine, R.id.add_dingyuetongkuan);
		Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
		assertEquals(FilterConditionActivity.class.getName(), next.getComponent().getClassName());
		// The add entry opens the filter screen with flag "1", its subscribe mode.
		assertEquals("1", next.getStringExtra("flag"));
		FilterConditionActivity filter = Robolectric.buildActivity(FilterConditionActivity.class, next).setup().get();
		Screens.idle();
		return filter;
	}

	/** the brand row (index 2) opens the brand picker, whose answer is one series */
	private static void pickBrand(FilterConditionActivity filter, String series) {
		ShadowActivity.IntentForResult sent = openRow(filter, 2);
		assertEquals(CarBrandSelectActivity.class.getName(), sent.intent.getComponent().getClassName());
		// Builds the result object the brand picker would send back: one brand with one series,
		// whose name is shown and saved.
		BrandSelectResultBean b = new BrandSelectResultBean();
		b.setFlag("2");
		b.setFirstBrandId("1");
		b.setFirstBrandName("奥迪");
		b.setSecondBrandId("105");
		b.setSecondBrandName(series);
		b.setShowbrandNames(series);
		b.setShowbrandIds("105");
		Shadows.shadowOf(filter).receiveResult(sent.intent, Activity.RESULT_OK,
				new Intent().putExtra(CarBrandSelectActivity.SELECT_RESULT, b));
		Screens.idle();
	}

	/** the price row (index 3) opens the price picker, whose answer is one of its ranges */
	private static void pickPrice(FilterConditionActivity filter, String range) {
		ShadowActivity.IntentForResult sent = openRow(filter, 3);
		assertEquals(NewPriceActivity.class.getName(), sent.intent.getComponent().getClassName());
		// The price picker answers with result code 6666 and the chosen range in the priceInterval
		// extra.
		Shadows.shadowOf(filter).receiveResult(sent.intent, 6666, new Intent().putExtra("priceInterval", range));
		Screens.idle();
	}

	private static ShadowActivity.IntentForResult openRow(FilterConditionActivity filter, int position) {
		// Lays the list out first, so the holder at the given position exists and
		// findViewHolderForAdapterPosition does not return null.
		listed(filter, R.id.recycler_right);
		((RecyclerView) filter.findViewById(R.id.recycler_right)).findViewHolderForAdapterPosition(position).itemView.performClick();
		Screens.idle();
		return Shadows.shadowOf(filter).getNextStartedActivityForResult();
	}

	/** "添加进订阅", confirmed */
	private static void subscribe(FilterConditionActivity filter) {
		click(filter, R.id.tv_subscribe2);
		// The latest alert dialog is the save confirmation; its positive button sends the
		// subscription.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	/** the rows a list shows, laid out at a phone's width (the placeholder layouts give lists no room of their own) */
	private static String listed(Activity a, int id) {
		RecyclerView list = a.findViewById(id);
		// A fixed 1080 by 4000 pixel exact measure and layout makes the list bind its rows before
		// their text is read.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return texts(list);
	}

	private static String texts(View v) {
		// Unlike the visibility-checking walk in StaffTest, every TextView counts here, shown or
		// not, each followed by '|'.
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
