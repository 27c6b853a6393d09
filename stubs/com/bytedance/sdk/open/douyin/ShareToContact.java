// Stand-in for the Douyin OpenSDK class com.bytedance.sdk.open.douyin.ShareToContact: a share of a
// web page card to a Douyin contact, and its answer.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareToContact {
    static final int TYPE = 5;

    public static class Request extends BaseReq {
        public ContactHtmlObject htmlObject;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Response extends BaseResp {

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
