package com.hx.ui.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.fragment.ChehangTabFragment;
import com.bradadex.ui.AllFunctionActivity;
import com.bradadex.ui.HxmemberDetailActivity;
import com.bradadex.ui.NewShangjiaMingluActivity;
import com.bradadex.ui.SearchHxmemberActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The dealers' directory (车商名录, from 更多服务: NewShangjiaMingluActivity's tabs, hxUserFilter/appUserFilter) and the
 * credit search (SearchHxmemberActivity, creditsearch) find the registered users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")// the placeholder layouts stack every view: room for the lists
public class DirectoryTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void theDirectoryListsTheOtherDealers() {
		login("13712400002");
		login("13712400003");
		login("13712400001");
		AllFunctionActivity all = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
		tapTile(all.getWindow().getDecorView(), "车商名录");
		Intent next = Shadows.shadowOf(all).getNextStartedActivity();
		assertEquals(NewShangjiaMingluActivity.class.getName(), next.getComponent().getClassName());
		NewShangjiaMingluActivity directory = Robolectric.buildActivity(NewShangjiaMingluActivity.class, next).setup().get();
		for (Fragment f : directory.getSupportFragmentManager().getFragments()) {
			if (f instanceof ChehangTabFragment) {
				Screens.await("the registered dealers", () -> shows(f.getView(), "13712400002", "13712400003"));
				assertFalse(shows(f.getView(), "13712400001"));
			}
		}
	}

	/** several users found are listed, one opens at once, none is said so */
	@Test
	public void creditSearchFindsRegisteredUsers() {
		login("13712400012");
		login("13712400013");
		login("13712400011");
		SearchHxmemberActivity search = Robolectric.buildActivity(SearchHxmemberActivity.class).setup().get();
		search(search, "1371240001");
		Screens.await("the users found", () -> shows(search.getWindow().getDecorView(), "13712400011", "13712400012", "13712400013"));
		search(search, "13712400013");
		Screens.await("the one user", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
		Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
		assertEquals(HxmemberDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("13712400013", detail.getStringExtra("mobile"));
		search(search, "13799999999");
		Screens.await("nobody", () -> "抱歉搜索不到该用户".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** the one dealer found opens its detail (HxmemberDetailActivity): the credit value and the graded score the server keeps */
	@Test
	public void creditDetailShowsTheStoredCredit() {
		login("13712400022");
		login("13712400021");
		SearchHxmemberActivity search = Robolectric.buildActivity(SearchHxmemberActivity.class).setup().get();
		search(search, "13712400022");
		Screens.await("the one dealer", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
		HxmemberDetailActivity detail = Robolectric.buildActivity(HxmemberDetailActivity.class,
				Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
		Screens.await("the dealer's credit", () -> shows(detail.findViewById(R.id.creditvalue), "0|"));
		assertEquals("(信用较差)", ((TextView) detail.findViewById(R.id.credittype)).getText().toString());// 300, none given yet
		assertEquals("13712400022", ((TextView) detail.findViewById(R.id.shoujihao)).getText().toString());
	}

	// ---------------------------------------------------------------- steps

	private static void search(SearchHxmemberActivity search, String words) {
		TextView box = search.findViewById(R.id.sousuoshuru);
		box.setText(words);
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Screens.idle();
	}

	/** taps the service tile with the title */
	private static void tapTile(View root, String title) {
		shows(root);
		View tile = (View) find(root, title).getParent();
		tile.findViewById(R.id.totallayout).performClick();
		Screens.idle();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login", login::isFinishing);
	}

	private static boolean shows(View root, String... parts) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		String all = collect(root);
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
			sb.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(collect(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}
}
