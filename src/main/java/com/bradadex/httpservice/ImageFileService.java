/*
 * Sends a local image file as a multipart/form-data POST and turns the outcome into EventBus
 * events. upload() does the blocking network work on the caller's thread and returns the reply
 * text or null. uploadCarImgFile wraps it: it posts one event per progress change and then a final
 * success or failure event, each tagged with the file path and list position.
 */
package com.bradadex.httpservice;

import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片上传: multipart POST 到图片上传接口，服务器返回带 relativePath 的 JSON。
 */
public class ImageFileService {

	/** 图片上传接口 */
	public static final String UPLOAD_URL = SystemConstant.HTTP_SERVICE_URL + "mobile/uploadimg.json";

	/** 正在上传 (由上传的界面设置和清除) */
	public static Boolean flag = false;

	public interface ProgressListener {
		void onProgress(int progress);
	}

	/** 上传车辆图片，进度和结果通过 EventBus 发出 (43 进度, 44 结果为服务器的回应, 45 失败) */
	public void uploadCarImgFile(final String filePath, final int position) {
		uploadCarImgFile(filePath, position, false);
	}

	/** pathOnly: 44 的结果只带图片的 relativePath (ImageFileUpService 的界面直接把结果当图片地址用) */
	void uploadCarImgFile(final String filePath, final int position, boolean pathOnly) {
		// Progress events are posted from the uploading thread itself, as each percentage change
		// happens.
		String result = upload(filePath, new ProgressListener() {
			@Override
			public void onProgress(int progress) {
				EventBus.getDefault().post(new EventBusSkip<UploadImgProgressEvent>(43,
						new UploadImgProgressEvent(filePath, position, progress, null)));
			}
		});
		if (pathOnly) {
			// A reply without a non-empty relativePath, or no reply at all, becomes null here and
			// is reported as failure.
			result = relativePath(result);
		}
		if (result == null) {
			EventBus.getDefault().post(new EventBusSkip<UploadImgProgressEvent>(45,
					new UploadImgProgressEvent(filePath, position, 0, null)));
		} else {
			EventBus.getDefault().post(new EventBusSkip<UploadImgProgressEvent>(44,
					new UploadImgProgressEvent(filePath, position, 100, result)));
		}
	}

	/** 在当前(后台)线程上传一个文件，返回服务器的回应，失败返回 null */
	public static String upload(String filePath, ProgressListener listener) {
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		// The time-based boundary separates the parts of the body; the same string closes the body
		// at the end.
		String boundary = "----hxupload" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(SystemConstant.toServer(UPLOAD_URL)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Chunked mode streams the body as it is written instead of buffering the whole file
			// before sending.
			conn.setChunkedStreamingMode(8192);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// The three session values go first as text fields, then the file part named file.
			writeField(out, boundary, "appmobile", BradaDexApplication.appmobile);
			writeField(out, boundary, "apptoken", BradaDexApplication.apptoken);
			writeField(out, boundary, "devicetoken", BradaDexApplication.devicetoken);
			out.writeBytes("--" + boundary + "\r\n");
			out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
			byte[] buffer = new byte[8192];
			long total = file.length();
			long sent = 0;
			int len;
			int lastProgress = -1;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				sent += len;
				// Whole percent of bytes sent, reported only on change; a 20000-byte file read in
				// 8192-byte chunks reports 40, 81, then 100. An empty file never enters the loop
				// and reports nothing.
				int progress = total == 0 ? 100 : (int) (sent * 100 / total);
				if (listener != null && progress != lastProgress) {
					lastProgress = progress;
					listener.onProgress(progress);
				}
			}
			} finally {
				in.close();
			}
			// The closing delimiter, with its two trailing dashes, ends the multipart body; the
			// response is read only after it.
			out.writeBytes("\r\n--" + boundary + "--\r\n");
			out.flush();
			out.close();
			// Any status other than 200, like any exception, gives null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return readAll(conn.getInputStream());
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** the relativePath of an upload reply, or null when the reply has none */
	static String relativePath(String reply) {
		try {
			String path = new org.json.JSONObject(reply).optString("relativePath");
			// optString returns an empty string for a missing key, which is mapped to null; a null
			// or non-JSON reply throws and also gives null.
			return path.isEmpty() ? null : path;
		} catch (Exception e) {
			return null;
		}
	}

	private static void writeField(DataOutputStream out, String boundary, String name, String value) throws java.io.IOException {
		out.writeBytes("--" + boundary + "\r\n");
		out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
		// A null session value is sent as an empty field; the value is encoded as UTF-8.
		out.write((value == null ? "" : value).getBytes("UTF-8"));
		out.writeBytes("\r\n");
	}

	/**
	 * Reads the stream to its end, closes it, and decodes the collected bytes as UTF-8.
	 */
	static String readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		in.close();
		return bos.toString("UTF-8");
	}
}
