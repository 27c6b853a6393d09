/*
 * Runs the app's update tasks against the update API and the resource directory. checkUpdate asks
 * the server for the latest version and may replace apkUrl; downloadPackage saves the package
 * under downloadPath and reports through UpdateCallback; update hands the saved file to the system
 * installer. downloadJsBundle and getdbVersion fetch versioned files into bundlePath and store
 * their version numbers in preferences only after a successful download. Call checkUpdate before
 * downloadPackage so that a server-supplied apkUrl is used.
 */
package com.hx.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.httpservice.DownloadListener;
import com.bradadex.httpservice.HttpHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bradadex.util.JsonUtil;

import org.json.JSONObject;

import java.io.File;

/**
 * 应用升级: 检查新版本、下载安装包并安装；下载 RN 的 js bundle；检查基础数据库的版本。
 */
public class UpdateManager {

	public interface UpdateCallback {
		void checkUpdateCompleted(Boolean hasUpdate, CharSequence updateInfo);

		void downloadProgressChanged(int progress);

		void downloadCompleted(Boolean success, CharSequence errorMsg);

		void downloadCanceled();
	}

	public interface DbUpdateCallback {
		/**
		 * Receives whether the server's database version is higher than the stored one; called on
		 * the UI thread.
		 */
		void isNeedUpdate(boolean needUpdate);
	}

	private static final String APK_NAME = "hxcar.apk";
	/** 安装包、js bundle、数据库版本的下载位置 */
	static final String RESOURCE_URL = SystemConstant.HTTP_SERVICE_URLYUMING + "resource/android/";

	private final Context context;
	private UpdateCallback callback;
	private DbUpdateCallback dbCallback;
	/**
	 * Default package location; checkUpdate overwrites it when the latest version entry carries
	 * apkUrl.
	 */
	private String apkUrl = RESOURCE_URL + APK_NAME;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public UpdateManager(Context context, UpdateCallback callback) {
		this(context);
		this.callback = callback;
	}

	public UpdateManager(Context context, UpdateCallback callback, DbUpdateCallback dbCallback) {
		this(context, callback);
		this.dbCallback = dbCallback;
	}

	/** 向服务器查询最新版本，结果交给 checkUpdateCompleted (版本号比本机新时为 true) */
	public void checkUpdate() {
		// A failure while filling the parameters is ignored, so the request still goes out with
		// the fields put so far.
		JSONObject params = new JSONObject();
		try {
			params.put("version", BradaDexApplication.versionCode);
			params.put("system", "android");
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
		} catch (Exception e) {
		}
		CustomerHttpClient.postJson(HxServiceUrl.GET_UPDATE_INFO, params.toString(), new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				boolean hasUpdate = false;
				String info = "";
				try {
					JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
					JsonObject data = json.getAsJsonObject("data");
					// versionInfo is a string that holds a JSON array; only its first element is
					// treated as the latest version.
					JsonArray versions = JsonUtil.jsonToGoogleJsonArray(data.get("versionInfo").getAsString().trim());
					JsonObject latest = versions.get(0).getAsJsonObject();
					String verCode = latest.get("verCode").getAsString();
					// The text reported is verName when present, else the version code.
					info = latest.has("verName") ? latest.get("verName").getAsString() : verCode;
					if (latest.has("apkUrl")) {
						apkUrl = latest.get("apkUrl").getAsString();
					}
					hasUpdate = isNewer(verCode, BradaDexApplication.versionCode);
				} catch (Exception e) {
					hasUpdate = false;
				}
				final boolean has = hasUpdate;
				final String text = info;
				// Posted so that checkUpdateCompleted always runs on the UI thread, on success and
				// failure alike.
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.checkUpdateCompleted(has, text);
						}
					}
				});
			}

			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String result) {
				// A failed request also reports no update with empty text.
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.checkUpdateCompleted(false, "");
						}
					}
				});
			}
		});
	}

	/**
	 * Numeric strings compare as numbers: "120" against "118" is true, "118" against "118" is
	 * false. If either fails to parse, for example "1.2.0", any non-empty remote string that
	 * differs from local counts as newer.
	 */
	static boolean isNewer(String remote, String local) {
		try {
			return Long.parseLong(remote.trim()) > Long.parseLong(local.trim());
		} catch (Exception e) {
			return !TextUtils.isEmpty(remote) && !remote.equals(local);
		}
	}

	/** 下载安装包 */
	public void downloadPackage() {
		// Saved as APK_NAME inside downloadPath, the same file that update() looks for.
		HttpHelper.getInstance().url(apkUrl).addFileName(APK_NAME).addSavePath(BradaDexApplication.downloadPath)
				.addDownLoadListener(new DownloadListener() {
					@Override
					public void onDownloadSuccess(String path, long length) {
						if (callback != null) {
							callback.downloadCompleted(true, "");
						}
					}

					@Override
					public void onDownloadFailed() {
						if (callback != null) {
							callback.downloadCompleted(false, "下载失败");
						}
					}

					@Override
					public void onDownloading(int progress) {
						if (callback != null) {
							callback.downloadProgressChanged(progress);
						}
					}
				}).downloadFile();
	}

	/** 安装下载好的安装包 */
	public void update() {
		File apk = new File(BradaDexApplication.downloadPath, APK_NAME);
		// Does nothing when no package has been downloaded.
		if (!apk.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		// From Android N a file URI cannot be handed to another app, so a FileProvider content URI
		// is used; its authority must match the provider declared for this package, and the read
		// grant lets the installer open it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apk);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** 下载新版本的 js bundle，下次进入 RN 页面时使用 */
	public void downloadJsBundle(final String version) {
		final int code;
		try {
			// A version that does not parse as an integer skips the download.
			code = Integer.parseInt(version.trim());
		} catch (Exception e) {
			return;
		}
		// Example: version " 12 " gives code 12 and the file index.androidjs12.bundle.
		String name = "index.androidjs" + code + ".bundle";
		HttpHelper.getInstance().url(RESOURCE_URL + name).addFileName(name).addSavePath(BradaDexApplication.bundlePath)
				.addDownLoadListener(new DownloadListener() {
					@Override
					public void onDownloadSuccess(String path, long length) {
						// The stored version and the refresh flag change only on success, so a
						// failed download leaves both as they were.
						PreferencesUtils.putInt(BradaDexApplication.applicationContext, "jsbundleVersionCode", code);
						BradaDexApplication.bundleRefresh = true;
					}

					@Override
					public void onDownloadFailed() {
					}

					@Override
					public void onDownloading(int progress) {
					}
				}).downloadFile();
	}

	/**
	 * 检查基础数据库的版本 (资源目录的 hxcarDbVersion.txt: {"verCode":n})；比本机新时下载 hxcar{n}.db 并启用。
	 */
	public void getdbVersion() {
		// NetHelper blocks, so the version check runs off the UI thread.
		CommonUtils.runInThread(new Runnable() {
			@Override
			public void run() {
				int remote = -1;
				try {
					String text = NetHelper.httpStringGet(RESOURCE_URL + "hxcarDbVersion.txt");
					// A null or malformed reply throws here and becomes -1.
					remote = new JSONObject(text.trim()).getInt("verCode");
				} catch (Exception e) {
					remote = -1;
				}
				int local = PreferencesUtils.getInt(BradaDexApplication.applicationContext, "verCode");
				// remote > 0 keeps a failed check (-1) from starting a download; with remote 5 and
				// local 3, hxcar5.db is downloaded.
				final boolean need = remote > 0 && remote > local;
				if (need) {
					final int version = remote;
					String name = "hxcar" + version + ".db";
					HttpHelper.getInstance().url(RESOURCE_URL + name).addFileName(name)
							.addSavePath(BradaDexApplication.bundlePath)
							.addDownLoadListener(new DownloadListener() {
								@Override
								public void onDownloadSuccess(String path, long length) {
									// verCode is stored only once the file has arrived, so after a
									// failed download the next check finds the same gap and tries
									// again.
									PreferencesUtils.putInt(BradaDexApplication.applicationContext, "verCode", version);
								}

								@Override
								public void onDownloadFailed() {
								}

								@Override
								public void onDownloading(int progress) {
								}
							}).downloadFile();
				}
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (dbCallback != null) {
							// need reflects only the version comparison, not whether the download
							// succeeded.
							dbCallback.isNeedUpdate(need);
						}
					}
				});
			}
		});
	}
}
