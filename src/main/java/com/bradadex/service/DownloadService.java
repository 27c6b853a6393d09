/*
 * Runs each download on the IntentService worker thread: it reads the "url" and optional
 * "receiver" extras, rewrites the address through SystemConstant.toServer, streams the body into
 * the camera folder, asks the media scanner to index the file and reports progress. Progress goes
 * out only when the whole-number percentage changes and stays below 100, so 100 is sent once,
 * after both streams are closed and the scan broadcast is sent. Any exception deletes the partial
 * file and sends DOWNLOAD_FAIL with an empty bundle.
 */
package com.bradadex.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.bradadex.system.SystemConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片/视频到相册目录。进度通过 "receiver" (ResultReceiver) 发回: 111 带 "progress" (到 100 为完成)，112 为失败。
 */
public class DownloadService extends IntentService {

	public static final int UPDATE_PROGRESS = 111;
	public static final int DOWNLOAD_FAIL = 112;

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String url = intent.getStringExtra("url");
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		HttpURLConnection conn = null;
		File file = null;
		try {
			conn = (HttpURLConnection) new URL(SystemConstant.toServer(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			// Any status other than 200 is thrown so it takes the same failure path as a network
			// error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			// The file name comes from the original url, not the rewritten one; with no last path
			// segment a timestamped .jpg name is used.
			String name = Uri.parse(url).getLastPathSegment();
			if (name == null || name.length() == 0) {
				name = System.currentTimeMillis() + ".jpg";
			}
			File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
			dir.mkdirs();
			// The millisecond prefix makes repeated downloads of the same name unlikely to
			// overwrite each other.
			file = new File(dir, System.currentTimeMillis() + "_" + name);
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				long done = 0;
				int len;
				int last = -1;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					done += len;
					// With a total of 200000 bytes and 8192 read so far this gives 819200 / 200000
					// = 4; an unknown length (-1) keeps progress at 0, so only one 0 update is
					// sent.
					int progress = total > 0 ? (int) (done * 100 / total) : 0;
					if (progress != last && progress < 100) {
						last = progress;
						send(receiver, progress);
					}
				}
			} finally {
				// The nested finally closes the input even if closing the output throws.
				try {
					if (out != null) {
						out.close();
					}
				} finally {
					in.close();
				}
			}
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			send(receiver, 100);
		} catch (Exception e) {
			if (file != null) {
				file.delete();
			}
			if (receiver != null) {
				receiver.send(DOWNLOAD_FAIL, new Bundle());
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void send(ResultReceiver receiver, int progress) {
		if (receiver == null) {
			return;
		}
		Bundle data = new Bundle();
		data.putInt("progress", progress);
		receiver.send(UPDATE_PROGRESS, data);
	}
}
