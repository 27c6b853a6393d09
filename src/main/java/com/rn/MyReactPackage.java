/*
 * Registers the app's native pieces with React Native: createNativeModules returns MyNativeModule
 * and KeyboardModule built on the given context, and createViewManagers returns the
 * RNAdFrameLayout and RNCsjPyqAdView view managers.
 */
package com.rn;

import com.bradadex.rn.KeyboardModule;
import com.bradadex.rn.RNAdFrameLayout;
import com.bradadex.rn.RNCsjPyqAdView;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用提供给 RN 页面的原生模块和原生视图
 */
public class MyReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Builds a fresh list on each call, so every React context gets its own module instances.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new MyNativeModule(reactContext));
        modules.add(new KeyboardModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Only the view managers returned here can be used as native views from RN pages.
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new RNAdFrameLayout());
        managers.add(new RNCsjPyqAdView());
        return managers;
    }
}
