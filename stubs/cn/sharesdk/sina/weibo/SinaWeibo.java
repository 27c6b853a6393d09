// Stand-in for the ShareSDK platform cn.sharesdk.sina.weibo.SinaWeibo (Sina Weibo): its name and share parameters.
// Plain stand-in (share is not rebuilt): see cn.sharesdk.framework.Platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
