// Stand-in for the Douyin OpenSDK class com.bytedance.sdk.open.aweme.share.Share: the answer to a
// share to Douyin.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Share {

    public static class Response extends BaseResp {

        @Override
        public int getType() {
            return 4;
        }
    }
}
