/*
 * Caches a single ReactRootView and the ReactInstanceManager taken from the application's
 * ReactNativeHost in static fields. init fetches the manager once, unmounts any earlier root view,
 * creates a new one on the given activity, and starts the "HelloWorld" component with a "version"
 * prop. onDestroy and removeParent detach the cached view from its parent so that another activity
 * can add it.
 */
package com.rn;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;

public class RNCacheViewManager {
    private static ReactRootView mRootView = null;
    private static ReactInstanceManager mManager = null;

    public static ReactRootView getmRootView() {
        return mRootView;
    }

    public static ReactInstanceManager getReactInstanceManager() {
        return mManager;
    }

    protected static ReactNativeHost getReactNativeHost(Activity activity) {
        // The application must implement ReactApplication, or this cast throws ClassCastException.
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public static void init(Activity act) {
        //创建rnInstance
        if (mManager == null) {
            mManager = getReactNativeHost(act).getReactInstanceManager();
        }

        //创建ReactRootView
        if (mRootView != null) {
            // The previous React application is unmounted before the field is replaced, so the old
            // view does not keep running it.
            mRootView.unmountReactApplication();
        }
        mRootView = new ReactRootView(act);


        Bundle bd = new Bundle();
        // On API 21 or higher the prop is "1", and below that it is "0". An API 19 device
        // therefore passes "0".
        boolean temp=isAndroid5();
        if(temp){
            bd.putString("version", "1");
        }else{

            bd.putString("version", "0");
        }

        //加载rn，传入组件名和bundle参数
        mRootView.startReactApplication(mManager, "HelloWorld", bd);
    }

    public static boolean isAndroid5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    public static void onDestroy() {
        //将rootView从父布局中移除
        try {
            // If init was never called the root view is null, and the resulting
            // NullPointerException is caught and printed below.
            ViewParent vp = getmRootView().getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(getmRootView());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void removeParent() {
        //清除rn上的parentView，防止其他activity开启rn 出现rootView already attach的崩溃
        try {
            ViewParent vp = getmRootView().getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(getmRootView());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }


}
