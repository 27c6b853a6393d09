/*
 * Process-wide singleton for overlay windows. It checks the overlay permission, builds
 * LayoutParams with the right window type, and adds or removes views through a WindowManager
 * cached by getWindowManager. addWindowView and removeWindowView do nothing until getWindowManager
 * has been called once.
 */
package com.bradadex.util.floatwindowpermission;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗: 权限检查，添加和移除悬浮的 View。
 */
public class FloatWindowManager {

	private static FloatWindowManager instance;

	/** 悬浮提示正在显示 */
	public boolean isShowWindowToast = false;
	private WindowManager windowManager;

	public static synchronized FloatWindowManager getInstance() {
		if (instance == null) {
			instance = new FloatWindowManager();
		}
		return instance;
	}

	public WindowManager getWindowManager(Context context) {
		if (windowManager == null) {
			// Using the application context keeps the cached manager from holding an Activity.
			windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager;
	}

	/** 是否有悬浮窗权限 */
	public boolean checkPermission(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(context);
		}
		// Before API 23 the overlay permission is granted at install, so no runtime check applies.
		return true;
	}

	/** flags 为 WindowManager.LayoutParams 的标志 */
	public WindowManager.LayoutParams getWindowParams(int flags, int gravity, int width, int height) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// API 26 and later reject TYPE_PHONE for overlays and require TYPE_APPLICATION_OVERLAY.
		params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.TRANSLUCENT;
		params.flags = flags;
		params.gravity = gravity;
		params.width = width;
		params.height = height;
		return params;
	}

	public void addWindowView(View view, WindowManager.LayoutParams params) {
		// A view that has a parent is already attached, so adding it again is skipped.
		if (windowManager == null || view == null || view.getParent() != null) {
			return;
		}
		try {
			windowManager.addView(view, params);
			isShowWindowToast = true;
		} catch (Exception e) {
			// A failed add, for example without the permission, clears the showing flag.
			isShowWindowToast = false;
		}
	}

	public void removeWindowView(View view) {
		if (windowManager == null || view == null || view.getParent() == null) {
			return;
		}
		try {
			windowManager.removeView(view);
		} catch (Exception e) {
		}
	}
}
