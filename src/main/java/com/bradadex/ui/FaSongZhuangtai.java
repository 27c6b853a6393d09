/*
 * Lets the user write a text status, attach pictures from a gallery picker or the camera, and post
 * it. The picture paths live in urllist, which the inner adapter reads directly; index 0 is an
 * empty placeholder drawn as the add button, so the adapter count is always the picture count plus
 * one. On send, if there are pictures, they are uploaded first by an ImageFileAsyncTask, and the
 * returned relativePath values are joined into the "pic" parameter before sub posts the status;
 * otherwise sub posts straight away. Taps swap the view between the picture-source bar (tupianlin
 * with huisedi) and the grid.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaSongZhuangtai extends BaseActivity implements View.OnClickListener {

	TextView back;
	TextView quedingfasong;
	ImageView huisedi;
	ImageView xiala;
	ImageView xiangce;
	ImageView paizhao;
	ImageView cheliang;
	ImageView tianjiatupian;
	RelativeLayout tupianlin;
	GridView gridview;
	MyAdapter girdviewadapter;
	/**
	 * File name of the pending camera shot, set in doTakePhoto and read in onActivityResult; it is
	 * saved in onSaveInstanceState so it survives the activity being recreated while the camera is
	 * open.
	 */
	private String picName = "";
	TextView neirongtext;

	/**
	 * onActivityResult builds the camera picture's path from this directory plus picName.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH
			+ "PHOTO");
	public static final int PHOTO_PICKED_WITH_DATA = 3021;

	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Shared by the adapter, the result handler and the upload task; the whole list, placeholder
	 * included, is what fileUpLoad passes to the task.
	 */
	ArrayList<String> urllist = new ArrayList<String>();
	SystemParam spar;
	/**
	 * Set to true just before the upload starts and back to false in the upload callback before
	 * posting; nothing in this class reads it.
	 */
	public static Boolean ImageFileServiceflagurl = false;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The current value is the default, so a bundle without the key leaves picName as "".
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.fasongzhuangtai);
		findallviews();
		setlisteners();
		// Must run after findallviews, because init hands the adapter to gridview.
		init();
	}

	private void init() {
		// Placeholder at index 0; getView draws it as the add button with no remove icon.
		urllist.add("");
		girdviewadapter = new MyAdapter(this);
		gridview.setAdapter(girdviewadapter);
	}

	private void setlisteners() {
		back.setOnClickListener(this);
		quedingfasong.setOnClickListener(this);
		xiala.setOnClickListener(this);
		xiangce.setOnClickListener(this);
		paizhao.setOnClickListener(this);
		cheliang.setOnClickListener(this);
	}

	private void findallviews() {
		back = (TextView) findViewById(R.id.back);
		quedingfasong = (TextView) findViewById(R.id.quedingfasong);
		xiala = (ImageView) findViewById(R.id.xiala);
		xiangce = (ImageView) findViewById(R.id.xiangce);
		paizhao = (ImageView) findViewById(R.id.paizhao);
		cheliang = (ImageView) findViewById(R.id.cheliang);

		tupianlin = (RelativeLayout) findViewById(R.id.tupianlin);
		gridview = (GridView) findViewById(R.id.girdview);
		neirongtext = (TextView) findViewById(R.id.neirongtext);
		huisedi = (ImageView) findViewById(R.id.huisedi);

	}

	@Override
	public void onClick(View arg0) {

		// Each id is tested on its own rather than in an else chain; after finish() the later
		// tests simply don't match.
		if (arg0.getId() == R.id.back) {
			finish();
		}

		if (arg0.getId() == R.id.quedingfasong) {
			// Empty text stops the send and shows a toast, so no upload or request starts.
			if (neirongtext.getText().length() > 0) {
				final Map<String, String> params = new HashMap<String, String>();
				final LoadingDialog loadingdialog = new LoadingDialog(
						FaSongZhuangtai.this);
				// the first grid item is the "add picture" placeholder, so 7 items means 6 pictures
				if (girdviewadapter.getCount() > 7) {
					Toast.makeText(FaSongZhuangtai.this,
							"最多只能发六张，请去掉多余的图片再发送", Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					loadingdialog.show();
				}
				// A count above 1 means at least one real picture besides the placeholder.
				if (girdviewadapter.getCount() > 1) {

					ImageFileServiceflagurl = true;

					fileUpLoad(new ICallBack() {

						@Override
						public void executeNew(Object obj, int temp) {
						}

						@Override
						public void execute(Object obj) {
							// The upload task's result list; null entries and objects without
							// relativePath are skipped.
							ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
							String picUrls = "";
							if (result != null && result.size() > 0) {
								for (JSONObject json : result) {
									if (json != null) {
										try {

											// Example: results with relativePath "a.jpg" and
											// "b.jpg" build "a.jpg,b.jpg,", and the trailing comma
											// is cut below.
											if (json.has("relativePath")) {
												picUrls = picUrls
														+ json.getString("relativePath")
														+ ",";
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
								params.put("pic", picUrls);

							}
							// The trailing comma is removed; if no path was collected, picUrls
							// stays "" and "pic" is still sent as "".
							if (picUrls.length() > 1) {

								picUrls = picUrls.substring(0,
										picUrls.length() - 1);
							}
							params.put("pic", picUrls);
							ImageFileServiceflagurl = false;
							// The post is started from inside the upload callback, so it only
							// begins once the task has finished.
							sub(params, loadingdialog);

						}
					});

				} else {
					// With no pictures, the "pic" key is never put.
					sub(params, loadingdialog);
				}
			} else {
				Toast.makeText(FaSongZhuangtai.this, "请输入文字", Toast.LENGTH_SHORT)
						.show();
			}
		}

		// Collapses the picture-source bar and brings the grid back.
		if (arg0.getId() == R.id.xiala) {
			huisedi.setVisibility(View.GONE);
			tupianlin.setVisibility(View.GONE);
			gridview.setVisibility(View.VISIBLE);
		}

		if (arg0.getId() == R.id.xiangce) {
			doPickPhotoFromGallery();
		}

		if (arg0.getId() == R.id.paizhao) {
			// Taking a photo requires mounted external storage; otherwise a toast is shown
			// instead.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				doTakePhoto();

			} else {
				Toast.makeText(FaSongZhuangtai.this, "没有SD卡", Toast.LENGTH_LONG)
						.show();
			}

		}

		if (arg0.getId() == R.id.cheliang) {
			qingqiu();
		}
	}

	/**
	 * Checks whether the user has cars on sale: it GETs FABUCHELIANG with appmobile sent as both
	 * appmobile and userB. A "success" message with a non-empty carList opens the car selection
	 * screen and closes this one; success with an empty list shows a notice; any other message
	 * shows the account-link dialog. Without network it only calls setNetwork.
	 */
	private void qingqiu() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(FaSongZhuangtai.this,
					HxServiceUrl.FABUCHELIANG, params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								// toString on a Gson element keeps the JSON quotes, so the
								// substring strips the first and last characters: "\"success\""
								// becomes "success".
								String message = jsonobject.get("message")
										.toString();
								String status = message.substring(1,
										message.length() - 1);
								if (status.equals("success")) {
									String carList = jsonobject.get("carList")
											.toString();
									// carList is the element's JSON text, so an empty array
									// arrives as "[]".
									if (carList.length() > 0 && !"[]".equals(carList)) {
										Intent intent = new Intent();
										intent.setClass(
												FaSongZhuangtai.this,
												FaSongZhuangtaiXuanZeCheliang.class);
										startActivity(intent);
										finish();

									} else {
										Dialog alertDialog = new AlertDialog.Builder(
												FaSongZhuangtai.this)
												.setTitle("无在售车辆")
												.setMessage("无在售车辆")
												.setPositiveButton(
														"确定",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// The button only logs; the dialog closes by the
																// builder's default behaviour.
																Log.e("确定",
																		"确定");
															}
														}).create();
										alertDialog.show();

									}
								} else {
									runOnUiThread(new Runnable() {
										public void run() {

											Dialog alertDialog = new AlertDialog.Builder(
													FaSongZhuangtai.this)
													.setTitle("是否关联华夏账号？")
													.setMessage(
															"尚未关联华夏账号或关联请求未审核")
													.setPositiveButton(
															"确定",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	Log.e("确定",
																			"确定");
																}
															}).create();
											alertDialog.show();
										}
									});

								}
							}
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}

	/**
	 * Adds the account, type "0", the trimmed text and an area code to params, then GETs
	 * ZHUANGTAI. Any response body finishes the activity with result code 2, and executeSuccess
	 * hides the loading dialog. Without network it hides the dialog and calls setNetwork instead.
	 */
	private void sub(Map<String, String> params, final LoadingDialog loadingdialog) {
		if (!isNetworkAvailable()) {
			loadingdialog.hide();
			setNetwork();
		} else {

			params.put("mobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("type", "0");
			params.put("content", neirongtext.getText().toString().trim());
			SharedPreferences sp = FaSongZhuangtai.this.context
					.getSharedPreferences("dingwei", MODE_PRIVATE);
			// Reads the area code from the "dingwei" preferences, falling back to "310100" when
			// none is stored.
			String areacode = sp.getString("areacode", "310100");
			params.put("areacode", areacode);
			loadingdialog.show();
			CustomerHttpClient.execute(FaSongZhuangtai.this,
					HxServiceUrl.ZHUANGTAI, params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							// The response content is not inspected before the result is set and
							// the activity finishes.
							FaSongZhuangtai.this.setResult(2);
							FaSongZhuangtai.this.finish();
						}

						@Override
						public void executeSuccess() {
							loadingdialog.hide();
						}

						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returning result, cancelled ones included, collapses the picture-source bar and
		// shows the grid.
		tupianlin.setVisibility(View.GONE);
		gridview.setVisibility(View.VISIBLE);
		huisedi.setVisibility(View.GONE);
		// The camera branch requires RESULT_OK. The gallery branch below does not check
		// resultCode; a null data throws inside its try and is only printed.
		if (requestCode == (CAMERA_WITH_DATA) && resultCode == RESULT_OK) {
			try {
				// The path is PHOTO_DIR + "/" + picName, for example ".../PHOTO/yyyyMMdd
				// HHmmss.jpg" after doTakePhoto's character removals.
				String userSelectPath = this.PHOTO_DIR.getPath() + "/"
						+ new String(this.picName);

				String picName = this.picName;

				urllist.add(userSelectPath);
				girdviewadapter.notifyDataSetChanged();
			} catch (Exception e) {
			}

		} else if (requestCode == PHOTO_PICKED_WITH_DATA) {
			try {
				// "fileurls" is the picker's list of chosen paths; null entries are skipped and
				// the rest are appended after existing pictures.
				final ArrayList<String> selectedItems = data.getExtras()
						.getStringArrayList("fileurls");
				if (selectedItems != null) {

					for (int i = 0; i < selectedItems.size(); i++) {
						String fu = selectedItems.get(i);
						if (fu != null) {
							urllist.add(fu);
						}
					}
					girdviewadapter.notifyDataSetChanged();

				}
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		}

	}

	protected void doPickPhotoFromGallery() {
		try {
			Intent myintent = new Intent(FaSongZhuangtai.this,
					NewPhotoSelectActivity.class);
			// Tells the picker it may return up to 6 pictures. Pictures already in the grid don't
			// lower this, so the total can exceed six; onClick then refuses to send.
			myintent.putExtra("canchoose", 6);
			startActivityForResult(myintent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(FaSongZhuangtai.this, "无法打开相册", Toast.LENGTH_LONG)
					.show();
		}
	}

	protected void doTakePhoto() {
		try {

			// The timestamp name "yyyy-MM-dd HH:mm:ss.jpg" loses its dashes and colons, becoming
			// "yyyyMMdd HHmmss.jpg" (the space stays); two shots in the same second get the same
			// name.
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			Intent imageCaptureIntent = MediaUtil.takePhoto(
					FaSongZhuangtai.this, picName);
			// A null intent means no camera is started, though picName has already been replaced.
			if (null != imageCaptureIntent) {
				startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
			}
		} catch (SecurityException e) {
			Toast.makeText(FaSongZhuangtai.this, "调用相机失败,请检查权限是否开启",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(FaSongZhuangtai.this, "调用相机失败,请从相册中选择图片上传",
					Toast.LENGTH_SHORT).show();
		}

	}

	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Runs only when at least one picture is present. The anonymous task subclass forwards its
	 * result list to callBack.execute in onPostExecute, and the whole urllist, including the ""
	 * placeholder, is passed as the task's single argument.
	 */
	private void fileUpLoad(final ICallBack callBack) {
		if (girdviewadapter.getCount() > 1) {
			ImageFileAsyncTask imageFileAsyncTask = new ImageFileAsyncTask(
					FaSongZhuangtai.this, false) {
				@Override
				protected void onPostExecute(ArrayList<JSONObject> result) {
					super.onPostExecute(result);
					callBack.execute(result);
				}
			};
			imageFileAsyncTask.execute(new ArrayList[] { urllist });

		}
	}

	/**
	 * Reads and edits the activity's urllist directly, so getCount and the list can't drift apart;
	 * position 0 is always the add placeholder.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {

			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return urllist.size();
		}

		@Override
		public Object getItem(int arg0) {
			return urllist.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder = null;

			if (convertView == null) {

				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.girdview_item, null);

				holder.img = (ImageView) convertView.findViewById(R.id.girditem);

				holder.removeimg = (ImageView) convertView
						.findViewById(R.id.removeimg);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// Listeners are set again on every getView call so that recycled rows capture the
			// current position.
			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Only the placeholder opens the picture-source bar, and it also hides the
					// keyboard from the text field.
					if (position == 0) {
						tupianlin.setVisibility(View.VISIBLE);
						huisedi.setVisibility(View.VISIBLE);
						gridview.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								neirongtext.getWindowToken(), 0);
					}
				}
			});

			holder.removeimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Removes by position and refreshes the grid; the placeholder's remove icon is
					// hidden, so position 0 can't be removed this way.
					urllist.remove(position);
					girdviewadapter.notifyDataSetChanged();
				}
			});

			// The image is cleared because a recycled row may still hold a picture bitmap.
			if (position == 0) {
				holder.img.setBackgroundResource(R.drawable.tianjia);
				holder.img.setImageBitmap(null);
				holder.removeimg.setVisibility(View.GONE);
			} else {

				Bitmap bm = ImageUtil.getBitmap(urllist.get(position));
				// If the bitmap can't be decoded, the picture is cleared and the entry can still be
				// removed.
				if (bm != null) {
					int src_w = bm.getWidth();
					int src_h = bm.getHeight();
					// Both axes are scaled to 160 pixels regardless of aspect ratio: a 640x480
					// bitmap gets scale_w 0.25 and scale_h about 0.333, giving 160x160.
					float scale_w = (float) 160 / (float) src_w;
					float scale_h = (float) 160 / (float) src_h;

					Matrix matrix = new Matrix();

					matrix.postScale(scale_w, scale_h);
					bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix,
							true);

					holder.img.setImageBitmap(bm);
					holder.removeimg.setVisibility(View.VISIBLE);
				} else {
					holder.img.setImageBitmap(null);
					holder.removeimg.setVisibility(View.VISIBLE);
				}
			}

			return convertView;
		}

	}

	/**
	 * Holds a row's two image views, kept as the row view's tag so getView can skip findViewById
	 * on recycled rows.
	 */
	public final class ViewHolder {
		public ImageView img;
		public ImageView removeimg;
	}

}
