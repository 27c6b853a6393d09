// Stand-in for the ShareSDK platform cn.sharesdk.wechat.friends.Wechat (WeChat friends): its name and share parameters.
// Plain stand-in (share is not rebuilt): see cn.sharesdk.framework.Platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
