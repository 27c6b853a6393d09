// Stand-in for the old WeChat SDK class com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat Pay).
// Plain stand-in (billing is not rebuilt): the WeChat app is never installed, so the app cannot
// be registered and a pay request is not sent (sendReq answers false): nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
