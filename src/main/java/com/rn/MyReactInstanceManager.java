/*
 * Holds one lazily created singleton that builds a single ReactInstanceManager from the packaged
 * bundle asset, with developer support off and MyReactPackage added. Building starts JavaScript
 * context creation in the background so that a later root view can attach quickly. The other
 * methods forward back presses, resume, pause, destroy and root-view attach or detach to that
 * manager. They dereference it directly, so init or getReactInstanceManager must run first, or
 * they throw NullPointerException.
 */
package com.rn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.bradadex.ui.BradaDexApplication;

/**
 * ReactInstanceManager
 * 负责完成bundle的加载, 解析, rn的初始化, 生成rn的上下文.
 * ReactRootView 主要用来展示并控制rn界面,传入rn界面的名字和对应的上下文，然后可以通过RootView来传入props
 */
public class MyReactInstanceManager {
    /**
     * MyReactInstanceManager是rn相关实例的管理类，包括bundle的加载，ReactContext的提供，界面切换生命周期事件处理等
     */
    private ReactInstanceManager mReactInstanceManager;
    /**
     * The singleton lives for the whole process, so the manager it holds is shared by every
     * caller.
     */
    private static MyReactInstanceManager mInstance;

    public static MyReactInstanceManager getInstance() {
        if (mInstance == null) {
            synchronized (MyReactInstanceManager.class) {
                //加锁防止多线程的时候出现问题
                if (mInstance == null) {
                    mInstance = new MyReactInstanceManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        //预初始化rn
        getReactInstanceManager(context);
    }

    public ReactInstanceManager getReactInstanceManager(Context context) {
        // The application context must be BradaDexApplication or this cast throws.
        BradaDexApplication myApplication = (BradaDexApplication) context.getApplicationContext();
        // The manager is built once, and later calls return it whatever context they pass.
        if (mReactInstanceManager == null) {
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                    .setApplication(myApplication)
                    .setBundleAssetName("index.android.bundle")//bundle文件地址
                    .setJSMainModulePath("index.android")//js的加载路径
                    .setUseDeveloperSupport(false)
                    .addPackage(new MyReactPackage());
            //扩展rn包


            builder.setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
            mReactInstanceManager = builder.build();
            // Context creation starts off the main thread, and it runs only once because it sits
            // inside the null check.
            mReactInstanceManager.createReactContextInBackground();//预加载
        }
        return mReactInstanceManager;
    }



    //显示RN调试的窗口
    public void showDevOptionsDialog() {
        mReactInstanceManager.showDevOptionsDialog();
    }

    public void onBackPressed() {
        mReactInstanceManager.onBackPressed();
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler dhbbh) {
        mReactInstanceManager.onHostResume(activity, dhbbh);
    }

    public void onHostPause(Activity activity) {
        mReactInstanceManager.onHostPause(activity);
    }

    public ReactRootView getRootView(Context context, Bundle bundle) {
        ReactRootView mReactRootView = new ReactRootView(context);
        // The component name must match the one registered on the JavaScript side, and the bundle
        // becomes its initial props.
        mReactRootView.startReactApplication(mReactInstanceManager, "HelloWorld", bundle);
        return mReactRootView;
    }

    public void destroy(ReactRootView mReactRootView) {
        // Only the given root view is detached, and the manager stays alive for reuse.
        mReactInstanceManager.detachRootView(mReactRootView);
    }

    public void destroy(){
        mReactInstanceManager.onHostDestroy();
    }
}
