// Stand-in for the Kwai OpenSDK interface com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI (see KwaiOpenAPI).
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;

public interface IKwaiOpenAPI {

    void setOpenSdkConfig(OpenSdkConfig config);

    String getOpenAPISessionId();

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    boolean sendReq(ShareMessage.Req req, Activity activity);
}
