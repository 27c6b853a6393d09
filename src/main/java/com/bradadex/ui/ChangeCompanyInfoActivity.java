/*
 * Shows and edits a user's company profile. On creation it binds the views and listeners, then
 * fetches the user record and fills each text view, putting a placeholder in empty fields. Tapping
 * a row starts an editing activity for a result. onActivityResult matches the returned result
 * code, writes the new value into the matching view and calls baocun, which builds a UserUpdate
 * from the views' current text and posts it. The avatar row opens overlays to pick or shoot a
 * photo, which is uploaded; the returned path is then sent with its size to a save-head endpoint.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.CarFilter;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.UserUpdate;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCompanyInfoActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;

	private SimpleDraweeView touxiangbg;
	private TextView lianxiren;
	private TextView shoujihaoma;
	private TextView lianxidianhua;
	private TextView gongsimingchen;
	private TextView qitashuru;
	private RelativeLayout fanhuilayout;
	private RelativeLayout xiayibu;
	private TextView suozaidiqu;
	private TextView xiangxidizhi;
	private RelativeLayout touxianglayout;
	private RelativeLayout qieuanzhanghao;
	private RelativeLayout lianxirenlayout;
	private RelativeLayout shoujilayout;
	private RelativeLayout lianxidianhualayout;
	private RelativeLayout gongsilayout;
	private RelativeLayout suozaidiqulayout;
	private RelativeLayout lianxidizhilayout;
	private RelativeLayout gongsimiaosu;
	/**
	 * Avatar path or URL, where empty means no avatar. setvalues fills it from the server record,
	 * the upload callback overwrites it with the uploaded path, and the avatar click may prefix it
	 * in place with the image host.
	 */
	private String touxiangpic = "";

	private RelativeLayout paizhaoshangchuanlayout;
	private RelativeLayout xiangcelayout, paizhaolayout, quxiaolayout;
	private TextView biaotitupian;
	private RelativeLayout paizhaogenggailayout;
	private SimpleDraweeView yuantu;
	private RelativeLayout genghuanlayout, quxiaolayout1;

	/**
	 * Code of the area picked in this session. The value "0" means none was picked, so baocun
	 * falls back to the code stored in myUserInfo.
	 */
	String areacode = "0";
	private TextView biaoti, biaotibianji;

	/**
	 * Camera output directory under the database path; doTakePhoto creates it before each capture.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	/**
	 * Request codes for the photo flows. onActivityResult checks them only after no known
	 * text-editing result code has matched.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;

	/**
	 * Stays null until getdata's callback parses a user object; baocun checks for null before
	 * reading its area code.
	 */
	MyUserInfo myUserInfo = null;
	/**
	 * File name of the pending camera capture. It is saved in onSaveInstanceState because
	 * onActivityResult rebuilds the photo path from it, and a recreated activity would otherwise
	 * have lost it.
	 */
	private String picName = "";
	private ArrayList<String> aleary = new ArrayList<>();

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Keeps the current empty value when the bundle lacks the key.
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.changgongsiziliaonew);// 页面加载布局
		// findviews must run before getdata, because getdata touches loadinglayout and its
		// callback writes into the bound text views.
		findviews();
		getdata();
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	private void getdata() {
		if (loadinglayout != null) {
			// The spinner is shown before the network check, and the no-network branch does not
			// hide it; only a successful response removes it.
			commonLoadingView.show();
		}
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CarFilter carFilter = new CarFilter();
			final LoadingDialog loadingdialog = new LoadingDialog(
					ChangeCompanyInfoActivity.this);
			CarService.filterData1(carFilter,
					new CustomerHttpClient.HttpConnectionCallback() {

						@Override
						public String fail(final String response) {
							Toast.makeText(context, response, Toast.LENGTH_SHORT)
									.show();
							return null;
						}

						@Override
						public void execute(String result) {
							// Hiding the loading layout is posted through handler rather than done
							// inline, so those view changes run on the thread the handler is bound
							// to.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								}
							});
							loadingdialog.hide();
							// 获取到的结果为urljson
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							// Only a response carrying a user key is applied. A failed parse, a
							// missing key or a null bean leaves the views as they were.
							if (jsonobject != null && jsonobject.has("user")) {
								String userinfo = jsonobject.get("user")
										.toString();
								myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(
										userinfo, MyUserInfo.class);
								if (myUserInfo != null) {
									setvalues();
								}
							}
						}
					}, "http://www.host.example/mobile/getuserinfo.json");
		}
	}

	/**
	 * Copies myUserInfo into the text views, writing the placeholder for null or empty values. The
	 * two phone views fall back to each other. For example, with an empty tell phone and mobile
	 * 555, lianxidianhua first gets the placeholder, which is then replaced by 555, and
	 * shoujihaoma shows 555 directly.
	 */
	private void setvalues() {
		String gongsimingcheng = myUserInfo.getCompanyName();
		if (gongsimingcheng != null && !gongsimingcheng.equals("")) {
			gongsimingchen.setText(gongsimingcheng);
		} else {
			gongsimingchen.setText("未填写");
		}
		String suozaidiquz = myUserInfo.getAreaName();
		if (suozaidiquz != null && !suozaidiquz.equals("")) {
			suozaidiqu.setText(suozaidiquz);
		} else {
			suozaidiqu.setText("未填写");
		}

		String describe = myUserInfo.getShotintroduction();
		if (describe != null && !describe.equals("")) {
			qitashuru.setText(describe);
		} else {
			qitashuru.setText("未填写公司简介");
		}

		String lianxirenz = myUserInfo.getUserName();
		if (lianxirenz != null && !lianxirenz.equals("")) {
			lianxiren.setText(lianxirenz);
		} else {
			lianxiren.setText("未填写");
		}
		String xiangxidizhiz = myUserInfo.getCompanyAddress();
		if (xiangxidizhiz != null && !xiangxidizhiz.equals("")) {
			xiangxidizhi.setText(xiangxidizhiz);
		} else {
			xiangxidizhi.setText(xiangxidizhiz);
		}
		String tellphone = myUserInfo.getTellPhone();
		if (tellphone != null && !tellphone.equals("")) {
			lianxidianhua.setText(tellphone);
		} else {
			lianxidianhua.setText("未填写");
		}
		String mobilhardPhone = myUserInfo.getMobliePhone();
		// The fallback tests the view's text rather than the field, so it applies only when the
		// step above wrote the placeholder.
		if (lianxidianhua.getText().toString().trim().equals("未填写")) {
			if (mobilhardPhone != null && !mobilhardPhone.equals("")) {
				lianxidianhua.setText(mobilhardPhone);
			} else {
				lianxidianhua.setText("未填写");
			}
		}
		String shoujiphone = myUserInfo.getMobliePhone();
		if (shoujiphone != null && !shoujiphone.equals("")) {
			shoujihaoma.setText(shoujiphone);
		} else {
			shoujihaoma.setText("未填写");
		}
		String telPhinez = myUserInfo.getTellPhone();
		// Same fallback in the other direction: the mobile view takes the tell phone when the
		// mobile number was empty.
		if (shoujihaoma.getText().toString().trim().equals("未填写")) {
			if (telPhinez != null && !telPhinez.equals("")) {
				shoujihaoma.setText(telPhinez);
			} else {
				shoujihaoma.setText("未填写");
			}
		}

		// A null or blank avatar leaves touxiangpic and the avatar view unchanged.
		if (myUserInfo.getHeadPic() == null
				|| myUserInfo.getHeadPic().trim().equals("")) {

		} else {
			touxiangpic = myUserInfo.getHeadPic().trim();
			try {
				String headUrl = touxiangpic.trim();
				// A value without an http or https scheme is treated as a server path and prefixed
				// with the upload host. Only the local copy gets the prefix, and touxiangpic keeps
				// the raw value.
				if (!headUrl.contains("http:") && !headUrl.contains("https:")) {
					headUrl = "http://img.host.example/upload" + headUrl;
				}
				Uri uri = Uri.parse(headUrl);
				touxiangbg.setImageURI(uri);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Binds every view and registers this activity as the click listener. The overlay buttons are
	 * looked up inside their overlay containers, so those containers must exist in the layout.
	 */
	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The frame animation and loading text are drawn into loadinglayout, which getdata later
		// clears.
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在加载...");

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		qieuanzhanghao = (RelativeLayout) findViewById(R.id.qieuanzhanghao);
		qieuanzhanghao.setOnClickListener(this);
		touxianglayout = (RelativeLayout) findViewById(R.id.touxianglayout);
		touxiangbg = (SimpleDraweeView) findViewById(R.id.touxiangbg);
		touxianglayout.setOnClickListener(this);
		lianxirenlayout = (RelativeLayout) findViewById(R.id.lianxirenlayout);
		lianxiren = (TextView) findViewById(R.id.lianxiren);
		lianxirenlayout.setOnClickListener(this);
		shoujilayout = (RelativeLayout) findViewById(R.id.shoujilayout);
		shoujihaoma = (TextView) findViewById(R.id.shoujihaoma);
		shoujilayout.setOnClickListener(this);

		lianxidianhualayout = (RelativeLayout) findViewById(R.id.lianxidianhualayout);
		lianxidianhua = (TextView) findViewById(R.id.lianxidianhua);
		lianxidianhualayout.setOnClickListener(this);

		gongsilayout = (RelativeLayout) findViewById(R.id.gongsilayout);
		gongsimingchen = (TextView) findViewById(R.id.gongsimingchen);
		gongsilayout.setOnClickListener(this);

		suozaidiqulayout = (RelativeLayout) findViewById(R.id.suozaidiqulayout);
		suozaidiqu = (TextView) findViewById(R.id.suozaidiqu);
		suozaidiqulayout.setOnClickListener(this);

		lianxidizhilayout = (RelativeLayout) findViewById(R.id.lianxidizhilayout);
		xiangxidizhi = (TextView) findViewById(R.id.xiangxidizhi);
		lianxidizhilayout.setOnClickListener(this);

		gongsimiaosu = (RelativeLayout) findViewById(R.id.gongsimiaosu);
		gongsimiaosu.setOnClickListener(this);

		qitashuru = (TextView) findViewById(R.id.qitashuru);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);

		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		biaotitupian = (TextView)paizhaoshangchuanlayout.findViewById(R.id.biaotitupian);
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);

		paizhaogenggailayout = (RelativeLayout) findViewById(R.id.paizhaogenggailayout);
		biaotibianji = (TextView)paizhaogenggailayout.findViewById(R.id.biaotibianji);
		yuantu = (SimpleDraweeView) paizhaogenggailayout
				.findViewById(R.id.yuantu);

		genghuanlayout = (RelativeLayout) paizhaogenggailayout
				.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) paizhaogenggailayout
				.findViewById(R.id.quxiaolayout1);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
		// Fonts are applied only after every view is bound. The value views get setfont1 on top of
		// the page-wide applyFont.
		applyFont(context,findViewById(R.id.ziliaoxiugai));
		setfont1(lianxiren);
		setfont1(shoujihaoma);
		setfont1(lianxidianhua);
		setfont1(gongsimingchen);
		setfont1(suozaidiqu);
		setfont1(xiangxidizhi);
		setfont1(qitashuru);
	}

	@Override
	public void onClick(View view) {
		// The text rows start editors with request codes, but onActivityResult dispatches those
		// replies on the result codes the editors return, not on these request codes.
		switch (view.getId()) {
		case R.id.fanhuilayout:
			this.finish();
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		case R.id.paizhaolayout:
			// Capturing needs mounted external storage; without it only a toast is shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Both cancel buttons hide both overlays, whichever one is showing.
		case R.id.quxiaolayout:
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		// Replace switches from the avatar preview overlay to the pick-or-shoot chooser.
		case R.id.genghuanlayout:
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.quxiaolayout1:
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.qieuanzhanghao:
			BradaDexApplication.add(this);
			Intent intent3 = new Intent(ChangeCompanyInfoActivity.this,
					GuanlianZhanghaoActivity.class);
			startActivity(intent3);
			break;
		case R.id.touxianglayout:
			// With no avatar there is nothing to preview, so the chooser opens directly.
			if (touxiangpic == null || touxiangpic.equals("")) {
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			} else {
				biaotibianji.setText("个人头像");
				try {
					// The prefix is written back into touxiangpic, so later clicks see a scheme
					// and do not prefix it a second time.
					if(!touxiangpic.contains("http:") && !touxiangpic.contains("https:")){
						touxiangpic = "http://img.host.example/upload"+touxiangpic;
					}
					Uri uri = Uri.parse(touxiangpic);
					yuantu.setImageURI(uri);
				} catch (Exception e) {
				}
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.lianxirenlayout:
			Intent intent2 = new Intent(ChangeCompanyInfoActivity.this,
					GenggailianxirenActivity.class);
			startActivityForResult(intent2, 12125);
			break;
		case R.id.shoujilayout:
			Intent intent4 = new Intent(ChangeCompanyInfoActivity.this,
					Genggaishouji1Activity.class);
			startActivityForResult(intent4, 21271);
			break;
		case R.id.lianxidianhualayout:
			Intent intent33 = new Intent(ChangeCompanyInfoActivity.this,
					GenggaishoujiActivity.class);
			startActivityForResult(intent33, 12127);
			break;
		case R.id.gongsilayout:
			Intent intent1 = new Intent(ChangeCompanyInfoActivity.this,
					GenggaigongsiActivity.class);
			startActivityForResult(intent1, 12123);
			break;
		case R.id.suozaidiqulayout:
			Intent pintent = new Intent(ChangeCompanyInfoActivity.this,
					ProvinceActivity.class);
			// The reply comes back under result code 90001 with arear_level and the province, city
			// and area extras read in onActivityResult.
			pintent.putExtra("getareartpe", true);
			startActivityForResult(pintent, 6000);
			break;
		case R.id.lianxidizhilayout:
			Intent intent5 = new Intent(ChangeCompanyInfoActivity.this,
					Genggaishouji2Activity.class);
			startActivityForResult(intent5, 21272);
			break;
		case R.id.gongsimiaosu:
			Intent intent44 = new Intent(ChangeCompanyInfoActivity.this,
					GenggaiSignActivity.class);
			startActivityForResult(intent44, 22272);
			break;
		case R.id.xiayibu:
			break;
		default:
			break;
		}

	}

	/**
	 * Opens the in-app photo selector with canchoose set to 1. Only the first entry of the
	 * fileurls list it returns is used.
	 */
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(ChangeCompanyInfoActivity.this,
					NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 1);
			this.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (final ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a timestamp file name and removes dashes and colons, so the pattern yyyy-MM-dd
	 * HH:mm:ss.jpg becomes yyyyMMdd HHmmss.jpg, keeping the space. The camera writes to that file
	 * in PHOTO_DIR.
	 */
	protected void doTakePhoto() {
		try {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			final Intent intent = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			final File file = new File(PHOTO_DIR, picName);
			final Uri outputFileUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (final ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The timestamp has one-second resolution, so two captures within the same second get the same
	 * name.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// A cancelled result skips all handling but still reaches the super call. Each text editor
		// returns its value under USERNAME, and every matching branch saves at once through
		// baocun.
		if (resultCode != RESULT_CANCELED) {
			if (resultCode == 12124) {

				if (data != null && data.hasExtra("USERNAME")) {
					String	comname = data.getStringExtra("USERNAME");
					gongsimingchen.setText(comname);
					baocun();
				}
			} else if (resultCode == 12128) {
				if (data != null && data.hasExtra("USERNAME")) {
					String phone = data.getStringExtra("USERNAME");
					lianxidianhua.setText(phone);
					baocun();
				}
			} else if (resultCode == 121281) {
				if (data != null && data.hasExtra("USERNAME")) {
					String shouji = data.getStringExtra("USERNAME");
					shoujihaoma.setText(shouji);
					baocun();
				}
			} else if (resultCode == 122282) {
				if (data != null && data.hasExtra("USERNAME")) {
					String describe = data.getStringExtra("USERNAME");
					qitashuru.setText(describe);
					baocun();
				}
			} else if (resultCode == 121282) {
				if (data != null && data.hasExtra("USERNAME")) {
					String address = data.getStringExtra("USERNAME");
					xiangxidizhi.setText(address);
					baocun();
				}
			} else if (resultCode == 12126) {
				if (data != null && data.hasExtra("USERNAME")) {
					String lianxir = data.getStringExtra("USERNAME");
					lianxiren.setText(lianxir);
					baocun();
				}
			} else if (resultCode == 90001) {
				if (data != null) {

					// Level 0 restores a default label without changing areacode. Levels 1 to 3
					// join province, city and area names with three spaces, and areacode takes the
					// code of the deepest level. For example, level 2 sets areacode to the city's
					// code.
					int level = data.getIntExtra("arear_level", 0);
					if (level == 0) {
						suozaidiqu
								.setText(R.string.tbar_filter_car_address);
					} else if (level == 1) {
						SystemParam sysP = (SystemParam) data
								.getSerializableExtra("province");
						suozaidiqu.setText(sysP.getName());
						areacode = sysP.getCode();
					} else if (level == 2) {
						SystemParam sysP = (SystemParam) data
								.getSerializableExtra("province");
						SystemParam sysP2 = (SystemParam) data
								.getSerializableExtra("city");
						suozaidiqu.setText(sysP.getName() + "   "
								+ sysP2.getName());
						areacode = sysP2.getCode();
					} else if (level == 3) {
						SystemParam sysP = (SystemParam) data
								.getSerializableExtra("province");
						SystemParam sysP2 = (SystemParam) data
								.getSerializableExtra("city");
						SystemParam sysP3 = (SystemParam) data
								.getSerializableExtra("area");
						areacode = sysP3.getCode();
						suozaidiqu.setText(sysP.getName() + "   "
								+ sysP2.getName() + "   " + sysP3.getName());
					}
					// Runs for every level, including 0 and any unrecognized level.
					baocun();
				}

			} else if (requestCode == PHOTO_PICKED_WITH_DATA) {
				try {
					ArrayList<String> arrFile = data.getExtras()
							.getStringArrayList("fileurls");
					if (arrFile != null && arrFile.size() > 0) {
						String selectedItems = arrFile.get(0);
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						// The blank marker ends handling after the chooser is hidden, and nothing
						// is uploaded.
						if (selectedItems.equals("blank")
								|| selectedItems == "blank") {
							return;
						}
						if (!selectedItems.equals("")
								&& selectedItems != "") {
							// The bitmap is loaded only so that its width and height can be sent
							// in the save-head request.
							Bitmap bitmap = ImageUtil.getBitmap(selectedItems);
							Uri uri = Uri.parse("file://" + selectedItems);
							touxiangbg.setImageURI(uri);
							shangchuangtupian(selectedItems, bitmap);
						}
					}
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {
				try {
					// The path is rebuilt from picName, which is why picName is kept across
					// recreation.
					final String selectedItems = PHOTO_DIR.getPath() + "/"
							+ picName;
					Bitmap bitmap = ImageUtil.getBitmap(selectedItems);
					Uri uri = Uri.parse("file://" + selectedItems);
					touxiangbg.setImageURI(uri);
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					shangchuangtupian(selectedItems, bitmap);
				} catch (final Exception e) {
				}
			}
		}
		// Called for every result, including cancelled ones.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uploads the file, then in the upload callback stores the returned path in touxiangpic and
	 * requests save-head with origin 0,0 and the bitmap's size. If no returned object has a path,
	 * the previous touxiangpic is sent.
	 */
	void shangchuangtupian(String selectedItems, final Bitmap bitmap) {
		fileUpLoad(new ICallBack() {
			@Override
			public void execute(Object obj) {
				Map<String, String> paramsMap = new HashMap<String, String>();

				@SuppressWarnings("unchecked")
				ArrayList<JSONObject> fileJsonList = (ArrayList<JSONObject>) obj;
				if (fileJsonList != null && fileJsonList.size() > 0) {
					// Every object with a path overwrites touxiangpic, so the last one wins.
					for (JSONObject json : fileJsonList) {
						if (null != json) {
							try {
								// 所传的参数一定要与服务器的字段名称一致
								if (json.has("path")) {
									touxiangpic = json.getString("path");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				// The default size is 80 by 80 when no bitmap was decoded; a 640 by 480 bitmap
				// sends w=640 and h=480.
				int width = 80;
				int height = 80;
				if (bitmap != null) {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
				}
				paramsMap.put("filePath", touxiangpic);
				paramsMap.put("x1", "0");
				paramsMap.put("y1", "0");
				paramsMap.put("w", "" + width);
				paramsMap.put("h", "" + height);
				CustomerHttpClient.addExtraParams(paramsMap);
				// 向服务器传值
				CustomerHttpClient.execute(
						ChangeCompanyInfoActivity.this,
						"http://www.host.example/mobile/savehead.json",
						paramsMap, CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String result) {
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String result) {
							}
						}, false);
			}
			@Override
			public void executeNew(Object obj, int temp) {
			}
		}, selectedItems);
	}

	// 图片上传服务器
	private void fileUpLoad(final ICallBack callBack, String selectedItems) {
		// Wraps the single path in a list for ImageFileAsyncTask and forwards the task's JSON
		// result list to callBack.execute after the base onPostExecute runs.
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(selectedItems);
		ImageFileAsyncTask imageFileAsyncTask = new ImageFileAsyncTask(context,
				false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> fileJsonList) {
				super.onPostExecute(fileJsonList);
				callBack.execute(fileJsonList);
			}
		};
		imageFileAsyncTask.execute(picturs);
	}

	/**
	 * Sends every editable field together, each read from the text its view shows. A field that
	 * was never filled is therefore sent as the placeholder text.
	 */
	private void baocun() {
		String company = gongsimingchen.getText().toString();
		String username = lianxiren.getText().toString();
		String phone = lianxidianhua.getText().toString();

		String creaCode = "";

		// If no area was picked and myUserInfo is still null, creaCode stays empty.
		if (areacode.equals("0") || areacode == "0") {
			if (myUserInfo != null) {
				creaCode = myUserInfo.getAreaCode();
			}
		} else {
			creaCode = areacode;
		}

		String mobile = shoujihaoma.getText().toString();
		String address = xiangxidizhi.getText().toString();
		String describe = qitashuru.getText().toString();

		UserUpdate userUpdate = new UserUpdate();
		userUpdate.setCompany(company);
		userUpdate.setUsername(username);
		userUpdate.setPhone(phone);
		userUpdate.setAreaCode(creaCode);
		userUpdate.setMobile(mobile);
		userUpdate.setAddress(address);
		userUpdate.setShotintroduction(describe);
		CarService.updateuserinfo(userUpdate,
				new CustomerHttpClient.HttpConnectionCallback() {

					@Override
					public String fail(String response) {
						Toast.makeText(context, response, Toast.LENGTH_SHORT)
								.show();
						return null;
					}

					@Override
					public void execute(String result) {
						// 获取到的结果为urljson
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);

						// 获取错误信息 urljson
						if (null == jsonobject) {
						} else {
							if (jsonobject.has("message")) {
								final String pageinfo = jsonobject.get(
										"message").toString();
								// Gson's toString keeps the JSON quotes, so a success message
								// reads as "success" with the quotes. Any other message is shown
								// as-is, including its quotes.
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context,
													"保存成功", Toast.LENGTH_SHORT)
													.show();
										}
									});
								} else {
									handler.post(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(context,
													pageinfo, Toast.LENGTH_SHORT)
													.show();
										}
									});

								}
							}

						}
					}
				}, "http://www.host.example/mobile/updateuserinfo.json");
	}
}
