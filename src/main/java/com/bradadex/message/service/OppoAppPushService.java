/*
 * Extends the HeyTap push SDK's AppPushService so that every app, command and SPT data message the
 * SDK dispatches is also logged. Each override calls the superclass first, so the SDK's own
 * handling runs unchanged. Only after that does it write the message's toString form under a fixed
 * tag.
 */
package com.bradadex.message.service;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.bradadex.util.LogUtils;

public class OppoAppPushService extends AppPushService {


    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        LogUtils.log("OppoAppPushService", "AppMessage=" + appMessage.toString());
    }

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        LogUtils.log("OppoAppPushService", "commandMessage=" +
                commandMessage.toString());

        // Command messages also log their parameters on a separate line, so they can be read apart
        // from the full dump.
        LogUtils.log("OppoAppPushService", "commandMessage--getParams=" +
                commandMessage.getParams());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        super.processMessage(context, sptDataMessage);
        LogUtils.log("OppoAppPushService", "sptDataMessage=" +
                sptDataMessage.toString());
    }
}
