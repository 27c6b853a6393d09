// Stand-in for React Native's com.facebook.react.uimanager.NativeViewHierarchyManager. This build
// has no JS runtime, so no React view is ever made and no view tag resolves to a view.
package com.facebook.react.uimanager;

import android.view.View;

public class NativeViewHierarchyManager {

    public View resolveView(int tag) {
        return null;
    }
}
