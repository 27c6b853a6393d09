/*
 * Drives the electronic-contract screens under Robolectric against StandInServer, each test
 * walking one path from filled terms to the lists that show the result. A test first logs accounts
 * in through the real login screen. It then builds the terms map, opens the preview with confirm,
 * draws a stroke with sign and taps tablet_ok, and checks the started intent and the list text.
 * The logged-in account lives in BradaDexApplication's static appmobile/apptoken, which terms
 * reads when it is called, so the seller must be the last to log in before the terms are built.
 * shows and collect read the screen as '|'-joined visible text after letting the main looper run.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.ui.BradaDexApplication;
import com.bradadex.model.SerializableMap;
import com.bradadex.ui.DianziHeTongActivity;
import com.bradadex.ui.GoucheHetongActivityDianzi;
import com.bradadex.ui.NewHecheHetongActivity;
import com.bradadex.ui.NewHecheHetongActivityDianzi;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.WriteHandleActivityDianzi;
import com.bradadex.ui.WriteHandleSellActivityDianzi;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An electronic contract: the filled form (DianziHetongBiaoActivity hands its terms to the preview,
 * GoucheHetongActivityDianzi), confirmed, signed on WriteHandleActivityDianzi (signature upload, savecontract2) and
 * listed on DianziHeTongActivity (contractlistnew) for both parties; the buyer opens it from the list (contractdet),
 * signs it on WriteHandleSellActivityDianzi (contractsign) and both parties then find it among the signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")// the placeholder layouts stack every view: room for the lists
public class ContractTest {

	/**
	 * Runs once before any test, so every test here shares one server and its stored accounts and
	 * contracts; the tests use distinct phone numbers, so one test's rows do not appear in
	 * another's lists.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void signAContractAndListIt() {
		// Order matters: the buyer logs in first and the seller last, so terms below picks up the
		// seller's appmobile/apptoken as the sender.
		login("13700000872");// the buyer has an account
		login("13700000871");
		WriteHandleActivityDianzi pad = confirm(terms("13700000872", "张三", "李四", "宝马5系"));
		sign(pad);
		// With a stroke drawn the pad submits, and awaitStarted waits for the screen it opens
		// next: the contract tab page carrying the buyer's phone (strId) and the new contract's id
		// (carid).
		click(pad, R.id.tablet_ok);
		Intent next = Screens.awaitStarted(pad);
		assertEquals(NewPagesOneActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13700000872", next.getStringExtra("strId"));
		assertTrue(next.getStringExtra("carid"), next.getStringExtra("carid").matches("[0-9]+"));

		// Built without a type extra this is the pending list, where a contract the seller has
		// signed shows 待乙方签署.
		DianziHeTongActivity contracts = Robolectric.buildActivity(DianziHeTongActivity.class).setup().get();
		Screens.await("the contract being signed", () -> shows(contracts, "卖方:张三  买方:李四", "待乙方签署", "宝马5系"));

		// The buyer's list is built only after his login, so it is loaded with his credentials.
		login("13700000872");
		DianziHeTongActivity buyers = Robolectric.buildActivity(DianziHeTongActivity.class).setup().get();
		Screens.await("the buyer's contract", () -> shows(buyers, "卖方:张三  买方:李四"));
	}

	/** no signature, nothing sent; a contract with oneself is refused; an unsigned contract isn't among the signed */
	@Test
	public void signatureBuyerAndSignedList() {
		// A single account signs as both parties: tel is the seller's own phone and both names are
		// 王五.
		login("13700000881");
		WriteHandleActivityDianzi pad = confirm(terms("13700000881", "王五", "王五", "奥迪A4L"));
		// No stroke yet, so the pad refuses locally with a toast and sends nothing.
		click(pad, R.id.tablet_ok);
		assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
		sign(pad);
		click(pad, R.id.tablet_ok);
		// The refusal toast text includes the surrounding double quotes, so the comparison keeps
		// them.
		Screens.await("the refusal", () -> "\"请正确输入乙方手机号\"".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pad.isFinishing());

		// Only the terms' tel differs from the refused contract above, and this one goes through
		// to the next screen.
		WriteHandleActivityDianzi other = confirm(terms("13700000882", "王五", "赵六", "奥迪A4L"));
		sign(other);
		click(other, R.id.tablet_ok);
		Screens.awaitStarted(other);
		// type 2 opens the signed list; a contract only the seller has signed must not be there.
		Intent signed = new Intent(RuntimeEnvironment.getApplication(), DianziHeTongActivity.class).putExtra("type", 2);
		DianziHeTongActivity list = Robolectric.buildActivity(DianziHeTongActivity.class, signed).setup().get();
		// nodatatext may not exist until the list screen lays out, hence the null check before
		// reading its visibility.
		Screens.await("the signed list", () -> list.findViewById(R.id.nodatatext) != null
				&& list.findViewById(R.id.nodatatext).getVisibility() == View.VISIBLE);
		assertFalse(shows(list, "赵六"));
	}

	@Test
	public void buyerSignsOneOfTwoContracts() {
		// Buyer first, seller last, as in signAContractAndListIt, so both contracts are sent by
		// 周七's account.
		login("13700000892");
		login("13700000891");
		// Two contracts between the same two accounts; only the car differs, and that is what
		// later tells their rows apart.
		for (String car : new String[] {"奔驰C级", "大众帕萨特"}) {
			WriteHandleActivityDianzi pad = confirm(terms("13700000892", "周七", "吴八", car));
			sign(pad);
			click(pad, R.id.tablet_ok);
			Screens.awaitStarted(pad);
		}

		login("13700000892");
		DianziHeTongActivity contracts = Robolectric.buildActivity(DianziHeTongActivity.class).setup().get();
		Screens.await("both contracts", () -> shows(contracts, "品牌型号: 奔驰C级", "品牌型号: 大众帕萨特"));
		tapRow(contracts, "大众帕萨特");
		// getNextStartedActivity consumes the recorded intent, so it is read exactly once and then
		// replayed into a fresh activity.
		Intent open = Shadows.shadowOf(contracts).getNextStartedActivity();
		assertEquals(GoucheHetongActivityDianzi.class.getName(), open.getComponent().getClassName());
		GoucheHetongActivityDianzi contract = Robolectric.buildActivity(GoucheHetongActivityDianzi.class, open).setup().get();
		// Waits until the sign button xiayibu is visible and the loaded contract shows its car and
		// buyer name.
		Screens.await("the contract to sign", () -> contract.findViewById(R.id.xiayibu).getVisibility() == View.VISIBLE
				&& shows(contract, "大众帕萨特", "吴八"));
		click(contract, R.id.xiayibu);
		Intent signing = Shadows.shadowOf(contract).getNextStartedActivity();
		assertEquals(WriteHandleSellActivityDianzi.class.getName(), signing.getComponent().getClassName());
		WriteHandleSellActivityDianzi pad = Robolectric.buildActivity(WriteHandleSellActivityDianzi.class, signing).setup().get();
		// The buyer's pad also refuses an empty signature before anything is sent.
		click(pad, R.id.tablet_ok);
		assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
		sign(pad);
		click(pad, R.id.tablet_ok);
		assertEquals(NewPagesOneActivity.class.getName(), Screens.awaitStarted(pad).getComponent().getClassName());

		Intent signed = new Intent(RuntimeEnvironment.getApplication(), DianziHeTongActivity.class).putExtra("type", 2);
		DianziHeTongActivity buyers = Robolectric.buildActivity(DianziHeTongActivity.class, signed).setup().get();
		// The buyer's signed row offers 支付 but no 提交 button.
		Screens.await("the buyer's signed contract", () -> shows(buyers, "大众帕萨特", "支付"));
		assertFalse("an amount box in the row", shows(buyers, "提交"));
		assertFalse(shows(buyers, "奔驰C级"));
		DianziHeTongActivity pending = Robolectric.buildActivity(DianziHeTongActivity.class).setup().get();
		Screens.await("the contract still to sign", () -> shows(pending, "奔驰C级"));
		assertFalse(shows(pending, "大众帕萨特"));
		click(pending, R.id.yiqianshulayout);// the first switch to 已签署 hides the pending list
		Screens.await("the signed tab", () -> shows(pending, "大众帕萨特"));
		assertFalse(shows(pending, "奔驰C级"));
		login("13700000891");
		// Reuses the type-2 intent, now with the seller logged in: he sees the same signed
		// contract without the buyer's buttons.
		DianziHeTongActivity sellers = Robolectric.buildActivity(DianziHeTongActivity.class, signed).setup().get();
		Screens.await("the seller's signed contract", () -> shows(sellers, "卖方:周七  买方:吴八", "大众帕萨特"));
		assertFalse("the buyer's buttons", shows(sellers, "支付") || shows(sellers, "确认收货"));
		assertFalse(shows(sellers, "奔驰C级"));
	}

	/** a saved contract opened for editing (NewHecheHetongActivity) goes on with its one-decimal split and its "cannot transfer" */
	@Test
	public void anEditedContractKeepsItsSplitAndTransfer() {
		login("13700000912");
		login("13700000911");
		Map<String, String> terms = terms("13700000912", "冯一", "陈二", "日产天籁");
		// Swaps terms' fixed "money":"30" for a fuller set of fields; the replace only matches if
		// terms keeps that exact literal, and a mismatch would leave the memo unchanged.
		terms.put("memo", terms.get("memo").replace("\"money\":\"30\"", "\"money\":\"8.4\",\"priceA\":\"5.6\","
				+ "\"priceB\":\"2.8\",\"transfer\":\"0\",\"prodDate\":\"2018年5月\",\"cardDate\":\"2018年8月\","
				+ "\"carAddress\":\"上海\",\"areacode\":\"310100\",\"pailiang\":\"2.0\",\"mileage\":\"6\","
				+ "\"color\":\"黑色\",\"standardstr\":\"国五\",\"keyCount\":\"2\",\"tradeCount\":\"0\","
				+ "\"carDes\":\"无事故\",\"detailConfi\":\"天窗\",\"paintDes\":\"原漆\",\"bjDes\":\"无钣金\","
				+ "\"fkDate\":\"2024年1月2日\",\"carSerial\":\"1\",\"carType\":\"1\""));
		WriteHandleActivityDianzi pad = confirm(terms);
		sign(pad);
		click(pad, R.id.tablet_ok);
		// The carid from the pad's next screen is the saved contract's id, used below both as id
		// and as idnopass.
		String id = Screens.awaitStarted(pad).getStringExtra("carid");

		// as the contract's 编辑 (NewHecheHetongActivityDianzi) opens it; the payee boxes are the user's to fill
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), NewHecheHetongActivity.class).putExtra("id", id)
				.putExtra("idnopass", id);
		NewHecheHetongActivity form = Robolectric.buildActivity(NewHecheHetongActivity.class, edit).setup().get();
		// Waits until the form has loaded the saved contract, with total price 8.4 and the seller
		// name shown.
		Screens.await("the contract loaded", () -> "8.4".equals(((TextView) form.findViewById(R.id.zongjiashuru))
				.getText().toString()) && shows(form, "冯一"));
		((TextView) form.findViewById(R.id.shoukuanrenshuru)).setText("冯一");
		((TextView) form.findViewById(R.id.kaihuhangshuru)).setText("工商银行");
		((TextView) form.findViewById(R.id.shoukuangzhanghaoshuru)).setText("6222000011112222");
		click(form, R.id.xiayibu);
		Intent next = Screens.awaitStarted(form);
		assertEquals(NewHecheHetongActivityDianzi.class.getName(), next.getComponent().getClassName());
		// The next screen receives the terms as a SerializableMap under "map"; its memo must still
		// carry the edited money and transfer values.
		String memo = ((SerializableMap) next.getSerializableExtra("map")).getMap().get("memo");
		assertTrue(memo, memo.contains("\"transfer\":\"0\"") && memo.contains("\"money\":\"8.4\""));
	}

	/** the contracts screen, rebuilt after a turn of the phone, shows its list page once, not two pages on top */
	@Test
	public void contractListRebuiltShowsOnePage() {
		login("13700000902");
		login("13700000901");
		WriteHandleActivityDianzi pad = confirm(terms("13700000902", "郑九", "钱十", "丰田凯美瑞"));
		sign(pad);
		click(pad, R.id.tablet_ok);
		Screens.awaitStarted(pad);
		ActivityController<DianziHeTongActivity> screen = Robolectric.buildActivity(DianziHeTongActivity.class).setup();
		Screens.await("the contract", () -> shows(screen.get(), "丰田凯美瑞"));
		// recreate stands in for a configuration change; afterwards id_content must hold exactly
		// one child page.
		screen.recreate();
		DianziHeTongActivity turned = screen.get();
		Screens.await("the contract after the turn", () -> shows(turned, "丰田凯美瑞"));
		assertEquals(1, ((ViewGroup) turned.findViewById(R.id.id_content)).getChildCount());
	}

	/** the page the signing pad opens (电子合同 tab), rebuilt after a turn of the phone, shows its contract list once */
	@Test
	public void contractTabRebuiltShowsOneList() {
		login("13700001902");
		login("13700001901");
		WriteHandleActivityDianzi pad = confirm(terms("13700001902", "孙一", "李二", "本田雅阁"));
		sign(pad);
		click(pad, R.id.tablet_ok);
		// The intent the pad started is replayed as-is, so the tab page gets the same extras it
		// gets after signing.
		ActivityController<NewPagesOneActivity> screen = Robolectric.buildActivity(NewPagesOneActivity.class, Screens.awaitStarted(pad)).setup();
		Screens.await("the contract", () -> shows(screen.get(), "本田雅阁"));
		screen.recreate();
		NewPagesOneActivity turned = screen.get();
		Screens.await("the contract after the turn", () -> shows(turned, "本田雅阁"));
		assertEquals(1, ((ViewGroup) turned.findViewById(R.id.id_content)).getChildCount());
	}

	// ---------------------------------------------------------------- steps

	/** taps the list row that shows the text */
	private static void tapRow(Activity a, String text) {
		// Called with no parts only to idle the looper; with nothing to check it returns true.
		shows(a);
		for (View row : a.getWindow().getDecorView().findViewById(R.id.id_content).getTouchables()) {
			// A candidate is a touchable zhengtilayout whose parent's visible text contains the
			// given text; the first such row in touchables order is clicked.
			if (row.getId() == R.id.zhengtilayout && collect((View) row.getParent()).contains(text)) {
				row.performClick();
				Screens.idle();
				return;
			}
		}
		// No matching row fails the test rather than silently tapping nothing.
		throw new AssertionError("no row with " + text);
	}

	/**
	 * Logs in through the real screen: enter the phone, tap fasong, wait until the server has
	 * issued a code for that phone, enter it, submit, and wait for the login screen to finish.
	 */
	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** what DianziHetongBiaoActivity's submit hands on: the buyer's phone and the terms (memo) */
	private static Map<String, String> terms(String buyer, String seller, String buyerName, String car) {
		Map<String, String> map = new HashMap<>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("tel", buyer);
		map.put("memo", "{\"nameA\":\"" + seller + "\",\"idcardA\":\"110101199001011234\",\"nameB\":\"" + buyerName
				+ "\",\"idcardB\":\"110101199202022345\",\"brandStr\":\"" + car + "\",\"money\":\"30\",\"reserveMoney\":\"1\","
				+ "\"balance\":\"29\",\"skMan\":\"" + seller + "\",\"bank\":\"工商银行\",\"skNumber\":\"6222000011112222\","
				+ "\"phone\":\"" + BradaDexApplication.appmobile + "\"}");
		return map;
	}

	/** the preview as DianziHetongBiaoActivity opens it, confirmed: the signing pad it opens */
	private static WriteHandleActivityDianzi confirm(Map<String, String> terms) {
		// Replays what the form hands the preview: the terms wrapped in a SerializableMap under
		// "map", with id and type extras both "-1".
		SerializableMap map = new SerializableMap();
		map.setMap(terms);
		Bundle extras = new Bundle();
		extras.putSerializable("map", map);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoucheHetongActivityDianzi.class).putExtras(extras)
				.putExtra("id", "-1").putExtra("type", "-1");
		GoucheHetongActivityDianzi preview = Robolectric.buildActivity(GoucheHetongActivityDianzi.class, intent).setup().get();
		// The preview is idled before querenfasong is tapped, and its next started intent must be
		// the signing pad, which is built from that intent.
		Screens.idle();
		click(preview, R.id.querenfasong);
		Intent next = Shadows.shadowOf(preview).getNextStartedActivity();
		assertEquals(WriteHandleActivityDianzi.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(WriteHandleActivityDianzi.class, next).setup().get();
	}

	/** one stroke on the pad */
	private static void sign(WriteHandleActivityDianzi pad) {
		// The drawing surface is taken as the last child of tablet_view.
		View paint = ((ViewGroup) pad.findViewById(R.id.tablet_view)).getChildAt(((ViewGroup) pad.findViewById(R.id.tablet_view)).getChildCount() - 1);
		long t = SystemClock.uptimeMillis();
		// One stroke: down at (10,10), move to (60,40) 10 ms later, up at (90,50) 10 ms after
		// that.
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
		Screens.idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	/** what the screen shows once its pending frames have run (list rows appear at their layout) */
	private static boolean shows(Activity a, String... parts) {
		// Runs 50 ms of main-looper time so posted layout and list updates land, then requires
		// every part to appear in the collected text.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		String all = collect(a.getWindow().getDecorView());
		for (String part : parts) {
			if (!all.contains(part)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Skips any view that is not VISIBLE together with its whole subtree; each TextView adds its
	 * text plus '|', so a row with "A" and "B" gives "A|B|", and a part must lie within one
	 * TextView unless it spells out the '|'.
	 */
	private static String collect(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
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
