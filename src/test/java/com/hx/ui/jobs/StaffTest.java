/*
 * Drives the company staff screens against a local server: each test logs a phone number in
 * through the login screen's code flow, opens the staff list, and adds members through the add
 * form, whose post picker is answered by handing a result back instead of running the picker. Each
 * screen is built from the intent its predecessor started, and results travel back through
 * receiveResult, so the chain mirrors real navigation without a launcher. What a screen shows is
 * read by walking its view tree, skipping any view that is not VISIBLE together with its subtree.
 * Order matters: each step acts as the phone that logged in most recently.
 */
package com.hx.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.ui.NewAddCompanyMemberActivity;
import com.bradadex.ui.NewCarSerialActivityDuoxuan;
import com.bradadex.ui.NewCarTypeActivity;
import com.bradadex.ui.NewManagerInfoActivity;
import com.bradadex.ui.NewManangerActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Adding a company member (NewManangerActivity's add entry opens NewAddCompanyMemberActivity, addstaff) and listing
 * the company (stafflist); who may manage it, and removing a member (staffsaveordelete type 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")// the placeholder layouts stack every view: room for the list
public class StaffTest {

	/**
	 * The server is started once for the whole class; every test below reaches it only through the
	 * screens.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void addAMemberAndListIt() {
		login("13700000811");
		NewManangerActivity staff = openStaff();
		// The admin row carrying the logged-in number, plus the visible add entry (searchlayout),
		// show that the first user of a company manages it.
		Screens.await("the company's admin row", () -> shows(staff, "管理员", "13700000811"));
		assertEquals(View.VISIBLE, staff.findViewById(R.id.searchlayout).getVisibility());

		// add returns only after the staff screen has been handed the form's RESULT_OK, so the new
		// row can then be awaited.
		add(staff, "13700000812", "李四", "12", "销售");
		Screens.await("the new member in the list", () -> shows(staff, "李四", "销售", "13700000812"));
	}

	/** a member sees its company but may not manage it: no add entry, and the server refuses an add */
	@Test
	public void onlyTheOwnerManagesStaff() {
		login("13700000821");
		add(openStaff(), "13700000822", "王五", "11", "财务");

		// Logging in again switches the session to the member just added, so the staff screen now
		// loads the owner's company as a member sees it.
		login("13700000822");
		NewManangerActivity staff = openStaff();
		Screens.await("the owner's company", () -> shows(staff, "13700000821", "王五", "财务"));
		assertEquals(View.GONE, staff.findViewById(R.id.searchlayout).getVisibility());

		// Built directly rather than through openForm, because openForm waits for the add entry
		// that this user never gets.
		NewAddCompanyMemberActivity form = Robolectric.buildActivity(NewAddCompanyMemberActivity.class).setup().get();
		((TextView) form.findViewById(R.id.et_phone)).setText("13700000823");
		((TextView) form.findViewById(R.id.et_name)).setText("赵六");
		click(form, R.id.tv_add);
		// The expected toast keeps its surrounding quote marks, since that is exactly how the
		// refusal text is shown.
		Screens.await("the refusal", () -> "\"只有管理员可以管理员工\"".equals(ShadowToast.getTextOfLatestToast()));
		// A refused add leaves the form open for another try.
		assertFalse(form.isFinishing());
	}

	/** a wrong phone number and a member of another company are refused; deleting a member takes it off the list */
	@Test
	public void refusedMembersAndDeleting() {
		login("13700000831");
		add(openStaff(), "13700000832", "孙七", "13", "评估师");

		// A third, unrelated phone gets its own add entry, so the refusals below come from the
		// server, not from a hidden entry.
		login("13700000833");
		NewManangerActivity staff = openStaff();
		NewAddCompanyMemberActivity form = openForm(staff);
		((TextView) form.findViewById(R.id.et_phone)).setText("1370000");
		click(form, R.id.tv_add);
		Screens.await("the wrong number refused", () -> "\"请正确输入员工手机号\"".equals(ShadowToast.getTextOfLatestToast()));
		((TextView) form.findViewById(R.id.et_phone)).setText("13700000832");
		click(form, R.id.tv_add);
		// 13700000832 already belongs to the first owner's company, hence this refusal.
		Screens.await("another company's member refused",
				() -> "\"该用户已是其他公司的员工\"".equals(ShadowToast.getTextOfLatestToast()));

		login("13700000831");
		NewManangerActivity owner = openStaff();
		Screens.await("the member", () -> shows(owner, "孙七"));
		View row = rowOf(owner.findViewById(R.id.rv_tools), "孙七");
		// The delete tap only opens the confirmation (commondialog); tuichulayout confirms it and
		// sends the removal.
		row.findViewById(R.id.deletelayout).performClick();
		Screens.idle();
		assertEquals(View.VISIBLE, owner.findViewById(R.id.commondialog).getVisibility());
		click(owner, R.id.tuichulayout);
		Screens.await("the member removed", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		Screens.await("the list reloaded", () -> !shows(owner, "孙七"));
		// The owner's own row stays after the member's row is gone.
		assertTrue(shows(owner, "13700000831"));
	}

	/** a member's 主营品牌 (NewManagerInfoActivity → NewCarSerialActivityDuoxuan): the brand list shows beside its letter bar */
	@Test
	public void pickAMembersBrands() {
		login("13700000841");
		NewManangerActivity staff = openStaff();
		add(staff, "13700000842", "周八", "12", "销售");
		Screens.await("the member", () -> shows(staff, "周八"));
		rowOf(staff.findViewById(R.id.rv_tools), "周八").findViewById(R.id.editlayout).performClick();
		// awaitStarted yields the intent the edit tap started, so the info screen receives the
		// member it was opened for.
		NewManagerInfoActivity info = Robolectric.buildActivity(NewManagerInfoActivity.class, Screens.awaitStarted(staff))
				.setup().get();
		Screens.await("the member's rows", () -> shows(info, "周八"));
		((ViewGroup) info.findViewById(R.id.rv_tools)).getChildAt(4).performClick();
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(info).getNextStartedActivityForResult();
		NewCarSerialActivityDuoxuan brands = Robolectric.buildActivity(NewCarSerialActivityDuoxuan.class, sent.intent)
				.setup().get();
		Screens.await("the brand rows", () -> shows(brands, "奥迪"));
		View list = brands.findViewById(R.id.recyclerView);
		// Holds only because the class-wide tall screen qualifier gives the list room beside the
		// confirm button.
		assertTrue(list.getHeight() > brands.findViewById(R.id.quedinglayout).getHeight());
		View audi = rowOf(list, "奥迪");
		audi.findViewById(R.id.brandlayout).performClick();
		click(brands, R.id.quedinglayout);
		// The brand screen ends with result code 1123, and that same code is handed back to the
		// info screen.
		assertEquals(1123, Shadows.shadowOf(brands).getResultCode());
		Shadows.shadowOf(info).receiveResult(sent.intent, 1123, Shadows.shadowOf(brands).getResultIntent());
		Screens.await("the brand shown", () -> shows(info, "奥迪"));
	}

	// ---------------------------------------------------------------- steps

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		// The code is read from the server's record for this phone, so the test never needs a real
		// message.
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** as the mine screen's staff button opens it */
	private static NewManangerActivity openStaff() {
		NewManangerActivity staff = Robolectric.buildActivity(NewManangerActivity.class).setup().get();
		Screens.idle();
		return staff;
	}

	private static NewAddCompanyMemberActivity openForm(NewManangerActivity staff) {
		// Waits until the add entry is visible before tapping it; a user who may not manage the
		// company never gets past this wait.
		Screens.await("the add entry", () -> staff.findViewById(R.id.searchlayout).getVisibility() == View.VISIBLE);
		click(staff, R.id.searchlayout);
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(staff).getNextStartedActivityForResult();
		// Confirms the entry opens the add form before building the form from that same intent,
		// keeping its extras.
		assertEquals(NewAddCompanyMemberActivity.class.getName(), sent.intent.getComponent().getClassName());
		return Robolectric.buildActivity(NewAddCompanyMemberActivity.class, sent.intent).setup().get();
	}

	/** the add form filled (the post picked on NewCarTypeActivity), sent, and its result handed back */
	private static void add(NewManangerActivity staff, String phone, String name, String postId, String post) {
		NewAddCompanyMemberActivity form = openForm(staff);
		((TextView) form.findViewById(R.id.et_phone)).setText(phone);
		((TextView) form.findViewById(R.id.et_name)).setText(name);
		click(form, R.id.ll_job);
		// The post picker is not run: its intent is checked, then a RESULT_OK carrying postid and
		// poststr extras is handed straight back, as NewCarTypeActivity would answer.
		ShadowActivity.IntentForResult picker = Shadows.shadowOf(form).getNextStartedActivityForResult();
		assertEquals(NewCarTypeActivity.class.getName(), picker.intent.getComponent().getClassName());
		Shadows.shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra("postid", postId).putExtra("poststr", post));
		assertEquals(post, ((TextView) form.findViewById(R.id.tv_job)).getText().toString());
		click(form, R.id.tv_add);
		// The form finishing marks the server's acceptance; its RESULT_OK is then passed to the
		// staff screen so it handles the return as after a real add.
		Screens.await("the member added", form::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
		Shadows.shadowOf(staff).receiveResult(new Intent(staff, NewAddCompanyMemberActivity.class), Activity.RESULT_OK, null);
		Screens.idle();
	}

	private static View rowOf(View list, String text) {
		ViewGroup g = (ViewGroup) list;
		// Only direct children are searched, i.e. rows currently laid out; the first row whose
		// visible text contains the string wins.
		for (int i = 0; i < g.getChildCount(); i++) {
			if (collect(g.getChildAt(i)).contains(text)) {
				return g.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	/** what the screen shows once its pending frames have run (list rows appear at their layout) */
	private static boolean shows(Activity a, String... parts) {
		// Advances the main looper's clock 50 ms first, so posted layout and list-binding work
		// runs before the text is read.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		String all = texts(a);
		// Every part must appear somewhere on screen, in any order and possibly in different rows;
		// with no parts the result is true.
		for (String part : parts) {
			if (!all.contains(part)) {
				return false;
			}
		}
		return true;
	}

	private static String texts(Activity a) {
		return collect(a.getWindow().getDecorView());
	}

	private static String collect(View v) {
		StringBuilder sb = new StringBuilder();
		// A view that is not VISIBLE hides its whole subtree; each shown text is followed by '|'.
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
