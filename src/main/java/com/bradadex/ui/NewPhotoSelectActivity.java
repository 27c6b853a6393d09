/*
 * Copies "canchoose" into "temp" before super.onCreate runs, so the parent page sees a "temp"
 * extra; it is -1 when "canchoose" is absent, and an existing "temp" is kept.
 */
package com.bradadex.ui;

import android.os.Bundle;

/**
 * 相册多选（新入口）：与 FaBuMultiPhotoSelectActivity 是同一个页面。
 * 调用方用 "canchoose" 传可选张数，结果同样以 "fileurls" 返回。
 */
public class NewPhotoSelectActivity extends FaBuMultiPhotoSelectActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("temp")) {
			getIntent().putExtra("temp", getIntent().getIntExtra("canchoose", -1));
		}
		super.onCreate(savedInstanceState);
	}
}
