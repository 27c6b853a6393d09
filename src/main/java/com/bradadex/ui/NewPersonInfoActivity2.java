package com.bradadex.ui;

import android.os.Bundle;

/**
 * 个人资料页（新入口）：与 NewPersonInfoActivity 是同一个页面，用户由 "mobile" 指定；
 * 只传了 "appUserId" 的入口（视频、推荐列表）用它代替 "mobile" 去查（接口的 userB 参数）。
 */
public class NewPersonInfoActivity2 extends NewPersonInfoActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.get("mobile") == null && extras.get("appUserId") != null) {
			getIntent().putExtra("mobile", String.valueOf(extras.get("appUserId")));
		}
		super.onCreate(savedInstanceState);
	}
}
