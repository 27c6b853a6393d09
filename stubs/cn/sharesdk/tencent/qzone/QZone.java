// Stand-in for the ShareSDK platform cn.sharesdk.tencent.qzone.QZone (QQ zone): its name and share parameters.
// Plain stand-in (share is not rebuilt): see cn.sharesdk.framework.Platform.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone {
    public static final String NAME = "QZone";

    public static class ShareParams extends Platform.ShareParams {
    }
}
