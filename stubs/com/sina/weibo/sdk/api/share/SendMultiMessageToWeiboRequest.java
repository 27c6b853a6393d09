// Stand-in for the Weibo SDK class com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest:
// a share of text, image and web page together.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
