// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule (no JS runtime in this
// build): the core module that owns the native view hierarchy of React pages.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class UIManagerModule implements NativeModule {
    private final UIImplementation mUIImplementation;

    public UIManagerModule(ReactApplicationContext reactContext) {
        mUIImplementation = new UIImplementation(new UIViewOperationQueue(new NativeViewHierarchyManager()));
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public UIImplementation getUIImplementation() {
        return mUIImplementation;
    }
}
