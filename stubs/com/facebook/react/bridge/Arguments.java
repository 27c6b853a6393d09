// Stand-in for React Native's com.facebook.react.bridge.Arguments (no JS runtime in this build).
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableMap();
    }
}
