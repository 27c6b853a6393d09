/*
 * Bitmap helpers: decode a local file scaled to at most 1280 px per side by power-of-two sampling,
 * download a URL resolved through SystemConstant.toServer, render text as a 400 by 400
 * black-and-white QR code with ZXing, and draw a ScrollView's full content onto white. Download
 * and QR failures return null.
 */
package com.bradadex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import com.bradadex.system.SystemConstant;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具: 读本地图片、下载网络图片、生成二维码、截取 ScrollView。
 */
public class ImageUtil {

	public static int displaywidth;
	public static int displayheight;

	private static final int MAX_SIDE = 1280;
	private static final int QR_SIZE = 400;

	/** 读本地图片，边长大于 1280 时按比例缩小 */
	public static Bitmap getBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until both sides fit, e.g. 4000x3000: 2000 at 2, 1000 at 4, so sample
		// 4 decodes to 1000x750.
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 下载网络图片 (在后台线程调用) */
	public static Bitmap getBitmapurl(String url) {
		return getBitmapurl(url, 1);
	}

	/** 下载网络图片，sampleSize 为缩小的倍数 */
	public static Bitmap getBitmapurl(String url, int sampleSize) {
		HttpURLConnection conn = null;
		try {
			// Blocking network call with 10-second connect and read timeouts; Android throws
			// NetworkOnMainThreadException if this runs on the main thread.
			conn = (HttpURLConnection) new URL(SystemConstant.toServer(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Values below 1 are raised to 1, meaning full size.
			options.inSampleSize = Math.max(1, sampleSize);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 生成二维码图片 */
	public static Bitmap createQRCode(String text) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Margin 1 keeps a one-module quiet zone; UTF-8 lets Chinese text encode.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
			int[] pixels = new int[QR_SIZE * QR_SIZE];
			for (int y = 0; y < QR_SIZE; y++) {
				for (int x = 0; x < QR_SIZE; x++) {
					// Row-major: index y * 400 + x, and a set matrix bit gives a black pixel.
					pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, QR_SIZE, QR_SIZE);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/** ScrollView 全部内容的截图 */
	public static Bitmap getBitmapByScrollView(ScrollView scrollView) {
		// Sums child heights because the ScrollView's own height is only the visible part; a
		// ScrollView holds at most one child.
		int height = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
		}
		// max(1, ...) keeps createBitmap from throwing when the view has zero width or height
		// before layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		scrollView.draw(canvas);
		return bitmap;
	}
}
