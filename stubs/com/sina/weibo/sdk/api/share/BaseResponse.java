// Stand-in for the Weibo SDK class com.sina.weibo.sdk.api.share.BaseResponse: Weibo's answer
// (errCode: see WBConstants.ErrorCode).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
