/*
 * Drives the free car assessment form and its result screen under Robolectric, against
 * StandInServer started once for the class. Before each test it saves the app's static session
 * fields and logs in as PHONE, and after each test it puts those fields back. Cars are put on sale
 * by a direct HTTP request so the server has prices to work from. The form is filled by handing
 * fake picker results back through the shadow activity and by setting the date dialog. The test
 * then checks the Intent the form starts and the result screen built from it.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.NewPingguResultActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.tool.AssessActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Evaluating a car's price: the free assessment form (AssessActivity's PingGuFragment, opened as the home page's
 * "车辆评估" opens it) and its result screen NewPingguResultActivity, priced by the stand-in server from the cars
 * of that model on sale.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

	/** this class's own account (ChatTest logs in as 13900000071): its published cars count against no one else's */
	private static final String PHONE = "13900000171";
	/**
	 * The session fields found before login, written back in logout so this class's account does
	 * not stay set for other test classes in the same run.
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
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(PHONE);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(PHONE) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(PHONE));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	@After
	public void logout() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
	}

	/**
	 * Two 2019 cars at 20 and 18 and one 2017 car at 15 share the model, and only the 2019 ones
	 * match the chosen date.
	 */
	@Test
	public void assessAModelOnSale() throws Exception {
		publishCar("97101", "2019", "20", "奥迪A4L 2019款");
		publishCar("97101", "2019", "18", "奥迪A4L 2019款");
		publishCar("97101", "2017", "15", "奥迪A4L 2017款");

		AssessActivity form = openForm();
		pickModel(form, "97101");
		pickDate(form, 2019, 3);
		pickCity(form);
		click(form, R.id.pinggu);
		Intent next = Screens.awaitStarted(form);
		assertEquals(NewPingguResultActivity.class.getName(), next.getComponent().getClassName());
		// The extras come from the picks: carType from the model's last id, usedate from year and
		// month, and areaCode from the city's code.
		assertEquals("97101", next.getStringExtra("carType"));
		assertEquals("2019年3月", next.getStringExtra("usedate"));
		assertEquals("440100", next.getStringExtra("areaCode"));

		NewPingguResultActivity result = Robolectric.buildActivity(NewPingguResultActivity.class, next).setup().get();
		awaitAssessment(result);
		assertEquals(View.VISIBLE, result.findViewById(R.id.ll_price_info).getVisibility());
		String shown = texts(result.getWindow().getDecorView());
		// dealer buy prices of the two 2019 cars (20 and 18 万): highest, mean, lowest less 8%
		assertTrue(shown, shown.contains("18.40") && shown.contains("17.48") && shown.contains("16.56"));
		assertEquals(View.VISIBLE, result.findViewById(R.id.ll_car_age_price).getVisibility());
		click(result, R.id.ll_retail_price);
		shown = texts(result.getWindow().getDecorView());
		// The retail tab shows the plain mean of 20 and 18, which is 19.00.
		assertTrue(shown, shown.contains("19.00"));
	}

	/** the form stops at the first missing choice: model, then date, then an area (the whole country is one) */
	@Test
	public void formNeedsModelDateAndArea() {
		AssessActivity form = openForm();
		ShadowActivity shadow = Shadows.shadowOf(form);
		click(form, R.id.pinggu);
		assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
		pickModel(form, "10101");
		click(form, R.id.pinggu);
		assertEquals("请选择上牌日期", ShadowToast.getTextOfLatestToast());
		pickDate(form, 2018, 6);
		// answer only takes the for-result record, so the plain started-activity queue still holds
		// the pickers; draining it leaves room for checking that a refused submit starts nothing.
		while (shadow.getNextStartedActivity() != null) {
			// the pickers opened so far
		}
		click(form, R.id.pinggu);
		assertEquals("请先选择地区", ShadowToast.getTextOfLatestToast());
		assertNull(shadow.getNextStartedActivity());
		AreaSelectResultBean country = new AreaSelectResultBean();
		country.setFlag("0");
		answer(form, R.id.choicearea, new Intent().putExtra("selectResultArea", country));
		assertEquals("全国", ((TextView) form.findViewById(R.id.shuditext)).getText().toString());
		// The area picker opened by answer is still the next plain started activity.
		assertEquals(AreaSelectActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		click(form, R.id.pinggu);
		Intent next = Screens.awaitStarted(form);
		assertEquals(NewPingguResultActivity.class.getName(), next.getComponent().getClassName());
		// Choosing the whole country sends an empty area code.
		assertEquals("", next.getStringExtra("areaCode"));
	}

	/** a model no one sells here gets no prices: the price and year sections hide, the chosen car still shows */
	@Test
	public void modelWithoutMarketHidesPrices() {
		AssessActivity form = openForm();
		pickModel(form, "97201");
		pickDate(form, 2021, 1);
		pickCity(form);
		click(form, R.id.pinggu);
		Intent next = Screens.awaitStarted(form);
		NewPingguResultActivity result = Robolectric.buildActivity(NewPingguResultActivity.class, next).setup().get();
		awaitAssessment(result);
		assertEquals(View.GONE, result.findViewById(R.id.ll_price_info).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.ll_car_age_price).getVisibility());
		assertEquals("2021年1月", ((TextView) result.findViewById(R.id.tv_plate_time)).getText().toString());
	}

	// ---------------------------------------------------------------- steps

	/** waits for the server's answer: it names the chosen brand and series in place of the layout's placeholder */
	private static void awaitAssessment(NewPingguResultActivity result) {
		TextView brand = result.findViewById(R.id.tv_brand);
		// The result screen has answered once tv_brand reads the brand and series that pickModel
		// gave.
		Screens.await("the assessment", () -> "奥迪 奥迪A4L".equals(brand.getText().toString()));
		Screens.idle();
	}

	/** as the home page's "车辆评估" opens it */
	private static AssessActivity openForm() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessActivity.class);
		// These extras mirror the home page's entry; the test relies on them and not on what they
		// select.
		intent.putExtra("selectposition", 3);
		intent.putExtra("from", "72");
		AssessActivity form = Robolectric.buildActivity(AssessActivity.class, intent).setup().get();
		Screens.idle();
		return form;
	}

	private static void pickModel(AssessActivity form, String carType) {
		BrandSelectResultBean b = new BrandSelectResultBean();
		b.setFlag("4");
		b.setFirstBrandId("1");
		b.setFirstBrandName("奥迪");
		b.setSecondBrandId("101");
		b.setSecondBrandName("奥迪A4L");
		b.setLastBrandId(carType);
		b.setLastBrandName("2019款 40 TFSI 进取型");
		// Every test reuses the same brand and series and varies only the model id, which the
		// server prices by.
		Intent sent = answer(form, R.id.choosechexing, new Intent().putExtra(CarBrandSelectActivity.SELECT_RESULT, b));
		assertEquals(CarBrandSelectActivity.class.getName(), sent.getComponent().getClassName());
	}

	private static void pickCity(AssessActivity form) {
		AreaSelectResultBean a = new AreaSelectResultBean();
		a.setFlag("2");
		a.setFirstAreaCode("440000");
		a.setFirstAreaName("广东省");
		a.setSecondAreaCode("440100");
		a.setSecondAreaName("广州市");
		answer(form, R.id.choicearea, new Intent().putExtra("selectResultArea", a));
	}

	private static void pickDate(AssessActivity form, int year, int month) {
		click(form, R.id.choicedata);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 3 is passed as 2; the day is always the 1st.
		dialog.updateDate(year, month - 1, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	/** clicks the view that opens a picker and hands its answer back; returns what was opened */
	private static Intent answer(Activity a, int id, Intent data) {
		click(a, id);
		// Receiving the result with RESULT_OK runs the form's result handler as a real picker
		// would.
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(a).getNextStartedActivityForResult();
		Shadows.shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, data);
		Screens.idle();
		return sent.intent;
	}

	/** a car put on sale by this account through the publish request */
	static void publishCar(String carType, String year, String money, String title) throws Exception {
		// The query carries the session from the app's statics, so this only works after login has
		// run.
		String q = "appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken
				+ "&picUrls=upload/a.jpg&parSerial=1&sonSerial=101&carType=" + carType + "&useYear=" + year
				+ "&useMonth=1&journey=3&money=" + money + "&brandStr=" + URLEncoder.encode(title, "UTF-8");
		// StandInServer.start() is called here for the base URL it returns.
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/mobile/saveCar.json?" + q).openConnection();
		try (InputStream in = c.getInputStream()) {
			String reply = new String(in.readAllBytes(), "UTF-8");
			// The reply must name success, or the car was not put on sale.
			assertTrue(reply, reply.contains("\"success\""));
		}
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			// The '|' separator keeps adjacent texts apart for contains checks; hidden views are
			// read too.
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
