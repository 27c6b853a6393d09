// Stand-in for the ShareSDK class cn.sharesdk.framework.ShareSDK.
// Plain stand-in (share is not rebuilt): initialising does nothing, and every platform it hands
// out reports that its client app is not installed when asked to share.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
