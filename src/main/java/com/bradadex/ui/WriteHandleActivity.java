/*
 * Copies a caller's brandStr into the brand extra, unless brand is already set, before the parent
 * signing page reads its extras.
 */
package com.bradadex.ui;

import android.os.Bundle;

/**
 * 车辆合同手写签名：与 WriteHandleSellActivity 是同一个签名页面，调用方的 "brandStr" 即 "brand"。
 */
public class WriteHandleActivity extends WriteHandleSellActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("brand")) {
			getIntent().putExtra("brand", getIntent().getStringExtra("brandStr"));
		}
		super.onCreate(savedInstanceState);
	}
}
