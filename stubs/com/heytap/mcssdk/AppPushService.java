// Stand-in for the OPPO/Heytap push service base com.heytap.mcssdk.AppPushService.
// Plain stand-in (push is not rebuilt): it binds to nothing and receives no message; the three
// processMessage overloads, which subclasses extend, do nothing here.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class AppPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, AppMessage appMessage) {
    }

    public void processMessage(Context context, CommandMessage commandMessage) {
    }

    public void processMessage(Context context, SptDataMessage sptDataMessage) {
    }
}
