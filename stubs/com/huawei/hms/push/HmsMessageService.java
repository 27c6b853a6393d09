// Stand-in for the Huawei push service base com.huawei.hms.push.HmsMessageService.
// Plain stand-in (push is not rebuilt): it binds to nothing and never receives a token or message;
// subclasses override the two callbacks.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
