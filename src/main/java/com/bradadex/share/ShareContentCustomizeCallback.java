/*
 * Single-method callback receiving a ShareSDK Platform and its ShareParams.
 */
package com.bradadex.share;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
