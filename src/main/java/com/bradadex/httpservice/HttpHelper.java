/*
 * Runs one request per builder. The chained setters store the url and download settings, then
 * get() or downloadFile() copies them and does the network work on a background thread through
 * CommonUtils.runInThread. Results reach the callbacks through CommonUtils.runOnUIThread.
 */
package com.bradadex.httpservice;

import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.hx.update.NetHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 简单的 HTTP 请求: GET 一个 JSON 数组，或下载文件。在后台线程请求，回调在主线程。
 * 每次 getInstance() 得到一个新的请求。
 */
public class HttpHelper {

	private String url;
	private DownloadListener downloadListener;
	private String fileName;
	private String savePath;

	public static HttpHelper getInstance() {
		return new HttpHelper();
	}

	public HttpHelper url(String url) {
		this.url = url;
		return this;
	}

	public HttpHelper addDownLoadListener(DownloadListener listener) {
		this.downloadListener = listener;
		return this;
	}

	public HttpHelper addFileName(String fileName) {
		this.fileName = fileName;
		return this;
	}

	public HttpHelper addSavePath(String savePath) {
		this.savePath = savePath;
		return this;
	}

	/** GET，回应解析成 List&lt;T&gt; */
	public <T> void get(final HttpArrayCallBack<T> callBack) {
		// Copied into a final local so the worker thread uses the url set before this call.
		final String requestUrl = url;
		CommonUtils.runInThread(new Runnable() {
			@Override
			public void run() {
				Object data = null;
				try {
					String body = NetHelper.httpStringGet(requestUrl);
					// Builds List of the callback's declared element type, e.g. a subclass of
					// HttpArrayCallBack<Car> yields List<Car>, so Gson fills in typed elements.
					Type listType = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, callBack.elementType());
					// A null body throws on trim() and lands in the catch, and an empty body makes
					// Gson return null; either way onFailured runs.
					data = new Gson().fromJson(body.trim(), listType);
				} catch (Exception e) {
					data = null;
				}
				final Object result = data;
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							callBack.onFailured();
						} else {
							callBack.onSuccessed(result);
						}
					}
				});
			}
		});
	}

	/** 下载到 savePath/fileName */
	public void downloadFile() {
		final String requestUrl = url;
		final DownloadListener listener = downloadListener;
		// The target file is fixed before the thread starts, so setters called later do not affect
		// this download.
		final File file = new File(savePath, fileName);
		CommonUtils.runInThread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream in = null;
				OutputStream out = null;
				try {
					file.getParentFile().mkdirs();
					conn = (HttpURLConnection) new URL(SystemConstant.toServer(requestUrl)).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(30000);
					// Any status other than 200 becomes an exception so it takes the same cleanup
					// path as a network error.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new java.io.IOException("HTTP " + conn.getResponseCode());
					}
					long total = conn.getContentLength();
					in = conn.getInputStream();
					out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					long done = 0;
					int len;
					int last = -1;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						done += len;
						// Whole percent, posted only when it changes. With total 20000 and
						// 8192-byte reads it goes 40, 81, 100. When the server sends no length,
						// total is -1 and progress stays 0.
						final int progress = total > 0 ? (int) (done * 100 / total) : 0;
						if (progress != last && listener != null) {
							last = progress;
							CommonUtils.runOnUIThread(new Runnable() {
								@Override
								public void run() {
									listener.onDownloading(progress);
								}
							});
						}
					}
					// Streams are closed before file.length() is read, so the reported size is
					// that of the fully written file.
					out.close();
					in.close();
					final long length = file.length();
					if (listener != null) {
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								listener.onDownloadSuccess(file.getAbsolutePath(), length);
							}
						});
					}
				} catch (Exception e) {
					// On any failure both streams are closed and the partly written file is
					// removed before onDownloadFailed is posted.
					closeQuietly(out);
					closeQuietly(in);
					file.delete();
					if (listener != null) {
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								listener.onDownloadFailed();
							}
						});
					}
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	/**
	 * Accepts null and swallows close errors, so on the failure path a close error cannot stop the
	 * failure callback.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}
}
