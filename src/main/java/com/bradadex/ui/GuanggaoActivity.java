/*
 * Shows a full-screen startup advertisement and then moves on to the main tab screen. onCreate
 * binds the views and requests the ad description. When the reply carries a success message and an
 * ads entry, the image address and link are kept in fields, and the cached image on external
 * storage is shown if there is one. A background task then downloads the current image over that
 * cache. After a parsed reply, a runnable posted with a 500 ms delay opens MainTabActivity and
 * finishes this activity.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HttpHelper;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机端开机广告页面
 */
public class GuanggaoActivity extends BaseActivity {
	ImageView guanggao;
	private ImageView guanggaoxiangqing;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guanggaolayout);
		BradaDexApplication.add(this);
		findviews();
		getdata();
	}

	private void findviews() {
		guanggao = (ImageView) findViewById(R.id.guanggao);
		guanggaoxiangqing = (ImageView) findViewById(R.id.guanggaoxiangqing);
		options = new DisplayImageOptions.Builder()
				// 设置图片下载期间显示的图片
				.showStubImage(R.drawable.baididialog)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.baididialog)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory()
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc()
				.build();// 构建完成
		// The listener reads url when it is clicked, so it passes the href from the latest reply,
		// or the empty string before any reply arrives.
		guanggaoxiangqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.setClass(GuanggaoActivity.this,
						WebViewActivityFenghui.class);
				startActivity(intent);
			}
		});
	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		String urlString = "http://203.0.113.10/mobile/getappads.json";
		CustomerHttpClient.execute(context, urlString, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						// JsonElement.toString keeps the JSON quotes, so the message must equal
						// "success" including its quote marks. When this check fails the main
						// screen still opens, through gotoMain.
						if (jsonobject != null && jsonobject.has("message")
								&& jsonobject.get("message").toString()
										.equals("\"success\"")
								&& jsonobject.has("adsJson")) {
							// An example, when adsJson is a JSON string holding {"url":"a"}:
							// toString gives it wrapped in quotes with escaped inner quotes. The
							// substring drops the outer quotes, and the backslash removal leaves
							// {"url":"a"} for jsonToBean.
							String pageinfo1 = jsonobject.get("adsJson")
									.toString();
							if (!pageinfo1.equals("")) {
								pageinfo1 = pageinfo1.substring(1,
										pageinfo1.length() - 1);
							}
							Paging page = (Paging) JsonUtil.jsonToBean(
									pageinfo1.replaceAll("\\\\", ""),
									Paging.class);
							// When the bean cannot be built, the default background drawable is
							// shown and the image fields keep their previous values.
							if (page != null) {
								imgurl = page.getUrl();
								url = page.getHref();
								setbg(page);
							} else {
								setbg();
							}

							// The switch to the main screen does not wait for setbg or the
							// download. Both are only posted or started, so the ad shows for
							// roughly half a second.
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									Intent i = new Intent();
									i.setClass(GuanggaoActivity.this,
											MainTabActivity.class);
									startActivity(i);
									finish();
								}
							}, 500);
						} else {
							gotoMain();
						}
					}

					@Override
					public void executeFailure(String result) {

					}
				}, false);

	}

	/**
	 * This is the same delayed switch, used when the reply lacks a success message or an ads
	 * entry.
	 */
	private void gotoMain() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent i = new Intent();
				i.setClass(GuanggaoActivity.this, MainTabActivity.class);
				startActivity(i);
				finish();
			}
		}, 500);
	}

	/**
	 * url holds the link opened on click and imgurl holds the image address. Both are set from the
	 * parsed Paging before setbg runs.
	 */
	private String url = "";
	String imgurl = "";

	/**
	 * The page argument is not read here. The image address comes from the imgurl field set just
	 * before the call.
	 */
	private void setbg(final Paging page) {

		handler.post(new Runnable() {

			public void run() {
				String sdcard = Environment.getExternalStorageDirectory()
						.toString();
				String ext = imageExtension(imgurl);
				// The cache name is fixed apart from the extension, so ".png" maps to
				// Download/hx2carguanggao.png. An image with a different extension is looked up
				// under a different file.
				File file = new File(sdcard + "/Download/" + "hx2carguanggao"
						+ ext);
				// A cached file means an earlier download succeeded, so it is shown together with
				// the detail button. Both branches start a fresh download that replaces the cache
				// for later launches.
				if (file.exists()) {
					Log.i("sdcardsdcardsdcard", file.getAbsolutePath());
					guanggaoxiangqing.setVisibility(View.VISIBLE);
					Bitmap bitmap = getLoacalBitmap(file.getAbsolutePath()); // 从本地取图片(在sdcard中获取)
					guanggao.setImageBitmap(bitmap); // 设置ImageView对象
					new SaveImage().execute();
				} else {
					guanggaoxiangqing.setVisibility(View.GONE);
					guanggao.setBackgroundResource(R.drawable.shoujiguanggao);
					new SaveImage().execute();
				}
			}
		});

	}

	/**
	 * 取图片地址最后一段中的扩展名
	 */
	private static String imageExtension(String imgurl) {
		String name = imgurl.substring(imgurl.lastIndexOf('/') + 1);
		int idx = name.lastIndexOf(".");
		return idx >= 0 ? name.substring(idx) : "";
	}

	/**
	 * 加载本地图片
	 */
	public static Bitmap getLoacalBitmap(String url) {
		// Returns null if the file cannot be opened or decoded. The exception is only printed, and
		// the stream is closed in every case.
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HttpHelper.closeQuietly(fis);
		}
		return bitmap;
	}

	/**
	 * This is the fallback when no ad bean was parsed: the detail button is hidden and the bundled
	 * default image is shown.
	 */
	private void setbg() {

		handler.post(new Runnable() {

			public void run() {
				guanggaoxiangqing.setVisibility(View.GONE);
				guanggao.setBackgroundResource(R.drawable.shoujiguanggao);

			}
		});

	}

	/**
	 * Downloads imgurl into the fixed cache path that setbg reads, overwriting any earlier copy.
	 */
	private class SaveImage extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = "";
			try {
				String sdcard = Environment.getExternalStorageDirectory()
						.toString();
				// Creates the Download directory first, since FileOutputStream does not create
				// missing parent folders.
				File file = new File(sdcard + "/Download");
				if (!file.exists()) {
					file.mkdirs();
				}
				String ext = imageExtension(imgurl);
				File file1 = new File(sdcard + "/Download/" + "hx2carguanggao"
						+ ext);
				InputStream inputStream = null;
				FileOutputStream outputStream = null;
				HttpURLConnection Connection = null;
				try {
					URL url = new URL(imgurl);
					Connection = (HttpURLConnection) url
							.openConnection();
					Connection.setRequestMethod("GET");
					Connection.setConnectTimeout(20000);
					// A status other than 200 throws an exception. The outer catch turns it into
					// the failure text, and no file is written.
					if (Connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						inputStream = Connection.getInputStream();
					} else {
						throw new IOException("HTTP "
								+ Connection.getResponseCode());
					}

					// Copies the response in 4 KB chunks. Only the len bytes actually read are
					// written on each pass.
					byte[] data = new byte[1024 * 4];
					int len = 0;
					outputStream = new FileOutputStream(file1);
					while ((len = inputStream.read(data)) != -1) {
						outputStream.write(data, 0, len);
					}
					outputStream.close();
				} finally {
					HttpHelper.closeQuietly(inputStream);
					HttpHelper.closeQuietly(outputStream);
					if (Connection != null) {
						Connection.disconnect();
					}
				}
				result = "图片已保存至：" + file1.getAbsolutePath();

				// The media scanner broadcast registers the saved file so it shows up in media
				// listings.
				Uri localUri = Uri.fromFile(file1);
				Intent localIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
				GuanggaoActivity.this.sendBroadcast(localIntent);
			} catch (Exception e) {
				result = "保存失败！" + e.getLocalizedMessage();
			}

			return result;
		}

		/**
		 * The result text is not used after the task ends.
		 */
		@Override
		protected void onPostExecute(String result) {
		}
	}
}
