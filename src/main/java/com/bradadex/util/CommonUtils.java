/*
 * Static helpers shared across the app: a lazily created main-thread Handler, one cached thread
 * pool for background work, an app-wide double-click guard and a dp to px conversion.
 */
package com.bradadex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换等常用方法
 */
public class CommonUtils {

	private static Handler handler;
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static long lastClickTime;

	/** 主线程的 Handler */
	public static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	/** 在主线程执行 */
	public static void runOnUIThread(Runnable runnable) {
		// On the main thread the runnable runs at once; from any other thread it is posted and
		// runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			getHandler().post(runnable);
		}
	}

	/** 在后台线程执行 */
	public static void runInThread(Runnable runnable) {
		executor.execute(runnable);
	}

	/** 500 毫秒内的第二次点击 */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// Only an accepted click moves lastClickTime, so clicks at 0, 300 and 600 ms give false,
		// true, false, since 600 - 0 is at least 500.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
