// Stand-in for the ShareSDK platform cn.sharesdk.wechat.moments.WechatMoments (WeChat moments): its name and share parameters.
// Plain stand-in (share is not rebuilt): see cn.sharesdk.framework.Platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }
}
