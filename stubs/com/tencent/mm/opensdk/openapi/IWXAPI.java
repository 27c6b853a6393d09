// Stand-in for the WeChat OpenSDK interface com.tencent.mm.opensdk.openapi.IWXAPI.
// Plain stand-in (sign-in and share are not rebuilt): see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
