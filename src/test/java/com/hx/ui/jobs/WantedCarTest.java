package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.system.SystemParam;
import com.bradadex.ui.CarchaishiYifabuActivity;
import com.bradadex.ui.FabuxuqiuActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.chongzhixianjinchaishi;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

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

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a need (FabuxuqiuActivity, opened by FabuleixingActivity's "自定义" type) and listing it among the
 * account's published needs (CarchaishiYifabuActivity); the form's checks and paying the fee without a balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WantedCarTest {

	private static final String PHONE = "13900000091";

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void login() {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(PHONE);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(PHONE) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(PHONE));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	@Test
	public void publishANeedAndListIt() {
		FabuxuqiuActivity form = openForm();
		fill(form, "找人帮忙提一台奥迪A4L", "600", "广州提车后送到佛山");
		click(form, R.id.tijiao_layout);
		Screens.await("the need to be published", () -> form.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);

		click(form, R.id.quxiao);// 暂不支付: to the published list
		Intent next = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(CarchaishiYifabuActivity.class.getName(), next.getComponent().getClassName());
		CarchaishiYifabuActivity list = Robolectric.buildActivity(CarchaishiYifabuActivity.class, next).setup().get();
		Screens.await("the published need", () -> listed(list, R.id.qiuzhuzhong).contains("找人帮忙提一台奥迪A4L"));
		// published for 1 day: the row counts down to the deadline
		assertTrue(listed(list, R.id.qiuzhuzhong).contains("24小时后过期"));
		assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());
	}

	/** the fee must be at least 500, and a need needs its description; nothing is sent before */
	@Test
	public void formChecksFeeAndDescription() {
		FabuxuqiuActivity form = openForm();
		fill(form, "找人帮忙过户", "499", "异地过户");
		click(form, R.id.tijiao_layout);
		assertEquals("茶水费用不能少于500元", ShadowToast.getTextOfLatestToast());

		((TextView) form.findViewById(R.id.mingzishuru)).setText("800");
		((TextView) form.findViewById(R.id.xuqiudetail)).setText("");
		click(form, R.id.tijiao_layout);
		assertEquals("请先输入需求描述", ShadowToast.getTextOfLatestToast());
		assertTrue(form.findViewById(R.id.tishi).getVisibility() != View.VISIBLE);
	}

	/** paying the fee now with no cash balance goes to the recharge screen for the need just published */
	@Test
	public void payingWithoutBalanceGoesToRecharge() {
		FabuxuqiuActivity form = openForm();
		fill(form, "找人帮忙拍车", "500", "拍卖场代拍");
		click(form, R.id.tijiao_layout);
		Screens.await("the need to be published", () -> form.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);
		click(form, R.id.queding);
		Intent next = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(chongzhixianjinchaishi.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("errandId"), next.getStringExtra("errandId").matches("[0-9]+"));
		assertEquals(500.0, next.getDoubleExtra("moneycost", 0), 0);
		assertTrue(form.isFinishing());
	}

	// ---------------------------------------------------------------- steps

	/** as FabuleixingActivity's "自定义" opens it */
	private static FabuxuqiuActivity openForm() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FabuxuqiuActivity.class);
		intent.putExtra("type", 0);
		FabuxuqiuActivity form = Robolectric.buildActivity(FabuxuqiuActivity.class, intent).setup().get();
		Screens.idle();
		return form;
	}

	/** title and fee typed, then the duration (1 day), the place and the description from their screens */
	private static void fill(FabuxuqiuActivity form, String title, String fee, String description) {
		((TextView) form.findViewById(R.id.mingzishuru1)).setText(title);
		((TextView) form.findViewById(R.id.mingzishuru)).setText(fee);
		answer(form, R.id.suozaidiqu, 5555556, new Intent().putExtra("yansexuanzhe", "2"));
		assertEquals("1天", ((TextView) form.findViewById(R.id.suozaidiqu_xuanzhe)).getText().toString());
		answer(form, R.id.banshididian, 90001, new Intent().putExtra("province", new SystemParam("440000", "广东省"))
				.putExtra("city", new SystemParam("440100", "广州市")));
		assertEquals("广东省 广州市", ((TextView) form.findViewById(R.id.banshidia)).getText().toString());
		answer(form, R.id.xuqiumiaosu, 1032, new Intent().putExtra("miaosu", description)
				.putStringArrayListExtra("list", new ArrayList<String>())
				.putStringArrayListExtra("urlmap", new ArrayList<String>()));
	}

	private static void answer(Activity a, int id, int resultCode, Intent data) {
		click(a, id);
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(a).getNextStartedActivityForResult();
		Shadows.shadowOf(a).receiveResult(sent.intent, resultCode, data);
		Screens.idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	/** the rows a list shows, laid out at a phone's width (the placeholder layouts give lists no room of their own) */
	private static String listed(Activity a, int id) {
		RecyclerView list = a.findViewById(id);
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return texts(list);
	}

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
