// Stand-in for React Native's com.facebook.react.ReactApplication (no JS runtime in this build):
// the Application that owns the app's ReactNativeHost.
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
