// Stand-in for the old WeChat SDK interface com.tencent.mm.sdk.openapi.IWXAPI (WeChat Pay).
// Plain stand-in (billing is not rebuilt): see WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
