/*
 * Copies the older lat/lng extras into latitude/longitude before the parent map page reads its
 * intent.
 */
package com.bradadex.ui;

import android.os.Bundle;

/**
 * 车商位置地图（旧入口名）：与 BaiduMapActivity 是同一个页面；调用方的 "lat"/"lng" 即 "latitude"/"longitude"。
 */
public class MapActivity extends BaiduMapActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate so the parent sees the copied keys. An intent that
		// already has latitude is left unchanged.
		if (!getIntent().hasExtra("latitude")) {
			getIntent().putExtra("latitude", getIntent().getStringExtra("lat"));
			getIntent().putExtra("longitude", getIntent().getStringExtra("lng"));
		}
		super.onCreate(savedInstanceState);
	}
}
