/*
 * Downloads a JSON map of mobile numbers to expiry times on a worker thread. On the UI thread it
 * then swaps the map into BradaDexApplication and recomputes the current account's time.
 */
package com.bradadex.util;

import android.content.Context;

import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.hx.update.NetHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 三车会员: 从服务器的资源文件 (与渠道信息 hxcarChannel.txt 同一目录的 threeCarVip.txt，
 * JSON 对象 {手机号: 到期时间}) 读入每个账号的到期时间。当前账号的时间未过期时
 * BradaDexApplication.isThreeCarVipActive() 为 true。读取失败时保持原来的数据。
 */
public class ThreeCarVipManager {

	public static final String THREE_CAR_VIP_URL = SystemConstant.HTTP_SERVICE_URLYUMING
			+ "resource/android/threeCarVip.txt";

	public static void refresh(Context context) {
		refresh(context, null);
	}

	/** 重新读取，然后在主线程执行 callback (读取失败时也执行) */
	public static void refresh(Context context, final Runnable callback) {
		CommonUtils.runInThread(new Runnable() {
			@Override
			public void run() {
				// map stays null when the download returns null or parsing throws, so the old data
				// is kept.
				Map<String, String> map = null;
				try {
					String text = NetHelper.httpStringGet(THREE_CAR_VIP_URL);
					if (text != null) {
						JSONObject json = new JSONObject(text.trim());
						map = new HashMap<String, String>();
						Iterator<String> keys = json.keys();
						while (keys.hasNext()) {
							String mobile = keys.next();
							map.put(mobile, json.optString(mobile, ""));
						}
					}
				} catch (Exception e) {
					map = null;
				}
				final Map<String, String> loaded = map;
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						// The fields are replaced only on the UI thread, after the map is fully
						// built.
						if (loaded != null) {
							BradaDexApplication.threeCarVipMap = loaded;
							BradaDexApplication.threeCarVipLoaded = true;
						}
						// Runs on every refresh, failed or not, so the computed time follows
						// whatever map is currently held.
						BradaDexApplication.updateThreeCarVipTime();
						// The callback likewise runs whether or not loading succeeded.
						if (callback != null) {
							callback.run();
						}
					}
				});
			}
		});
	}
}
