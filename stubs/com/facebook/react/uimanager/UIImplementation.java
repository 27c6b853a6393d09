// Stand-in for React Native's com.facebook.react.uimanager.UIImplementation (no JS runtime in this
// build). KeyboardModule reads the private field mOperationsQueue by reflection.
package com.facebook.react.uimanager;

public class UIImplementation {
    private final UIViewOperationQueue mOperationsQueue;

    UIImplementation(UIViewOperationQueue operationsQueue) {
        mOperationsQueue = operationsQueue;
    }
}
