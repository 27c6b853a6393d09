package com.hx.aliyunplayerview.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：当前是否在用移动网络(非 WiFi)，以及网络切换到移动网络时的通知
 */
public class NetWatchdog {

    public interface NetChangeListener {
        void onWifiTo4G();
    }

    private final Context context;
    private NetChangeListener listener;
    private BroadcastReceiver receiver;
    private boolean wasMobile;

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 当前连着的是移动网络 */
    public static boolean is4GConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    /** 开始监听网络切换 */
    public void startWatch() {
        if (receiver != null) {
            return;
        }
        wasMobile = is4GConnected(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean mobile = is4GConnected(context);
                if (mobile && !wasMobile && listener != null) {
                    listener.onWifiTo4G();
                }
                wasMobile = mobile;
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
