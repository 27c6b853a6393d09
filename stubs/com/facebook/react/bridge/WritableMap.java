// Stand-in for React Native's com.facebook.react.bridge.WritableMap (no JS runtime in this build):
// the parameters of an event for JS, kept in an ordinary map.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableMap {
    private final HashMap<String, Object> mValues = new HashMap<String, Object>();

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<String, Object>(mValues);
    }
}
