/*
 * Opens the picture screen for a result, and decodes an image file into a centred square bitmap of
 * a requested side length.
 */
package com.beldetor.business.aution.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.beldetor.business.aution.activity.common.PictureActivity;

public class ImageUtil2 {

	/**
	 * 显示图片界面PictureActivity
	 * @param activity
	 */
	public static void startPictureActivity(final Activity activity) {
		Intent it = new Intent(activity, PictureActivity.class);
		// Request code 30 is how the result is recognised in onActivityResult.
		activity.startActivityForResult(it, 30);
	}


	/**
	 * Crops the centre square. For example, 400x300 gives side 300 starting at x 50, y 0.
	 */
	public static Bitmap cropToSquare(Bitmap bmp) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int s = w > h ? h : w;
		return Bitmap.createBitmap(bmp, w > h ? (w - h) / 2 : 0,
				w > h ? 0 : (h - w) / 2, s, s, null, false);
	}
	
	public static Bitmap decodeSquareBitmap(String sourceFile, int width) {
		Log.i("ImageUtils", "cropSquare " + sourceFile + ", size = " + width);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(sourceFile, opt);
		opt.inJustDecodeBounds = false;
		// The first decode only read the bounds. Here the shorter side is divided by the target,
		// so 1200x900 with width 300 gives 3.
		opt.inSampleSize = Math.min(opt.outWidth, opt.outHeight) / width;
		Bitmap bmp = BitmapFactory.decodeFile(sourceFile, opt);
		if (bmp == null)
			return null;
		Bitmap tmp = cropToSquare(bmp);
		// Recycling only when a new bitmap was produced keeps the returned bitmap usable.
		if (tmp != bmp)
			bmp.recycle();
		Bitmap resized = Bitmap.createScaledBitmap(tmp, width, width, true);
		if (resized != tmp)
			tmp.recycle();
		return resized;
	}

}
