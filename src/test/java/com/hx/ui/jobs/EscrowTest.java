/*
 * Drives the escrow order screens under Robolectric against StandInServer, which is started once
 * for the class. Each test logs in two phones; the later login is the caller the forms act for.
 * Each test then walks the screens by their view ids: it fills fields, clicks, hands picker
 * results back, and builds the next activity from the Intent the previous one started. The small
 * helpers idle the main looper after each input so that posted work runs before the next check,
 * and shows and collect read every TextView's text to find an order on a screen.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.ui.CarSerialActivity;
import com.bradadex.ui.CreateAccountActivity;
import com.bradadex.ui.NewAccountInfoActivity;
import com.bradadex.ui.NewDingdanActivity;
import com.bradadex.ui.NewPayAccountActivity;
import com.bradadex.ui.NewShenqingActivity;
import com.bradadex.ui.NewTradeDetailActivity;
import com.bradadex.ui.ToolLogin;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * An escrow order (交易金账户): NewAccountInfoActivity opens the application (NewShenqingActivity), whose order form
 * (NewDingdanActivity) looks the other party up (getUserInfoByMobile) and sends the order (saveTransactionOrder); its
 * detail opens (bargdetail) and the account lists it (transactionOrderList).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class EscrowTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void orderOpensItsDetailAndLists() {
		// Logging the buyer's phone in first makes it known to the server; the second login leaves
		// 13700000931 as the session, which is why the seller phone is already filled in after the
		// caller-sells choice.
		login("13700000932");// the buyer has an account
		login("13700000931");
		ActivityController<NewAccountInfoActivity> account = Robolectric.buildActivity(NewAccountInfoActivity.class).setup();
		Screens.await("the balance", () -> "0.00".equals(text(account.get(), R.id.huabivalue)));
		click(account.get(), R.id.addcontractlayout);
		NewShenqingActivity apply = start(account.get(), NewShenqingActivity.class);
		click(apply, R.id.chuanjiandingdan);
		NewDingdanActivity form = start(apply, NewDingdanActivity.class);
		click(form, R.id.lijikaitonglayout);// the caller sells
		assertEquals("13700000931", text(form, R.id.sellmanphone));
		set(form, R.id.buymanphone, "13700000932");
		// The lookup of a phone answers into the reminder dialog, which has to be closed before
		// the form is filled in.
		Screens.await("the buyer's lookup", () -> "对方未开通交易金账户，请先邀请对方开通".equals(text(form, R.id.publishdialogtext1)));
		assertEquals(View.VISIBLE, form.findViewById(R.id.tixingdialog).getVisibility());
		click(form, R.id.logistics_close1);
		set(form, R.id.sellmanrealname, "郑九");
		set(form, R.id.sellmancard, "110101199001011234");
		set(form, R.id.buymanrealname, "王十");
		set(form, R.id.buymancard, "110101199202022345");
		click(form, R.id.carchooselayout);
		Intent picker = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(CarSerialActivity.class.getName(), picker.getComponent().getClassName());
		// Hands the car picker's Intent back with result code 10088 and the model in the "pingpai"
		// extra; the detail later shows that same model.
		Shadows.shadowOf(form).receiveResult(picker, 10088, new Intent().putExtra("pingpai", "丰田凯美瑞"));
		// A submit without an amount stops at a toast and starts nothing, so the second submit
		// after the amount is set is the one that sends the order.
		click(form, R.id.chengjiaolayout);
		assertEquals("请先输入车款金额", ShadowToast.getTextOfLatestToast());
		set(form, R.id.dealmoney, "150000");
		click(form, R.id.chengjiaolayout);

		Intent detail = Screens.awaitStarted(form);
		assertEquals(NewTradeDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail is built from the started Intent so it gets the order's extras, then loads
		// asynchronously until the brand line shows.
		NewTradeDetailActivity trade = Robolectric.buildActivity(NewTradeDetailActivity.class, detail).setup().get();
		Screens.await("the order's detail", () -> "品牌型号: 丰田凯美瑞".equals(text(trade, R.id.brandstr)));
		assertEquals("买家: 王十   卖家: 郑九", text(trade, R.id.sellbuyman));

		// Pausing and resuming the account screen is what makes it load its order list again; the
		// list now holds the order.
		account.pause().resume();
		Screens.await("the order on the account", () -> shows(account.get(), "丰田凯美瑞", "买家: 王十   卖家: 郑九"));
	}

	/**
	 * the buyer's escrow account, opened on its form (CreateAccountActivity, as the trade screens open it) with the code
	 * sent to the reserved phone (a wrong one is refused), is open:
	 * 支付车款 on the order's detail opens the pay panel, whose amount the empty balance doesn't cover, so it goes on
	 * to topping the account up, which stays unpaid
	 */
	@Test
	public void openedAccountPaysFromTheDetailAndStaysUnpaid() {
		// Here the seller logs in first, so the caller is the buyer 13700003102.
		login("13700003101");// the seller
		login("13700003102");
		NewDingdanActivity form = Robolectric.buildActivity(NewDingdanActivity.class).setup().get();
		click(form, R.id.jixufachelayout);// the caller buys
		set(form, R.id.sellmanphone, "13700003101");
		Screens.await("the seller's lookup", () -> form.findViewById(R.id.tixingdialog).getVisibility() == View.VISIBLE);
		click(form, R.id.logistics_close1);
		set(form, R.id.sellmanrealname, "郑九");
		set(form, R.id.sellmancard, "110101199001011234");
		set(form, R.id.buymanrealname, "王十");
		set(form, R.id.buymancard, "110101199202022345");
		set(form, R.id.cartitle, "本田雅阁");
		set(form, R.id.dealmoney, "90000");
		click(form, R.id.chengjiaolayout);
		ActivityController<NewTradeDetailActivity> trade = Robolectric.buildActivity(NewTradeDetailActivity.class,
				Screens.awaitStarted(form)).setup();
		Screens.await("the order's detail", () -> "品牌型号: 本田雅阁".equals(text(trade.get(), R.id.brandstr)));

		// Built without extras, as the trade screens open it; every field is typed in by the test.
		CreateAccountActivity account = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
		set(account, R.id.nameshuru, "王十");
		set(account, R.id.idcardshuru, "110101199202022345");
		set(account, R.id.idbankshuru, "6222020200112233445");
		set(account, R.id.shoujihaoshuru, "13700003102");
		click(account, R.id.yanzhengmalayout);// the code is sent to the reserved phone
		Screens.await("the code", () -> StandInServer.sentCode("13700003102") != null);
		String code = StandInServer.sentCode("13700003102");
		set(account, R.id.yanzhengmashuru, code + "0");
		click(account, R.id.guishuhanglayout);
		// The bank picker's answer goes back with result code 101 and the bank name and card type
		// extras.
		Shadows.shadowOf(account).receiveResult(Shadows.shadowOf(account).getNextStartedActivityForResult().intent, 101,
				new Intent().putExtra("bankname", "招商银行").putExtra("cardtype", "借记卡"));
		click(account, R.id.tijiaolayout);
		// Each submit asks for the payment password twice; the first pair differs and fails
		// locally with a toast, and the second pair matches and reaches the server with the wrong
		// code.
		password("123456");
		password("654321");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		password("123456");
		password("123456");
		Screens.await("a wrong code refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误"));
		// A refused code keeps the form open; only the correct code at the next submit finishes
		// it.
		assertFalse(account.isFinishing());
		set(account, R.id.yanzhengmashuru, code);
		click(account, R.id.tijiaolayout);
		password("123456");
		password("123456");
		Screens.await("the account opened", account::isFinishing);

		// Resuming reloads the detail now that the buyer has an account.
		trade.pause().resume();
		// The click sits inside the wait so it repeats until the detail has loaded and the pay
		// panel actually shows.
		Screens.await("the pay panel", () -> {
			click(trade.get(), R.id.zhifulayout);
			return trade.get().findViewById(R.id.accountchargetips).getVisibility() == View.VISIBLE;
		});
		set(trade.get(), R.id.jineshuru, "90000");
		click(trade.get(), R.id.tijiaolayout);
		// The balance is 0.00, so paying 90000 is refused and the screen starts the top-up.
		assertEquals("交易金账户余额不足,请先充值", ShadowToast.getTextOfLatestToast());
		NewPayAccountActivity topUp = start(trade.get(), NewPayAccountActivity.class);
		Screens.await("the balance", () -> "交易金可用余额0.00元".equals(text(topUp, R.id.accountmoney)));
		// The top-up carries the amount typed on the pay panel.
		assertEquals("90000", text(topUp, R.id.chargemoney));
		click(topUp, R.id.weixinpaylayout);
		click(topUp, R.id.zhifulayout);
		// A fresh detail from the same Intent reads the order from the server again, and paid
		// stays at 0.0 because the top-up completes nothing.
		NewTradeDetailActivity again = Robolectric.buildActivity(NewTradeDetailActivity.class, trade.getIntent()).setup().get();
		Screens.await("the order, still unpaid", () -> "0.0元".equals(text(again, R.id.yizhifu)));
	}

	/** an order the caller takes no part in, or without an amount, is refused (the form shows no reason) */
	@Test
	public void orderRules() throws Exception {
		// The order names two other phones, so the caller takes no part in it; the caller then
		// becomes the buyer with amount 0, and neither submit may start the detail.
		login("13700000941");
		NewDingdanActivity form = Robolectric.buildActivity(NewDingdanActivity.class).setup().get();
		set(form, R.id.sellmanphone, "13700000942");
		set(form, R.id.buymanphone, "13700000943");
		for (int id : new int[] {R.id.sellmanrealname, R.id.sellmancard, R.id.buymanrealname, R.id.buymancard, R.id.cartitle}) {
			set(form, id, "本田雅阁");
		}
		set(form, R.id.dealmoney, "90000");
		click(form, R.id.chengjiaolayout);
		set(form, R.id.buymanphone, "13700000941");
		set(form, R.id.dealmoney, "0");
		click(form, R.id.chengjiaolayout);
		// Sleeping in real time lets any request the submits started answer, and the idle then
		// runs what they posted, so a late start would still be seen by the check below.
		Thread.sleep(500);
		Screens.idle();
		assertEquals(null, Shadows.shadowOf(form).getNextStartedActivity());
		NewAccountInfoActivity account = Robolectric.buildActivity(NewAccountInfoActivity.class).setup().get();
		Screens.await("the balance", () -> "0.00".equals(text(account, R.id.huabivalue)));
		// Gives a late list load time to arrive before checking that the car's title is absent.
		Thread.sleep(300);
		assertFalse(shows(account, "本田雅阁"));
	}

	// ---------------------------------------------------------------- steps

	private static void login(String phone) {
		// Login succeeds only with the code the server recorded for that phone, and the login
		// screen finishing is the sign of success.
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		set(login, R.id.shoujihaoshuru, phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		set(login, R.id.yanzhengmashuru, StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** six digits on the payment password pad that shows */
	private static void password(String digits) {
		// The pad is the latest dialog shown; its digits are found by their label text and pressed
		// in order.
		View pad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (char d : digits.toCharArray()) {
			clickText(pad, String.valueOf(d));
		}
		Screens.idle();
	}

	private static boolean clickText(View v, String text) {
		// performClick is true only when the view has a click listener, so a matching label
		// without one lets the search go on to later views.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		// A view that is not a ViewGroup fails the loop test at once, so a leaf that does not
		// match returns false.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (clickText(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static <T extends Activity> T start(Activity from, Class<T> type) {
		// Takes the next started Intent off the queue, so each call checks one more screen in the
		// order it was opened.
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void set(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
		// Idling lets text watchers' posted work, such as the phone lookup, run before the next
		// step.
		Screens.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	private static boolean shows(Activity a, String... parts) {
		// Advances the main looper 50 ms so delayed posts such as list updates run before the
		// texts are read; every part has to appear, and with no parts the answer is true.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		String all = collect(a.getWindow().getDecorView());
		for (String part : parts) {
			if (!all.contains(part)) {
				return false;
			}
		}
		return true;
	}

	private static String collect(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			// The '|' ends each view's text, so neighbouring texts cannot join into a false match;
			// hidden views are included.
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
