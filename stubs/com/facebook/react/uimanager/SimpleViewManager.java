// Stand-in for React Native's com.facebook.react.uimanager.SimpleViewManager (no JS runtime in
// this build): a ViewManager for a view with no children managed by JS.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
