/*
 * Collects a handwritten signature and then pays a deposit for the contract named by the extras
 * typeId and carid. findviews reads the intent extras and installs a PaintView, and getxianjin
 * fetches the account balance into money. Tapping tablet_ok uploads the rotated signature bitmap
 * on a worker thread and stores the returned path in picUrl, then tongzhi reports the signing and
 * shows the tishi prompt. From that prompt, buzaitixing either calls pay, then getdata1, and on a
 * car in state "4" opens ChatActivity, or it hands off to the recharge screen; zanbuchaxun sends a
 * chat message and opens the chat instead.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.httpservice.HttpHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 手写签名并支付定金的页面
 */
public class WriteHandleSellActivity extends BaseActivity implements
		View.OnClickListener {

	PaintView mView; // 自定义的画布视图
	/**
	 * Canvas over PaintView's cache bitmap; init, clear and onSizeChanged replace it, and
	 * ACTION_UP draws finished strokes into it.
	 */
	Canvas cacheCanvas;
	private RelativeLayout fanhuilayout, tablet_ok;
	private RelativeLayout tablet_clear;
	WindowManager.LayoutParams layoutParams;

	FrameLayout tablet_view;// 画板区域
	private TextView miaosuxinxi;// 提示
	private TextView diancuol;
	private RelativeLayout tishi, zanbuchaxun, buzaitixing;
	private VerticalTextView qianshushijian,shouxiequ;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;

	/**
	 * Set by PaintView on ACTION_UP and cleared by tablet_clear; tablet_ok refuses to upload while
	 * it is false.
	 */
	private boolean iswrite = false;
	/**
	 * Relative path returned by the upload; tongzhi sends it and the recharge screen receives it
	 * as an extra.
	 */
	private String picUrl = "";
	/**
	 * Account balance from getxianjin; it stays 0 until a success response arrives.
	 */
	double money = 0;
	private String userId = "";
	private String username = "";
	private String photo = "";
	private String typeId = "";
	/**
	 * Deposit from the intent; every use parses it as a float and multiplies by 10000, so "0.5"
	 * becomes 5000.0.
	 */
	private String dingjin = "";
	private String carid = "";
	private String brand = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_pad);
		this.findviews();
		BradaDexApplication.add(this);
		getxianjin();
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

	/**
	 * Requests the balance for appmobile and parses the "money" field only when "message" is
	 * "success"; the failure callbacks are empty, so on error money keeps its old value.
	 */
	private void getxianjin() {
		Map<String, String> mapPar = new HashMap<String, String>();
		mapPar.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, mapPar,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("message")) {
								// JsonElement.toString keeps the JSON quotes, which is why the
								// comparison includes them.
								if (jsonObject.get("message").toString()
										.equals("\"success\"")) {
									money = Double.parseDouble(jsonObject.get(
											"money").toString());
								}
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {
					}
				});
	}

	private void findviews() {
		dingjin = this.getIntent().getStringExtra("dingjin");
		typeId = this.getIntent().getStringExtra("typeId");
		userId = this.getIntent().getStringExtra("userId");// 这个id需要传
		username = this.getIntent().getStringExtra("username");// 这个username需要传
		carid = this.getIntent().getStringExtra("carid");
		photo = this.getIntent().getStringExtra("photo");// 这个photo需要传
		brand = this.getIntent().getStringExtra("brand");
		// finish only schedules the close, so the rest of this method still runs when typeId is
		// missing.
		if (typeId == null || typeId.equals("")) {
			Toast.makeText(context, "\u6570\u636e\u521d\u59cb\u5316\u5f02\u5e38", Toast.LENGTH_SHORT).show();
			finish();
		}
		float f = Float.parseFloat(dingjin);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		tablet_ok = (RelativeLayout) findViewById(R.id.tablet_ok);
		tablet_ok.setOnClickListener(this);
		tishi = (RelativeLayout) findViewById(R.id.tishi);

		miaosuxinxi = (TextView) tishi.findViewById(R.id.miaosuxinxi);
		diancuol = (TextView) tishi.findViewById(R.id.diancuol);
		diancuol.setText("\u6682\u4e0d\u652f\u4ed8");
		zanbuchaxun = (RelativeLayout) tishi.findViewById(R.id.zanbuchaxun);
		buzaitixing = (RelativeLayout) tishi.findViewById(R.id.buzaitixing);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
		
		tablet_clear = (RelativeLayout) findViewById(R.id.tablet_clear);
		tablet_clear.setOnClickListener(this);
		tablet_view = (FrameLayout) findViewById(R.id.tablet_view); // 得到容器视图
		// The window is sized to the display before PaintView is created, because init sizes its
		// bitmap from these layoutParams.
		layoutParams = getWindow().getAttributes();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		layoutParams.height = display.getHeight();
		layoutParams.width = display.getWidth();
		getWindow().setAttributes(layoutParams);
		mView = new PaintView(this); // 创建画布视图
		tablet_view.addView(mView); // 将画布视图添加到容器中去
		mView.requestFocus(); // 屏幕将焦点集中到mView上

		qianshushijian = (VerticalTextView) this.findViewById(R.id.qianshushijian);
		shouxiequ=(VerticalTextView) this.findViewById(R.id.shouxiequ);
		// Shows the signing date from getstrTime, taken once when the page is built.
		qianshushijian.setText("\u7b7e\u7f72\u65e5\u671f: " + WriteHandleSellActivity.getstrTime(System.currentTimeMillis()));
		
		loadinglayout = (LinearLayout) this.findViewById(R.id.loadinglayout);// 加载中布局
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "\u6b63\u5728\u52a0\u8f7d...");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buzaitixing:
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			// Whole units of balance are compared with the scaled deposit; with money 4999.7 and
			// dingjin "0.5", a is 4999 and f is 5000.0, so the recharge branch runs.
			int a=(int)Math.floor(money);
			float f = Float.parseFloat(dingjin);
			f = f * 10000;
			if (a>= f) {// 余额足够，直接支付
				pay();
			} else {// 余额不足，跳转充值支付
				
				// Hands the balance, the deposit as "5000.0"-style text and the uploaded picUrl to
				// the recharge screen, then closes this page.
				Intent intent=new Intent(this,chongzhizhifuYikoujia.class);
				Bundle b=new Bundle();
				b.putString("carid", carid+"");
				b.putString("total", money+"");
				b.putString("payprice", f+"");
				b.putString("typeId", typeId+"");
				b.putString("userId", userId);
				b.putString("username", username);
				b.putString("photo", photo);
				b.putString("idNumber", "1");
				b.putString("brand", brand);
				b.putString("picUrl", picUrl);
				
				intent.putExtras(b);
				startActivity(intent);
				finish();
			}
			
			break;
		case R.id.zanbuchaxun:
			// Sends an extended message carrying typeId and brand to userId before opening the
			// chat with that user.
			Map<String, Object> remap = new HashMap<String, Object>();
			remap.put("protocolContractCarSellTotalId", typeId);
			remap.put("protocolContractCarBrand", brand);
			remap.put("protocolContractTotalzifu", "\u5408\u540c\u5df2\u7b7e\u7f72");
			HxMessageManager.getInstance().sendExtendMessage("\u5408\u540c\u5df2\u7b7e\u7f72", remap, userId,
					BradaDexApplication.userName, "\u5408\u540c\u5df2\u7b7e\u7f72", 0, null);
			Intent intent = new Intent();
			intent.putExtra("userId", "" + userId);
			intent.putExtra("userName", "" + username);
			intent.putExtra("toChatUserHead", "" + photo);
			intent.setClass(WriteHandleSellActivity.this, ChatActivity.class);
			startActivity(intent);
			// 跳转聊天
			BradaDexApplication.remove();
			finish();
			break;
		// ------------------------------电子签名----------------------start
		case R// 清除画板
		.id.tablet_clear:
			mView.clear();
			iswrite = false;
			break;
		case R// 返回
		.id.fanhuilayout:
			finish();
			break;
		case R.id.tablet_ok:// 确定
			// Without at least one finished stroke, a toast is shown and nothing is uploaded.
			if (!iswrite) {
				Toast.makeText(this, "\u8bf7\u5148\u7b7e\u540d", Toast.LENGTH_SHORT).show();
				return;
			}
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			// The upload runs on its own thread; loading stays visible until an error or a later
			// server callback hides it.
			uploadFile(mView.getCachebBitmap());
			break;
		// ------------------------------电子签名----------------------end
		}
	}

	/**
	 * Drawing surface that keeps finished strokes in cachebBitmap and the stroke in progress in
	 * path, so onDraw paints both layers.
	 */
	class PaintView extends View { // 自定义的画布视图
		private float cur_x, cur_y; // 记录手指移动的坐标
		private Paint paint;
		private Path path;
		private Bitmap cachebBitmap;

		/**
		 * Grows the cache to the larger of its current and new size and never shrinks it; with
		 * 720x1280 and a new 1080x1000 view the result is 1080x1280, with old strokes copied at
		 * the origin.
		 */
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			int curW = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
			int curH = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
			if (curW >= w && curH >= h) {
				return;
			}
			if (curW < w)
				curW = w;
			if (curH < h)
				curH = h;
			Bitmap newBitmap = Bitmap.createBitmap(curW, curH,
					Bitmap.Config.ARGB_8888);
			Canvas newCanvas = new Canvas();
			newCanvas.setBitmap(newBitmap);
			if (cachebBitmap != null) {
				newCanvas.drawBitmap(cachebBitmap, 0, 0, null);
			}
			cachebBitmap = newBitmap;
			cacheCanvas = newCanvas;
		}

		public PaintView(Context context) {
			super(context);
			init();
		}

		// 初始化画板
		private void init() {
			paint = new Paint(); // 创建一只画笔
			Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
			paint.setTypeface(font);
			paint.setAntiAlias(true); // 设置抗锯齿
			paint.setStrokeWidth(3);
			paint.setStyle(Paint.Style.STROKE); // 设置为描边模式
			path = new Path();
			// Cache bitmap matches the window size set in findviews and is filled with the pad's
			// background color.
			cachebBitmap = Bitmap.createBitmap(layoutParams.width,
					layoutParams.height, Bitmap.Config.RGB_565); // 创建一个空
			// 的位图对象
			cacheCanvas = new Canvas(cachebBitmap); // 根据该图像创建一个画布
			cacheCanvas.drawColor(Color.rgb(236,237,241));
		}

		// //清空画板
		public void clear() {
			// Resets the pen and path and replaces the cache with a fresh background-filled bitmap
			// at window size, which drops all strokes and any size growth from onSizeChanged.
			if (cacheCanvas != null) {
				cacheCanvas.drawPaint(paint);
				paint = new Paint();
				Typeface font = Typeface.create(Typeface.SANS_SERIF,
						Typeface.BOLD);
				paint.setTypeface(font);
				paint.setAntiAlias(true); // 设置抗锯齿
				paint.setStrokeWidth(3); // 设置笔触的宽度
				paint.setStyle(Paint.Style.STROKE); // 设置为描边模式
				path = new Path();
				cachebBitmap = Bitmap.createBitmap(layoutParams.width,
						layoutParams.height, Bitmap.Config.RGB_565); // 创建一个空
				// 的位图对象
				cacheCanvas = new Canvas(cachebBitmap); // 根据该图像创建一个画布
				cacheCanvas.drawColor(Color.rgb(236,237,241));
				invalidate();
			}
		}

		// //重写绘制的方法
		protected void onDraw(Canvas canvas) {
			// Cache first, then the live path on top, so the stroke being drawn shows before it is
			// committed.
			canvas.drawBitmap(cachebBitmap, 0, 0, null);
			canvas.drawPath(path, paint); // 画path路径
		}

		// //触屏的监听处理
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The first touch hides the hint text over the pad.
				shouxiequ.setVisibility(View.GONE);
				cur_x = x;
				cur_y = y;
				path.moveTo(cur_x, cur_y);
				break;
			case MotionEvent.ACTION_MOVE:// 手指移动时
				// Quadratic segment uses the previous point as control and the new point as end,
				// which smooths the line between touch samples.
				path.quadTo(cur_x, cur_y, x, y);
				cur_x = x;
				cur_y = y;
				break;
			case MotionEvent.ACTION_UP:// 手指抬起，移动停止
				// A lifted finger commits the path into the cache and resets it, so later clears
				// of path never erase finished strokes.
				iswrite = true;
				cacheCanvas.drawPath(path, paint); // 将路径绘制到cacheCanvas中
				// 然后清除path
				path.reset();
				break;
			}
			invalidate(); // 刷新
			// Returning true keeps this view receiving the MOVE and UP events of the gesture.
			return true;
		}

		public Bitmap getCachebBitmap() {
			return cachebBitmap;
		}
	}

	/**
	 * 将签名位图旋转后上传到服务器
	 * 
	 * @param bmp
	 *            需要上传的签名位图
	 */
	public void uploadFile(final Bitmap bmp) {
		// Network I/O runs off the main thread; every UI change from here goes through
		// handler.post.
		new Thread() {

			public void run() {
				try {

					Bitmap bitmap = bmp;
					Matrix m = new Matrix();
					// Rotation by -90 degrees swaps width and height, so a 720x1280 cache uploads
					// as 1280x720.
					m.postRotate(-90);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), m, true);
					String htmlUrl = "";
					String boundary = UUID.randomUUID().toString(); // 边界标识 随机生成
					String PREFIX = "--", LINE_END = "\r\n";
					String CONTENT_TYPE = "multipart/form-data"; // 内容类型
					HttpURLConnection conn = null;
					DataOutputStream dos = null;
					InputStream is = null;
					try {
						URL url = new URL(SystemConstant.HTTP_SERVICE_URL
								+ "weixin/upload.htm");
						conn = (HttpURLConnection) url
								.openConnection();
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setUseCaches(false);
						conn.setReadTimeout(10000);
						conn.setConnectTimeout(10000);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Connection", "Keep-Alive");
						conn.setRequestProperty("Charset", "UTF-8"); // 设置编码
						conn.setRequestProperty("Content-Type", CONTENT_TYPE
								+ ";boundary=" + boundary);
						dos = new DataOutputStream(
								conn.getOutputStream());
						// Multipart part header: "--" plus boundary, a file field named with the
						// current millis and ".jpg", then a blank line before the bytes.
						StringBuffer sb = new StringBuffer();
						sb.append(PREFIX);
						sb.append(boundary);
						sb.append(LINE_END);
						sb.append("Content-Disposition: form-data; name=\"file\";filename=\""
								+ new Date().getTime() + ".jpg" + "\"" + LINE_END);
						sb.append(LINE_END);
						dos.writeBytes(sb.toString());

						// 把位图对象打包输出到位图流中去
						ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
						// JPEG at quality 70 is buffered in memory and then copied to the request
						// 1024 bytes at a time.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 70,
								byteStream); // 写入输出流
						ByteArrayInputStream ins = new ByteArrayInputStream(
								byteStream.toByteArray());
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = ins.read(buffer)) != -1) {
							dos.write(buffer, 0, len);
						}
						dos.writeBytes(LINE_END);

						// Closing boundary "--" + boundary + "--" ends the multipart body.
						dos.writeBytes(PREFIX + boundary + PREFIX + LINE_END);

						ins.close();
						dos.flush();
						is = conn.getInputStream();
						int ch;
						StringBuffer b = new StringBuffer();
						// The response is read byte by byte, each byte appended as one char, and
						// then parsed as JSON below.
						while ((ch = is.read()) != -1) {
							b.append((char) ch);
						}
						htmlUrl = b.toString();
						dos.close();
					} catch (Exception e) {
						// On any I/O failure, loading is hidden and a toast is posted; htmlUrl
						// becomes "-1" instead of staying empty.
						htmlUrl = "-1";
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
								Toast.makeText(WriteHandleSellActivity.this, "\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT).show();
							}
						});
					} finally {
						// Streams are closed and the connection released whether or not the upload
						// succeeded.
						HttpHelper.closeQuietly(is);
						HttpHelper.closeQuietly(dos);
						if (conn != null) {
							conn.disconnect();
						}
					}

					// Only a null or empty reply is skipped here; any other text goes to the JSON
					// parser.
					if (htmlUrl == null || htmlUrl.equals("")) {
					} else {
						JsonObject jo = JsonUtil
								.jsonToGoogleJsonObject(htmlUrl);
						if (jo != null) {
							if (jo.has("relativePath")) {
								// Quotes from the JSON form are stripped so picUrl holds the bare
								// path.
								picUrl = jo.get("relativePath").toString()
										.replace("\"", "");
								// tongzhi is posted to the UI thread, which already has a Looper.
								handler.post(new Runnable() {
									@Override
									public void run() {
										tongzhi();
									}
								});
							}

						}
					}
				} catch (Exception e) {
				}
			};
		}.start();
	}

	/**
	 * Fetches the car by carid after payment and, when its state is "4", opens the chat with a
	 * deposit notice and closes this page.
	 */
	private void getdata1() {

		Map<String, String> mapPar = new HashMap<String, String>();
		mapPar.put("appmobile", BradaDexApplication.appmobile);
		mapPar.put("apptoken", BradaDexApplication.apptoken);
		mapPar.put("id", "" + carid);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, mapPar,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {

					}

					@Override
					public void execute(String result) {
						JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
						if (jo == null) {
							return;
						}
						// Loading is hidden as soon as any parseable reply arrives, before the
						// state is checked.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						if (jo.has("message")) {
							if (jo.get("message").toString()
									.equals("\"success\"")) {
								if (jo.has("car")) {
									YikouJiaModel kr = (YikouJiaModel) JsonUtil
											.jsonToBean(
													jo.get("car").toString(),
													new TypeToken<YikouJiaModel>() {
													}.getType());
									if (kr != null) {
										if (kr.getState() != null) {
											// Any other state, or a reply without "car", leaves
											// the user on this page with nothing shown.
											if (kr.getState().equals("4")) {
												handler.post(new Runnable() {
													@Override
													public void run() {
														float f = Float
																.parseFloat(dingjin);
														f = f * 10000;
														Intent t = new Intent();
														t.putExtra("userId",
																userId);
														t.putExtra("username",
																username);
														t.putExtra("photo",
																photo);
														t.putExtra(
																"protocolContractCarTotalId",
																typeId);
														t.putExtra(
																"protocolContractCarBrand",
																brand);
														t.putExtra(
																"protocolContractTotalzifu",
																"\u5df2\u4ed8\u5b9a\u91d1" + f + "\u5143");

														t.setClass(
																WriteHandleSellActivity.this,
																ChatActivity.class);
														startActivity(t);
														finish();
														// 跳转聊天
														BradaDexApplication
																.remove();
													}
												});
											}
										}
									}
								}
							}
						}
					}
				}, false);

	}

	/**
	 * Reports the signed contract, typeId plus picUrl, to the server; on success it shows the
	 * tishi prompt asking to pay the scaled deposit.
	 */
	private void tongzhi() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("id", typeId);
		map.put("picUrl", picUrl);
		CustomerHttpClient.execute(context, HxServiceUrl.CONTRACTSIGN, map,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
						// Loading is hidden for every reply, including ones that fail to parse.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
						if (jo == null) {
							return;
						}
						if (jo.has("message")) {
							if (jo.get("message").toString()
									.equals("\"success\"")) {
								handler.post(new Runnable() {

									@Override
									public void run() {
										float f = Float.parseFloat(dingjin);
										f = f * 10000;
										// The amount is the scaled float as text, so dingjin "0.5"
										// shows 5000.0.
										miaosuxinxi.setText("\u786e\u5b9a\u652f\u4ed8" + f + "\u5143\u5b9a\u91d1");
										tishi.setVisibility(View.VISIBLE);
									}
								});
							}
						}
					}
				}, false);

	}

	/**
	 * Pays the deposit from the balance after a network check; on a success reply it calls
	 * getdata1 to confirm the car's state.
	 */
	private void pay() {
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		}
		float f = Float.parseFloat(dingjin);
		f = f * 10000;
		Map<String, String> mapPar = new HashMap<String, String>();
		mapPar.put("appmobile", BradaDexApplication.appmobile);
		mapPar.put("apptoken", BradaDexApplication.apptoken);
		mapPar.put("id", carid);
		mapPar.put("payType", "dj");// 常量
		// Money is sent as float text, such as "5000.0" for dingjin "0.5"; payType "dj" is fixed.
		mapPar.put("money", f + "");
		CustomerHttpClient.execute(context, HxServiceUrl.XIANXINPAY, mapPar,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
						if (jo == null) {
							return;
						}
						if (jo.has("message")) {
							if (jo.get("message").toString()
									.equals("\"success\"")) {
								// getdata1 is started through handler so its request begins from
								// the handler's thread.
								handler.post(new Runnable() {
									@Override
									public void run() {
										getdata1();
									}
								});
								return;
							}
						}
					}
				}, false);

	}

	/**
	 * Formats epoch millis as a year-month-day date string in the default time zone; each call
	 * builds its own SimpleDateFormat, so calls share no formatter state.
	 */
	public static String getstrTime(long cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
		long lcc_time = cc_time;
		Date date = new Date(lcc_time);
		re_StrTime = sdf.format(date);
		return re_StrTime;
	}
}
