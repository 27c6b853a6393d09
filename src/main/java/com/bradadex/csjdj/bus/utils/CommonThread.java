/*
 * Queues runnables on the main looper through one shared static Handler, so callers on any thread
 * can hand over UI work.
 */
package com.bradadex.csjdj.bus.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 将任务分发到主线程执行
 */
@SuppressWarnings("ALL")
public final class CommonThread {
    private CommonThread() {
    }

    private static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        mainThreadHandler.post(runnable);
    }
}
