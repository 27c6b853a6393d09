// Stand-in for the Aliyun video demo helper com.aliyun.video.common.utils.ThreadUtils:
// runs a task on the main thread (at once when already there).
package com.aliyun.video.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
