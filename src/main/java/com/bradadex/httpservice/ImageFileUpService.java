/*
 * Uploads each path from the picturs extra one after another on the IntentService worker thread.
 * Each upload uses its list index as the position so events can be matched to items. A missing
 * intent or list does nothing.
 */
package com.bradadex.httpservice;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 在后台上传 Intent 里 "picturs" 列出的图片，结果通过 EventBus 发出 (见 ImageFileService)：
 * 44 的结果是图片的 relativePath，界面直接把它当作上传后的图片地址。
 */
public class ImageFileUpService extends IntentService {

	public ImageFileUpService() {
		super("ImageFileUpService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		ArrayList<String> picturs = intent.getStringArrayListExtra("picturs");
		if (picturs == null) {
			return;
		}
		ImageFileService service = new ImageFileService();
		for (int i = 0; i < picturs.size(); i++) {
			service.uploadCarImgFile(picturs.get(i), i, true);
		}
	}
}
