/*
 * Shows a paid query order that failed or was rejected, and lets the user correct and resubmit it.
 * onCreate binds the views and reads the intent extras, then starts two requests: one reads the
 * user's VIP state, which can lower the price by one, and one loads the order detail, whose VIN or
 * picture URL, engine number and brand id fill the form through initdata. The user may pick
 * another brand through CarNewBrandActivity, or add a photo from the gallery or camera that is
 * uploaded at once and stored in picUrls. On submit, onClick checks the inputs and the amount in
 * money, sends the user to chongzhizhifu when it falls short, and otherwise opens a confirmation
 * dialog that leads to tijiao. paymoney, brand, brandId, picUrls, vipstate and temp are shared
 * state: callbacks write them and the submit path reads them.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.CarNewBrand;
import com.bradadex.model.CardetailS;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询失败页面
 */
public class CheckFailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Confirmation dialog built by tijiao1; it is kept only so the latest instance stays
	 * reachable.
	 */
	Dialog alertDialog;
	// 返回上一级
	private RelativeLayout fanhuilayout;
	// 车辆描述
	private RelativeLayout cheliangmiaosu;
	// VIN码补充
	private RelativeLayout vinmashuru;
	/**
	 * VIN input; tijiao sends its text as vin only when it is non-empty.
	 */
	private EditText vinshuru;
	// 发动机补充
	private RelativeLayout fadongjilayout;
	/**
	 * Engine number input, shown only for brands listed in fadongji.
	 */
	private EditText fadongjishuru;
	// 图片显示
	SimpleDraweeView tupian;
	// 提交
	private RelativeLayout tijiao;
	// 拍照上传的View
	private RelativeLayout paizhaoshangchuanlayout;
	// 相册
	private RelativeLayout xiangcelayout;
	// 拍照
	private RelativeLayout paizhaolayout;
	// 取消
	private RelativeLayout quxiaolayout;
	// 上传图片
	private ImageView shangchuanzhaopian;
	/**
	 * Order id from the intent extra "id", sent to the detail request in setvalues.
	 */
	private String id = "";
	/**
	 * An intent value of "2" selects the rejected heading, and any other non-empty value selects
	 * the failed heading.
	 */
	private String type = "";

	// 查询结果内容
	private TextView checkjieguo;
	// 查询失败原因
	private TextView reason;
	/**
	 * Request code for the camera intent, matched again in onActivityResult.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	private String brand = "";
	private String paymoney = "";
	private TextView pinpaimiaosu;
	private TextView pinpaixuanze;
	private RelativeLayout shangchuancanshulayout;
	private TextView shangchuanmiaosu;
	private RelativeLayout tupianshangchuan;
	/**
	 * Brand id from the order detail or from the brand picker; submit refuses to continue while it
	 * is empty.
	 */
	private String brandId = "";
	/**
	 * Amount from the intent extra "money". On submit, a value below the price sends the user to
	 * chongzhizhifu instead of the confirmation dialog.
	 */
	private double money = 0;
	/**
	 * Picture reference sent as "image": either the http URL from the order detail or the
	 * relativePath returned by an upload. It is cleared while an upload is running.
	 */
	private String picUrls = "";
	private RelativeLayout shuominglayout;
	/**
	 * Brands that need an engine number; selecting one shows fadongjilayout and changes the labels
	 * to ask for it.
	 */
	private String[] fadongji = new String[] { "奔腾", "菲亚特", "广汽传祺", "昌河铃木",
			"长安铃木", "长安马自达", "一汽马自达", "纳智捷", "欧宝", "斯柯达", "东南三菱", "广汽三菱" };
	/**
	 * Brands that set temp to false when picked, which switches the VIP one-off reduction off for
	 * the submit.
	 */
	private ArrayList<String> pinpailist = new ArrayList<String>();
	/**
	 * Set to 1 only when the contacts response reports vip state "1"; stays 0 if that request
	 * fails or never runs.
	 */
	private int vipstate = 0;
	/**
	 * Whether the VIP reduction applies to the current brand. No code shown here sets it back to
	 * true once it is false.
	 */
	boolean temp = true;
	private ArrayList<String> aleary = new ArrayList<String>();

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// picName is saved so the camera result can still find its file if the activity is
		// recreated while the camera app is open.
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored before findview, so a pending camera result in onActivityResult rebuilds
			// the right path.
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.checkfail);
		// Must run first: both network callbacks below write into views that findview binds.
		findview();
		getvalue();
		setvalues();
	}

	private void findview() {
		// 获取传过来的id
		id = getIntent().getStringExtra("id");
		// finish() does not return from this method, so the rest of findview still runs after it.
		if (TextUtils.isEmpty(id)) {
			finish();
		}
		type = getIntent().getStringExtra("type");
		brand = getIntent().getStringExtra("brand");
		paymoney = getIntent().getStringExtra("paymoney");
		money = getIntent().getDoubleExtra("money", 0);
		pinpailist.add("阿斯顿马丁");
		pinpailist.add("宾利");
		pinpailist.add("法拉利");
		pinpailist.add("兰博基尼");
		pinpailist.add("劳斯莱斯");
		pinpailist.add("玛莎拉蒂");
		pinpailist.add("迈凯伦");
		// 返回上一级
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		checkjieguo = (TextView) findViewById(R.id.checkjieguo);
		// A missing type leaves the layout's default heading text in place.
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("2")) {
				checkjieguo.setText("查询结果: 查询驳回");
			} else {
				checkjieguo.setText("查询结果: 查询失败");
			}
		}
		reason = (TextView) findViewById(R.id.reason);
		// 需要修改的品牌
		cheliangmiaosu = (RelativeLayout) findViewById(R.id.cheliangmiaosu);
		cheliangmiaosu.setOnClickListener(this);
		// 品牌描述
		pinpaimiaosu = (TextView) findViewById(R.id.pinpaimiaosu);
		// 品牌选择
		pinpaixuanze = (TextView) findViewById(R.id.pinpaixuanze);
		// Shows the brand and price passed in; a brand picked later rewrites this label in
		// onActivityResult.
		pinpaixuanze.setText(brand + " (" + paymoney + "元)");
		// 上传参数
		shangchuancanshulayout = (RelativeLayout) findViewById(R.id.shangchuancanshulayout);
		// 上传描述
		shangchuanmiaosu = (TextView) findViewById(R.id.shangchuanmiaosu);
		// VIN码输入
		vinmashuru = (RelativeLayout) findViewById(R.id.vinmashuru);
		vinshuru = (EditText) findViewById(R.id.vinshuru);
		// 发动机补充
		fadongjilayout = (RelativeLayout) findViewById(R.id.fadongjilayout);
		fadongjishuru = (EditText) findViewById(R.id.fadongjishuru);
		// 图片上传
		tupianshangchuan = (RelativeLayout) findViewById(R.id.tupianshangchuan);
		// 上传照片
		shangchuanzhaopian = (ImageView) findViewById(R.id.shangchuanzhaopian);
		shangchuanzhaopian.setOnClickListener(this);
		// 图片
		tupian = (SimpleDraweeView) findViewById(R.id.tupian);
		tupian.setOnClickListener(this);
		// 提交
		tijiao = (RelativeLayout) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
		// 说明
		shuominglayout = (RelativeLayout) findViewById(R.id.shuominglayout);
		shuominglayout.setOnClickListener(this);
		// 拍照上传的View
		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		boolean choose = false;
		// Exact match after trimming both sides. For example, " X " matches "X" but not "X2".
		for (int i = 0; i < fadongji.length; i++) {
			if (brand.trim().equals(fadongji[i].trim())) {
				choose = true;
			}
		}
		if (choose) {
			pinpaimiaosu.setText("品牌 (需要发动机号)");
			fadongjilayout.setVisibility(View.VISIBLE);
			shangchuanmiaosu.setText("请确认所上传的车架号和发动机号是否正确");
		} else {
			pinpaimiaosu.setText("品牌");
			fadongjilayout.setVisibility(View.GONE);
			shangchuanmiaosu.setText("请确认所上传的车架号是否正确");
		}
	}

	private void getvalue() {
		// The request is skipped when no mobile number is stored, so vipstate stays 0 and no
		// reduction is offered.
		if (!BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context, "http://www.carquery.example/mobile/getcontacts.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String result) {
					result(result);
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
	 * Parses the contacts response. The appUser object is serialized back to JSON text and mapped
	 * onto User.
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("appUser")) {
				String pageinfo = jsonobject.get("appUser").toString();
				User userself = (User) JsonUtil.jsonToBean(pageinfo, User.class);
				if (userself != null) {
					if ((userself.getVipState() != null) && userself.getVipState().equals("1")) {
						vipstate = 1;
						try {
							// For a VIP, paymoney is lowered by one and becomes a double string,
							// e.g. "30" becomes "29.0". A non-numeric value throws, is swallowed
							// here, and stays unchanged.
							paymoney = "" + (Double.parseDouble(paymoney) - 1);
						} catch (Exception e) {
						}
					} else {
						vipstate = 0;
					}
				}
			}
		}
	}

	/**
	 * Loads the order detail by id. On success the parsed CardetailS goes to initdata through the
	 * inherited handler; otherwise a toast shows the server msg or a default text.
	 */
	private void setvalues() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		CustomerHttpClient.execute(CheckFailActivity.this, "http://www.carquery.example/mobile/get4sdetail.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String response) {
				if (response != null) {
					final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					if (jsonobject != null) {
						// Gson's toString of a JSON boolean true is exactly "true". A quoted
						// string "true" would print with its quotes and fail this check.
						if (jsonobject.has("success") && jsonobject.get("success").toString().equals("true")) {
								// notify is turned back into JSON text so JsonUtil can map it onto
								// CardetailS.
								String data = jsonobject.get("notify").toString().trim();
								final CardetailS user = (CardetailS) JsonUtil.jsonToBean(data, CardetailS.class);
								if (user != null) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											initdata(user);
										}
									});
								}
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (jsonobject.has("msg")) {
										Toast.makeText(context, "" + jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(context, "此订单查询失败", Toast.LENGTH_SHORT).show();
									}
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

	/**
	 * The vin field decides which input mode is used. If it is empty or plain text, the VIN
	 * section is shown (empty or prefilled). If it starts with "http", it is treated as a picture
	 * URL: the picture section is shown and picUrls is set, which later satisfies the picture
	 * check on submit.
	 */
	private void initdata(CardetailS user) {
		String vin = user.getVin();
		if (TextUtils.isEmpty(vin)) {
			shangchuancanshulayout.setVisibility(View.VISIBLE);
			vinshuru.setText("");
		} else if (vin.startsWith("http")) {
			tupianshangchuan.setVisibility(View.VISIBLE);
			picUrls = vin.trim();
			Uri uri = Uri.parse(vin.trim());
			tupian.setImageURI(uri);
		} else {
			shangchuancanshulayout.setVisibility(View.VISIBLE);
			vinshuru.setText(vin);
		}
		String result_description = user.getResult_description();
		if (TextUtils.isEmpty(result_description)) {
			reason.setText("----");
		} else {
			reason.setText(result_description);
		}
		String enginenumber = user.getEngineNumber();
		if (TextUtils.isEmpty(enginenumber)) {
			fadongjishuru.setText("");
		} else {
			fadongjishuru.setText(enginenumber);
		}
		// Overwrites brandId with the order's brand. A brand picked before this response arrives
		// would be replaced here.
		brandId = user.getCar_brand_id();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.tijiao:// 点击提交按钮
			// First check: brand, price and brand id must all be present before the input checks
			// run.
			if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(paymoney) || TextUtils.isEmpty(brandId)) {
				Toast.makeText(context, "请先选择要查询的品牌", Toast.LENGTH_SHORT).show();
			} else {
				// The picture section is only made visible by initdata, so its visibility tells
				// picture mode apart from VIN mode. Each failed check toasts and breaks, so the
				// confirmation dialog is never reached.
				if (tupianshangchuan.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(picUrls)) {
						Toast.makeText(context, "请重新上传照片", Toast.LENGTH_SHORT).show();
						break;
					}
				} else {
					if (TextUtils.isEmpty(vinshuru.getText().toString())) {
						Toast.makeText(context, "请先输入VIN码", Toast.LENGTH_SHORT).show();
						break;
					} else if (fadongjilayout.getVisibility() == View.VISIBLE) {
						if (TextUtils.isEmpty(fadongjishuru.getText().toString())) {
							Toast.makeText(context, "请先输入发动机号", Toast.LENGTH_SHORT).show();
							break;
						}
					}
				}
				// vip且所选品牌可享受优惠
				if ((vipstate == 1 && temp)) {
					if (money < (Double.valueOf(paymoney) - 1)) {
						Intent yewu = new Intent(CheckFailActivity.this, chongzhizhifu.class);
						Bundle bundle = new Bundle();
						bundle.putString("total", "" + money);
						// Either the uploaded picture or the typed VIN is forwarded, never both.
						// The engine number is added only when it was typed.
						if (picUrls != null && !picUrls.equals("")) {
							bundle.putString("picUrls", "" + picUrls);
						} else {
							bundle.putString("vin", "" + vinshuru.getText().toString());
						}
						if (!TextUtils.isEmpty(fadongjishuru.getText().toString())) {
							bundle.putString("engine_number", "" + fadongjishuru.getText().toString());
						}
						bundle.putString("payprice", "" + (Double.valueOf(paymoney) - 1));
						bundle.putString("pinpai", brand);
						bundle.putString("brandId", brandId);
						yewu.putExtras(bundle);
						startActivity(yewu);
						break;
					}
				} else {
					if (money < Double.valueOf(paymoney)) {
						Intent yewu = new Intent(CheckFailActivity.this, chongzhizhifu.class);
						Bundle bundle = new Bundle();
						bundle.putString("total", "" + money);
						if (picUrls != null && !picUrls.equals("")) {
							bundle.putString("picUrls", "" + picUrls);
						} else {
							bundle.putString("vin", "" + vinshuru.getText().toString());
						}
						if (!TextUtils.isEmpty(fadongjishuru.getText().toString())) {
							bundle.putString("engine_number", "" + fadongjishuru.getText().toString());
						}
						bundle.putString("payprice", "" + (Double.valueOf(paymoney) - 1));
						bundle.putString("pinpai", brand);
						bundle.putString("brandId", brandId);
						yewu.putExtras(bundle);
						startActivity(yewu);
						break;
					}
				}
				// Reached only when money covers the price; each short-amount branch above breaks
				// before this point.
				tijiao1();
			}
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		case R.id.paizhaolayout:// 点击拍照
			// The camera writes its file to PHOTO_DIR, so capture is only offered while external
			// storage is mounted.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.quxiaolayout:
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.cheliangmiaosu:
			Intent intent = new Intent(CheckFailActivity.this, CarNewBrandActivity.class);
			// The picked brand comes back with result code 10001, and onActivityResult matches on
			// that code rather than on this request code.
			startActivityForResult(intent, 3024);
			break;
		case R.id.tupian:
			if (!TextUtils.isEmpty(picUrls)) {
				Intent intent1 = new Intent(CheckFailActivity.this, ViewPagerActivityFor4SDian.class);
				// The viewer receives a one-element array holding the current picture reference.
				String[] reg = new String[] { picUrls.toString() };
				intent1.putExtra("reg", reg);
				startActivity(intent1);
			}
			break;
		case R.id.shangchuanzhaopian:// 点击上传照片按钮
			// Opens the gallery/camera/cancel panel. Cancel, and each finished photo result, hide
			// it again.
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.shuominglayout:
			Intent temp = new Intent();
			temp.setClass(CheckFailActivity.this, HelpActivity.class);
			startActivity(temp);
			break;
		default:
			break;
		}
	}

	/**
	 * Request code for the in-app photo picker, matched again in onActivityResult.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Directory built by appending "PHOTO" to DBInfoHelper.DATABASE_PATH; doTakePhoto creates it
	 * on demand.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");

	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(CheckFailActivity.this, NewPhotoSelectActivity.class);
			// Passes canchoose=1 to NewPhotoSelectActivity; its result arrives as the "fileurls"
			// string list.
			intent.putExtra("canchoose", 1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	private String picName = "";

	/**
	 * Creates PHOTO_DIR, names the output file after the current time, and asks the camera app to
	 * write there through EXTRA_OUTPUT. onActivityResult then rebuilds the same path from picName.
	 */
	protected void doTakePhoto() {
		try {
			PHOTO_DIR.mkdirs();
			Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			picName = getPhotoFileName();
			// Removing '-' and ':' turns the yyyy-MM-dd HH:mm:ss.jpg name into yyyyMMdd
			// HHmmss.jpg; the space between date and time stays.
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			File out = new File(PHOTO_DIR, picName);
			Uri uri = Uri.fromFile(out);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The timestamp has one-second resolution, so two captures within the same second get the same
	 * file name.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Builds the confirmation title from the price. With VIP and temp both true it shows the price
	 * minus one, e.g. "30" becomes "29.0". Only the positive button calls tijiao; the negative
	 * button just closes the dialog.
	 */
	private void tijiao1() {
		String tempalert = "本次查询将花费" + paymoney + "元";
		if (vipstate == 1 && temp) {
			tempalert = "本次查询将花费" + (Double.parseDouble(paymoney) - 1) + "元";
		}
		alertDialog = new AlertDialog.Builder(CheckFailActivity.this).setTitle(tempalert).setMessage("您确定查询吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tijiao();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
		alertDialog.show();
	}

	// 点击提交，提交车辆信息
	private void tijiao() {
		// Sends the resubmission. image is always sent, even when empty. vin and type=vin are
		// added only when a VIN was typed, and engine_number only when it was filled in.
		Toast.makeText(context, "提交中请稍后", Toast.LENGTH_SHORT).show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("brandId", brandId);
		params.put("image", picUrls);
		params.put("phone", BradaDexApplication.appmobile);
		params.put("price", paymoney);
		params.put("brandName", brand);
		params.put("phoneType", "android");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		if (vinshuru.getText().toString() != null && !vinshuru.getText().toString().equals("")) {
			params.put("vin", vinshuru.getText().toString());
			params.put("type", "vin");
		}
		if (!TextUtils.isEmpty(fadongjishuru.getText().toString())) {
			params.put("engine_number", "" + fadongjishuru.getText().toString());
		}
		// The status value is compared with its quotes because Gson's toString keeps them on JSON
		// strings. "success" opens chaxuntongzhi with the msg and the brand, then finishes this
		// screen. Each known failure code, or any other response, posts a toast through the
		// handler.
		CustomerHttpClient.execute(CheckFailActivity.this, "http://www.carquery.example/mobile/post4spolicynew.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String response) {
				if (!TextUtils.isEmpty(response)) {
					final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					if (jsonobject != null) {
						if (jsonobject.has("status")) {// 返回信息中有status类型时
							String pageinfo = jsonobject.get("status").toString();
							if (pageinfo.equals("\"success\"")) {
								Intent i = new Intent(CheckFailActivity.this, chaxuntongzhi.class);
								Bundle bundle = new Bundle();
								if (jsonobject.has("msg")) {
									bundle.putString("miaosu", "" + jsonobject.get("msg").toString());
								}
								bundle.putString("pinpai", brand);
								i.putExtras(bundle);
								startActivity(i);
								finish();
							} else if (pageinfo.equals("\"QUERY_REJECT\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "查询被驳回", Toast.LENGTH_SHORT).show();
									}
								});
							} else if (pageinfo.equals("\"QUERY_FAIL\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
									}
								});
							} else if (pageinfo.equals("\"QUERY_NO_RECORD\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "查询无记录", Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (jsonobject.has("msg")) {
											Toast.makeText(context, "提交失败" + jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(context, "提交失败请联系星辰客服", Toast.LENGTH_SHORT).show();
										}
									}
								});
							}
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (jsonobject.has("msg")) {
										Toast.makeText(context, "提交失败" + jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(context, "提交失败请联系星辰客服", Toast.LENGTH_SHORT).show();
									}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_CANCELED skips both photo branches. The brand-picker check below runs on its own.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == PHOTO_PICKED_WITH_DATA) {
				// "blank" marks that nothing was selected; only the first path of the returned
				// list is used.
				String selectedItems = "blank";
				Bundle b = data.getExtras();
				ArrayList<String> selectedItemslist = b.getStringArrayList("fileurls");
				if (selectedItemslist != null && selectedItemslist.size() > 0) {
					selectedItems = selectedItemslist.get(0);
				}
				paizhaoshangchuanlayout.setVisibility(View.GONE);
				if (selectedItems.equals("blank") || selectedItems == "blank") {
					return;
				}
				try {
					if (!selectedItems.equals("") && selectedItems != "") {
						try {
							Uri uri = Uri.parse("file://" + selectedItems);
							tupian.setImageURI(uri);
						} catch (Exception e1) {
						}
						// picUrls is cleared before the upload, so submit in picture mode is
						// refused until the upload callback stores the new relativePath.
						picUrls = "";
						shangchuangtupian(selectedItems);
					}
				} catch (Exception e1) {
					Log.i("CAMERA_WITH_DATAzzz", "1" + e1.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {
				try {
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					// Depends on picName, which is set in doTakePhoto or restored in onCreate; an
					// empty picName would point at the directory itself.
					String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
					if (!TextUtils.isEmpty(userSelectPath)) {
						try {
							Uri uri = Uri.parse("file://" + userSelectPath);
							tupian.setImageURI(uri);
						} catch (Exception e1) {
						}
					}
					picUrls = "";
					shangchuangtupian(userSelectPath);
				} catch (Exception e1) {
					System.out.println("CAMERA_WITH_DATA:e=" + e1.getMessage());
				}
			}
		}
		// Matched on the result code alone, so any request that returns 10001 with a carnewbrand
		// extra reaches this code.
		if (resultCode == 10001) {
			CarNewBrand carnewbrand = null;
			if (data != null) {
				try {
					carnewbrand = (CarNewBrand) data.getSerializableExtra("carnewbrand");
					if (carnewbrand == null) {
						return;
					}
				} catch (Exception e) {
				}
				if (carnewbrand != null) {
					final String brand_price = carnewbrand.getBrand_price();
					final String brand_name = carnewbrand.getBrand_name();
					brandId = carnewbrand.getBrand_id();
					// A brand without a name, price or id leaves the current selection as it is.
					if (!TextUtils.isEmpty(brand_name) && !TextUtils.isEmpty(brand_price) && !TextUtils.isEmpty(brandId)) {
						// A price of "0" only opens an information dialog; the brand is not
						// applied.
						if (TextUtils.isEmpty(brand_price) || brand_price.equals("0")) {
							new AlertDialog.Builder(CheckFailActivity.this).setTitle("提示").setMessage("此品牌暂不支持联网查询").setIcon(R.drawable.logo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).create().show();
						} else {
							// When the brand has tips, the selection is applied only if the user
							// confirms the tips dialog. With empty tips it is applied at once
							// below.
							String tips = carnewbrand.getBrand_tips();
							if (!tips.equals("")) {
								new AlertDialog.Builder(CheckFailActivity.this).setTitle("提示").setMessage(tips).setIcon(R.drawable.logo).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Picking a brand from pinpailist switches off the VIP
										// reduction for the rest of this screen's life.
										for (int j = 0; j < pinpailist.size(); j++) {
											if (brand_name.equals(pinpailist.get(j))) {
												temp = false;
											}
										}
										// paymoney becomes the brand's raw price string. The VIP
										// reduction is applied later by the vipstate and temp
										// checks on submit and in tijiao1.
										paymoney = brand_price;
										brand = brand_name;
										pinpaixuanze.setText(brand_name + " (" + brand_price + "元)");
										boolean choose = false;
										for (int i = 0; i < fadongji.length; i++) {
											if (brand_name.trim().equals(fadongji[i].trim())) {
												choose = true;
											}
										}
										if (choose) {
											pinpaimiaosu.setText("品牌 (需要发动机号)");
											fadongjilayout.setVisibility(View.VISIBLE);
										} else {
											pinpaimiaosu.setText("品牌");
											fadongjilayout.setVisibility(View.GONE);
										}
									}
								}).create().show();
							} else {
								// Same steps as the confirm button above: update temp, price,
								// brand, label and the engine-number section.
								for (int j = 0; j < pinpailist.size(); j++) {
									if (brand_name.equals(pinpailist.get(j))) {
										temp = false;
									}
								}
								paymoney = brand_price;
								brand = brand_name;
								pinpaixuanze.setText(brand_name + " (" + brand_price + "元)");
								boolean choose = false;
								for (int i = 0; i < fadongji.length; i++) {
									if (brand_name.toString().trim().equals(fadongji[i].trim())) {
										choose = true;
									}
								}
								if (choose) {
									pinpaimiaosu.setText("品牌 (需要发动机号)");
									fadongjilayout.setVisibility(View.VISIBLE);
								} else {
									pinpaimiaosu.setText("品牌");
									fadongjilayout.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 调用接口上传图片，并获取图片集合
	 */
	void shangchuangtupian(String selectedItems) {
		// The upload callback stores the relativePath of the last result entry that has one. An
		// empty or null result leaves picUrls empty.
		fileUpLoad(new ICallBack() {
			public void execute(Object obj) {
				@SuppressWarnings("unchecked")
				ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
				if (result != null && result.size() > 0) {
					for (JSONObject json : result) {
						if (json != null) {
							try {
								if (json.has("relativePath")) {
									picUrls = json.getString("relativePath");
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
					}
				}
			}

			public void executeNew(Object obj, int temp) {

			}
		}, selectedItems);
	}

	/**
	 * 异步加载图片上传
	 */
	private void fileUpLoad(final ICallBack callBack, String selectedItems) {
		// The upload task takes a list, so the single path is wrapped in a one-element list.
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(selectedItems);
		// Overrides the completion hook to hand the uploaded entries to the callback after the
		// base class has handled them.
		ImageFileAsyncTask1 task = new ImageFileAsyncTask1(context, false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.execute(picturs);
	}
}
