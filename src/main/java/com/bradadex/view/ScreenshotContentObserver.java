/*
 * A ContentObserver built on a given Handler, with one static filepath field shared by every
 * instance and any code in the process.
 */
package com.bradadex.view;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 截图监听：filepath 为要保存分享图的文件路径（未设置时不保存）。
 */
public class ScreenshotContentObserver extends ContentObserver {

    public static String filepath;

    public ScreenshotContentObserver(Handler handler) {
        super(handler);
    }
}
