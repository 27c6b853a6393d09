/*
 * Hosts a React Native screen and bridges it to native pickers. onCreate gathers session values
 * from the application object and intent extras into a Bundle, which becomes the initial props of
 * the "MyReactNativeApp" root view. onNewIntent rebuilds that Bundle from the new intent and
 * mounts a fresh root view on the same instance manager. onActivityResult turns results from
 * brand, area, type, fuel, standard and PDF screens into device events emitted to JavaScript, then
 * forwards the result to the instance manager. Pause, resume and destroy are passed on to the
 * instance manager, and the back key sends the app home instead of closing it.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.UploadImgBean;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.AliyunUploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMessageActivity extends ReactActivity{

	/**
	 * Each instance keeps its own root view. onNewIntent unmounts and replaces it, and onDestroy
	 * unmounts whichever view is current.
	 */
	private ReactRootView mReactRootView;

	private ReactInstanceManager mReactInstanceManager;//使用RN管理实例
	
	/**
	 * onActivityResult matches this request code first, so a result with code 1 never reaches the
	 * other branches; on Android M and above the overlay permission is queried there.
	 */
	private final int OVERLAY_PERMISSION_REQ_CODE = 1;
	
	private AliyunUploadUtil aliyunUploadUtil;
	
	private BroadcastReceiver messageBroadcastReceiver;

	private LocalBroadcastManager broadcastManager;
	
	private AliyunAuthBean aliyunAuthBean;

	private String typepage;
	/**
	 * Shared photo directory. The name is appended to DATABASE_PATH with no separator added here,
	 * so that path must already end with one.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH+"PHOTO");
	private ArrayList<UploadImgBean> imgsList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Props are built in layers: application session values and plain intent extras first,
		// then the commonId JSON, then paramsMap. A later layer overwrites an earlier one on the
		// same key.
		Intent mIntent=getIntent();
		Bundle mBundle = new Bundle();
		String appmobile = BradaDexApplication.appmobile;
		String apptoken = BradaDexApplication.apptoken;
		// Concatenation turns the numeric VIP state into a string; every prop here is a string
		// except index.
		String vipState = BradaDexApplication.vipstate+"";
		typepage = getIntent().getStringExtra("typepage");
		mBundle.putString("typepage", typepage);

		mBundle.putString("appmobile", appmobile);
		mBundle.putString("apptoken", apptoken);
		mBundle.putString("VipState", vipState);
		// release is set to "0" only when the server address differs from the fixed release
		// address; otherwise the key is absent from the props.
		if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.carapp.example/")){
			mBundle.putString("release", "0");
		}
		mBundle.putString("childtype", getIntent().getStringExtra("childtype"));
		mBundle.putString("from", getIntent().getStringExtra("from"));
		mBundle.putString("mobile", getIntent().getStringExtra("mobile"));
		mBundle.putString("userId", getIntent().getStringExtra("userId"));
		mBundle.putString("carids", getIntent().getStringExtra("carids"));
		mBundle.putString("vinImage", getIntent().getStringExtra("vinImage"));
		mBundle.putString("vintext", getIntent().getStringExtra("vintext"));
		// vin carries the same vintext extra as vintext.
		mBundle.putString("vin", getIntent().getStringExtra("vintext"));
		mBundle.putString("clueId", getIntent().getStringExtra("clueId"));
		
		mBundle.putString("isVipFree", getIntent().getStringExtra("isVipFree"));
		mBundle.putString("ids", getIntent().getStringExtra("ids"));
		mBundle.putString("qrcodeResult", getIntent().getStringExtra("qrcodeResult"));
		String selectTab = getIntent().getStringExtra("selectTab");
		// A missing or empty selectTab extra defaults to "0".
		mBundle.putString("selectTab", TextUtils.isEmpty(selectTab)?"0":selectTab);
		mBundle.putString("devicetoken", BradaDexApplication.devicetoken);
		mBundle.putString("version", BradaDexApplication.mSerial);
		mBundle.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
		mBundle.putString("rnVersion", BradaDexApplication.rnVersion);
		mBundle.putString("personalVipPrivilegeType", getIntent().getStringExtra("personalVipPrivilegeType"));
		mBundle.putString("entrance", getIntent().getStringExtra("entrance"));
		// data and index are added only when the extra exists; index falls back to 0 if the stored
		// extra is not an int.
		if(mIntent.hasExtra("array")){
			String array = mIntent.getStringExtra("array");
			mBundle.putString("data",array);
		}
		if(mIntent.hasExtra("index")){
			int index = mIntent.getIntExtra("index",0);
			mBundle.putInt("index", index);
		}

		// Failures while reading the logged-in user are swallowed, so the screen still starts,
		// just without loginName or userType.
		try {
			if(BradaDexApplication.userinfo!=null){
				mBundle.putString("loginName", BradaDexApplication.userinfo.getLoginname());
			}
			if(BradaDexApplication.myUserInfo!=null){
				mBundle.putString("userType", BradaDexApplication.myUserInfo.getUserType());
			}
		} catch (Exception e) {
		}
		//处理参数
		try {
			String commonId = getIntent().getStringExtra("commonId");
			if(!TextUtils.isEmpty(commonId)){
				// Only a value containing a brace is parsed as JSON; a plain id is ignored here.
				// Each key and value is stringified, so {"id":5} yields the prop id = "5", and a
				// null value yields "null".
				if(commonId.contains("{")){
					HashMap json = JSON.parseObject(commonId, HashMap.class);
					Set keySet = json.keySet();
					Iterator iterator = keySet.iterator();
					while (iterator.hasNext()) {
						Object next = iterator.next();
						Object object = json.get(next);
						mBundle.putString(next+"", object+"");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//处理新加入的参数
		try {
			// Unchecked cast: an extra that is not a Map of strings throws a ClassCastException.
			// The catch below keeps the props already added before the failure.
			Map<String, String> paramsMap = (Map<String, String>) getIntent().getSerializableExtra("paramsMap");
			if(paramsMap!=null){
				Iterator<Entry<String, String>> iterator = paramsMap.entrySet().iterator();
				while(iterator.hasNext()){
					Entry<String, String> next = iterator.next();
					String key = next.getKey();
					String value = next.getValue();
					mBundle.putString(key, value);
					//特殊处理typepage,typepage优先级最高
					if("typepage".equals(key)){
						// For example, an extra typepage of "list" followed by a paramsMap
						// typepage of "detail" leaves both the prop and this field at "detail".
						typepage=value;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The root view is started on the shared instance manager from the React Native host
		// before it becomes the content view, and the Bundle becomes the app's initial props.
		mReactRootView = new ReactRootView(this);
		mReactInstanceManager=getReactNativeHost().getReactInstanceManager();
		mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", mBundle);
		setContentView(mReactRootView);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The guard stops EventBus from throwing when the same subscriber registers a second time.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("onNewIntent","onNewIntent");
		// The Bundle is rebuilt from scratch. Props passed only through the first intent, such as
		// typepage or selectTab, are not carried over unless the new intent supplies them through
		// commonId or paramsMap.
		Bundle mBundle = new Bundle();
		String appmobile = BradaDexApplication.appmobile;
		String apptoken = BradaDexApplication.apptoken;
		String vipState = BradaDexApplication.vipstate+"";
		mBundle.putString("appmobile", appmobile);
		mBundle.putString("apptoken", apptoken);
		mBundle.putString("VipState", vipState);
		if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.carapp.example/")){
			mBundle.putString("release", "0");
		}
		mBundle.putString("devicetoken", BaseActivity2.szImei);
		mBundle.putString("version", BradaDexApplication.mSerial);
		mBundle.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
		mBundle.putString("rnVersion", BradaDexApplication.rnVersion);

		try {
			if(BradaDexApplication.userinfo!=null){
				mBundle.putString("loginName", BradaDexApplication.userinfo.getLoginname());
			}
			if(BradaDexApplication.myUserInfo!=null){
				mBundle.putString("userType", BradaDexApplication.myUserInfo.getUserType());
			}
		} catch (Exception e) {
		}

		//处理参数
		try {
			String commonId = intent.getStringExtra("commonId");
			if(!TextUtils.isEmpty(commonId)){
				if(commonId.contains("{")){
					HashMap json = JSON.parseObject(commonId, HashMap.class);
					Set keySet = json.keySet();
					Iterator iterator = keySet.iterator();
					while (iterator.hasNext()) {
						Object next = iterator.next();
						Object object = json.get(next);
						mBundle.putString(next+"", object+"");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//处理新加入的参数
		try {
			Map<String, String> paramsMap = (Map<String, String>) intent.getSerializableExtra("paramsMap");
			if(paramsMap!=null){
				Iterator<Entry<String, String>> iterator = paramsMap.entrySet().iterator();
				while(iterator.hasNext()){
					Entry<String, String> next = iterator.next();
					String key = next.getKey();
					String value = next.getValue();
					// Unlike onCreate, a typepage key here changes only the props, not the
					// typepage field.
					mBundle.putString(key, value);
				}
			}
		} catch (Exception e) {
		}

		// The old root is unmounted before a new one is created, so only one root view stays
		// attached to the reused instance manager.
		if (mReactRootView != null) {
			mReactRootView.unmountReactApplication();
		}
		mReactRootView = new ReactRootView(this);

		mReactInstanceManager=getReactNativeHost().getReactInstanceManager();
		mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", mBundle);
		setContentView(mReactRootView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The null checks cover calls made before onCreate assigns the manager. Pause and resume
		// keep the React host in step with the activity lifecycle.
		if (mReactInstanceManager != null) {
			mReactInstanceManager.onHostPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mReactInstanceManager != null) {
			mReactInstanceManager.onHostResume(this, this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Event 155 is posted before this activity unregisters, telling other subscribers that it
		// is being destroyed.
		EventBus.getDefault().post(new EventBusSkip(155));
		EventBus.getDefault().unregister(this);
		// The receiver is unregistered only when both the manager and the receiver were set.
		if(null!=broadcastManager)
		if (null != messageBroadcastReceiver){
			broadcastManager.unregisterReceiver(messageBroadcastReceiver);
		}
		// Host destroy is reported to the instance manager before the root view is unmounted.
		if (mReactInstanceManager != null) {
			mReactInstanceManager.onHostDestroy(this);
		}
		if (mReactRootView != null) {
			mReactRootView.unmountReactApplication();
		}
	}
	
	@Override
	public void onBackPressed() {
		// 返回桌面而不关闭页面
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to onBackPressed and reported as not handled; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request 10011 opens the camera screen only when the first requested permission was
		// granted; a denied or empty result does nothing. The camera result comes back under
		// request code 3023.
		if(requestCode==10011&&grantResults!= null&& grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
			try {
				Intent intent=new Intent(MainMessageActivity.this, NewCheckFoursCameraActivity.class);
				startActivityForResult(intent, 3023);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches are tried in order. The later ones match on resultCode alone, so a result code
		// such as 1111 is handled whatever request produced it.
		if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.canDrawOverlays(this)) {
					// SYSTEM_ALERT_WINDOW permission not granted...
				}
			}
		}else if(requestCode == 1101&&resultCode== Activity.RESULT_OK&&data!=null){
			// A RESULT_OK for 1101 carries a brand selection bean. Without one, the method returns
			// before the result reaches the instance manager.
			BrandSelectResultBean resultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
			if(null==resultBean){
				return;
			}
			String showBrandNames = resultBean.getShowbrandNames();
			// Each value is concatenated with an empty string, so numeric ids become strings and a
			// null getter result becomes the text "null".
			String parSerial = resultBean.getFirstBrandId()+"";
			String sonSerial = resultBean.getSecondBrandId()+"";
			String carType = resultBean.getLastBrandId()+"";
			String firstBrand = resultBean.getFirstBrandName()+"";//品牌名称
			String secondBrand = resultBean.getSecondBrandName()+"";//车系名称
			String lastBrand = resultBean.getLastBrandName()+"";//车型名称
			String year = resultBean.getYear()+"";//款
			String mobileLogo = resultBean.getMobileLogo()+"";//车系logo
			try {
				// If no React context exists yet, the method returns early and also skips the
				// forward to the instance manager at the end.
				final ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				writableMap.putString("brandName", showBrandNames);
				writableMap.putString("sonSerial", sonSerial);
				writableMap.putString("carType", carType);
				writableMap.putString("parSerial", parSerial);
				writableMap.putString("firstBrand", firstBrand);//品牌
				writableMap.putString("secondBrand", secondBrand);//车系
				writableMap.putString("lastBrand", lastBrand);//车型
				writableMap.putString("year", year);//款
				writableMap.putString("mobileLogo", mobileLogo);//车系logo
				// JavaScript receives the map through the selectBrand device event.
				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("selectBrand", writableMap);
			} catch (Exception e) {
			}
		}else if(requestCode == 1101&&resultCode== -2&&data!=null){
			// A result code of -2 for 1101 carries a typed keyword instead of a selection. It goes
			// out on the same selectBrand event with only brandName set, and an empty keyword
			// sends nothing.
			String keyWord = data.getStringExtra("keyword");
			if(!TextUtils.isEmpty(keyWord)){
				try {
					final ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
					if (reactContext == null) {
						return;
					}
					WritableMap writableMap = Arguments.createMap();
					writableMap.putString("brandName", keyWord);
					reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
							.emit("selectBrand", writableMap);
				} catch (Exception e) {
				}
			}
		}else if(requestCode == 1102&&resultCode== Activity.RESULT_OK&&data!=null){
			AreaSelectResultBean resultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
			if(null==resultBean){
				return;
			}
			// The five area fields start empty and are filled according to the bean's flag.
			String areaName = "";
			String areaCode = "";
			String province = "";//省
			String city = "";//市
			String county = "";//区
			if("0".equals(resultBean.getFlag())){//全国不传areaCode
				areaCode = "";
				province ="";
				city="";
				county="";
				areaName="全国";
			}else if("1".equals(resultBean.getFlag())){//选择省
				areaCode = resultBean.getFirstAreaCode();
				province = resultBean.getFirstAreaName();
				city="";
				county="";
				areaName = resultBean.getFirstAreaName();
			}else if("2".equals(resultBean.getFlag())){//选择市
				areaCode = resultBean.getSecondAreaCode();
				province = resultBean.getFirstAreaName();
				city = resultBean.getSecondAreaName();
				county="";
				// For example, flag "2" with first area "A" and second area "B" gives areaName
				// "AB", province "A", city "B" and an empty county.
				areaName = resultBean.getFirstAreaName()+resultBean.getSecondAreaName();
			}else if("3".equals(resultBean.getFlag())){//选择区
				areaCode = resultBean.getSecondAreaCode();
				province = resultBean.getFirstAreaName();
				city = resultBean.getSecondAreaName();
				county = resultBean.getLastAreaName();
				// Flag "3" sends the names of all three levels and joins them into areaName.
				areaName = resultBean.getFirstAreaName()+resultBean.getSecondAreaName()+resultBean.getLastAreaName();
			}else if("5".equals(resultBean.getFlag())||"6".equals(resultBean.getFlag())){
				areaName = resultBean.getShowAreaNames();
				areaCode = resultBean.getShowAreaCodes();
			}
			try {
				final ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				writableMap.putString("areaName", areaName);
				writableMap.putString("areaCode", areaCode);
				writableMap.putString("province", province);
				writableMap.putString("city", city);
				writableMap.putString("county", county);
				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("selectArea", writableMap);
			} catch (Exception e) {
			}
		}else if(resultCode == 1111){
			try {
				// Result code 1111 emits selectBigType through the application's React host,
				// reading bigType and bigTypestr from the result intent.
				final ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				writableMap.putString("bigType", data.getStringExtra("bigType"));
				writableMap.putString("bigTypestr", data.getStringExtra("bigTypestr"));
				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("selectBigType", writableMap);
			} catch (Exception e) {
			}
		}else if(resultCode == 1113&&data!=null){
			try {
				final ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				// The carauto and carautostr extras are renamed to carAuto and carAutoName for
				// JavaScript.
				writableMap.putString("carAuto", data.getStringExtra("carauto"));
				writableMap.putString("carAutoName", data.getStringExtra("carautostr"));

				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("selectCarAuto", writableMap);
			} catch (Exception e) {
			}
		}else if(resultCode == 1114&&data!=null){
			try {
				final ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				// The oilWear and oilWearstr extras become oil and oilName on the selectOil event.
				writableMap.putString("oil", data.getStringExtra("oilWear"));
				writableMap.putString("oilName", data.getStringExtra("oilWearstr"));
				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("selectOil", writableMap);
			} catch (Exception e) {
			}
		}else if(resultCode == 1115&&data!=null){
			try {
				final ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				// The standard and standardstr extras become standard and standardName on the
				// selectStandard event.
				writableMap.putString("standard", data.getStringExtra("standard"));
				writableMap.putString("standardName", data.getStringExtra("standardstr"));
				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("selectStandard", writableMap);
			} catch (Exception e) {
			}
		}else if(requestCode == 10066&&data!=null){//上传报告pdf文件
			try {
				final ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				// Request 10066 passes the uploaded PDF address to JavaScript as pdfUrl. It is
				// checked after the result-code branches, so a result carrying one of those codes
				// is handled there instead.
				writableMap.putString("pdfUrl", data.getStringExtra("pdfUrl"));
				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("uploadPdfFile", writableMap);
			} catch (Exception e) {
			}
		}
		// Every result that did not return early is also forwarded to the instance manager, so
		// React Native modules listening for activity results still receive it.
		mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
	}

	public static boolean isOpenSelectVideo=false;
	/**
	 * EventBus的订阅方法
	 * @param eventBusSkip
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip eventBusSkip){
		try {
			// Events without data are dropped, and any exception in handling is swallowed.
			if (null == eventBusSkip || eventBusSkip.data == null) {
				return;
			}
			int action = eventBusSkip.action;

		} catch (Exception e) {}
	}
}
