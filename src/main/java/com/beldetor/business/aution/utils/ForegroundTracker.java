/*
 * Tracks whether the app has a resumed activity and notifies listeners when it moves between
 * foreground and background. getInstance hooks the tracker into the application lifecycle once. A
 * resume fires onForeground only when coming from background. A pause schedules a check 600 ms
 * later that fires onBackground only if no resume arrived meanwhile.
 */
package com.beldetor.business.aution.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
	public static final String TAG = ForegroundTracker.class.getName();

	private static ForegroundTracker instance;
	/**
	 * foreground records what listeners were last told; paused records whether the latest event
	 * was a pause.
	 */
	private boolean foreground = false, paused = true;
	/**
	 * Bound to the looper of the thread that builds the instance, which is where the delayed check
	 * runs.
	 */
	private Handler handler = new Handler();
	/**
	 * Copy-on-write lets listeners be added while a notification loop is iterating.
	 */
	private List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();
	private Runnable check;

	/**
	 * Registers the tracker with the application on the first call.
	 * 
	 * @param application the application to register the lifecycle callbacks with
	 * @return the shared instance
	 */
	public static ForegroundTracker getInstance(Application application) {
		// The application argument is used only on the first call; later calls return the same
		// instance.
		if (instance == null) {
			instance = new ForegroundTracker();
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	public void addListener(ForegroundListener listener) {
		listeners.add(listener);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		paused = false;
		boolean wasBackground = !foreground;
		foreground = true;

		// Cancelling the pending check means that switching activities (pause one, resume the next
		// within 600 ms) never reports background.
		if (check != null)
			handler.removeCallbacks(check);

		if (wasBackground) {
			for (ForegroundListener l : listeners) {
				try {
					// A failing listener's exception is swallowed so the remaining listeners are
					// still notified.
					l.onForeground();
				} catch (Exception exc) {
					
				}
			}
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		paused = true;

		if (check != null)
			handler.removeCallbacks(check);

		// Only report background if no activity resumes within the delay
		handler.postDelayed(check = new Runnable() {
			@Override
			public void run() {
				// paused false means a resume came in after this check was scheduled. foreground
				// false means background was already reported.
				if (foreground && paused) {
					foreground = false;
					for (ForegroundListener l : listeners) {
						try {
							l.onBackground();
						} catch (Exception exc) {
							
						}
					}
				}
			}
		}, 600);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	public interface ForegroundListener {
		void onForeground();
		void onBackground();
	}

}
