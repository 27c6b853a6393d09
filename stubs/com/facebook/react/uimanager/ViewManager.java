// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (no JS runtime in this
// build): makes the native view of a JS component; with no JS nothing asks for one.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);
}
