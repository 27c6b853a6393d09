// Stand-in for the vivo push receiver base com.vivo.push.sdk.OpenClientPushMessageReceiver.
// Plain stand-in (push is not rebuilt): no push service delivers anything, so onReceive ignores
// the broadcast; subclasses override the two callbacks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
