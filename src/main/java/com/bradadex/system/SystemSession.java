/*
 * Keeps a lazily created singleton with an in-memory login flag and a user record read once from
 * the "user" preferences. The flag is never persisted, so each new process starts logged out until
 * something calls setLoad(true).
 */
package com.bradadex.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bradadex.model.UserInfo;
import com.bradadex.ui.ToolLogin;

/**
 * 旧的登录会话: 是否已登录 (登录界面在服务器登录成功后 setLoad(true)) 和保存在 "user" 里的账号信息。
 */
public class SystemSession {

	private static SystemSession instance;

	private boolean load = false;
	private UserInfo user;
	/** 发车页面回来时需要刷新 */
	public boolean Refresh_SellActivity = false;

	public static synchronized SystemSession getInstance() {
		if (instance == null) {
			instance = new SystemSession();
		}
		return instance;
	}

	public boolean isLoad() {
		return load;
	}

	public void setLoad(boolean load) {
		this.load = load;
	}

	/** 登录界面保存的账号信息 */
	public UserInfo getUser() {
		// Reads preferences only on the first call and caches the result, so later changes to the
		// stored values are not picked up; if the application context was null then, the
		// empty-string user stays cached.
		if (user == null) {
			user = new UserInfo();
			Context context = com.bradadex.ui.BradaDexApplication.applicationContext;
			if (context != null) {
				SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
				user.setLogin_name(sp.getString("login_name", ""));
				user.setToken(sp.getString("token", ""));
				user.setPassword(sp.getString("password", ""));
			} else {
				user.setLogin_name("");
				user.setToken("");
				user.setPassword("");
			}
		}
		return user;
	}

	/** 打开登录界面 */
	public void loginPanel(Context context) {
		Intent intent = new Intent(context, ToolLogin.class);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
		// without it Android throws at startActivity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
