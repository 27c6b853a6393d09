// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient.
// Plain stand-in: Baidu's positioning is native and its service is not rebuilt, and this build
// has no position of the device. No fix is available, so start() reports nothing to the
// listeners, unless a fix was set with setLocation (for instance by a test); then start() hands
// that fix to the listeners, later on the main thread as the real client does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static BDLocation sLocation;

    private final List<Object> mListeners = new CopyOnWriteArrayList<Object>();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    /** The fix every client reports from now on; null (the start state) means none is available. */
    public static void setLocation(BDLocation location) {
        sLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
        final BDLocation location = sLocation;
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (Object listener : mListeners) {
                    if (listener instanceof BDLocationListener) {
                        ((BDLocationListener) listener).onReceiveLocation(location);
                    } else {
                        ((BDAbstractLocationListener) listener).onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
