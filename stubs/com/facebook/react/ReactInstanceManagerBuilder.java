// Stand-in for React Native's com.facebook.react.ReactInstanceManagerBuilder (no JS runtime in
// this build): collects the settings of a ReactInstanceManager.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {
    private final List<ReactPackage> mPackages = new ArrayList<ReactPackage>();
    private Application mApplication;
    private String mBundleAssetName;
    private LifecycleState mInitialLifecycleState = LifecycleState.BEFORE_CREATE;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        mBundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        // Only a development server would load the bundle by this path; this build has none.
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        // Developer support (reload menu, bundle server) needs the JS runtime: nothing to switch on.
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        mPackages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        mInitialLifecycleState = initialLifecycleState;
        return this;
    }

    public ReactInstanceManager build() {
        if (mApplication == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        // Without a bundle asset the bundle would come from a development server: then there is
        // no loader.
        JSBundleLoader bundleLoader = mBundleAssetName == null ? null
                : JSBundleLoader.createAssetLoader(mApplication, "assets://" + mBundleAssetName, false);
        return new ReactInstanceManager(mApplication, mPackages, bundleLoader, mInitialLifecycleState);
    }
}
