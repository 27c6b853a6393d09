// Stand-in for React Native's com.facebook.react.ReactInstanceManager. This build has no JS
// runtime (React Native needs its native libraries), so no bundle is ever run: the manager makes
// the native side of a React context (the packages' native modules, lifecycle and back-button
// routing, events sent towards JS) and its root views show that the page's bundle is not in the
// app. MainTabActivity replaces the private field mBundleLoader by reflection.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final List<ReactRootView> mAttachedRootViews = new ArrayList<ReactRootView>();
    private JSBundleLoader mBundleLoader;
    private LifecycleState mLifecycleState;
    private ReactContext mCurrentReactContext;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(Application application, List<ReactPackage> packages, JSBundleLoader bundleLoader,
            LifecycleState initialLifecycleState) {
        mApplication = application;
        mPackages = new ArrayList<ReactPackage>(packages);
        mBundleLoader = bundleLoader;
        mLifecycleState = initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void createReactContextInBackground() {
        if (mCurrentReactContext == null) {
            setupReactContext();
        }
    }

    /** Drops the current context and makes a new one with the (possibly replaced) bundle loader. */
    public void recreateReactContextInBackground() {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
            mCurrentReactContext = null;
        }
        setupReactContext();
        for (ReactRootView rootView : new ArrayList<ReactRootView>(mAttachedRootViews)) {
            rootView.showBundleMissing(bundleSource());
        }
    }

    private void setupReactContext() {
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplication);
        reactContext.addNativeModules(Collections.singletonList(new UIManagerModule(reactContext)));
        for (ReactPackage reactPackage : mPackages) {
            reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
        }
        mCurrentReactContext = reactContext;
        if (mLifecycleState == LifecycleState.RESUMED && mCurrentActivity != null) {
            reactContext.onHostResume(mCurrentActivity);
        }
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    void attachRootView(ReactRootView rootView) {
        if (!mAttachedRootViews.contains(rootView)) {
            mAttachedRootViews.add(rootView);
        }
        createReactContextInBackground();
        rootView.showBundleMissing(bundleSource());
    }

    public void detachRootView(ReactRootView rootView) {
        mAttachedRootViews.remove(rootView);
    }

    private String bundleSource() {
        return mBundleLoader == null ? null : mBundleLoader.getSourceUrl();
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (activity != mCurrentActivity) {
            return;
        }
        mDefaultBackButtonImpl = null;
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause();
        }
    }

    public void onHostDestroy() {
        mDefaultBackButtonImpl = null;
        mCurrentActivity = null;
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostDestroy();
        }
    }

    /** Hands the result on to the current context's activity event listeners. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** No JS can take the back press, so the screen's own back handling runs. */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /** The developer menu needs the JS runtime, which this build does not have. */
    public void showDevOptionsDialog() {
    }
}
