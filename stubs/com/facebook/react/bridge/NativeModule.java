// Stand-in for React Native's com.facebook.react.bridge.NativeModule (no JS runtime in this build):
// a Java module that JS would reach under its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
