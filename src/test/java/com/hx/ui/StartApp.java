package com.hx.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.home.AdShowActivity;
import com.hx.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The README's start command: starts the stand-in server, then the launcher under Robolectric, follows it to
 * the main tabs and prints what that first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** the server must answer before the Application (and SystemConstant) starts */
	@BeforeClass
	public static void server() {
		System.out.println("stand-in server: " + StandInServer.start());
	}

	@Test
	public void start() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		// Fails the test if the launcher has started nothing within the wait.
		Intent next = Screens.awaitStarted(splash);
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		// Building from the captured Intent passes the launcher's extras to the main tabs.
		Activity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		// Runs the work the tabs posted, so their texts are set before they are read.
		Screens.idle();
		System.out.println("== " + main.getClass().getSimpleName() + " shows:");
		for (String text : visibleTexts(main.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
	}

	static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// An INVISIBLE or GONE view returns before its children, so text inside a hidden container
		// is never listed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			// Blank texts are dropped and kept ones trimmed, e.g. "  Home " is listed as "Home".
			if (t != null && t.toString().trim().length() > 0) {
				texts.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), texts);
			}
		}
	}
}
