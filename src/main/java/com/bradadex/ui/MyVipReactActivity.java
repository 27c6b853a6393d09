/*
 * Hosts the React Native app "MyReactNativeApp" in an activity and does native work for it.
 * onCreate and onNewIntent turn intent extras and application-wide values into launch props and
 * mount a fresh root view. Activity results, EventBus events and a local broadcast are turned into
 * device events emitted to JS. Images go either to ImageFileUpService, tracked per path in
 * imgsList until isFinishUpload posts the joined URLs, or straight to object storage with
 * credentials fetched for each upload. Videos go through the crop screen and then a VOD upload;
 * when its STS token expires it is refreshed through the shared client, the credentials model and
 * the expiry flag, and typepage decides which of these features a page uses.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.demo.crop.AliyunVideoCropActivity;
import com.aliyun.demo.crop.LuZhiCanShuModel;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.google.gson.Gson;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.httpservice.ImageFileUpService;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.ShipinUpModel;
import com.bradadex.model.Shipingmodel;
import com.bradadex.model.UploadImgBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.FileUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DefaultHardwareBackBtnHandler so the React instance can hand a back press that JS
 * does not consume to invokeDefaultOnBackPressed, which runs the plain Activity back behaviour.
 */
public class MyVipReactActivity extends ReactActivity implements
		DefaultHardwareBackBtnHandler {
	/**
	 * Request code for the crop screen that tOVideo starts; onActivityResult uses it to pick up
	 * the chosen video path and start the upload.
	 */
	private static final int REQUEST_CROP = 2002;
	/**
	 * Held per instance, so onNewIntent replaces it. onDestroy unmounts whichever root is
	 * stored at that moment.
	 */
	private ReactRootView mReactRootView;
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	/**
	 * Static, so every instance shares it; this class only ever resets it to false, when a picked
	 * video arrives through either the broadcast or the crop result.
	 */
	public static boolean isOpenSelectVideo = false;
	private String adTye;
	private ReactInstanceManager mReactInstanceManager;
	private LocalBroadcastManager broadcastManager;
	private final int OVERLAY_PERMISSION_REQ_CODE = 1;// 请求系统权限弹框的requestCode
	/**
	 * One entry per image handed to ImageFileUpService, with a tag that moves from "wait" to
	 * "success" or "fail" as Onevent receives progress events; isFinishUpload reads it to decide
	 * when the batch is done. It is cleared at the start of each new batch.
	 */
	private ArrayList<UploadImgBean> imgsList = new ArrayList<UploadImgBean>();
	//阿里云认证参数
	private AliyunAuthBean aliyunAuthBean;
	//阿里云上传工具类
	private AliyunUploadUtil aliyunUploadUtil;
	/**
	 * Selects page-specific behaviour such as the video receiver and the back-to-home key
	 * handling. It is set from the intent extra and then overwritten by a "typepage" entry in
	 * paramsMap, if one is present.
	 */
	private String typepage;
	/**
	 * Shared by initvideoconfig and uploadVideo, so that a token refresh after expiry is applied
	 * to the client that is running the upload.
	 */
	private VODSVideoUploadClient vodsVideoUploadClient;
	/**
	 * True from the moment the upload callback reports an expired token until the next credentials
	 * response is handled; it switches initvideoconfig from starting an upload to refreshing the
	 * running one.
	 */
	private boolean onSTSTokenExpried;
	/**
	 * Latest video upload credentials parsed in initvideoconfig; uploadVideo reads them when it
	 * builds the upload session.
	 */
	private ShipinUpModel shipinupmodel;
	private Object mBannerAd = null;
	private Object mRewardVideoAd = null;
	private Object mFullScreenVideoAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the props and mounts the root, then starts two background fetches, image
		// credentials and recorder config, whose results are used later by uploads and by tOVideo.
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		typepage = getIntent().getStringExtra("typepage");
		bundle.putString("typepage", typepage);
		bundle.putString("appmobile", BradaDexApplication.appmobile);
		bundle.putString("apptoken", BradaDexApplication.apptoken);
		bundle.putString("VipState", "" + BradaDexApplication.vipstate);
		// The release prop is added only when the server address differs from the fixed release
		// address, so JS sees "0" on other servers and no key at all on the release one.
		if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.release-server.example/")){
			bundle.putString("release", "0");
		}
		bundle.putString("childtype",getIntent().getStringExtra("childtype"));
		bundle.putString("from",getIntent().getStringExtra("from"));
		bundle.putString("mobile",getIntent().getStringExtra("mobile"));
		bundle.putString("userId",getIntent().getStringExtra("userId"));
		bundle.putString("carids",getIntent().getStringExtra("carids"));
		bundle.putString("vinImage",getIntent().getStringExtra("vinImage"));
		bundle.putString("vintext",getIntent().getStringExtra("vintext"));
		bundle.putString("vin",getIntent().getStringExtra("vintext"));//vin和vintext两个都传递给RN
		bundle.putString("clueId",getIntent().getStringExtra("clueId"));
		bundle.putString("isVipFree",getIntent().getStringExtra("isVipFree"));
		bundle.putString("ids",getIntent().getStringExtra("ids"));
		bundle.putString("qrcodeResult",getIntent().getStringExtra("qrcodeResult"));
		String selectTab = getIntent().getStringExtra("selectTab");
		// An absent or empty selectTab defaults to "0", so JS always receives a tab value.
		if(TextUtils.isEmpty(selectTab)){
			selectTab = "0";
		}
		bundle.putString("selectTab",selectTab);
		bundle.putString("devicetoken", BradaDexApplication.devicetoken);
		bundle.putString("version", BradaDexApplication.mSerial);
		//传递当前的服务器地址
		bundle.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
		//传递新版本特有参数
		bundle.putString("rnVersion", BradaDexApplication.rnVersion);
		bundle.putString("personalVipPrivilegeType",getIntent().getStringExtra("personalVipPrivilegeType"));
		bundle.putString("entrance", getIntent().getStringExtra("entrance"));
		bundle.putString("assesandroid", BradaDexApplication.assesandroid);
		bundle.putString("detailandroid", BradaDexApplication.detailandroid);
		// The array extra reaches JS under the key data; index is put only when the extra exists,
		// so JS can tell a missing index from 0.
		if (intent.hasExtra("array")) {
			bundle.putString("data", intent.getStringExtra("array"));
		}
		if (intent.hasExtra("index")) {
			bundle.putInt("index", intent.getIntExtra("index", 0));
		}
		// A failure while reading the user objects is ignored, so the page still starts, only
		// without loginName or userType.
		try {
			if (BradaDexApplication.userinfo != null) {
				bundle.putString("loginName",
						BradaDexApplication.userinfo.getLoginname());
			}
			if (BradaDexApplication.myUserInfo != null) {
				bundle.putString("userType",
						BradaDexApplication.myUserInfo.getUserType());
			}
		} catch (Exception e) {
		}
		//额外在传递进来一个hashmap的格式commonId:{key:"",key2:""}
		try {
			String temHashMapParm = getIntent().getStringExtra("commonId");
			if (!TextUtils.isEmpty(temHashMapParm)) {
				// Only strings containing a brace are parsed. Each key and value is turned into a
				// string with + "", so a number 5 becomes "5" and a null value becomes "null";
				// these keys can overwrite earlier props of the same name.
				if (temHashMapParm.contains("{")) {
					HashMap<String, Object> map = JSON.parseObject(temHashMapParm, HashMap.class);
					for (Object userid : map.keySet()) {
						bundle.putString(userid + "", map.get(userid) + "");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//以hashmap传递的参数
		try {
			// Runs after commonId, so paramsMap entries win over both the fixed props and commonId
			// keys. Its typepage also replaces the field, so later feature checks use it. An extra
			// that is not a map, or that holds non-string entries, throws and is caught; any
			// entries copied before that point stay in the bundle.
			Map<String, String> hashmap = (Map<String, String>) getIntent().getSerializableExtra("paramsMap");
			if (hashmap != null) {
				for (Map.Entry<String, String> entry : hashmap.entrySet()) {
					bundle.putString(entry.getKey(),entry.getValue());
					if("typepage".equals(entry.getKey())){
						typepage = entry.getValue();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mReactRootView = new ReactRootView(this);
		try {
			// An invalid colour string makes Color.parseColor throw IllegalArgumentException,
			// which is caught, so the root keeps its default background.
			String bgColor = getIntent().getStringExtra("bgColor");
			if(!TextUtils.isEmpty(bgColor)){
				mReactRootView.setBackgroundColor(Color.parseColor(bgColor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// startReactApplication reads the props when it mounts, so it must run after the bundle is
		// complete; any prop added later would not reach JS.
		mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
		mReactRootView.startReactApplication(mReactInstanceManager,
				"MyReactNativeApp", bundle);// 加载入口
		setContentView(mReactRootView);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// EventBus throws if the same subscriber registers twice, hence the check; onDestroy
		// unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		//获取上传图片的时候的参数
		getAuthorization();
		// Only pages 1063 and 1048 listen for the VideoSelect broadcast; onNewIntent registers the
		// receiver later if a page switch moves to one of them.
		if("1063".equals(typepage)||"1048".equals(typepage)){
			registerMessageBroadcastReceiver();
		}
		if("1040".equals(typepage)){
			"1".equals(BradaDexApplication.assesandroid);
		}
		//获取视频录制配置参数
		getLuZhiCanShu();
	}

	private void initBannerAd() {
		Log.d("PrivacyReview", "csj ad disabled");
	}

	private void showBannerAd() {
		Log.d("PrivacyReview", "csj ad disabled");
	}

	private void showInsertAd() {
		Log.d("PrivacyReview", "csj ad disabled");
	}

	private void initVideoAd() {
		Log.e("PrivacyReview", "csj ad disabled");
	}

	private void showVideoAd() {
		onRewardToRN(false);
	}

	/**
	 * Emits onAdRewardResult with the validity flag and the current typepage; it returns silently
	 * when no React context exists yet, and errors are swallowed.
	 */
	private void onRewardToRN(boolean isSuccess) {
		try {
			ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
			if (reactContext == null) return;
			WritableMap data = Arguments.createMap();
			data.putBoolean("isRewardValid", isSuccess);
			data.putString("typepage", typepage);
			reactContext.getJSModule(RCTDeviceEventEmitter.class).emit("onAdRewardResult", data);
		} catch (Exception e) {
		}
	}

	private boolean isRewardValidResult = false;

	/**
	 * Uses the app-local broadcast manager, so VideoSelect must be sent through
	 * LocalBroadcastManager to arrive. The receiver is kept in a field so onDestroy can unregister
	 * it; it clears isOpenSelectVideo and starts the same upload path that a crop result does.
	 */
	private void registerMessageBroadcastReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("VideoSelect");
		messageBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("VideoSelect".equals(intent.getAction())) {
					isOpenSelectVideo = false;
					String videoPath = intent.getStringExtra("videoPath");
					Log.e("videoPath=", videoPath + "");
					initshipinshangchuan(videoPath);
				}

			}
		};
		// 注册广播
		broadcastManager.registerReceiver(messageBroadcastReceiver, filter);
	}

	private BroadcastReceiver messageBroadcastReceiver;
	//重写onNewIntent当Activity已经存在的时候进入一个新的intent时候的操作
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("onNewIntent", "onNewIntent");
		// Rebuilds the launch props from the new intent. Unlike onCreate, devicetoken comes from
		// BaseActivity2.szImei, and assesandroid, detailandroid and bgColor are not read.
		Bundle bundle = new Bundle();
		typepage = intent.getStringExtra("typepage");
		bundle.putString("typepage", typepage);
		bundle.putString("childtype",intent.getStringExtra("childtype"));
		bundle.putString("from",intent.getStringExtra("from"));
		bundle.putString("mobile",intent.getStringExtra("mobile"));
		bundle.putString("userId",intent.getStringExtra("userId"));
		bundle.putString("carids",intent.getStringExtra("carids"));
		bundle.putString("vinImage",intent.getStringExtra("vinImage"));
		bundle.putString("vintext",intent.getStringExtra("vintext"));
		bundle.putString("vin",intent.getStringExtra("vintext"));//vin和vintext两个都传递给RN
		bundle.putString("clueId",intent.getStringExtra("clueId"));
		bundle.putString("isVipFree",intent.getStringExtra("isVipFree"));
		bundle.putString("ids",intent.getStringExtra("ids"));
		bundle.putString("qrcodeResult",intent.getStringExtra("qrcodeResult"));
		String selectTab = intent.getStringExtra("selectTab");
		if(TextUtils.isEmpty(selectTab)){
			selectTab = "0";
		}
		bundle.putString("selectTab",selectTab);
		bundle.putString("personalVipPrivilegeType",intent.getStringExtra("personalVipPrivilegeType"));
		bundle.putString("entrance", intent.getStringExtra("entrance"));
		if (intent.hasExtra("array")) {
			bundle.putString("data", intent.getStringExtra("array"));
		}
		if (intent.hasExtra("index")) {
			bundle.putInt("index", intent.getIntExtra("index", 0));
		}
		bundle.putString("appmobile", BradaDexApplication.appmobile);
		bundle.putString("apptoken", BradaDexApplication.apptoken);
		bundle.putString("VipState", "" + BradaDexApplication.vipstate);
		if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.release-server.example/")){
			bundle.putString("release", "0");
		}
		bundle.putString("devicetoken", BaseActivity2.szImei);
		bundle.putString("version", BradaDexApplication.mSerial);
		//传递当前的服务器地址
		bundle.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
		//传递新版本特有参数
		bundle.putString("rnVersion", BradaDexApplication.rnVersion);
		try {
			if (BradaDexApplication.userinfo != null) {
				bundle.putString("loginName",
						BradaDexApplication.userinfo.getLoginname());
			}
			if (BradaDexApplication.myUserInfo != null) {
				bundle.putString("userType",
						BradaDexApplication.myUserInfo.getUserType());
			}
		} catch (Exception e) {
		}
		try {
			String temHashMapParm = intent.getStringExtra("commonId");
			if (!TextUtils.isEmpty(temHashMapParm)) {
				if (temHashMapParm.contains("{")) {
					HashMap<String, Object> map = JSON.parseObject(temHashMapParm, HashMap.class);
					for (Object userid : map.keySet()) {
						bundle.putString(userid + "", map.get(userid) + "");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//以hashmap传递的参数
		try {
			Map<String, String> hashmap = (Map<String, String>) intent.getSerializableExtra("paramsMap");
			if (hashmap != null) {
				for (Map.Entry<String, String> entry : hashmap.entrySet()) {
					bundle.putString(entry.getKey(),entry.getValue());
					if("typepage".equals(entry.getKey())){
						typepage = entry.getValue();
					}
				}
			}
		} catch (Exception e) {
		}
		// The null check keeps this to one receiver per activity, even if the page switches to
		// 1063 or 1048 more than once.
		if(messageBroadcastReceiver == null && ("1063".equals(typepage)||"1048".equals(typepage))){
			registerMessageBroadcastReceiver();
		}
		// The previous application is detached from the instance manager before a new root mounts
		// with the new props.
		if (mReactRootView != null) {
			mReactRootView.unmountReactApplication();
		}
		mReactRootView = new ReactRootView(this);
		mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
		mReactRootView.startReactApplication(mReactInstanceManager,
				"MyReactNativeApp", bundle);// 加载入口
		setContentView(mReactRootView);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Forwards pause to the React instance so its lifecycle follows this host.
		if (mReactInstanceManager != null) {
			mReactInstanceManager.onHostPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume is forwarded with this activity as the back-button handler, which enables
		// invokeDefaultOnBackPressed.
		if (mReactInstanceManager != null) {
			mReactInstanceManager.onHostResume(this, this);
		}
		// The clipboard check runs 1000 ms after resume. It reads typepage from getIntent(), not
		// from the typepage field, so a paramsMap override does not count here.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!TextUtils.isEmpty(getIntent().getStringExtra("typepage"))&&"1011".equals(getIntent().getStringExtra("typepage"))){
					try {
						//1011页面：剪切板里有未处理过的17位英文和数字组合时传给RN
						String clipTxt = SPUtils.getString(MyVipReactActivity.this,"fours_clip_data","");
						ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clipData = cmb.getPrimaryClip();
						if (clipData != null && clipData.getItemCount() > 0) {
							// 从数据集中获取（粘贴）第一条文本数据
							ClipData.Item item = clipData.getItemAt(0);
							if(TextUtils.isEmpty(item.getText())){
								return;
							}
							String rs = (item.getText().toString());
							//判断剪切板里面的17位英文和数字的组合
							if( !TextUtils.isEmpty(rs) && rs.length() == 17 ){
								// 匹配英文字母数字

								String regex = "^[A-Za-z0-9]+$";

								Pattern p = Pattern.compile(regex);
								Matcher matcher = p.matcher(rs);
								boolean flag = matcher.matches();
								if(flag && !rs.equals(clipTxt)){
									// The text is saved before the emit, so it counts as handled
									// even when no React context exists; the next resume with the
									// same clipboard emits nothing.
									SPUtils.saveString(MyVipReactActivity.this,"fours_clip_data",rs);
									try {
										ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
										if (reactContext == null) return;
										WritableMap data = Arguments.createMap();
										data.putString("clipboard", rs);
										reactContext.getJSModule(RCTDeviceEventEmitter.class)
												.emit("clipboard", data);
									} catch (Exception e) {
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, 1000);
	}

	@Override
	public void invokeDefaultOnBackPressed() {
		// Called by the React instance when JS does not handle back; it calls super directly,
		// bypassing the onBackPressed override below, which would send the press to React again.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The event is posted before unregistering. The receiver is unregistered only when both
		// the manager and the receiver were set up.
		EventBus.getDefault().post(new EventBusSkip<String>(155));
		EventBus.getDefault().unregister(this);
		if (broadcastManager != null) {
			if (messageBroadcastReceiver != null) {
				broadcastManager.unregisterReceiver(messageBroadcastReceiver);
			}
		}
		if (mReactInstanceManager != null) {
			// Tells the instance manager that this host is gone, before the current root is
			// unmounted.
			mReactInstanceManager.onHostDestroy(this);
		}
		if (mReactRootView != null) {
			mReactRootView.unmountReactApplication();
		}
		//释放广告对象
		mRewardVideoAd = null;
		mFullScreenVideoAd = null;
	}

	@Override
	public void onBackPressed() {
		// Back presses go to React first; if JS does not consume one, the instance calls
		// invokeDefaultOnBackPressed.
		if (mReactInstanceManager != null) {
			mReactInstanceManager.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key opens the React developer options dialog and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
			mReactInstanceManager.showDevOptionsDialog();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//1083页面返回时回到桌面
			if(("1083").equals(typepage)){
				try {
					Intent intentHome = new Intent(Intent.ACTION_MAIN);
					intentHome.addCategory(Intent.CATEGORY_HOME);
					intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intentHome);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				finish();
				super.onBackPressed();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request 10011 is handled. When the first permission is granted, the camera activity
		// starts with request code 3023, whose photo list onActivityResult uploads; a denial or an
		// empty result does nothing.
		if (requestCode == 10011) {
			if (grantResults != null && grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						Intent intent = new Intent(this,NewCheckFoursCameraActivity.class);
						startActivityForResult(intent,3023);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The branches are tested in order and at most one runs. The result is then forwarded to
		// the React instance, unless a branch returned early, for example on a blank 3021 list, an
		// empty crop path or a missing React context. The last branches test resultCode instead of
		// requestCode, so they apply only when no earlier requestCode matched.
		if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.canDrawOverlays(this)) {
				} else {

				}
			}
		} else if (requestCode == 3021 && data != null) {
			ArrayList<String> fileurls = null;
			String fileUrl;
			try {
				Bundle bundle = data.getExtras();
				if (bundle == null) {
					return;
				}
				// 3021: only the first path in fileurls is uploaded. "blank" marks a missing or
				// empty list, and the method then returns without forwarding to React.
				fileurls = bundle
						.getStringArrayList("fileurls");
				fileUrl = "blank";
				if (fileurls != null && fileurls.size()>0) {
					fileUrl = fileurls.get(0);
				}
				if(fileUrl.equals("blank")||fileUrl=="blank"){
					return ;
				}
			} catch (Exception e) {
				// A failure while reading the extras posts action 130, forwards the result to
				// React and returns.
				EventBus.getDefault().post(new EventBusSkip<String>(130));
				mReactInstanceManager.onActivityResult(this, requestCode,
						resultCode, data);
				return;
			}
			try {
				if (!TextUtils.isEmpty(fileUrl))
					shangchuangtupian(fileUrl);
			} catch (Exception e) {
			}
		} else if (requestCode == 3022 && data != null) {
			try {
				// 3022: each non-empty path is tracked as "wait" in imgsList, then the whole list
				// goes to the upload service; Onevent later matches progress events back to these
				// beans by path. An exception posts action 130.
				imgsList.clear();
				Bundle bundle = data.getExtras();
				ArrayList<String> uploadfileurls = bundle
						.getStringArrayList("fileurls");
				if (uploadfileurls != null && uploadfileurls.size() > 0) {
					for (int i = 0; i < uploadfileurls.size(); i++) {
						String url = uploadfileurls.get(i);
						if (!TextUtils.isEmpty(url)) {
							imgsList.add(new UploadImgBean(url, "wait"));
						}
					}
				}
				uploadImg(uploadfileurls);
			} catch (Exception e) {
				EventBus.getDefault().post(
						new EventBusSkip<String>(130));
			}
		} else if (requestCode == 3023 && data != null) {
			try {
				// 3023: the photo path is the first entry of the address extra. A null or empty
				// list throws, which is reported with action 130.
				ArrayList<String> photoList = data.getStringArrayListExtra("address");
				String fileUrl = photoList.get(0);
				if (!TextUtils.isEmpty(fileUrl)) {
					shangchuangtupian(fileUrl);
				}
			} catch (Exception e) {
				EventBus.getDefault().post(
						new EventBusSkip<String>(130));
				System.out.println("CAMERA_WITH_DATA:e="+e.getMessage());
			}
		} else if (requestCode == 10086) {
			try {
				// 10086: the camera wrote to MediaUtil.PHOTO_DIR with the name picName. A missing
				// file posts action 130; otherwise the file is uploaded directly by
				// shangchuangtupian, not through the upload service.
				String fileName = MediaUtil.PHOTO_DIR.getPath() + "/"
						+ MediaUtil.picName;// 照片的本地路径
				try {
					File destfile = new File(fileName);
					if (!destfile.exists()) {
						EventBus.getDefault().post(
								new EventBusSkip<String>(130));
						return;
					}
					imgsList.clear();
					imgsList.add(new UploadImgBean(fileName, "wait"));
					ArrayList<String> uploadfileurls = new ArrayList<String>();
					uploadfileurls.add(fileName);
					shangchuangtupian(fileName);
				} catch (Exception e) {
					EventBus.getDefault().post(new EventBusSkip<String>(130));
				}
			} catch (Exception e) {
			}
		}else if(requestCode==1101 && resultCode == RESULT_OK && data != null){//品牌车型数据回传参数处理
			// 1101 with RESULT_OK: the brand's three ids go to parSerial, sonSerial and carType.
			// The names are turned into strings, so a null name reaches JS as "null".
			BrandSelectResultBean selectResultBrand = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
			if(selectResultBrand == null)return;
			String brandnameResult = selectResultBrand.getShowbrandNames();
			String firstBrandId = String.valueOf(selectResultBrand
					.getFirstBrandId());
			String secondBrandId = String.valueOf(selectResultBrand
					.getSecondBrandId());
			String lastBrandId = String.valueOf(selectResultBrand
					.getLastBrandId());
			try {
				ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) return;
				WritableMap map = Arguments.createMap();
				map.putString("brandName", brandnameResult);
				map.putString("sonSerial", secondBrandId);
				map.putString("carType", lastBrandId);
				map.putString("parSerial", firstBrandId);
				map.putString("firstBrand",""+selectResultBrand.getFirstBrandName());
				map.putString("secondBrand",""+selectResultBrand.getSecondBrandName());
				map.putString("lastBrand",""+selectResultBrand.getLastBrandName());
				map.putString("year",""+selectResultBrand.getYear());
				map.putString("mobileLogo",""+selectResultBrand.getMobileLogo());
				reactContext.getJSModule(RCTDeviceEventEmitter.class)
						.emit("selectBrand", map);
			} catch (Exception e) {
			}
		}else if(requestCode==1101 && resultCode == -2 && data != null){
			// resultCode -2 carries a typed keyword instead; it is sent as brandName on the same
			// selectBrand event, and an empty keyword emits nothing.
			String keyword=data.getStringExtra("keyword");
			if(!TextUtils.isEmpty(keyword)){
				try {
					ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
					if (reactContext == null) return;
					WritableMap map = Arguments.createMap();
					map.putString("brandName", keyword);
					reactContext.getJSModule(RCTDeviceEventEmitter.class)
							.emit("selectBrand", map);
				} catch (Exception e) {
				}
			}
		}
		//地区数据回传参数处理
		else if(requestCode==1102 && resultCode == RESULT_OK && data != null){
			String areaName = "";//接口地区格式化后的名称，例如：华东山东
			String areaCode = "";//接口要求，省或者省-市  例如：360000或者370000-370900
			String province = "";//省
			String city = "";//市
			String county = "";//区县
			AreaSelectResultBean selectResultArea = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
			if(selectResultArea == null)return;
			// Example: flag "2" with first area A (code X) and second area B (code Y) gives
			// areaName "AB", areaCode Y, province A, city B and an empty county. Flag "3" appends
			// the last name but keeps the second-level code. Flags "5" and "6" pass the
			// preformatted names and codes and leave province, city and county empty. An unknown
			// flag sends every field empty.
			if("0".equals(selectResultArea.getFlag())){
				//地区全国
				areaName = "全国";
			}
			//选择省
			else if("1".equals(selectResultArea.getFlag())){
				areaName = selectResultArea.getFirstAreaName();
				areaCode = selectResultArea.getFirstAreaCode();
				province = selectResultArea.getFirstAreaName();
			}
			//选择市
			else if("2".equals(selectResultArea.getFlag())){
				areaName = selectResultArea.getFirstAreaName()+selectResultArea.getSecondAreaName();
				areaCode = selectResultArea.getSecondAreaCode();
				province = selectResultArea.getFirstAreaName();
				city = selectResultArea.getSecondAreaName();
			}
			//选择到区或县
			else if("3".equals(selectResultArea.getFlag())){
				areaName = selectResultArea.getFirstAreaName()+ selectResultArea.getSecondAreaName()+
						selectResultArea.getLastAreaName();
				areaCode = selectResultArea.getSecondAreaCode();
				province = selectResultArea.getFirstAreaName();
				city = selectResultArea.getSecondAreaName();
				county = selectResultArea.getLastAreaName();
			}
			//选择点击商圈进入
			else if("5".equals(selectResultArea.getFlag())){
				areaName = selectResultArea.getShowAreaNames();
				areaCode = selectResultArea.getShowAreaCodes();
			}
			//县以下商圈选择
			else if("6".equals(selectResultArea.getFlag())){
				areaName = selectResultArea.getShowAreaNames();
				areaCode = selectResultArea.getShowAreaCodes();
			}
			try {
				ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) return;
				WritableMap map = Arguments.createMap();
				map.putString("areaName", areaName);
				map.putString("areaCode", areaCode);
				map.putString("province", province);
				map.putString("city", city);
				map.putString("county", county);
				reactContext.getJSModule(RCTDeviceEventEmitter.class)
						.emit("selectArea", map);
			} catch (Exception e) {
			}
		}else if (requestCode == 1002 && data != null) {
			// 裁剪完成后上传
			String picturePath = data.getStringExtra("modifyurl");
			// 1002: the cropped image is uploaded through the service as a one-image batch; an
			// empty path returns before the result reaches React.
			if (TextUtils.isEmpty(picturePath))
				return;
			imgsList.clear();
			imgsList.add(new UploadImgBean(picturePath, "wait"));
			ArrayList<String> uploadfileurls = new ArrayList<String>();
			uploadfileurls.add(picturePath);
			uploadImg(uploadfileurls);
		} else if (requestCode==REQUEST_CROP){
			// Cleared whatever the result code, so a cancelled crop also resets the flag.
			// result_type 4001 takes crop_path, 4002 takes output_path, and any other value keeps
			// videoPath.
			isOpenSelectVideo = false;
			if(resultCode == Activity.RESULT_OK && data != null){
				String videoPath = data.getStringExtra("videoPath");
				int resultType = data.getIntExtra("result_type", 0);
				if (resultType == 4001) {
					videoPath = data.getStringExtra("crop_path");
				} else if (resultType == 4002) {
					videoPath = data.getStringExtra("output_path");
				}
				initshipinshangchuan(videoPath);
			}
		}else if(resultCode == 1111){
			// 1111, 1113, 1114 and 1115 each pass two extras to JS under new names; for example
			// carauto and carautostr become carAuto and carAutoName on selectCarAuto.
			try {
				ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) return;
				WritableMap map = Arguments.createMap();
				map.putString("bigType", data.getStringExtra("bigType"));
				map.putString("bigTypestr", data.getStringExtra("bigTypestr"));
				reactContext.getJSModule(RCTDeviceEventEmitter.class).emit("selectBigType", map);
			} catch (Exception e) {
			}
		}
		//变速箱
		else if(resultCode == 1113 && data != null){
			try {
				ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) return;
				WritableMap map = Arguments.createMap();
				map.putString("carAuto", data.getStringExtra("carauto"));
				map.putString("carAutoName", data.getStringExtra("carautostr"));
				reactContext.getJSModule(RCTDeviceEventEmitter.class).emit("selectCarAuto", map);
			} catch (Exception e) {
			}
		}
		//油耗
		else if(resultCode == 1114 && data != null){
			try {
				ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) return;
				WritableMap map = Arguments.createMap();
				map.putString("oil", data.getStringExtra("oilWear"));
				map.putString("oilName", data.getStringExtra("oilWearstr"));
				reactContext.getJSModule(RCTDeviceEventEmitter.class).emit("selectOil", map);
			} catch (Exception e) {
			}
		}
		//排放标准
		else if(resultCode == 1115 && data != null){
			try {
				ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) return;
				WritableMap map = Arguments.createMap();
				map.putString("standard", data.getStringExtra("standard"));
				map.putString("standardName", data.getStringExtra("standardstr"));
				reactContext.getJSModule(RCTDeviceEventEmitter.class).emit("selectStandard", map);
			} catch (Exception e) {
			}
		}else if(requestCode == 10066 && data != null){
			// 10066 passes pdfUrl to JS on the uploadPdfFile event.
			try {
				ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) return;
				WritableMap map = Arguments.createMap();
				map.putString("pdfUrl", data.getStringExtra("pdfUrl"));
				reactContext.getJSModule(RCTDeviceEventEmitter.class).emit("uploadPdfFile", map);
			} catch (Exception e) {
			}
		}

		mReactInstanceManager.onActivityResult(this, requestCode, resultCode,
				data);
	}

	/**
	 * A null or empty list is ignored; otherwise the paths go to ImageFileUpService, whose results
	 * come back to Onevent as EventBus events.
	 */
	public void uploadImg(ArrayList<String> list) {
		if (list != null && list.size() > 0) {
			fileUpLoad(list);
		}
	}

	private void fileUpLoad(ArrayList<String> list) {
		// Copies paths up to the first empty one: for example, [a, "", b] sends only [a]. The
		// service receives them under the extra picturs.
		ArrayList<String> fileUrlList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			String temUrl = list.get(i);
			if (TextUtils.isEmpty(temUrl)) {
				break;
			}
			fileUrlList.add(temUrl);
		}
		Intent serviceIntent = new Intent();
		serviceIntent.putStringArrayListExtra("picturs", fileUrlList);
		serviceIntent.setClass(this, ImageFileUpService.class);
		startService(serviceIntent);
	}

	/**
	 * 图片上传到阿里云
	 *
	 **/
	void shangchuangtupian(String fileurl) {
		// Only existing files are uploaded. The upload starts after fresh credentials arrive in
		// getAuthorization(fileurl); a missing file or any failure does nothing.
		try{
			File file = new File(fileurl);
			if (file.exists()) {
				getAuthorization(fileurl);
			}
		}catch (Exception e){
		}
	}

	/**
	 * 获取阿里云上传参数并保存到全局
	 */
	private void getAuthorization(){
		// Posts appmobile and apptoken as JSON. On the UI thread it copies the bucket, URL,
		// endpoint and the three credential values into application-wide fields. An empty or
		// unsuccessful response leaves the previous values, and errors are ignored.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appmobile", BradaDexApplication.appmobile);
			jsonObject.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization, jsonObject.toString(),
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						final String result = response;
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								try {
									if (TextUtils.isEmpty(result)) {
										return;
									}
									AliyunAuthBean authBean = new Gson().fromJson(result, AliyunAuthBean.class);
									if (authBean != null && authBean.isSuccess()) {
										BradaDexApplication.bucket = authBean.getData().getBucket();
										BradaDexApplication.imgUrl = authBean.getData().getUrl();
										BradaDexApplication.endpoint = authBean.getData().getEndPoint();
										BradaDexApplication.accessKeyId = authBean.getData().getCredentials().getAccessKeyId();
										BradaDexApplication.accessKeySecret = authBean.getData().getCredentials().getAccessKeySecret();
										BradaDexApplication.securityToken = authBean.getData().getCredentials().getSecurityToken();
									}
								} catch (Exception e) {
								}
							}
						});
					}
					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				});
	}

	/**
	 * Fetches credentials for one image, then on the UI thread builds a new AliyunUploadUtil with
	 * them, compresses the file and uploads it asynchronously. Each call creates its own uploader
	 * and overwrites the aliyunAuthBean and aliyunUploadUtil fields.
	 */
	private void getAuthorization(final String filepath){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appmobile", BradaDexApplication.appmobile);
			jsonObject.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization, jsonObject.toString(),
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						final String result = response;
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								aliyunAuthBean = new Gson().fromJson(result,AliyunAuthBean.class);
								if (aliyunAuthBean != null && aliyunAuthBean.isSuccess()) {
									aliyunUploadUtil = new AliyunUploadUtil();
									aliyunUploadUtil.init(MyVipReactActivity.this,aliyunAuthBean.getData().getEndPoint(),
											aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
											aliyunAuthBean.getData().getCredentials().getAccessKeySecret(),
											aliyunAuthBean.getData().getCredentials().getSecurityToken());
									if(aliyunUploadUtil != null && aliyunAuthBean != null){
										// The object name is the MD5 of the current milliseconds
										// joined with a random number from 0 to 99999, plus
										// ".jpg", so two uploads in the same millisecond still
										// differ in most cases.
										Random random = new Random();
										String md5base = System.currentTimeMillis() + "" + random.nextInt(100000);
										String filename = MD5.md5(md5base)
												+ ".jpg";
										//实现监听实现上传回调接口
										aliyunUploadUtil.setUploadFileListener(
												new UploadFileListener() {
													@Override
													public void progress(int progress) {
													}
													@Override
													public void success(String url) {
														// The uploaded URL is posted as action 129, the same
														// action isFinishUpload uses for service batches;
														// progress and failure are not passed on.
														try {
															EventBus.getDefault().post(
																	new EventBusSkip<String>(
																			129,url));
														} catch (Exception e) {
															e.printStackTrace();
														}
													}

													@Override
													public void fail(String msg) {
													}
												});
										//获取bitmap压缩byte
										ByteArrayOutputStream outstream = null;
										try {
											outstream = compressImage(filepath);
										} catch (Exception e) {
										}
										// compressImage throws on a file it cannot decode. The
										// fallback decodes the file without rotation or sampling
										// and encodes it at quality 90; if even that decode fails,
										// it returns without uploading.
										if(outstream == null){
											outstream = new ByteArrayOutputStream();
											BitmapFactory.Options options = new BitmapFactory.Options();
											Bitmap bitmap = BitmapFactory.decodeFile(filepath,options);
											if (bitmap == null) {
												return;
											}
											bitmap.compress(Bitmap.CompressFormat.JPEG,
													90, outstream);
										}
										aliyunUploadUtil.asyncUploadImgByByte(aliyunAuthBean.getData().getBucket(),
												filename, outstream.toByteArray(),
												aliyunAuthBean.getData().getUrl());
									}
								}
							}
						});
					}
					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				});
	}
	/**
	 * size的压缩方法
	 *
	 **/
	public ByteArrayOutputStream sizeCompress(Bitmap bitmap) {
		// Draws the bitmap scaled into a new bitmap of half the width and half the height, using
		// integer division, then encodes it as JPEG at quality 100. For example, 1080x1920 becomes
		// 540x960.
		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth() / 2, bitmap.getHeight() / 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Rect rect = new Rect(0, 0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		canvas.drawBitmap(bitmap, null, rect, null);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		return outStream;
	}

	/**  * 根据旋转后的高度决定采样率进行压缩  *   * @param filePath  * @return  */
	private ByteArrayOutputStream compressImage(String filePath) {
		// 获取图片信息
		int offleft = getImageSpinAngle(filePath);
		// The size is measured after EXIF rotation, so the 1660 threshold applies to the displayed
		// height. Example: a 4000x3000 file with orientation 90 measures 3000 wide and 4000 high,
		// so it is decoded at inSampleSize 2 (2000x1500), rotated to 1500x2000 and encoded at
		// quality 90. A 1280x720 landscape file is decoded at full size.
		int imageSize[] = getImageSize(filePath,offleft);
		int width = imageSize[0];
		int height = imageSize[1];
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		if (height >= 1660) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inJustDecodeBounds = false;
			Bitmap ta = BitmapFactory.decodeFile(filePath, options);
			Bitmap t = rotatingImage(offleft, ta);
			t.compress(Bitmap.CompressFormat.JPEG, 90, output);
		} else {
			Bitmap t = rotatingImage(offleft,
					BitmapFactory.decodeFile(filePath));
			t.compress(Bitmap.CompressFormat.JPEG, 90, output);
		}
		return output;
	}

	/**
	 * Rotates with filtering, and createBitmap shifts the result so it starts at 0,0; a 90 or 270
	 * degree turn therefore turns a w x h bitmap into h x w. A null source throws, and callers
	 * catch it.
	 */
	private static Bitmap rotatingImage(int angle, Bitmap t) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(t, 0, 0, t.getWidth(),
				t.getHeight(), matrix, true);
		return resizedBitmap;
	}
	/**  * 获取图片宽高等信息  * 返回图片信息    返回width，height为图像旋转度数判断之后的正确宽高  */
	public static int[] getImageSize(String filePath,int rotvalue){
		// Decodes only the bounds, not the pixels. Width and height are swapped for 90 and 270, so
		// callers get the displayed size; a file that cannot be decoded gives -1 for both.
		int size[] = new int[2];
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeFile(filePath, options);
		if (rotvalue == 90 || rotvalue == 270) {
			size[0] = options.outHeight;
			size[1] = options.outWidth;
		} else {
			size[0] = options.outWidth;
			size[1] = options.outHeight;
		}
		return size;
	}
	/**  * 获取图片旋转度数  * 参数ExifInterface的几个TAG_ORIENTATION  * ExifInterface.TAG_ORIENTATION_NORMAL（常量值1） 0   情况  * ExifInterface.TAG_ORIENTATION_ROTATE_90（常量值6）旋转90  * ExifInterface.TAG_ORIENTATION_ROTATE_180（常量值3）旋转180  * ExifInterface.TAG_ORIENTATION_ROTATE_270（常量值8）旋转270  * */
	private static int getImageSpinAngle(String path){
		int degree = 0;
		try {
			ExifInterface  exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			// Flipped and transposed orientations fall back to 0 degrees, and so do read errors.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					degree = 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	/**
	 * Receives every EventBusSkip post on the main thread. Actions 166, 150, 153 and 154 need no
	 * data. The rest handles upload progress from the service: events without an
	 * UploadImgProgressEvent are dropped, and the path is matched to the first imgsList bean with
	 * that origin URL that is not yet "success". Action 44 with a non-empty result stores the URL
	 * and marks success; 44 without a result, or 45, marks fail. Each then checks batch
	 * completion, and any exception is swallowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip skip) {
		if (skip == null) {
			return;
		}
		try{
		//视频广告
		if (skip.action == 166) {
			adTye = (String) skip.data;
			if(adTye.equals(typepage)){
				initVideoAd();
			}
		}
		if (skip.action == 150) {
			Bitmap bitmap = activityShot(MyVipReactActivity.this);
			saveBitmap(bitmap);
		}
		//选择本地视频
		if(skip.action == 153) {
			// Only pages 1063 and 1048 open the video picker, the same pages that register the
			// VideoSelect receiver.
			if ("1063".equals(typepage) ||"1048".equals(typepage)) {
				Log.e("selectVideo", "EVNET_153");
				tOVideo();
			}
		}

		//通知RN二维码已扫描
		if(skip.action == 154) {
			try {
				ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				// A missing React context returns from Onevent entirely, so nothing after this
				// branch runs for that event.
				if (reactContext == null)
					return;
				WritableMap data = Arguments.createMap();
				reactContext.getJSModule(RCTDeviceEventEmitter.class)
						.emit("customerPzjQRcodeScaned", data);
			} catch (Exception e) {
			}
		}

		if (skip.data == null) {
			return;
		}
		// Action 1000086 is ignored even when it carries data.
		if(skip.action==1000086){
			return;
		}
		if (!(skip.data instanceof UploadImgProgressEvent)) {
			return;
		}
		UploadImgProgressEvent uploadevent = (UploadImgProgressEvent) skip.data;
		if (uploadevent == null) {
			return;
		}
		String filepath = uploadevent.getFilepath();
		UploadImgBean uploadbean = null;
		for (int i = 0; i < imgsList.size(); i++) {
			// Beans already marked success are skipped, so if the same file appears twice in a
			// batch, the second event updates the second bean.
			if (imgsList.get(i).getOriginUrl().equals(filepath)
					&& !imgsList.get(i).getTag().equals("success")) {
				uploadbean = imgsList.get(i);
				break;
			}
		}
		if (uploadbean == null) {
			return;
		}
		//执行到这里的Imgsbean的图片路径和uploadBean上传的路径是一样的。
		if (skip.action == 44) {
			if (!TextUtils.isEmpty(uploadevent.getResult())) {
				String uploadimgurl = uploadevent.getResult();
				if (!TextUtils.isEmpty(uploadimgurl)) {
					uploadbean.setUploadUrl(uploadimgurl);
					uploadbean.setTag("success");
				} else {
					uploadbean.setTag("fail");
				}
			} else {
				uploadbean.setTag("fail");
			}
			isFinishUpload();
		} else if (skip.action == 45) {
			uploadbean.setTag("fail");
			isFinishUpload();
		}
	 } catch (Exception e) {
		}
	}

	/**
	 * Returns false as soon as any bean is "wait" or "upload". Otherwise it joins every upload URL
	 * with a trailing comma and posts the result as action 129; for example, two successes give
	 * "u1,u2,". An empty list posts "" and returns true, and a failed bean adds whatever its
	 * upload URL holds.
	 */
	public boolean isFinishUpload() {
		try {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < imgsList.size(); i++) {
				if (imgsList.get(i).getTag().equals("wait")
						|| imgsList.get(i).getTag().equals("upload")) {
					// 只要有一张图片处于这两种状态中的一种，就返回false，最终返回false
					return false;
				} else {
					sb.append(imgsList.get(i).getUploadUrl());
					sb.append(",");
				}
			}
			EventBus.getDefault().post(
					new EventBusSkip<String>(129,
							sb.toString()));

		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Copies the decor view's drawing cache, cropped from the top-left to the display's width and
	 * height, and then releases the cache. Any exception, including a null cache, gives a null
	 * result.
	 */
	public Bitmap activityShot(Activity act) {
		Bitmap bitmap = null;
		try {
			View view = act.getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();

			WindowManager windowManager = act.getWindowManager();
			DisplayMetrics outMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(outMetrics);
			int w = outMetrics.widthPixels;
			int h = outMetrics.heightPixels;

			bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, w, h);
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	public void saveBitmap(Bitmap bitmap) {
		String filename = "image" + System.currentTimeMillis() + ".jpg";
		// Chooses the gallery save method by API level; the Q variant is used from API 29 on. The
		// file name uses the current milliseconds.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			FileUtil.saveImageToGallery(this, bitmap, filename);
		} else {
			FileUtil.saveImageToGalleryQ(this, bitmap, filename);
		}
	}
	private LuZhiCanShuModel canshumodel;
	/**
	 * 获取配置参数
	 */
	private void getLuZhiCanShu(){
		// Runs once, from onCreate. tOVideo uses built-in defaults while canshumodel is still
		// null, and a failed request leaves it null.
		HashMap<String, String> map = new HashMap<String, String>();
		CustomerHttpClient
				.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/getConfigInfo.json", map, CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String error) {

							}

							@Override
							public void execute(String response) {
								if (!TextUtils.isEmpty(response)) {
									canshumodel = (LuZhiCanShuModel) JsonUtil.jsonToBean(response, LuZhiCanShuModel.class);

								}
							}
						}
				);
	}

	private void initshipinshangchuan(String videoaddress) {
		// Creates and initializes a fresh upload client for each selected video, replacing the
		// previous one, then fetches credentials; initvideoconfig starts the upload itself.
		vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
		vodsVideoUploadClient.init();
		initvideoconfig(videoaddress);
	}

	private void initvideoconfig(final String videoaddress) {
		// The response wraps the credentials twice: the outer model's res string is parsed again
		// into ShipinUpModel. A parse failure or a request failure goes to showTokenRefreshFailed,
		// and an empty response does nothing.
		HashMap<String, String> map = new HashMap<String, String>();
		CustomerHttpClient
				.execute(this,SystemConstant.HTTP_SERVICE_URL+ "mobile/getSTSAssumeRole.json", map,
						CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void executeSuccess() {
							}
							@Override
							public void executeFailure(String error) {
								showTokenRefreshFailed(videoaddress);
							}
							@Override
							public void execute(String response) {
								if (!TextUtils.isEmpty(response)) {
									try {
										Shipingmodel hq = (Shipingmodel) JsonUtil.jsonToBean(response, Shipingmodel.class);
										shipinupmodel = (ShipinUpModel) JsonUtil.jsonToBean(hq.getRes(), ShipinUpModel.class);
										// The flag is set only by the upload callback's
										// onSTSTokenExpried. After an expiry only the existing
										// client's token is refreshed; otherwise uploadVideo
										// starts the upload.
										if (onSTSTokenExpried) {
											vodsVideoUploadClient.refreshSTSToken(shipinupmodel.getCredentials().getAccessKeyId(),
													shipinupmodel.getCredentials().getAccessKeySecret(),
													shipinupmodel.getCredentials().getSecurityToken(),
													shipinupmodel.getCredentials().getExpiration());
											onSTSTokenExpried = false;
										} else {
											uploadVideo(videoaddress);
										}
									} catch (Exception e) {
										showTokenRefreshFailed(videoaddress);
									}
								}
							}
						}
				);
	}

	/**
	 * A failed token refresh ends the running upload the way a failed upload does.
	 */
	private void showTokenRefreshFailed(final String videoaddress) {
		// Only a refresh after expiry reports failure; a failed first fetch ends silently, because
		// no upload had started.
		if (!onSTSTokenExpried) {
			return;
		}
		uploadVideoFailed("", "获取参数失败", videoaddress);
	}

	/**
	 * Tells the RN page on the UI thread that the upload of videoaddress failed.
	 */
	private void uploadVideoFailed(final String code, final String message, final String videoaddress) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
					if (reactContext == null) return;
					WritableMap data = Arguments.createMap();
					data.putString("code", code);
					data.putString("message", message);
					data.putString("videoaddress", videoaddress);
					reactContext.getJSModule(RCTDeviceEventEmitter.class)
							.emit("uploadVideoFailed", data);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Opens the crop screen to choose a local video, with recording off. With config loaded, each
	 * null field falls back to a default: for example, a null resolutionMode gives 3, and
	 * maxDurationEt "30" gives 30000 ms. Any parse error, including a non-numeric field or a null
	 * video config, switches to a fixed default set that also picks the back camera and turns the
	 * flash off. Without config, the minimum and maximum duration are 0 and beauty is on.
	 */
	private void tOVideo() {
		if(canshumodel!=null){
			try {
				int resolutionMode = (canshumodel.getVideoConfig().getResolutionMode()!=null)?Integer.parseInt(canshumodel.getVideoConfig().getResolutionMode()):3;
				int RatioMode = (canshumodel.getVideoConfig().getAndroidRatioMode()!=null)?Integer.parseInt(canshumodel.getVideoConfig().getAndroidRatioMode()):2;
				int beautyLevel = (canshumodel.getVideoConfig().getBeautyLevel()!=null)?Integer.parseInt(canshumodel.getVideoConfig().getBeautyLevel()):80;
				// Beauty is on when the status is absent or exactly "on".
				boolean beautyStatus = (canshumodel.getVideoConfig().getBeautyStatus()==null)||(canshumodel.getVideoConfig().getBeautyStatus().equals("on"));
				int minDurationBegin = (canshumodel.getVideoConfig().getMinDurationEt()!=null)?(Integer.parseInt(canshumodel.getVideoConfig().getMinDurationEt())):10;
				int maxDuration = (canshumodel.getVideoConfig().getMaxDurationEt()!=null)?Integer.parseInt(canshumodel.getVideoConfig().getMaxDurationEt()):60;
				// Quality codes "0" to "5" map to SSD, HD, SD, LD, PD and EPD, and any other value
				// keeps HD; codec codes "0" to "2" map the same way, with hardware H264 as the
				// default.
				VideoQuality videoQuality = VideoQuality.HD;
				if(canshumodel.getVideoConfig().getVideoQuality()!=null){
					if(canshumodel.getVideoConfig().getVideoQuality().equals("0")){
						videoQuality = VideoQuality.SSD;
					}else if(canshumodel.getVideoConfig().getVideoQuality().equals("1")){
						videoQuality = VideoQuality.HD;
					}else if(canshumodel.getVideoConfig().getVideoQuality().equals("2")){
						videoQuality = VideoQuality.SD;
					}else if(canshumodel.getVideoConfig().getVideoQuality().equals("3")){
						videoQuality = VideoQuality.LD;
					}else if(canshumodel.getVideoConfig().getVideoQuality().equals("4")){
						videoQuality = VideoQuality.PD;
					} else if(canshumodel.getVideoConfig().getVideoQuality().equals("5")){
						videoQuality = VideoQuality.EPD;
					}
				}

				int mGop = (canshumodel.getVideoConfig().getGopEt()!=null)?Integer.parseInt(canshumodel.getVideoConfig().getGopEt()):250;
				VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
				if(canshumodel.getVideoConfig().getMVideoCodec()!=null){
					if(canshumodel.getVideoConfig().getMVideoCodec().equals("0")){
						videoCodec = VideoCodecs.H264_HARDWARE;
					}else if(canshumodel.getVideoConfig().getMVideoCodec().equals("1")){
						videoCodec = VideoCodecs.H264_SOFT_OPENH264;
					}else if(canshumodel.getVideoConfig().getMVideoCodec().equals("2")){
						videoCodec = VideoCodecs.H264_SOFT_FFMPEG;
					}
				}
				int mFrameRate = (canshumodel.getVideoConfig().getFrameRate()!=null)?Integer.parseInt(canshumodel.getVideoConfig().getFrameRate()):30;
				int mVideoBitrate = (canshumodel.getVideoConfig().getMBitrate()!=null)?Integer.parseInt(canshumodel.getVideoConfig().getMBitrate()):0;

				AliyunSnapVideoParam snapVideoParam = new AliyunSnapVideoParam.Builder()
						.setResolutionMode(resolutionMode)
						.setRatioMode(RatioMode)
						.setRecordMode(2)//设置拍摄模式
						.setBeautyLevel(beautyLevel)
						.setBeautyStatus(beautyStatus)
						.setNeedRecord(false)//不进行拍摄，直接进入编辑
						.setCropUseGPU(false)
						.setNeedClip(true)
						.setMinCropDuration(minDurationBegin*1000)
						.setMinDuration(minDurationBegin*1000)
						.setMaxDuration(maxDuration*1000)
						.setVideoQuality(videoQuality)
						.setGop(mGop)//关键帧间隔
						.setVideoCodec(videoCodec)
						.setFrameRate(mFrameRate)
						.setCropMode(VideoDisplayMode.FILL)//统一fill模式
						.setVideoBitrate(mVideoBitrate)//设置码率
						.setSortMode(0)
						.build();
				AliyunVideoCropActivity.startCropForResult(this,REQUEST_CROP,snapVideoParam,canshumodel);
			} catch (Exception e) {//参数解析失败时,走默认配置
				AliyunSnapVideoParam snapVideoParam = new AliyunSnapVideoParam.Builder()
						.setResolutionMode(3)
						.setRatioMode(2)
						.setRecordMode(2)//设置拍摄模式
						.setBeautyLevel(80)//美颜80
						.setNeedRecord(false)//不进行拍摄，直接进入编辑
						.setCropUseGPU(false)
						.setCameraType(CameraType.BACK)//默认后置摄像头
						.setFlashType(FlashType.OFF)//默认关闭闪光灯
						.setNeedClip(true)
						.setMinCropDuration(10*1000)
						.setMinDuration(10 * 1000)//最短10s
						.setMaxDuration(60 * 1000)//最长60s
						.setVideoQuality(VideoQuality.HD)
						.setGop(250)//关键帧间隔
						.setVideoCodec(VideoCodecs.H264_HARDWARE)//视频硬编
						.setFrameRate(30)
						.setCropMode(VideoDisplayMode.FILL)//统一fill模式
						.setVideoBitrate(0)//设置码率
						.setSortMode(0)
						.build();
				AliyunVideoCropActivity.startCropForResult(this,REQUEST_CROP,snapVideoParam,canshumodel);
			}

		}else{
		AliyunSnapVideoParam snapVideoParam = new AliyunSnapVideoParam.Builder()
				.setResolutionMode(3)
				.setRatioMode(2)
				.setRecordMode(2)//设置拍摄模式
				.setBeautyLevel(80)
				.setBeautyStatus(true)//默认开启美颜80
				.setNeedRecord(false)//不进行拍摄，直接进入编辑
				.setCropUseGPU(false)
				.setNeedClip(true)
				.setMinCropDuration(10*1000)
				.setMinDuration(0 * 1000)
				.setMaxDuration(0 * 1000)
				.setVideoQuality(VideoQuality.HD)
				.setGop(250)//关键帧间隔
				.setVideoCodec(VideoCodecs.H264_HARDWARE)//视频硬编
				.setFrameRate(30)
				.setCropMode(VideoDisplayMode.FILL)//统一fill模式
				.setVideoBitrate(0)//设置码率
				.setSortMode(0)
				.build();
		AliyunVideoCropActivity.startCropForResult(this,REQUEST_CROP,snapVideoParam,canshumodel);
		}
	}

	private void uploadVideo(final String videoaddress) {
		// The thumbnail is extracted before the credentials check, so every call writes a cover
		// file. Without credentials it shows a toast and fetches them again; that fetch calls back
		// into uploadVideo once it succeeds and no expiry is pending.
		String videoThumb = getVideoThumb(videoaddress);
		if (shipinupmodel == null) {
			Toast.makeText(MyVipReactActivity.this, "获取参数失败,请点击重新上传视频", Toast.LENGTH_SHORT).show();
			initvideoconfig(videoaddress);
			return;
		}
		// Up to 2 retries, with 15 s connection and socket timeouts.
		VodHttpClientConfig mVodHttpClientConfig = new VodHttpClientConfig.Builder()
				.setMaxRetryCount(2)
				.setConnectionTimeout(15 * 1000)
				.setSocketTimeout(15 * 1000)
				.build();
		//文件信息构造
		File file = new File(videoaddress);
		SvideoInfo svideoInfo = new SvideoInfo();
		svideoInfo.setTitle(file.getName());
		svideoInfo.setDesc("");
		svideoInfo.setCateId(1000014320);//根据自己的点播后台分类，不能乱写

		// The session carries the cover image, the video, the current temporary credentials and
		// their expiration, and asks for transcoding.
		VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
				.setImagePath(videoThumb)//封面图片
				.setVideoPath(videoaddress) //视频文件
				.setAccessKeyId(shipinupmodel.getCredentials().getAccessKeyId())
				.setAccessKeySecret(shipinupmodel.getCredentials().getAccessKeySecret())
				.setSecurityToken(shipinupmodel.getCredentials().getSecurityToken())
				.setExpriedTime(shipinupmodel.getCredentials().getExpiration())
				.setRequestID(shipinupmodel.getRequestId())
				.setIsTranscode(true)
				.setSvideoInfo(svideoInfo)
				.setVodHttpClientConfig(mVodHttpClientConfig)
				.build();
		// Normally set by initshipinshangchuan; it is created here only if missing.
		if (vodsVideoUploadClient == null) {
			vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
			vodsVideoUploadClient.init();
		}
		vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
			@Override
			public void onUploadSucceed(final String videoId, final String imageUrl) {
				Log.e("onUploadSucceed", "onUploadSucceedvideoId:" + videoId+"imageUrl"+imageUrl);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
							if (reactContext == null) return;
							WritableMap data = Arguments.createMap();
							data.putString("videoId", videoId);
							data.putString("videoCover", imageUrl);
							data.putString("videoaddress", videoaddress);
							reactContext.getJSModule(RCTDeviceEventEmitter.class)
									.emit("uploadVideoSuccess", data);
						} catch (Exception e) {
						}
					}
				});
			}

			@Override
			public void onUploadFailed(final String code, final String message) {
				uploadVideoFailed(code, message, videoaddress);
			}

			@Override
			public void onUploadProgress(final long uploadedSize, final long totalSize) {
				// An integer percentage: for example, 512 of 2048 bytes gives 25. It is emitted to
				// JS as a string on the UI thread.
				final long progress = uploadedSize * 100 / totalSize;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
							if (reactContext == null) return;
							WritableMap data = Arguments.createMap();
							data.putString("progress", ""+progress);
							reactContext.getJSModule(RCTDeviceEventEmitter.class)
									.emit("uploadVideoProgress", data);
						} catch (Exception e) {
						}
					}
				});
			}

			@Override
			public void onSTSTokenExpried() {
				// The flag is set before fetching again, so initvideoconfig refreshes the running
				// client instead of starting a second upload.
				onSTSTokenExpried = true;
				initvideoconfig(videoaddress);
			}

			@Override
			public void onUploadRetry(String code, String message) {
			}

			@Override
			public void onUploadRetryResume() {
			}
		});

	}

	public String getVideoThumb(String saveurl) {
		// 创建一个MediaMetadataRetriever 对象
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		Bitmap bitmap;
		try {
			mmr.setDataSource(saveurl);
			bitmap =mmr.getFrameAtTime();
		} finally {
			try {
				mmr.release();
			} catch (Exception e) {
			}
		}
		return saveToSD(bitmap);
	}

	private String saveToSD(Bitmap bitmap) {
		// Writes a JPEG at quality 90 to downloadPath/hxcar/shipinfengmian, named by the current
		// milliseconds. Returns "" if external storage is not mounted or an error happens before
		// the name is set. With a null bitmap, the file is still created empty and its path is
		// returned.
		String filename = "";
		try {
			// 先判断SD卡是否存在
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String tempPath = BradaDexApplication.downloadPath;
				File c = new File(tempPath + "/hxcar/shipinfengmian");
				if (!c.exists()) {
					c.mkdirs();
				}
				filename = tempPath + "/hxcar/shipinfengmian/" + System.currentTimeMillis()
						+ ".jpg";

				File _file = new File(filename);
				if (!_file.exists()) {
					_file.createNewFile();
				}
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(_file);
					if (bitmap != null & true) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
						out.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return filename;
	}
}
