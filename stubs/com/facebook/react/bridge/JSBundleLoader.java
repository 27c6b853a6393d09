// Stand-in for React Native's com.facebook.react.bridge.JSBundleLoader (no JS runtime in this build):
// names where a bundle would be loaded from; nothing loads it.
package com.facebook.react.bridge;

import android.content.Context;

public class JSBundleLoader {
    private final String mSourceUrl;

    private JSBundleLoader(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public static JSBundleLoader createAssetLoader(Context context, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader(assetUrl);
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader(fileName);
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }
}
