/*
 * Opens the system camera as soon as it is created and waits for the photo. onActivityResult takes
 * the bitmap the camera returns in the "data" extra and writes it as a JPEG to the cache
 * directory. It returns the file path in a one-item "address" list with code 101. When there is no
 * camera, the user cancels, no bitmap comes back or saving fails, it finishes without setting a
 * result.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 拍照页：调起系统相机拍一张，保存成 jpg 后以 "address"（路径列表）和结果码 101 返回。
 * 没有相机或取消时直接关闭（RESULT_CANCELED）。
 */
public class DefineCameraActivity extends BaseActivity {
	/** 调用方据此取 "address" */
	public static final int RESULT_PHOTO = 101;
	private static final int REQUEST_CAMERA = 1;

	/** 照片和编辑后图片的存放目录 (不存在时建立) */
	public static String getFolderPath(android.content.Context context) {
		// A "photo" folder inside the app cache, created on first use.
		File dir = new File(context.getCacheDir(), "photo");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means the activity is being recreated, for example after rotation, while
		// the camera request is already open; starting it again would open a second camera.
		if (savedInstanceState != null) {
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// No installed app handles image capture, so the user is told and the screen closes.
		if (intent.resolveActivity(getPackageManager()) == null) {
			Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA) {
			return;
		}
		Bitmap bitmap = null;
		// Without an output file in the request, the camera returns only a small bitmap in the
		// "data" extra.
		if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			bitmap = (Bitmap) data.getExtras().get("data");
		}
		if (bitmap == null) {
			finish();
			return;
		}
		// The timestamp in the name keeps each shot in its own file in the cache root.
		File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG quality 90 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		ArrayList<String> address = new ArrayList<String>();
		address.add(file.getAbsolutePath());
		Intent result = new Intent();
		result.putStringArrayListExtra("address", address);
		setResult(RESULT_PHOTO, result);
		finish();
	}
}
