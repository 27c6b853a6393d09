/*
 * A React Native bridge module that JavaScript reaches under the name returned by getName.
 * JavaScript calls rnCallNative with a code string; "0" calls the application's static remove, and
 * "1" to "3" each record a census code and open VipTroduceDetailActivity. The constructor
 * registers the module as a lifecycle and activity-event listener on the shared
 * ReactApplicationContext, which is how the onActivityResult and onHost callbacks reach it.
 * sendmsgToRn carries strings the other way, as "AndroidToRnMessage" events.
 */
package com.rn;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.VipTroduceDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class MyNativeModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener{
    private ReactApplicationContext context;

    public MyNativeModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        context = reactApplicationContext;
        // Registration must happen here, since without it onActivityResult and the onHost
        // callbacks are never delivered to this module.
        context.addLifecycleEventListener(this);
        context.addActivityEventListener(this);
    }

    /**
     * JavaScript looks the module up by this exact string, so renaming it breaks every script call
     * to the module.
     */
    @Override
    public String getName() {
//一个必须要有的方法 返回一个string
        return "MyNativeModule";
    }

    @ReactMethod
    public void rnCallNative(String mssge) {
        // A null argument throws NullPointerException here, and codes other than "0" to "3" do
        // nothing. For example, "2" records census 347 and opens the detail screen with type 347.
        if (mssge.equals("0")){
            BradaDexApplication.remove();
        }else if(mssge.equals("1")){

            BaseActivity.census(346);
            Intent intent_car = new Intent();
            // The context is an application context, not an Activity, and Android requires this
            // flag to start an activity from one.
            intent_car.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_car.setClass(context, VipTroduceDetailActivity.class);
            intent_car.putExtra("tag", "批发车");
            intent_car.putExtra("position", 0);
            // The type extra always equals the census code recorded just above.
            intent_car.putExtra("type", 346);
            context.startActivity(intent_car);
        }else if(mssge.equals("2")){
            BaseActivity.census(347);
            Intent intent_car = new Intent();
            intent_car.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_car.setClass(context, VipTroduceDetailActivity.class);
            intent_car.putExtra("tag", "批发车");
            intent_car.putExtra("position", 0);
            intent_car.putExtra("type", 347);
            context.startActivity(intent_car);
        }else if(mssge.equals("3")){
            BaseActivity.census(348);
            Intent intent_car = new Intent();
            intent_car.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_car.setClass(context, VipTroduceDetailActivity.class);
            intent_car.putExtra("tag", "批发车");
            intent_car.putExtra("position", 0);
            intent_car.putExtra("type", 348);
            context.startActivity(intent_car);
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
//重写方法 用以RN界面所使用
        Map<String, Object> constens = new HashMap<>();
        // The map is empty, so JavaScript sees no constants on this module.
        return constens;
    }

    public void sendmsgToRn(String msg) {
        // Event delivery needs a loaded JavaScript context, and script listeners must subscribe to
        // the same event name.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("AndroidToRnMessage", msg);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {


        // Only request code 1 together with result code 100 sends a message, and every other
        // result is ignored.
        if (requestCode == 1 && resultCode == 100) {
            sendmsgToRn("在原生模块里面实现监听ActivityEventListener接口");
        }

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostResume() {
        // 界面回来的时候调用
        Log.i("onActivityCreated", "onHostResume");
    }

    @Override
    public void onHostPause() {
        // 跳转到其他界面的的时候调用
        Log.i("onActivityCreated", "onHostPause");
    }

    @Override
    public void onHostDestroy() {
        // 退出应用的时候调用
        Log.i("onActivityCreated", "onHostDestroy");
    }
}
