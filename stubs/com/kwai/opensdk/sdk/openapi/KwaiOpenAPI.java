// Stand-in for the Kwai OpenSDK class com.kwai.opensdk.sdk.openapi.KwaiOpenAPI.
// Plain stand-in (share is not rebuilt): the Kwai apps are never installed, so a share is not sent
// (false) and the listeners are told so at once.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    private final List<IKwaiAPIEventListener> listeners = new CopyOnWriteArrayList<IKwaiAPIEventListener>();
    private final String sessionId = UUID.randomUUID().toString();

    public KwaiOpenAPI(Context context) {
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean sendReq(ShareMessage.Req req, Activity activity) {
        BaseResp resp = new BaseResp("shareMessage", -1, "快手客户端未安装", req.transaction);
        for (IKwaiAPIEventListener listener : listeners) {
            listener.onRespResult(resp);
        }
        return false;
    }
}
