package com.hx.ui;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test helper (surefire's listener): after each test, waits for the requests it left running. Their answers are
 * posted to the main looper; one posted while the next test sets up ran before that test's application existed.
 */
public class RequestsSettle extends RunListener {

	@Override
	public void testFinished(Description description) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (requestRunning() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}

	private static boolean requestRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith("com.bradadex.view.LoadingDialog")
						|| frame.getClassName().startsWith("com.bradadex.service.CustomerHttpClient")) {
					return true;
				}
			}
		}
		return false;
	}
}
