/*
 * Process-wide state and startup for the app. onCreate records the instance and context, applies
 * the server setting, then reads device and version data, creates the storage folders and restores
 * the saved login. It also sets up both image libraries so that network image URIs pass through
 * SystemConstant.toServer, creates the WeChat API object and starts the messaging layer. Most
 * state is public static fields that screens read and write directly. Open screens are tracked in
 * a list so they can all be closed together. The three-car VIP helpers check the per-mobile expiry
 * map for a future expiry on the logged-in mobile and, when one exists, mark that user as VIP.
 */
package com.bradadex.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.aliyun.demo.crop.LuZhiCanShuModel;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.httpservice.ServerNetworkFetcher;
import com.bradadex.message.MessageOperate;
import com.bradadex.model.MyUserInfo;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.system.SystemConstant;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.hx.hxmessage.HxMessageManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.rn.MyReactPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 应用: 保存登录会话(appmobile/apptoken/vipstate/userinfo...)、打开的界面、设备和路径信息，
 * 启动时初始化 fresco、图片加载、即时通讯和 RN。
 */
public class BradaDexApplication extends Application implements ReactApplication {

	/**
	 * Set in onCreate, so it is null before the application object is created.
	 */
	public static BradaDexApplication mInstance;
	public static Context applicationContext;

	/** 环信(即时通讯)帮助类，保存好友/批发好友等联系人缓存 */
	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

	// 登录会话 (登录成功后由登录界面写入，并保存在 "cheyouquan" 里)
	public static String appmobile = "";
	public static String apptoken = "";
	public static String apphxid = "";
	public static String appusername = "";
	public static String userName = "";
	public static String vipstate = "";
	public static String vipLevel = "";
	public static User userinfo;
	public static MyUserInfo myUserInfo;
	public static String cheyouPhoto = "";
	public static Drawable appPhoto;
	public static boolean isloginhx = false;
	/** 登录后要去的地方 (登录类型编号) */
	public static int denglu = 0;

	// 三车会员: 服务器给出的每个手机号的会员到期时间
	public static Map<String, String> threeCarVipMap = new HashMap<String, String>();
	public static boolean threeCarVipLoaded = false;
	/** 当前账号有效(未过期)的三车会员到期时间，没有时为 "" */
	public static String threeCarVipTime = "";

	// 设备和版本
	public static String devicetoken = "";
	public static String mSerial = "";
	public static String mSysVersion = "";
	public static String versionCode = "";
	public static String appVersion = "";
	public static int appVersionState = 0;
	public static String channel = "";
	public static String channelState = "";
	public static String rnVersion = "";
	public static IWXAPI mWxApi;

	// 路径
	public static String filePath = "";
	public static String cachePath = "";
	public static String downloadPath = "";
	public static String bundlePath = "";
	public static boolean bundleRefresh = false;

	// 其它页面共享的状态
	public static boolean isrn;
	public static boolean istalk = false;
	public static boolean cheyou = false;
	public static boolean weibofenxiang = false;
	public static int xiaocaishi = 0;
	public static int count = 0;
	public static String HTTP_URL_STATE = "1";
	public static String codename = "";
	public static String area_code = "";
	public static String latitude = "";
	public static String longitude = "";
	public static String locationAddress = "";
	public static String tuisongxiaoxi = "";
	public static String noticeDes = "";
	public static String videoDelCompetence = "";
	public static String callPayMoney = "";
	public static String vipCallNum = "";
	public static String notVipCallNum = "";
	public static String assesandroid = "";
	public static String detailandroid = "";
	public static String advertisementandroid = "";
	public static LuZhiCanShuModel videoRecordParams;

	// 阿里云上传的临时授权
	public static String accessKeyId = "";
	public static String accessKeySecret = "";
	public static String securityToken = "";
	public static String endpoint = "";
	public static String bucket = "";
	public static String imgUrl = "";

	/**
	 * Filled through add and emptied by remove; add keeps out null and duplicate entries.
	 */
	private static final List<Activity> activityList = new ArrayList<Activity>();

	private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
		@Override
		public boolean getUseDeveloperSupport() {
			// Developer support is off, so React Native does not look for a development server.
			return false;
		}

		@Override
		protected List<ReactPackage> getPackages() {
			// MyReactPackage is the one package this host passes to React Native.
			return Arrays.<ReactPackage>asList(new MyReactPackage());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		applicationContext = this;
		// 服务器设置在启动时生效(包括写死地址的代理)
		SystemConstant.toServer(SystemConstant.HTTP_SERVICE_URL);
		initDevice();
		initPaths();
		restoreSession();
		initImages();
		initWx();
		initIm();
	}

	public static BradaDexApplication getInstance() {
		return mInstance;
	}

	@Override
	public ReactNativeHost getReactNativeHost() {
		return mReactNativeHost;
	}

	private void initDevice() {
		try {
			// The Android ID is used as the device token. An exception or a null result leaves it
			// as "", so later code gets a string instead of null.
			devicetoken = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		if (devicetoken == null) {
			devicetoken = "";
		}
		mSerial = Build.MODEL;
		mSysVersion = Build.VERSION.RELEASE;
		try {
			// If package info cannot be read, versionCode and appVersion keep their current
			// values. A null versionName becomes "".
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = String.valueOf(info.versionCode);
			appVersion = info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
		}
	}

	private void initPaths() {
		File external = getExternalFilesDir(null);
		// Falls back to internal storage when getExternalFilesDir returns null, for example when
		// external storage is not mounted.
		File base = external != null ? external : getFilesDir();
		filePath = base.getAbsolutePath();
		cachePath = getCacheDir().getAbsolutePath();
		downloadPath = base.getAbsolutePath() + "/download";
		// The bundle folder is always under internal storage and ends with "/", unlike the other
		// paths.
		bundlePath = getFilesDir().getAbsolutePath() + "/bundle/";
		// mkdirs returns false when the folder already exists; the result is not needed here.
		new File(downloadPath).mkdirs();
		new File(bundlePath).mkdirs();
	}

	/** 读回登录界面保存的会话，和其它界面保存的状态 */
	private void restoreSession() {
		SharedPreferences sp = getSharedPreferences("cheyouquan", MODE_PRIVATE);
		// Only the mobile, token and messaging id are restored from "cheyouquan"; vipstate,
		// userinfo and the other session fields keep their defaults here.
		appmobile = sp.getString("appmobile", "");
		apptoken = sp.getString("apptoken", "");
		apphxid = sp.getString("apphxid", "");
		istalk = getSharedPreferences("istalk", MODE_PRIVATE).getBoolean("istalk", false);
		int jsbundleVersionCode = PreferencesUtils.getInt(this, "jsbundleVersionCode");
		// A stored version above zero becomes its text, so 12 gives "12"; zero or less leaves
		// rnVersion as "".
		rnVersion = jsbundleVersionCode > 0 ? String.valueOf(jsbundleVersionCode) : "";
	}

	private void initImages() {
		if ("robolectric".equals(Build.FINGERPRINT)) {
			// 在 JVM 上(Robolectric)运行时没有原生库目录
			SoLoader.setInTestMode();
		}
		ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
				.setNetworkFetcher(new ServerNetworkFetcher())
				.build();
		Fresco.initialize(this, config);
		ImageLoaderConfiguration loaderConfig = new ImageLoaderConfiguration.Builder(this)
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// Each image URI that universal-image-loader downloads is first rewritten
						// by SystemConstant.toServer.
						return super.getStreamFromNetwork(SystemConstant.toServer(imageUri), extra);
					}
				})
				.build();
		ImageLoader.getInstance().init(loaderConfig);
	}

	private void initWx() {
		mWxApi = WXAPIFactory.createWXAPI(this, null);
	}

	/** 即时通讯: 本应用的消息处理 */
	private void initIm() {
		// The app's message handler is passed in before the manager's init call.
		HxMessageManager.initMessageProcess(new MessageOperate());
		HxMessageManager.getInstance().init(this);
	}

	/** 记录打开的界面 */
	public static void add(Activity activity) {
		if (activity != null && !activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/** 关闭记录的所有界面 */
	public static void remove() {
		// Loops over a copy so that changes to activityList during finish() cannot disturb the
		// loop. Screens already finishing are skipped, and the list is emptied afterwards.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}

	// 联系人缓存，保存在环信帮助类里
	public Map<String, com.easemob.chatuidemo.domain.User> getContactList_friend() {
		// These contact-map getters and setters hand straight through to hxSDKHelper, which holds
		// the maps.
		return hxSDKHelper.getContactList_friend();
	}

	public void setContactList_friend(Map<String, com.easemob.chatuidemo.domain.User> list) {
		hxSDKHelper.setContactList_friend(list);
	}

	public Map<String, com.easemob.chatuidemo.domain.User> getContactList_pidui() {
		return hxSDKHelper.getContactList_pidui();
	}

	public void setContactList_pidui(Map<String, com.easemob.chatuidemo.domain.User> list) {
		hxSDKHelper.setContactList_pidui(list);
	}

	public Map<String, com.easemob.chatuidemo.domain.User> getContactList_friendhx() {
		return hxSDKHelper.getContactList_friendhx();
	}

	public Map<String, com.easemob.chatuidemo.domain.User> getContactList_friendtalk() {
		return hxSDKHelper.getContactList_friendtalk();
	}

	public void setContactList(Map<String, com.easemob.chatuidemo.domain.User> list) {
		hxSDKHelper.setContactList(list);
	}

	/** 即时通讯账号 */
	public void setUserName(String username) {
		userName = username;
		// commit() writes to disk on the calling thread before returning.
		getSharedPreferences("cheyouquan", MODE_PRIVATE).edit().putString("username", username).commit();
	}

	public void setPassword(String password) {
		// Stored as given under "password" in the "cheyouquan" preferences.
		getSharedPreferences("cheyouquan", MODE_PRIVATE).edit().putString("password", password).commit();
	}

	/** 打开微信客服链接 */
	public void openWXService(String url) {
		try {
			// Any exception is swallowed, such as no app able to open the URL, so the call returns
			// quietly.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/** 是否缺少定位/存储等权限 */
	public static boolean lacksPermissions(Context context) {
		String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
		for (String permission : permissions) {
			// Returns true at the first of the three permissions not granted, and false only when
			// fine location, external storage write and phone state are all granted.
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}

	/** 请求里带的账号; 名片、车商车源(hisgarage)和个人相册(psersonalalbum)接口的 appmobile 是调用方给出的那个用户的手机号, 不换成登录账号 */
	public static String getRequestAppmobile(String url) {
		// Exact string comparison against the full URL, so these endpoints match only when called
		// with exactly these strings.
		return HxServiceUrl.GET_CARD_INFO.equals(url) || (SystemConstant.HTTP_SERVICE_URL + "mobile/hisgarage.json").equals(url)
				|| (SystemConstant.HTTP_SERVICE_URL + "mobile/topic/psersonalalbum.json").equals(url) ? "" : appmobile;
	}

	public static String getRequestApptoken(String url) {
		return apptoken;
	}

	/** 服务器给出的某个手机号的三车会员到期时间 */
	public static String getThreeCarVipTimeForMobile(String mobile) {
		// An empty mobile, a null map or an unknown mobile all give "" instead of null.
		if (TextUtils.isEmpty(mobile) || threeCarVipMap == null) {
			return "";
		}
		String time = threeCarVipMap.get(mobile);
		return time == null ? "" : time;
	}

	/** 当前登录账号的三车会员未过期 */
	public static boolean isThreeCarVipActive() {
		// With no logged-in mobile, membership is never active.
		if (TextUtils.isEmpty(appmobile)) {
			return false;
		}
		return isFuture(getThreeCarVipTimeForMobile(appmobile));
	}

	/** 刷新当前账号有效的三车会员到期时间 */
	public static void updateThreeCarVipTime() {
		String time = getThreeCarVipTimeForMobile(appmobile);
		// A past or unreadable expiry clears threeCarVipTime instead of keeping the old value.
		threeCarVipTime = isFuture(time) ? time : "";
	}

	/**
	 * 服务器返回的用户信息: 当这个用户就是当前账号并且三车会员未过期时，会员状态按会员处理。
	 */
	public static void applyThreeCarVipOverride(User user) {
		// Runs before the null checks, so threeCarVipTime is refreshed even when user is null.
		updateThreeCarVipTime();
		if (user == null || TextUtils.isEmpty(appmobile)) {
			return;
		}
		// A user with an empty mobile counts as the current account; only a different, non-empty
		// mobile is skipped.
		if (!TextUtils.isEmpty(user.getMobile()) && !appmobile.equals(user.getMobile())) {
			return;
		}
		if (isThreeCarVipActive()) {
			// Only raises the state to "1". An expired or missing membership leaves the user's own
			// VIP state unchanged.
			user.setVipState("1");
		}
	}

	private static boolean isFuture(String time) {
		if (TextUtils.isEmpty(time)) {
			return false;
		}
		// The full date-time pattern is tried first. A value with only the date fails it, matches
		// the second pattern and is read as midnight of that day in the device time zone.
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
		for (String pattern : patterns) {
			try {
				Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
				// Returns from the first pattern that parses, whether the date is in the future or
				// past.
				return date.getTime() > System.currentTimeMillis();
			} catch (Exception e) {
			}
		}
		try {
			// Anything that matches neither pattern is read as epoch milliseconds; text that is
			// not a number gives false.
			long millis = Long.parseLong(time.trim());
			return millis > System.currentTimeMillis();
		} catch (Exception e) {
			return false;
		}
	}
}
