/*
 * Starts the React Native component "MyReactNativeApp" inside a ReactRootView, using the
 * ReactInstanceManager taken from the application's React Native host. Each init builds a Bundle
 * of launch properties and passes it to startReactApplication. The properties are session values
 * from the application, the service URL, a debug flag and values from the caller. The first
 * variant finds the root view by id in a layout and adds fixed keys, including the type and from
 * fields. The second takes the root view directly and merges a caller map over the fixed keys.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;

import java.util.Map;

/**
 * React加载界面
 */
public class MyReactView {
    /**
     * Either found by id in the first init or handed in by the second.
     */
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private Activity activity;
    /**
     * typepage is overwritten by the first init. type and from reach the props only through that
     * variant, so settype and setfrom must be called before it.
     */
    private String typepage = "3";
   private String from = "";
   private String type = "1";

    public void init(ViewGroup mRLayout, Activity activity,String typepage,String carids) {
    	this.activity = activity;
    	this.typepage = typepage;
    	// Every exception is swallowed, for example a failed cast or a missing view, so a failure
    	// leaves the component unshown without any error.
    	try {
    		//获取ReactRootView
    		mReactRootView = (ReactRootView) mRLayout.findViewById(R.id.initrn);
    		//获取 ReactInstanceManager
    		mReactInstanceManager = ((BradaDexApplication)activity.getApplication()).getReactNativeHost().getReactInstanceManager();

			//设置ReactNative所需要的参数
			Bundle props = new Bundle();
			props.putString("typepage", typepage);
			props.putString("appmobile", BradaDexApplication.appmobile);//手机号
			props.putString("apptoken", BradaDexApplication.apptoken);//登录唯一标识
			props.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);//域名
			activity.getApplicationInfo();
			// The "release" key is present only when the service URL differs from this address.
			// Otherwise the key is absent from the props.
			if (!SystemConstant.HTTP_SERVICE_URL.equals("http://www.carserver.example/")) {//debug开发模式,默认release
				props.putString("release", "0");// release==0 debug-app
			}
			props.putString("carids", carids);
			props.putString("type", type);
			props.putString("from", from);
			props.putString("devicetoken", BradaDexApplication.devicetoken);
			props.putString("version", BradaDexApplication.mSerial);
			// Puts the same value again under the same key, so it changes nothing.
			props.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);//域名
			props.putString("rnVersion", BradaDexApplication.rnVersion);
			//加载
			mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp",
					props);
    		
		} catch (Exception e) {
			
		}

    }

    public void init(ReactRootView mReactRootView, Activity activity, Map<String,String> objectMap) {
		this.activity = activity;
		try {
			this.mReactRootView = mReactRootView;
			mReactInstanceManager = ((BradaDexApplication)activity.getApplication()).getReactNativeHost().getReactInstanceManager();
			//设置ReactNative所需要的参数
			Bundle props = new Bundle();
			props.putString("appmobile", BradaDexApplication.appmobile);
			props.putString("apptoken", BradaDexApplication.apptoken);//登录唯一标识
			props.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);//域名
			activity.getApplicationInfo();
			if (!SystemConstant.HTTP_SERVICE_URL.equals("http://www.carserver.example/")) {//debug开发模式,默认release
				props.putString("release", "0");// release==0 debug-app
			}
			props.putString("devicetoken", BradaDexApplication.devicetoken);
			props.putString("version", BradaDexApplication.mSerial);
			props.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);//域名
			props.putString("rnVersion", BradaDexApplication.rnVersion);
			// Map entries are put after the fixed keys, so an entry such as "apptoken" replaces
			// the value set above.
			if(objectMap != null) {
				try {
					for (Map.Entry<String, String> entry : objectMap.entrySet()) {
						props.putString(entry.getKey(), entry.getValue());
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			//加载
			this.mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp",props);
		} catch (Exception e) {
		}
	}
   /**
    * Affects only later calls of the first init, which copies the field into the props.
    */
   public void settype(String type){
	   this.type = type;
   }
   public void setfrom(String from){
	   this.from = from;
   }
    
}
