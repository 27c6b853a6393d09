/*
 * Converts a plain "reg" URL array into the CarDetailModel extra that MyGalleryExtActivity reads,
 * then lets the parent build the gallery.
 */
package com.bradadex.ui;

import android.os.Bundle;

import com.bradadex.model.CarDetailModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 车辆大图浏览（以图片地址数组 "reg" 打开）：与 MyGalleryExtActivity 是同一个页面。
 */
public class MyGalleryExtImageActivity1 extends MyGalleryExtActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		String[] reg = getIntent().getStringArrayExtra("reg");
		// This runs before super.onCreate. An existing cardetailmodel extra takes precedence over
		// reg.
		if (reg != null && !getIntent().hasExtra("cardetailmodel")) {
			CarDetailModel model = new CarDetailModel();
			model.setBigPicList(new ArrayList<String>(Arrays.asList(reg)));
			getIntent().putExtra("cardetailmodel", model);
		}
		super.onCreate(savedInstanceState);
	}
}
