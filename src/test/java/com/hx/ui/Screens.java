package com.hx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Shadows;

import static org.junit.Assert.assertNotNull;

/** Test helper: waits for what the app does on its own threads and on the main looper. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper until nothing is due. */
	public static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the activity has started another one (requests run on real threads). */
	public static Intent awaitStarted(Activity activity) {
		long end = System.currentTimeMillis() + 15000;
		Intent next;
		while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			idle();
			sleep(20);
		}
		assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
		return next;
	}

	/** Runs the main looper until the condition holds (or fails after 15 s). */
	public static void await(String what, java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			idle();
			sleep(20);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
