/*
 * Keeps the signed-in account in a static cache, loading it lazily from shared preferences as JSON
 * under "account_info" and writing it back there on save. getAccount and getInstitutionId read
 * through the cache, while isLoggedIn always rereads storage, so it reflects what saveAccount last
 * stored.
 */
package com.beldetor.business.aution.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.aution.entity.common.CWAccount;

/**
 * 用户信息工具类
 */
public class AccountHolder {

	/**
	 * Shared by all callers; filled by the first getAccount or by saveAccount.
	 */
	public static CWAccount cachedAccount;

	public static CWAccount getAccount(Context ctx) {
		if (cachedAccount == null)
			cachedAccount = readAccountFromPrefs(ctx);
		return cachedAccount;
	}

	private static CWAccount readAccountFromPrefs(Context ctx) {
		String json = SharedPrefsHelper.loadValue(ctx, "account_info");
		CWAccount account = JSON.parseObject(json, CWAccount.class);
		return account;
	}

	/**
	 * 是否已登录
	 */
	public static boolean isLoggedIn(Context ctx) {
		CWAccount account = readAccountFromPrefs(ctx);
	    return account != null && account.getUserID() > 0;
    }

	/**
	 * 设置并保存 UserInfo
	 */
	public static void saveAccount(Context ctx, CWAccount userInfo) {
		if (userInfo != null) {
			cachedAccount = userInfo;
			String json = JSON.toJSONString(userInfo);
			SharedPrefsHelper.saveValue(ctx, "account_info", json);
		}
	}

	public static int getInstitutionId(Context ctx) {
		CWAccount account = getAccount(ctx);
		if (account != null && account.getDealer() != null)
			return account.getDealer().getInstitutionID();
		// 0 when no account or no dealer is available.
		return 0;
	}

}
