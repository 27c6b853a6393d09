// Stand-in for the WeChat OpenSDK class com.tencent.mm.opensdk.openapi.WXAPIFactory.
// Plain stand-in (sign-in and share are not rebuilt): the WeChat app is never installed, so a
// request (sign-in, share, mini program) is not sent (sendReq answers false) and WeChat never
// calls back (handleIntent finds no WeChat data and answers false).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
