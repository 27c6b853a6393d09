/*
 * File helpers: delete by path, copy a file, and save a Bitmap as a JPEG into the gallery, either
 * as a file under DCIM/Camera plus a media-scanner broadcast or through a MediaStore insert for
 * Android 10 and later. The copy and save methods turn any exception into false.
 */
package com.bradadex.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具: 删除、复制、保存图片到相册
 */
public class FileUtil {

	public static boolean deleteFile(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		// False when the path is null, the file does not exist, or the delete fails.
		return file.exists() && file.delete();
	}

	/** 复制文件，并通知相册 */
	public boolean copyFile(Context context, String from, String to) {
		try {
			File target = new File(to);
			// Creates missing parent directories; a bare name with no parent skips this step.
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			// try-with-resources closes both streams even if the copy throws.
			try (InputStream in = new FileInputStream(from);
					OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			}
			// Asks the media scanner to index the new file so it shows up in the gallery.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 保存图片到相册 (Android 10 以前) */
	public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
			dir.mkdirs();
			File file = new File(dir, fileName);
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality; the name is used as given, so an existing
			// file of that name is overwritten.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 保存图片到相册 (Android 10 及以后，通过 MediaStore) */
	public static boolean saveImageToGalleryQ(Context context, Bitmap bitmap, String fileName) {
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// RELATIVE_PATH exists only from Android 10 on; insert returns null when the provider
			// refuses the row.
			values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
			Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (uri == null) {
				return false;
			}
			OutputStream out = context.getContentResolver().openOutputStream(uri);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
