// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.push.EMPushHelper (push stand-in: no push server).
// Keeps the last token a vendor receiver reports; nothing is sent anywhere.
package com.hyphenate.push;

public class EMPushHelper {
    private static EMPushHelper instance;

    private EMPushType pushType;
    private String token;

    public static synchronized EMPushHelper getInstance() {
        if (instance == null) instance = new EMPushHelper();
        return instance;
    }

    public void onReceiveToken(EMPushType type, String token) {
        this.pushType = type;
        this.token = token;
    }

    public void onErrorResponse(EMPushType type, long resultCode) {
        if (type == pushType) token = null;
    }
}
