/*
 * Shows and edits one promotion entry passed in as a serialized CarShareModel. The intent extra
 * fills the region, intro, dates, price and image. A GET request fetches the user profile to fill
 * the account and company fields. The image can be replaced from a picker activity or the camera:
 * onActivityResult shows the chosen file, uploads it in the background and stores the returned URL
 * in photo. Saving sends the intro text, entry id and photo URL, while the other buttons broadcast
 * a view request, open the renewal or package screens, or edit the intro through a
 * result-returning activity.
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMytuiguangShopActivity extends BaseActivity implements View.OnClickListener {

	private TextView zhanghao;
	private TextView companyname;
	private TextView tuiguangdiqu;
	private TextView starttime;
	private TextView endtime;
	private TextView paymoney;
	private RelativeLayout jieshaolayout;
	private RelativeLayout goumaitaocanlayout;
	private RelativeLayout xufeilayout;
	private RelativeLayout checklayout;
	private RelativeLayout bacunlayout;
	/**
	 * Region code copied from the model in initview and passed on by the view and renewal buttons.
	 */
	private String area_code = "";
	private RelativeLayout fanhuilayout;
	MyUserInfo myUserInfo = null;
	private RelativeLayout quxiaolayout;
	private RelativeLayout xiangcelayout;
	private RelativeLayout paizhaolayout;
	private RelativeLayout paizhaoshangchuanlayout;
	private RelativeLayout touxianglayout;
	private SimpleDraweeView touxiang;
	private TextView kaitongtext;
	private TextView jieshao;
	/**
	 * Entry being edited; set once in initview, and the click handlers dereference it without a
	 * null check.
	 */
	private CarShareModel model;
	private String brandtitle = "";
	private String car_id = "";
	/**
	 * URL of the current image: it starts as the model's photo, is replaced when an upload returns
	 * a relativePath, and is sent as-is by tijiao, so it stays empty if neither gave a value.
	 */
	private String photo = "";
	private ArrayList<String> aleary = new ArrayList<String>();

	CommonLoadingView commonLoadingView;
	private LinearLayout loadinglayout;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera file name so the CAMERA_WITH_DATA result can still find the file if the
		// activity is recreated while the camera app is in front.
		outState.putString("picName", picName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored before initview and before any result arrives, so the camera branch of
			// onActivityResult rebuilds the same path that was handed to the camera.
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.newmytuguangdianpulayout);
		BradaDexApplication.add(this);
		initview();
		getdata();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts session timing for the analytics agent; onPause ends it.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);

		companyname = (TextView) findViewById(R.id.companyname);
		zhanghao = (TextView) findViewById(R.id.zhanghao);
		tuiguangdiqu = (TextView) findViewById(R.id.tuiguangdiqu);
		jieshaolayout = (RelativeLayout) findViewById(R.id.jieshaolayout);
		jieshao = (TextView) findViewById(R.id.jieshao);
		jieshaolayout.setOnClickListener(this);

		starttime = (TextView) findViewById(R.id.starttime);
		endtime = (TextView) findViewById(R.id.endtime);

		paymoney = (TextView) findViewById(R.id.paymoney);

		goumaitaocanlayout = (RelativeLayout) findViewById(R.id.goumaitaocanlayout);
		goumaitaocanlayout.setOnClickListener(this);

		bacunlayout = (RelativeLayout) findViewById(R.id.bacunlayout);
		bacunlayout.setOnClickListener(this);
		checklayout = (RelativeLayout) findViewById(R.id.checklayout);
		checklayout.setOnClickListener(this);
		xufeilayout = (RelativeLayout) findViewById(R.id.xufeilayout);
		xufeilayout.setOnClickListener(this);

		goumaitaocanlayout = (RelativeLayout) findViewById(R.id.goumaitaocanlayout);
		goumaitaocanlayout.setOnClickListener(this);
		kaitongtext = (TextView) findViewById(R.id.kaitongtext);
		// Colours four characters counted from the end of the layout text: for a 30-character
		// string the span runs from index 17 up to, but not including, 21.
		int length = kaitongtext.getText().toString().length();
		SpannableString sp = new SpannableString(kaitongtext.getText().toString());
		sp.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 0)), length - 13, length - 9,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		kaitongtext.setText(sp);

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");

		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		touxianglayout = (RelativeLayout) findViewById(R.id.touxianglayout);
		// The album, camera and cancel buttons sit inside the chooser panel, which touxianglayout
		// shows and the other three hide.
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);

		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		touxianglayout.setOnClickListener(this);
		applyFont(this, findViewById(R.id.mytuiguang));

		// The screen cannot work without the model, so it shows a toast and closes at once when
		// the extra is absent.
		model = (CarShareModel) getIntent().getSerializableExtra("model");
		if (model == null) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Concatenating with an empty string shows a null name as the text null instead of passing
		// null to setText.
		tuiguangdiqu.setText("" + model.getCodeName());
		area_code = model.getArea_code();
		jieshao.setText("" + model.getContent());
		car_id = model.getCar_id();
		starttime.setText(model.getStart_time());
		endtime.setText(model.getEnd_time());
		paymoney.setText(model.getMoney() + "华币");
		if (!TextUtils.isEmpty(model.getPhoto())) {
			// A photo string that Uri.parse or the view rejects is ignored, and photo then stays
			// empty.
			try {
				Uri uri = Uri.parse(model.getPhoto());
				touxiang.setImageURI(uri);
				photo = model.getPhoto();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Requests the profile with the session token and login name. An empty body posts a toast and
	 * closes the screen. A JSON body with a user object is parsed into MyUserInfo, and setvalues
	 * is posted to the UI thread. Other bodies and any exception leave the account fields
	 * unchanged.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SystemSession.getInstance().getUser().getToken());
		params.put("loginName", SystemSession.getInstance().getUser().getLogin_name());
		String url = "https://www.autoshop.example/mobile/getuserinfo.json";
		CustomerHttpClient.execute(this, url, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						try {
							if (TextUtils.isEmpty(response)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
										finish();
									}
								});
							}
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {
								if (jsonobject.has("user")) {
									String userinfo = jsonobject.get("user").toString();
									myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
									if (myUserInfo != null) {
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												setvalues();
											}
										});
									}
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}

	private void setvalues() {
		// The login name comes from the session rather than the fetched profile; an empty company
		// name shows the placeholder 未填写.
		zhanghao.setText(SystemSession.getInstance().getUser().getLogin_name());
		String companyName = myUserInfo.getCompanyName();
		if (TextUtils.isEmpty(companyName)) {
			companyname.setText("未填写");
		} else {
			companyname.setText(companyName);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		case R.id.paizhaolayout:
			// The camera writes into PHOTO_DIR, so it is offered only when external storage
			// reports MEDIA_MOUNTED.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();// 用户点击了从照相机获取
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.quxiaolayout:
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.touxianglayout:
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.jieshaolayout:
			Intent troduce = new Intent();
			troduce.setClass(this, NewCompanyTroduceActivity.class);
			troduce.putExtra("explain", "" + model.getContent());
			// Request code 100 is not tested in onActivityResult; the edited text comes back
			// through the resultCode 101 branch there.
			startActivityForResult(troduce, 100);
			break;
		case R.id.checklayout:
			// 查看
			Intent intent = new Intent(ACTION_SOUSUOTUIGUANG);
			BradaDexApplication.area_code = area_code;
			if (model.getCodeName().equals("中国")) {
				BradaDexApplication.codename = "全国";
			} else {
				BradaDexApplication.codename = model.getCodeName();
			}
			sendBroadcast(intent);
			BradaDexApplication.remove();
			finish();
			break;
		case R.id.goumaitaocanlayout:
			Intent gshuiyuan = new Intent();
			gshuiyuan.setClass(this, CompanytaocanActivity.class);
			startActivity(gshuiyuan);
			break;
		case R.id.bacunlayout:
			// 编辑推广
			tijiao();
			break;
		case R.id.xufeilayout:
			// 续费推广
			Intent jianbaointent = new Intent(this, NewTuiguangActivity.class);
			jianbaointent.putExtra("area_code", area_code);
			jianbaointent.putExtra("codename", model.getCodeName());
			jianbaointent.putExtra("xufeituiguang", true);
			jianbaointent.putExtra("type", "1");
			startActivity(jianbaointent);
			finish();
			break;

		default:
			break;
		}
	}

	protected void doPickPhotoFromGallery() {
		try {
			// Opens the in-app picker with canchoose set to 1; the chosen paths come back under
			// fileurls.
			Intent intent = new Intent(activity, NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (android.content.ActivityNotFoundException e) {
		}
	}

	private final static String ACTION_SOUSUOTUIGUANG = "com.bradadex.tuiguang";
	/**
	 * Request codes that tell picker and camera results apart in onActivityResult.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	private String picName = "";

	/**
	 * Names the output file from the current time and gives its file URI to the camera, which
	 * writes the image there. The result intent is therefore not read, and the path is rebuilt
	 * from picName.
	 */
	protected void doTakePhoto() {
		try {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			picName = getPhotoFileName();
			// Strips the dashes and colons from the yyyy-MM-dd HH:mm:ss pattern, leaving a name
			// shaped like yyyyMMdd HHmmss.jpg with the space kept.
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			File out = new File(PHOTO_DIR, picName);
			Uri uri = Uri.fromFile(out);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
		}
	}

	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Saves the entry. It needs a non-empty intro, then sends the app credentials, the intro, the
	 * entry id and the photo URL.
	 */
	private void tijiao() {
		if (TextUtils.isEmpty(jieshao.getText().toString())) {
			Toast.makeText(context, "请先输入公司介绍", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("explain", jieshao.getText().toString());
			params.put("id", model.getId());
			params.put("photo", "" + photo);

			String url = "https://www.autoshop.example/mobile/savecarad.json";
			CustomerHttpClient.execute(activity, url, params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String response) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									final String pageinfo = jsonobject.get("message").toString();
									// Gson's toString keeps the JSON quotes, so a string value
									// success compares equal only to the quoted form; any other
									// message is shown with its quotes too.
									if (pageinfo.equals("\"success\"")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
												Intent i = new Intent();
												i.setClass(activity, MyTuiGuangActivity.class);
												startActivity(i);
												BradaDexApplication.remove();
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context, "" + pageinfo, Toast.LENGTH_SHORT).show();
											}
										});
									}
								}
							}
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					});
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results from any request are ignored.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == PHOTO_PICKED_WITH_DATA) {
				try {
					ArrayList<String> selectedItemslist = data.getExtras().getStringArrayList("fileurls");
					if (null != selectedItemslist && selectedItemslist.size() > 0) {
						// Only the first selected path is used.
						String selectedItems = selectedItemslist.get(0);
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						// A blank marker or an empty path means nothing was picked; the panel has
						// already been hidden either way.
						if (!selectedItems.equals("blank") && selectedItems != "blank" && !selectedItems.equals("")
								&& selectedItems != "") {

							Bitmap bitmap = ImageUtil.getBitmap(selectedItems);
							Uri uri = Uri.parse("file://" + selectedItems);
							touxiang.setImageURI(uri);
							shangchuangtupian(selectedItems, bitmap);

						}

					}

				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}

			} else if (requestCode == CAMERA_WITH_DATA) {
				try {
					// The camera returns no path, so it is rebuilt from the directory and the
					// saved picName.
					String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;

					Bitmap bitmap = ImageUtil.getBitmap(userSelectPath);
					Uri uri = Uri.parse("file://" + userSelectPath);
					touxiang.setImageURI(uri);
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					shangchuangtupian(userSelectPath, bitmap);
				} catch (Exception e) {

				}
			} else if (resultCode == 101) {
				if (data != null) {
					String explain = data.getStringExtra("explain");
					jieshao.setText("" + explain);
				}
			}
		}

	}

	/**
	 * Uploads one image path and, when the task finishes, stores the upload URL built from the
	 * returned relativePath in photo. With several results the last one wins, and a null or empty
	 * result leaves photo as it was.
	 */
	void shangchuangtupian(final String selectedItems, final Bitmap bitmap) {
		fileUpLoad(new ICallBack() {
			@Override
			public void execute(Object obj) {
				Map<String, Object> map = new HashMap<String, Object>();

				@SuppressWarnings("unchecked")
				ArrayList<JSONObject> list = (ArrayList<JSONObject>) obj;
				if (list != null && list.size() > 0) {
					for (JSONObject jsonObject : list) {
						if (jsonObject != null) {
							try {
								if (jsonObject.has("relativePath")) {
									photo = "http://img.autoshop.example/upload" + jsonObject.getString("relativePath");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

				}
			}

			@Override
			public void executeNew(Object obj, int temp) {

			}
		}, selectedItems);
	}

	/**
	 * Wraps the single path in a list and passes it as the only element of the task's varargs
	 * array; the callback runs from onPostExecute.
	 */
	private void fileUpLoad(final ICallBack callBack, String selectedItems) {
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(selectedItems);
		ImageFileAsyncTask task = new ImageFileAsyncTask(context, false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};

		@SuppressWarnings("unchecked")
		ArrayList<String>[] cc = new ArrayList[1];
		cc[0] = picturs;
		task.execute(cc);
	}
}
