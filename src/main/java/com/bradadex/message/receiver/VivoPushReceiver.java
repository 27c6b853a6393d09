/*
 * Handles vivo push callbacks. Clicks are only logged, and each registration id received is passed
 * to EMPushHelper as a VIVOPUSH token.
 */
package com.bradadex.message.receiver;

import android.content.Context;

import com.bradadex.util.LogUtils;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {


    private static final String TAG = "VivoPushReceiver";
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // Clicks only produce a log line. No screen is opened from here.
        LogUtils.log(TAG, "onNotificationMessageClicked=" + upsNotificationMessage.toString());
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The regId is logged before being handed on as the push token.
        LogUtils.log(TAG, "regId=" + regId);
        // 保存服务器端获取到的Vivo的regId
        EMPushHelper.getInstance().onReceiveToken(EMPushType.VIVOPUSH, regId);
    }
}
