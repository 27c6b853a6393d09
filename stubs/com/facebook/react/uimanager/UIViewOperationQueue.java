// Stand-in for React Native's com.facebook.react.uimanager.UIViewOperationQueue (no JS runtime in
// this build). KeyboardModule reads the private field mNativeViewHierarchyManager by reflection.
package com.facebook.react.uimanager;

public class UIViewOperationQueue {
    private final NativeViewHierarchyManager mNativeViewHierarchyManager;

    UIViewOperationQueue(NativeViewHierarchyManager nativeViewHierarchyManager) {
        mNativeViewHierarchyManager = nativeViewHierarchyManager;
    }
}
