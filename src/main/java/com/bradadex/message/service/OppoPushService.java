/*
 * Applies the same logging pattern to the SDK's PushService. Each override lets the superclass
 * process the message first and then logs its toString form under this class's own tag.
 */
package com.bradadex.message.service;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.bradadex.util.LogUtils;

public class OppoPushService extends PushService {
    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        LogUtils.log("OppoPushService", "AppMessage=" + appMessage.toString());
    }

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        // Here command messages log only their toString form, with no separate parameters line.
        super.processMessage(context, commandMessage);
        LogUtils.log("OppoPushService", "commandMessage=" +
                commandMessage.toString());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        super.processMessage(context, sptDataMessage);
        LogUtils.log("OppoPushService", "sptDataMessage=" +
                sptDataMessage.toString());
    }
}
