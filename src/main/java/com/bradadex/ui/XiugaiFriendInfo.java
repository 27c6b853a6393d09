/*
 * Shows and edits the signed-in user's profile screen. onCreate binds the views, shows the avatar
 * from the "appPhoto" extra and requests the contact record from the server; setvalues then fills
 * the signature, name, phone and account rows. onResume fetches the balance each time. Clicks open
 * child screens whose results come back through onActivityResult, or open a photo chooser overlay.
 * A picked or captured picture is decoded into the shared bitmap field, shown, uploaded by
 * ImageFileAsyncTask, and its returned path and size are then posted to the save endpoint. The
 * picName, user, money and bitmap fields carry state between these callbacks.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.SyncImageLoader;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as both the activity and the single click listener for every bound view; onClick tells them
 * apart by view id.
 */
public class XiugaiFriendInfo extends BaseActivity implements View.OnClickListener {
	LinearLayout houtui_layout;
	RelativeLayout touxiang_layout;// 头像
	ImageView touxiangbg;
	RelativeLayout chexing;
	RelativeLayout allbrand;
	TextView gongsimingcheng;
	TextView mingzishuru;
	TextView diqumingchen;
	RelativeLayout xiangce;
	TextView shoujihaoshuru;
	RelativeLayout diqu;
	RelativeLayout tijiao_layout;
	RelativeLayout baocun_layout;
	RelativeLayout brand_choose_layout;
	ImageView bendi;
	ImageView paizhao;
	Animation translate = null;
	Animation translate1 = null;
	ImageView huisebeijing;
	ImageView jiantou;
	/**
	 * Avatar URL passed in by the caller; it can be null when the intent lacks the extra.
	 */
	String appPhoto = "";// 头像路径
	/**
	 * Last decoded avatar bitmap; savehead reads its size, and it stays null until a picture is
	 * chosen or taken.
	 */
	Bitmap bitmap = null;
	/**
	 * Balance shown in xianjinyue_text; it stays 0.0 until a successful leftmoney response parses
	 * a value.
	 */
	Double money = 0.0;// 余额
	/**
	 * Request code for the camera intent; onActivityResult handles it only when the result is
	 * RESULT_OK.
	 */
	private static final int CAMERA_WITH_DATA = 3023;

	/**
	 * Request code for MultiPhotoSelectActivity; its result is handled whatever the result code
	 * is.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;// 从相册获取头像
	/**
	 * Folder for captured photos, under the database path; doTakePhoto creates it before each
	 * capture.
	 */
	public static final File PHOTO_DIR = new File(
			DBInfoHelper.DATABASE_PATH + "PHOTO");
	private RelativeLayout xianjin;// 现金
	private TextView xianjinyue_text;// 现金余额

	private SyncImageLoader syncImageLoader;

	ProgressDialog pd = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gerenxiugaifriend_layout);
		this.syncImageLoader = new SyncImageLoader();
		findviews();
		getdata();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so the balance refreshes after returning from the top-up screen.
		getxianjin();
	}

	/**
	 * 获取余额
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		// The balance is looked up by the stored mobile number, sent as loginName.
		params.put("loginName", BradaDexApplication.appmobile);

		CustomerHttpClient.execute(XiugaiFriendInfo.this,
				"http://203.0.113.10/mobile/leftmoney.json.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("message")) {
							// Gson's toString keeps JSON quotes, so a message of success
							// serialises as "success" with the quote marks, and that is what the
							// comparison expects.
							if (jsonobject.get("message").toString()
									.equals("\"success\"")) {
								// The money element's JSON text is parsed, so a numeric value such
								// as 12.5 sets money to 12.5.
								money = Double.parseDouble(jsonobject
										.get("money").toString());
							}
						}
					}

					@Override
					public void executeSuccess() {
						// Shows whatever money holds, for example 0.0元 when no value was parsed.
						xianjinyue_text.setText(money + "元");
					}

					@Override
					public void executeFailure(String erromsg) {

					}
				});

	}

	/**
	 * 绑定控件
	 */
	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);// 返回
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);// 保存
		touxiang_layout = (RelativeLayout) findViewById(R.id.touxiang_layout);// 头像
		touxiangbg = (ImageView) findViewById(R.id.touxiangbg);// 头像背景
		allbrand = (RelativeLayout) findViewById(R.id.allbrand);// 个性签名
		gongsimingcheng = (TextView) findViewById(R.id.gongsimingcheng);// 个性签名
		chexing = (RelativeLayout) findViewById(R.id.chexing);// 名字楼层
		mingzishuru = (TextView) findViewById(R.id.mingzishuru);// 名子输入楼层
		xiangce = (RelativeLayout) findViewById(R.id.xiangce);// 相册
		shoujihaoshuru = (TextView) findViewById(R.id.shoujihaoshuru);// 手机号
		diqu = (RelativeLayout) findViewById(R.id.diqu);// 地区
		diqumingchen = (TextView) findViewById(R.id.diqumingchen);// 华夏账号
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		bendi = (ImageView) brand_choose_layout.findViewById(R.id.bendi);
		paizhao = (ImageView) brand_choose_layout.findViewById(R.id.paizhao);
		huisebeijing = (ImageView) findViewById(R.id.huisebeijing);// 灰色背景
		jiantou = (ImageView) findViewById(R.id.jiantou);// 箭头
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translate1 = AnimationUtils.loadAnimation(this, R.anim.translate4);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		xianjin = (RelativeLayout) findViewById(R.id.xianjin);
		xianjinyue_text = (TextView) findViewById(R.id.xianjinyue_text);

		xianjin.setOnClickListener(this);
		huisebeijing.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		jiantou.setOnClickListener(this);
		bendi.setOnClickListener(this);
		paizhao.setOnClickListener(this);
		touxiang_layout.setOnClickListener(this);
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		chexing.setOnClickListener(this);
		allbrand.setOnClickListener(this);
		xiangce.setOnClickListener(this);
		diqu.setOnClickListener(this);

		Intent data = getIntent();
		if (data != null) {
			// 获取传递过来的头像地址
			appPhoto = data.getStringExtra("appPhoto");

			// The tag and the loader key are the same id, R.id.touxiangbg.
			touxiangbg.setTag(R.id.touxiangbg);
			touxiangbg.setImageDrawable(null);
			// A null or empty URL skips the loader and shows the default avatar.
			if (appPhoto != null && !appPhoto.equals("")) {
				Drawable d = syncImageLoader.loadImage(R.id.touxiangbg, 1,
						appPhoto, imageLoadListener);
				// A non-null drawable is shown at once. On null the default avatar stays until
				// imageLoadListener swaps in the loaded image or the default again on error.
				if (d != null) {
					touxiangbg.setImageDrawable(d);
				} else {
					touxiangbg.setImageResource(R.drawable.touxiang1);
				}
			} else {
				touxiangbg.setImageResource(R.drawable.touxiang1);
			}
		}

	}

	/**
	 * Callback for the avatar loader; it ignores its key and page arguments because only
	 * touxiangbg is ever loaded.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Integer page, Drawable drawable) {
			touxiangbg.setImageDrawable(drawable);
		}

		@Override
		public void onError(Integer t, Integer page) {
			touxiangbg.setImageResource(R.drawable.touxiang1);
		}
	};

	private void getdata() {
		// Without a network, setNetwork is called and no request is made.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			// userB is the user's own mobile number, so the contact record fetched is the
			// signed-in user's.
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/getcontacts.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							result(result);
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String erromsg) {

						}
					}, true);
		}

	}

	User user = null;

	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			if (jsonobject.get("message").toString().equals("\"success\"")) {
				// The appUser element is turned back into JSON text and mapped onto User.
				// setvalues runs only when mapping yields an object.
				String data = jsonobject.get("appUser").toString().trim();
				user = (User) JsonUtil.jsonToBean(data, User.class);
				if (user != null) {
					setvalues();
				}
			}
		}
	}

	private void setvalues() {

		// The views are updated inside a Runnable posted to the inherited handler, not directly
		// from the response callback.
		handler.post(new Runnable() {

			@Override
			public void run() {
				String signature = user.getSignature();
				// A null or empty signature is replaced by a fixed default phrase; an empty name
				// falls back to a placeholder the same way.
				if (signature != null && !signature.equals("")) {
					gongsimingcheng.setText(signature);
				} else {
					gongsimingcheng.setText("今天的心情好极了");
				}
				String name = user.getUsername();
				if (name != null && !name.equals("")) {
					mingzishuru.setText(name);
				} else {
					mingzishuru.setText("未填写");
				}
				shoujihaoshuru.setText(BradaDexApplication.appmobile);

				// A bind value of "1" shows the login name, "0" shows it with a prefix, and any
				// other value or null shows the not-bound text.
				String bind = user.getBind();
				if (bind != null) {
					if (bind.equals("1")) {
						diqumingchen.setText(user.getLoginname());
					} else if (bind.equals("0")) {
						diqumingchen.setText("待审核账号:" + user.getLoginname());
					} else {
						diqumingchen.setText("未绑定华夏账号");
					}
				} else {
					diqumingchen.setText("未绑定华夏账号");
				}
			}
		});
	}

	/**
	 * 从相册获取
	 */
	protected void doPickPhotoFromGallery() {
		try {
			// The selector returns the chosen path in a "fileurls" extra, read under
			// PHOTO_PICKED_WITH_DATA.
			Intent intent = new Intent(this, MultiPhotoSelectActivity.class);

			String name = "Seed";
			intent.putExtra("Name", name);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			// The toast carries empty text.
			Toast.makeText(this, "", Toast.LENGTH_LONG).show();
		}
	}

	// 拍照后的图片
	private String picName = "";

	/**
	 * 拍照获取
	 */
	protected void doTakePhoto() {
		try {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// picName must stay set until the camera returns, because onActivityResult rebuilds
			// the file path from PHOTO_DIR and picName.
			picName = getPhotoFileName();
			// Removing '-' and ':' turns yyyy-MM-dd HH:mm:ss.jpg into yyyyMMdd HHmmss.jpg. The
			// space is kept.
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			File out = new File(PHOTO_DIR, picName);
			Uri uri = Uri.fromFile(out);
			// The camera writes the full image to this file instead of returning it in the result
			// intent.
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG)
					.show();
		}
	}

	// 格式化时间
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:// 后退
			finish();
			break;
		case R.id.chexing:// 改名
			Intent intent2 = new Intent(this, GenggainameActivity.class);
			// The rename result comes back with result code 12126, which onActivityResult checks
			// instead of this request code.
			startActivityForResult(intent2, 12125);
			break;
		case R.id.touxiang_layout:// 头像
			// Shows the chooser overlay: the panel, the grey background and the arrow. Tapping the
			// background or the arrow hides all three again.
			brand_choose_layout.setVisibility(RelativeLayout.VISIBLE);
			huisebeijing.setVisibility(ImageView.VISIBLE);
			jiantou.setVisibility(ImageView.VISIBLE);
			break;
		case R.id.allbrand:// 个性签名
			Intent intent3 = new Intent(this, GenggainatureActivity.class);
			// The signature result comes back with result code 12124.
			startActivityForResult(intent3, 12123);
			break;
		case R.id.tijiao_layout:
		{
			// Signs out by clearing the static session fields and the stored token, mobile and hx
			// id. It also clears the guest value and resets istalk, in memory and in preferences.
			BradaDexApplication.apptoken = "";
			BradaDexApplication.appmobile = "";
			BradaDexApplication.apphxid = "";
			SharedPreferences sp = context.getSharedPreferences("cheyouquan",
					context.MODE_PRIVATE);
			// Each value is written through its own edit and synchronous commit.
			sp.edit().putString("apptoken", "").commit();
			sp.edit().putString("appmobile", "").commit();
			sp.edit().putString("apphxid", "").commit();
			SharedPreferences guestsharePreferences = context
					.getSharedPreferences("guest", context.MODE_PRIVATE);
			guestsharePreferences.edit().putString("guest", "").commit();
			
			SharedPreferences istalksharePreferences = context
					.getSharedPreferences("istalk", context.MODE_PRIVATE);
			istalksharePreferences.edit().putBoolean("istalk", false).commit();
			
			BradaDexApplication.istalk = false;

			finish();

			break;
		}
		case R.id.huisebeijing:
		case R.id.jiantou:
			huisebeijing.setVisibility(ImageView.INVISIBLE);
			jiantou.setVisibility(ImageView.INVISIBLE);
			brand_choose_layout.setVisibility(RelativeLayout.INVISIBLE);
			break;

		case R.id.xiangce:// 相册
			Intent intent = new Intent();
			intent.setClass(this, XiangCeActivity.class);
			startActivity(intent);
			break;
		case R.id.paizhao:// 拍照
			// The camera is launched only while external storage is mounted, since the photo is
			// written under PHOTO_DIR.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.diqu:// 修改
			Intent intent4 = new Intent(this, LoginActivity2.class);
			startActivity(intent4);
			// This screen finishes after starting LoginActivity2, so back navigation does not
			// return here.
			finish();
			break;
		case R.id.xianjin:// 现金

			Intent i = new Intent(XiugaiFriendInfo.this, chongzhixianjin.class);
			startActivity(i);
			break;
		case R.id.bendi:// 本地
			doPickPhotoFromGallery();
			break;
		}
	}

	/**
	 * Wraps the single path in a list for ImageFileAsyncTask and passes the task's JSON results to
	 * callBack after it finishes.
	 */
	private void fileUpLoad(ICallBack callBack, String picurl) {
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(picurl);
		ImageFileAsyncTask task = new ImageFileAsyncTask(context, false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.execute(picturs);
	}

	// 上传并保存头像
	private void savehead(String picurl) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// The dialog instance is never kept.
		new LoadingDialog(context);
		fileUpLoad(new ICallBack() {
			@Override
			public void executeNew(Object result, int temp) {
			}

			@Override
			public void execute(Object result) {
				String picUrls = "";
				if (result != null) {
					ArrayList<JSONObject> imageList = (ArrayList<JSONObject>) result;
					if (imageList != null && imageList.size() > 0) {
						// Each result with a "path" overwrites picUrls, so the last one wins; with
						// one uploaded picture that is its path.
						for (JSONObject jsonObject : imageList) {
							if (jsonObject != null) {
								try {
									if (jsonObject.has("path")) {
										picUrls = jsonObject.getString("path");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				// If no path came back, the save request is skipped.
				if (picUrls.equals("")) {
					return;
				}
				// The size defaults to 80 by 80 when no bitmap was decoded; a 640 by 480 bitmap
				// sends w=640 and h=480.
				int width = 80;
				int height = 80;
				if (bitmap != null) {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
				}
				params.put("filePath", picUrls);
				// The region sent always starts at the origin, 0,0.
				params.put("x1", "0");
				params.put("y1", "0");
				params.put("w", width + "");
				params.put("h", height + "");
				CustomerHttpClient.execute(XiugaiFriendInfo.this,
						"http://203.0.113.10/mobile/saveapphead.json", params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String result) {

							}

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String erromsg) {

							}
						}, false);
			}
		}, picurl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The overlay is hidden first. Any exception in this branch, including a missing extras
		// bundle, is caught and printed.
		if (requestCode == PHOTO_PICKED_WITH_DATA) {
			try {
				huisebeijing.setVisibility(ImageView.INVISIBLE);
				jiantou.setVisibility(ImageView.INVISIBLE);
				brand_choose_layout.setVisibility(RelativeLayout.INVISIBLE);
				String selectedItems = data.getExtras().getString("fileurls");
				// "blank" resets the avatar to the default without uploading; an empty string
				// leaves the current avatar.
				if (selectedItems.equals("blank") || selectedItems == "blank") {
					touxiangbg.setImageResource(R.drawable.touxiang1);
				} else if (selectedItems.equals("") || selectedItems == "") {
					// 未选择图片，保持原头像
				} else {
					// Any other value is treated as a file path: it is decoded, shown and
					// uploaded.
					bitmap = ImageUtil.getBitmap(selectedItems);
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					touxiangbg.setImageDrawable(bd);
					savehead(selectedItems);// 保存头像
				}
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
			huisebeijing.setVisibility(ImageView.INVISIBLE);
			jiantou.setVisibility(ImageView.INVISIBLE);
			brand_choose_layout.setVisibility(RelativeLayout.INVISIBLE);
			try {
				// The path is rebuilt from the same PHOTO_DIR and picName that doTakePhoto gave
				// the camera.
				String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
				bitmap = ImageUtil.getBitmap(userSelectPath);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				touxiangbg.setImageDrawable(bd);
				savehead(userSelectPath);// 保存头像
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (resultCode == 12126) {
			// 改名
			if (data != null) {
				if (data.hasExtra("USERNAME")) {
					String name = data.getStringExtra("USERNAME");
					mingzishuru.setText(name);
				}
			}
		} else if (resultCode == 12124) {
			// 个性签名
			if (data != null) {
				if (data.hasExtra("USERNAME")) {
					String name = data.getStringExtra("USERNAME");
					gongsimingcheng.setText(name);
				}
			}
		}
	}
}
