// Stand-in for the Douyin OpenSDK class com.bytedance.sdk.open.aweme.common.model.BaseResp: the
// Douyin app's answer (errorCode 0 = success) to a request of the type getType() names
// (2 sign-in, 4 share, as the code uses them).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
