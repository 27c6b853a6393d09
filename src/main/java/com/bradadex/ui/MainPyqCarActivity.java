/*
 * Hosts a React Native screen and passes it native data in both directions. onCreate gathers
 * intent extras, global session values from BradaDexApplication and optional JSON or map extras
 * into one Bundle, which becomes the initial props of a new ReactRootView; onNewIntent rebuilds a
 * smaller Bundle and remounts the view. Results from native picker screens, the resume lifecycle
 * and one EventBus action are sent to JavaScript as named device events through the current
 * ReactContext. Every emit first checks that a ReactContext exists and returns quietly when it
 * does not, because the JS side may not have started yet.
 */
package com.bradadex.ui;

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
import com.bradadex.util.ThreeCarVipManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity stays registered on the default EventBus from onCreate until onDestroy. It shares
 * mReactInstanceManager with the React host, so lifecycle calls and activity results forwarded
 * from here reach every view that uses that instance.
 */
public class MainPyqCarActivity extends ReactActivity{

    public static boolean isOpenSelectVideo = false;

    /**
     * Request code whose result is handled first in onActivityResult, before any brand, area or
     * result-code branch is checked.
     */
    private final int OVERLAY_PERMISSION_REQ_CODE = 1;


    /**
     * Starts as the "typepage" intent extra, and a "typepage" entry in the paramsMap extra
     * replaces it in onCreate. onNewIntent never updates it, so it keeps the value from the intent
     * that created the activity.
     */
    private String typepage;
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver messageBroadcastReceiver;
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    private ArrayList<UploadImgBean> imgsList = new ArrayList<>();
    private AliyunUploadUtil aliyunUploadUtil;
    private AliyunAuthBean aliyunAuthBean;


    /**
     * Builds the props in a fixed order, and a later put with the same key overwrites an earlier
     * one. Entries from commonId override the named extras, and paramsMap entries override both.
     * For example, extra typepage="a" with paramsMap {typepage:"b"} ends with prop typepage="b"
     * and field typepage="b". The view is mounted only after the Bundle is complete, because the
     * props are read when the application starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The VIP state is refreshed before the global VipState and threeCarVipTime values are
        // copied into the props below.
        ThreeCarVipManager.refresh(this);

        Bundle param = new Bundle();
        typepage = getIntent().getStringExtra("typepage");
        param.putString("typepage", typepage);
        param.putString("appmobile", BradaDexApplication.appmobile);
        param.putString("apptoken", BradaDexApplication.apptoken);
        // Concatenating with an empty string turns the value into its string form, because every
        // prop here except index is passed as a String.
        param.putString("VipState", BradaDexApplication.vipstate+"");
        param.putString("threeCarVipTime", BradaDexApplication.threeCarVipTime);

        // The key is set to "0" only when the service URL differs from the fixed comparison
        // string. Otherwise the key is left out of the Bundle, and the JS side sees it as missing
        // rather than as any other value.
        if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.carapp.example/")){
            param.putString("release", "0");//资讯环境  0 测试环境，其他正式环境
        }
        param.putString("childtype",getIntent().getStringExtra("childtype"));
        param.putString("from",getIntent().getStringExtra("from"));
        param.putString("mobile",getIntent().getStringExtra("mobile"));
        param.putString("userId",getIntent().getStringExtra("userId"));
        param.putString("carids",getIntent().getStringExtra("carids"));
        param.putString("conditions",getIntent().getStringExtra("conditions"));
        param.putString("vinImage",getIntent().getStringExtra("vinImage"));
        // The same VIN text is passed under two keys, "vintext" and "vin", so JS code that reads
        // either name gets it.
        final String vintext = getIntent().getStringExtra("vintext");
        param.putString("vintext",vintext);
        param.putString("vin",vintext);
        param.putString("clueId",getIntent().getStringExtra("clueId"));
        param.putString("isVipFree",getIntent().getStringExtra("isVipFree"));
        param.putString("ids",getIntent().getStringExtra("ids"));

        param.putString("qrcodeResult",getIntent().getStringExtra("qrcodeResult"));

        final String selectTab = getIntent().getStringExtra("selectTab");
        // A missing or empty extra becomes "0", so the JS side always receives a tab index string.
        param.putString("selectTab", TextUtils.isEmpty(selectTab) ? "0" : selectTab);
        param.putString("devicetoken", BradaDexApplication.devicetoken);
        param.putString("version", BradaDexApplication.mSerial);
        param.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
        param.putString("rnVersion", BradaDexApplication.rnVersion);
        param.putString("personalVipPrivilegeType", getIntent().getStringExtra("personalVipPrivilegeType"));
        param.putString("entrance", getIntent().getStringExtra("entrance"));
        // The extra is renamed here: the intent calls it "array", but JS receives it as "data".
        if (intent.hasExtra("array")) {
            param.putString("data", intent.getStringExtra("array"));

        }
        if (intent.hasExtra("index")) {
            // This is the only prop passed as an int. If an "index" extra exists but is not an
            // int, getIntExtra returns the default 0.
            param.putInt("index", intent.getIntExtra("index", 0));
        }
        // Any exception from the user objects is swallowed. The loginName and userType props are
        // then left out, and the remaining props are still built.
        try{
            if(BradaDexApplication.userinfo != null){
                param.putString("loginName", BradaDexApplication.userinfo.getLoginname());
            }

            if(BradaDexApplication.myUserInfo != null){
                param.putString("userType", BradaDexApplication.myUserInfo.getUserType());
            }

        }catch (Exception e){

        }

        // The value is parsed only when it contains "{". Each key and value is turned into text by
        // concatenation, so {"carId":12,"flag":true} gives carId="12" and flag="true", and a null
        // value becomes "null". A parse error is printed, and the props added before it are kept.
        try {
            String commonId = getIntent().getStringExtra("commonId");
            if (!TextUtils.isEmpty(commonId)) {
                if (commonId.contains("{")) {
                    HashMap<String, Object> stringStringHashMap = JSON.parseObject(commonId, HashMap.class);
                    for (Object o : stringStringHashMap.keySet()) {
                        param.putString(o + "", stringStringHashMap.get(o) + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The cast is unchecked. A key or value that is not a String throws ClassCastException
            // at the put, the error is printed, and the entries already copied stay in the Bundle.
            // Because these entries are copied last, they override every earlier prop with the
            // same key.
            Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("paramsMap");
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    param.putString(entry.getKey(), entry.getValue());
                    if ("typepage".equals(entry.getKey())) {
                        typepage  = entry.getValue();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each activity instance keeps its own root view, and a new intent replaces it. onDestroy
        // unmounts whichever view is current at that moment.
        mReactRootView = new ReactRootView(this);
        // The instance manager comes from the ReactActivity's host and is kept in a field for the
        // lifecycle forwarding in onPause, onResume, onDestroy and onActivityResult.
        mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
        // The module name must match the component registered on the JS side, and the Bundle
        // becomes that component's initial props.
        mReactRootView.startReactApplication(
                mReactInstanceManager,
                "MyReactNativeApp", //建议和 component 保持一致
                param //Bundle 对象
        );
        setContentView(mReactRootView);
        // Keeps the soft keyboard hidden when the screen first shows, until a JS input asks for
        // it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The guard is needed because greenrobot EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Rebuilds the props from the new intent and remounts the React app in a fresh root view. The
     * typepage, childtype, vin, selectTab, index and other per-screen extras from onCreate are not
     * passed again; only conditions, commonId and paramsMap come from the new intent.
     */
    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);

        Log.e("onNewIntent", "onNewIntent");

        Bundle param = new Bundle();
        param.putString("appmobile", BradaDexApplication.appmobile);
        param.putString("apptoken", BradaDexApplication.apptoken);
        param.putString("VipState", BradaDexApplication.vipstate+"");
        param.putString("threeCarVipTime", BradaDexApplication.threeCarVipTime);
        if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.carapp.example/")){
            param.putString("release", "0");//资讯环境  0 测试环境，其他正式环境
        }
        // devicetoken comes from BaseActivity2.szImei here, while onCreate takes it from
        // BradaDexApplication.devicetoken.
        param.putString("devicetoken", BaseActivity2.szImei);
        param.putString("version", BradaDexApplication.mSerial);
        param.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
        param.putString("rnVersion", BradaDexApplication.rnVersion);
        param.putString("conditions",i.getStringExtra("conditions"));


        try{
            if(BradaDexApplication.userinfo != null){
                param.putString("loginName", BradaDexApplication.userinfo.getLoginname());
            }

            if(BradaDexApplication.myUserInfo != null){
                param.putString("userType", BradaDexApplication.myUserInfo.getUserType());
            }

        }catch (Exception e){

        }

        // Parsed the same way as in onCreate: the value is read only when it contains "{", and
        // every value is turned into text.
        try {
            String commonId = i.getStringExtra("commonId");
            if (!TextUtils.isEmpty(commonId)) {
                if (commonId.contains("{")) {
                    HashMap<String, Object> stringStringHashMap = JSON.parseObject(commonId, HashMap.class);
                    for (Object o : stringStringHashMap.keySet()) {
                        param.putString(o + "", stringStringHashMap.get(o) + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike onCreate, an exception here is dropped without printing, and the typepage field
        // is not updated from the map.
        try {
            Map<String, String> map = (Map<String, String>) i.getSerializableExtra("paramsMap");
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    param.putString(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {

        }


        // Unmounts the old root before a replacement is created, so the old view does not stay
        // attached to the shared instance manager.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        mReactRootView = new ReactRootView(this);
        mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
        mReactRootView.startReactApplication(
                mReactInstanceManager,
                "MyReactNativeApp", //建议和 component 保持一致
                param //Bundle 对象
        );
        // Replacing the content view detaches the old, already unmounted root from the window.
        setContentView(mReactRootView);
    }

    /**
     * Tells the shared React instance that this host activity has paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    /**
     * Sends JS an "onResume" event carrying the current appmobile and apptoken, so the screen can
     * pick up a login that changed while another activity was in front. The host is marked resumed
     * after the event has been emitted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {

            // 页面回调时 RN 的 ReactContext 可能尚未创建
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
            // On the first resume right after onCreate, the JS context is often not built yet. In
            // that case the method returns at this point.
            if (reactContext == null) {
                return;
            }
            WritableMap params = Arguments.createMap();
            params.putString("appmobile", BradaDexApplication.appmobile);
            params.putString("apptoken", BradaDexApplication.apptoken);
            DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            if (jsModule == null) {
                return;
            }
            jsModule.emit("onResume", params);


            mReactInstanceManager.onHostResume(this, this);
        }
    }

    /**
     * Posts action 155 to other EventBus subscribers before unregistering. This activity's own
     * Onevent reacts only to 163, so receiving 155 itself has no effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new EventBusSkip(155));
        EventBus.getDefault().unregister(this);
        if (broadcastManager != null && messageBroadcastReceiver != null) {
            broadcastManager.unregisterReceiver(messageBroadcastReceiver);
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }

        // Unmounts whichever root view is current, whether it came from onCreate or from the
        // latest onNewIntent.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }

    /**
     * Back sends the user to the system home screen in a new task instead of finishing this
     * activity, so the activity and its React state stay in the background.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
// 设置为启动系统桌面的Category
        home.addCategory(Intent.CATEGORY_HOME);
// 设置启动的Task为新Task
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
// 调用启动
        startActivity(home);
    }


    /**
     * For the back key, super.onKeyDown is not called and the home screen is opened on key down.
     * Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of grantResults is checked. When it is granted, the camera screen
        // opens with request code 3023. That code has no dedicated branch in onActivityResult, so
        // its result goes through the result-code checks in the final else.
        if (requestCode == 10011) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    Intent intent = new Intent(MainPyqCarActivity.this, NewCheckFoursCameraActivity.class);
                    startActivityForResult(intent, 3023);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The branches are chosen first by request code and then by result code. Each branch turns the
     * returned extras into a WritableMap and emits it as a named event. At the end, the result is
     * also forwarded to the React instance manager so native modules can handle their own
     * requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        } else if (requestCode == 1101 && resultCode == RESULT_OK && data != null) {//品牌选择
            BrandSelectResultBean brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");

            if(brandSelectResultBean == null){
                return;
            }

            String carname = brandSelectResultBean.getShowbrandNames();

            // Concatenating with an empty string turns the ids into strings; a null id is sent as
            // the text "null".
            String firstBrandid = "" + brandSelectResultBean.getFirstBrandId();
            String secondBrandid = "" + brandSelectResultBean.getSecondBrandId();
            String lastbrandid = "" + brandSelectResultBean.getLastBrandId();
            try {

                // This branch and the area branch use the activity's host, while the result-code
                // branches below use BradaDexApplication's host.
                ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (reactContext == null) {
                    return;
                }
                WritableMap params = Arguments.createMap();
                params.putString("brandName", carname);//品牌名
                params.putString("sonSerial", secondBrandid);
                params.putString("carType", lastbrandid);
                params.putString("parSerial", firstBrandid);

                // Names, year and logo also go through concatenation, so a null one arrives in JS
                // as "null" rather than as a missing value.
                params.putString("firstBrand", brandSelectResultBean.getFirstBrandName()+"");
                params.putString("secondBrand",  brandSelectResultBean.getSecondBrandName()+"");
                params.putString("lastBrand",  brandSelectResultBean.getLastBrandName()+"");
                params.putString("year", brandSelectResultBean.getYear()+"");
                params.putString("mobileLogo", brandSelectResultBean.getMobileLogo()+"");
                DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                // The emitter is not null-checked here. Any exception is dropped by the empty
                // catch, and the event is then not sent.
                jsModule.emit("selectBrand", params);
            } catch (Exception e) {

            }
        } else if (requestCode == 1101 && resultCode == -2 && data != null) {
            //品牌选择 手动输入
            String input = data.getStringExtra("keyword");
            if (!TextUtils.isEmpty(input)) {
                try {
                    ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) {
                        return;
                    }
                    WritableMap params = Arguments.createMap();
                    params.putString("brandName", input);//品牌名
                    DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    jsModule.emit("selectBrand", params);
                } catch (Exception e) {

                }
            }
        } else if (requestCode == 1102 && resultCode == RESULT_OK && data != null) {//地区选取
            AreaSelectResultBean selectResultArea = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");

            if(selectResultArea == null){
                return;
            }

            String areaCode = "";
            String areaName = "";
            String province = "";
            String city = "";
            String county = "";
            // The flag selects how many levels of the area result are used. For flag 0, areaName
            // is the fixed nationwide text and the code is empty. For flag 2, first "A" and second
            // "B" give areaName "AB", province "A", city "B" and an empty county. Flag 3 adds the
            // county, but areaCode stays the second-level code. Flags 5 and 6 use the combined
            // display names and codes. Any other flag sends every field as an empty string.
            if ("0".equals(selectResultArea.getFlag())) {
                areaName = "全国";
                areaCode = "";
                province = "";
                city = "";
                county = "";

            } else if ("1".equals(selectResultArea.getFlag())) {
                areaName = selectResultArea.getFirstAreaName();
                areaCode = selectResultArea.getFirstAreaCode();
                province = selectResultArea.getFirstAreaName();
                city = "";
                county = "";
            } else if ("2".equals(selectResultArea.getFlag())) {
                areaName = selectResultArea.getFirstAreaName() + selectResultArea.getSecondAreaName();
                areaCode = selectResultArea.getSecondAreaCode();
                province = selectResultArea.getFirstAreaName();
                city = selectResultArea.getSecondAreaName();
                county = "";
            } else if ("3".equals(selectResultArea.getFlag())) {
                areaName = selectResultArea.getFirstAreaName() + selectResultArea.getSecondAreaName() + selectResultArea.getLastAreaName();
                areaCode = selectResultArea.getSecondAreaCode();
                province = selectResultArea.getFirstAreaName();
                city = selectResultArea.getSecondAreaName();
                county = selectResultArea.getLastAreaName();
            } else if ("5".equals(selectResultArea.getFlag()) || "6".equals(selectResultArea.getFlag())) {
                areaName = selectResultArea.getShowAreaNames();
                areaCode = selectResultArea.getShowAreaCodes();
                province = "";
                city = "";
                county = "";
            }
            try {
                ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (reactContext == null) {
                    return;
                }

                WritableMap params = Arguments.createMap();
                params.putString("areaName", areaName);//地区名
                params.putString("areaCode", areaCode);
                params.putString("province", province);//省
                params.putString("city", city);//市
                params.putString("county", county);//县
                DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                jsModule.emit("selectArea", params);
            } catch (Exception e) {

            }
        } else {
            try {
                if (resultCode == 1111) {
                    ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) {
                        return;
                    }

                    WritableMap params = Arguments.createMap();
                    // The extras are renamed on the way to JS: bigType and bigTypestr are sent
                    // together as "selectBigType".
                    params.putString("bigType", data.getStringExtra("bigType"));
                    params.putString("bigTypestr", data.getStringExtra("bigTypestr"));
                    DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    jsModule.emit("selectBigType", params);

                } else if (resultCode == 1113 && data != null) {
                    ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) {
                        return;
                    }

                    WritableMap params = Arguments.createMap();
                    // The carauto/carautostr extras become carAuto/carAutoName. The oil and
                    // standard branches below follow the same pattern, each sending a code and its
                    // display text.
                    params.putString("carAuto", data.getStringExtra("carauto"));
                    params.putString("carAutoName", data.getStringExtra("carautostr"));
                    DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    jsModule.emit("selectCarAuto", params);
                } else if (resultCode == 1114 && data != null) {
                    ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) {
                        return;
                    }

                    WritableMap params = Arguments.createMap();
                    params.putString("oil", data.getStringExtra("oilWear"));
                    params.putString("oilName", data.getStringExtra("oilWearstr"));
                    DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    jsModule.emit("selectOil", params);
                } else if (resultCode == 1115 && data != null) {
                    ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) {
                        return;
                    }

                    WritableMap params = Arguments.createMap();
                    params.putString("standard", data.getStringExtra("standard"));
                    params.putString("standardName", data.getStringExtra("standardstr"));
                    DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    jsModule.emit("selectStandard", params);
                } else if (requestCode == 10066 && data != null) {
                    ReactContext reactContext = BradaDexApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) {
                        return;
                    }

                    // The returned PDF address is passed to JS unchanged as pdfUrl in
                    // "uploadPdfFile".
                    WritableMap params = Arguments.createMap();
                    params.putString("pdfUrl", data.getStringExtra("pdfUrl"));
                    DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    jsModule.emit("uploadPdfFile", params);
                }
            } catch (Exception e) {

            }

        }

        // Runs after the branch above has finished, so the custom events are emitted before
        // React's own activity-result listeners are called.
        mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);

    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the emit happens on the UI thread no
     * matter which thread posted the event. Only action 163 does anything: it sends JS a
     * "commonEvent" with type "pyqCarListRefresh". Every other action is ignored, and any failure
     * is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {

        if(event == null){
            return;
        }

        try {
            if (event.action == 163) {
                if (mReactInstanceManager != null) {
                    try {
                        ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
                        if (reactContext == null) {
                            return;
                        }

                        WritableMap params = Arguments.createMap();
                        params.putString("type", "pyqCarListRefresh");
                        DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                        if (jsModule == null) {
                            return;
                        }
                        jsModule.emit("commonEvent", params);
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception e) {

        }

    }

}
