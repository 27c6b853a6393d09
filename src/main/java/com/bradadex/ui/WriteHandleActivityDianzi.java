/*
 * Captures a handwritten signature on a full-screen drawing view, uploads it as a JPEG and then
 * submits the returned image path with the order parameters the caller passed in. findviews reads
 * the "map" extra, sizes the window to the display and adds a PaintView, whose strokes are
 * committed into an off-screen bitmap. Tapping OK after at least one stroke starts a worker thread
 * that shrinks, rotates and multipart-POSTs that bitmap. If the response has a relativePath,
 * submit sends it with the app credentials to submitUrl, and a "success" reply opens
 * NewPagesOneActivity with the contract ids. The flags, picUrl and params1 are shared between the
 * UI thread and that worker, and UI changes from the worker go through handler.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HttpHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.SerializableMap;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class WriteHandleActivityDianzi extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private GoucheModel gouCheModel;
	private RelativeLayout tablet_clear, tablet_ok;
	PaintView mView;
	/**
	 * Set true when a stroke is finished and false again by the clear button; the OK button
	 * refuses to upload while it is false.
	 */
	private boolean iswrite = false;
	private FrameLayout tablet_view;
	/**
	 * The window attributes, resized in findviews to the display size; PaintView reads their width
	 * and height to size its cache bitmap, so they must be set before the view is built.
	 */
	WindowManager.LayoutParams layoutParams;
	/**
	 * Relative path of the uploaded image, written by the upload thread and sent as the "picUrl"
	 * parameter.
	 */
	private String picUrl = "";
	/**
	 * Creation time in milliseconds as text, shown as the signing date.
	 */
	private String time = "";
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	private String telhuanxinid;
	/** where the signature goes: a new contract here, the buyer's signature in WriteHandleSellActivityDianzi */
	protected String submitUrl = HxServiceUrl.SAVECONTRACT2;

	/**
	 * Drawing surface: finished strokes live in cachebBitmap through cacheCanvas, and only the
	 * stroke in progress is kept in path.
	 */
	class PaintView extends View {
		public Bitmap getCachebBitmap() {
			return cachebBitmap;
		}

		private Path path;
		private Bitmap cachebBitmap;
		private Paint paint;
		private float cur_x, cur_y;

		public PaintView(Context context) {
			super(context);
			init();
		}

		private void init() {
			paint = new Paint();
			Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
			paint.setTypeface(font);

			paint.setAntiAlias(true);
			paint.setStrokeWidth(3f);
			paint.setStyle(Paint.Style.STROKE);
			path = new Path();
			// RGB_565 has no alpha, so the light grey fill below becomes the opaque background of
			// the uploaded image.
			cachebBitmap = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.RGB_565);
			cacheCanvas = new Canvas(cachebBitmap); // 设置要绘制内容的目标位图对象
			cacheCanvas.drawColor(Color.rgb(236, 237, 241));

		}

		public void clear() {
			if (cacheCanvas != null) {
				// Starts over: the old cache is painted over, then a fresh background bitmap,
				// canvas, paint and empty path replace the old ones, discarding any stroke in
				// progress.
				cacheCanvas.drawPaint(paint);
				paint = new Paint();
				Typeface font1 = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
				paint.setTypeface(font1);
				paint.setAntiAlias(true);
				paint.setStrokeWidth(3f);
				paint.setStyle(Paint.Style.STROKE);
				path = new Path();
				cachebBitmap = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.RGB_565);
				cacheCanvas = new Canvas(cachebBitmap); // 设置要绘制内容的目标位图对象
				cacheCanvas.drawColor(Color.rgb(236, 237, 241));
				invalidate();
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The cache is drawn first so the live path appears on top of the finished strokes.
			canvas.drawBitmap(cachebBitmap, 0, 0, null);
			canvas.drawPath(path, paint);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Only ever grows the cache: for a 1080x1920 cache and a 1080x1700 view it returns at
			// once, while a 1200x1700 view gives a new 1200x1920 bitmap with the old content
			// copied at the origin.
			int curW = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
			int curH = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
			if (curW >= w && curH >= h) {

				return;
			}

			if (curW < w)
				curW = w;
			if (curH < h)
				curH = h;

			// grow the cache bitmap, keeping what has been drawn so far
			Bitmap newBitmap = Bitmap.createBitmap(curW, curH, Bitmap.Config.ARGB_8888);
			Canvas newCanvas = new Canvas();
			newCanvas.setBitmap(newBitmap);
			if (cachebBitmap != null) {
				newCanvas.drawBitmap(cachebBitmap, 0, 0, null);
			}
			cachebBitmap = newBitmap;
			cacheCanvas = newCanvas;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// The first touch hides the handwriting hint label.
				shouxiequ.setVisibility(View.GONE);
				cur_x = x;
				cur_y = y;
				path.moveTo(cur_x, cur_y);
				break;
			case MotionEvent.ACTION_MOVE:
				// The previous point serves as the control point and the current one as the end,
				// which smooths the line between touch samples.
				path.quadTo(cur_x, cur_y, x, y);
				cur_x = x;
				cur_y = y;
				break;

			case MotionEvent.ACTION_UP:
				iswrite = true;
				// The stroke is burned into the cache and the path emptied, so onDraw never draws
				// it twice.
				cacheCanvas.drawPath(path, paint);
				path.reset();
				break;
			}
			invalidate();
			// Consuming every event keeps MOVE and UP events coming after DOWN.
			return true;
		}

	}

	/**
	 * Canvas that draws into the PaintView cache; it is swapped out whenever clear or
	 * onSizeChanged replaces the bitmap.
	 */
	private Canvas cacheCanvas;
	/**
	 * Request parameters from the caller; submit adds credentials and picUrl to this same map
	 * before sending it.
	 */
	private Map<String, String> params1;
	private VerticalTextView qianshushijian;
	private VerticalTextView shouxiequ;
	private boolean issubmit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_pad);
		findviews();
	}

	private void findviews() {
		time = System.currentTimeMillis() + "";
		Bundle b = getIntent().getExtras();
		telhuanxinid = getIntent().getStringExtra("telhuanxinid");

		SerializableMap map = (SerializableMap) b.get("map");
		if (map != null) {
			params1 = map.getMap();
			if (params1 == null) {
				Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show();
				finish();
			}
			// An optional "memo" entry holds JSON for the order, passed on to the next screen on
			// success.
			if (params1.containsKey("memo")) {
				String str = params1.get("memo");
				if (str != null && !str.equals("")) {
					gouCheModel = (GoucheModel) JsonUtil.jsonToBean(str, GoucheModel.class);
				}
			}
		} else {
			Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show();
			finish();
		}

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		tablet_ok = (RelativeLayout) findViewById(R.id.tablet_ok);
		tablet_ok.setOnClickListener(this);
		tablet_clear = (RelativeLayout) findViewById(R.id.tablet_clear);
		tablet_clear.setOnClickListener(this);
		tablet_view = (FrameLayout) findViewById(R.id.tablet_view);

		// This must run before PaintView is created, because its init sizes the cache bitmap from
		// these values.
		layoutParams = getWindow().getAttributes();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		layoutParams.height = d.getHeight();
		layoutParams.width = d.getWidth();
		getWindow().setAttributes(layoutParams);

		mView = new PaintView(this);
		tablet_view.addView(mView);

		mView.requestFocus();

		qianshushijian = (VerticalTextView) findViewById(R.id.qianshushijian);
		shouxiequ = (VerticalTextView) findViewById(R.id.shouxiequ);
		if (time != null) {
			qianshushijian.setText("签署日期: " + getstrTime(Long.parseLong(time)));
		}
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.tablet_clear:
			mView.clear();
			iswrite = false;
			break;
		case R.id.tablet_ok:
			// The upload needs at least one completed stroke since the last clear.
			if (iswrite != true) {
				Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// issubmit blocks repeat taps while an upload is running. It is reset when the
				// upload or submit fails, or when the server answers with a message other than success.
				if (!issubmit) {
					issubmit = true;
					if (loadinglayout != null) {
						loadinglayout.setVisibility(View.VISIBLE); // 显示加载条
						commonLoadingView.show();// 启动加载条
					}

					uploadFile(mView.getCachebBitmap());
				}
			}
			break;
		}
	}

	public void uploadFile(final Bitmap cachebBitmap) {
		new Thread() {
			public void run() {
				try {
					Bitmap bitmap = cachebBitmap;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int options = 100;
					// Recompresses at a quality 15 lower on each pass until the output is at most
					// 100 KB; the check is length/1024 in integer division, so anything up to
					// 102399 bytes passes.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					while (baos.toByteArray().length / 1024 > 100) {
						baos.reset(); // 重置baos即清空baos
						bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
						options -= 15; // 每次都减少15
					}
					try {
						ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
						// Decoding the shrunk JPEG and turning it 90 degrees counterclockwise; if
						// memory runs out, the bitmap from before the failing step is uploaded
						// unrotated.
						bitmap = BitmapFactory.decodeStream(isBm, null, null);
						Matrix matrix = new Matrix();
						matrix.postRotate(-90);
						int height = bitmap.getHeight();
						int width = bitmap.getWidth();
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
					} catch (OutOfMemoryError e) {
					}
					String result = "-1";
					String requestUrl = SystemConstant.HTTP_SERVICE_URL + "weixin/upload.htm"; // 上传文件的地址
					HttpURLConnection conn = null;
					DataOutputStream dos = null;
					// A random boundary separates the single part from the rest of the multipart
					// body.
					String BOUNDARY = UUID.randomUUID().toString(); // 分隔线
					String PREFIX = "--";
					String LINE_END = "\r\n";
					String CONTENT_TYPE = "multipart/form-data"; // 内容类型
					try {
						URL url = new URL(requestUrl);
						conn = (HttpURLConnection) url.openConnection();
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setUseCaches(false);
						conn.setReadTimeout(10 * 1000);
						conn.setConnectTimeout(10 * 1000);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Connection", "Keep-Alive");
						conn.setRequestProperty("Charset", "UTF-8");
						conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
						dos = new DataOutputStream(conn.getOutputStream()); // 输出流向服务器写数据
						StringBuilder sb = new StringBuilder();
						sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
						// The part is named "file", and the file name is the current time in
						// milliseconds with a .jpg suffix.
						sb.append("Content-Disposition: form-data; name=\"file\";filename=\"").append(new Date().getTime()).append(".jpg").append("\"").append(LINE_END);// 服务器所保存文件
						sb.append(LINE_END);
						dos.writeBytes(sb.toString());
						ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos1);
						InputStream input = new ByteArrayInputStream(baos1.toByteArray());
						byte[] buffer = new byte[1024]; // 定义最大缓存
						int len;
						while ((len = input.read(buffer)) != -1) { // 边读取边发送
							dos.write(buffer, 0, len);
						}
						dos.writeBytes(LINE_END); // 最后添加换行
						// The closing boundary carries a trailing "--" to end the multipart body.
						dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END); // 定义数据最后分隔线
						input.close();
						dos.flush();
						// The response is read one byte at a time, each byte taken as one
						// character.
						InputStream is = conn.getInputStream();
						StringBuffer b1 = new StringBuffer();
						int ch;
						while ((ch = is.read()) != -1) {
							b1.append((char) ch);
						}
						result = b1.toString();
						is.close();
						dos.close();
					} catch (Exception e) {
						result = "-1";
					} finally {
						HttpHelper.closeQuietly(dos);
						if (conn != null) {
							conn.disconnect();
						}
					}
				
					boolean uploaded = false;
					// The upload counts as done only when the response parses to JSON with a
					// "relativePath" key; any other reply, or the "-1" left by an exception,
					// resets the submit state.
					if (result != null && !result.equals("")) {
						JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
						if (json != null && json.has("relativePath")) {
							uploaded = true;
							// The JSON string value keeps its quotes in toString, so they are
							// stripped here.
							picUrl = json.get("relativePath").toString().replace("\"", "");

							// This worker thread gets a Looper and runs it until a submit callback
							// calls quit, which keeps the thread alive for the request.
							Looper.prepare();
							submit();
							Looper.loop();
						}
					}
					if (!uploaded) {
						resetSubmit();
					}
				} catch (Exception e) {
					resetSubmit();

				}
			}
		}.start();

	}

	private void submit() {

		// The credentials and image path are added to the caller's map and the whole map is sent
		// as a GET.
		params1.put("appmobile", BradaDexApplication.appmobile);
		params1.put("apptoken", BradaDexApplication.apptoken);
		params1.put("picUrl", picUrl);
		// The worker thread's Looper, captured so the callbacks can end its loop.
		final Looper looper = Looper.myLooper();
		CustomerHttpClient.execute(this, submitUrl, params1, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String e) {
				// A failed request frees the OK button again and hides the loading view before the
				// worker's loop ends.
				resetSubmit();
				looper.quit();
			}

			@Override
			public void execute(String result) {
				looper.quit();
				final JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
				if (json != null && json.has("message")) {
					final String message = json.get("message").toString();
					// The compared text includes the JSON quotes because toString of a string
					// value keeps them.
					if (message.equals("\"success\"")) {
						handler.post(new Runnable() {
							public void run() {
								try {
									// The next screen is opened only when both ids are present;
									// the description id has its quotes removed.
									if (json.has("contractId") && json.has("desId")) {
										String contractId = json.get("contractId").toString();
										String strId = json.get("desId") + "";
										strId = strId.replaceAll("\"", "");
										Intent intent = new Intent();
										intent.putExtra("selectposition", 0);
										intent.putExtra("strId", strId);
										intent.putExtra("sellhuanxinid", telhuanxinid);
										intent.putExtra("carid", contractId);
										intent.putExtra("gouCheModel", gouCheModel);
										intent.setClass(WriteHandleActivityDianzi.this, NewPagesOneActivity.class);
										startActivity(intent);
										BradaDexApplication.remove();
										finish();
									}
								} catch (Exception e) {

								}
							
							}
						});
					} else {
						// Any other message is shown to the user and another OK tap is allowed.
						handler.post(new Runnable() {
							public void run() {
								issubmit = false;
								Toast.makeText(context, message, Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}
		}, false);
	}

	private void resetSubmit() {
		// Called from the worker thread, so the flag and view changes are posted through handler
		// instead of done in place.
		handler.post(new Runnable() {
			public void run() {
				issubmit = false;
				if (loadinglayout != null) {
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
	}

	public void saveBitmap(Bitmap bitmap) {
		String fileName = null;
		// 创建一个文件夹,如果不存在,就创建它
		fileName = Environment.getExternalStorageDirectory().toString();
		// Writes the bitmap as a quality 80 JPEG named by the current milliseconds into the
		// Download folder of external storage, creating the folder first if needed.
		File file2 = new File(fileName + "/" + "Download");
		if (!file2.exists()) {
			file2.mkdirs();// 创建文件夹
		}
		FileOutputStream b = null;
		try {
			File file1 = new File(fileName + "/" + "Download" + "/" + new Date().getTime() + ".jpg");
			b = new FileOutputStream(file1);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, b);// 把数据写入文件
			b.flush();
			b.close();
			Uri uri = Uri.fromFile(file1);
			// The media scan broadcast makes the new file visible to gallery apps.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getstrTime(long ctime) {
		long time = ctime;
		Date date = new Date(time);
		// Year, month and day with Chinese unit characters, month and day zero-padded, in the
		// default time zone.
		SimpleDateFormat myformat = new SimpleDateFormat("yyyy年MM月dd日");
		String strTime = myformat.format(date);

		return strTime;
	}

}
