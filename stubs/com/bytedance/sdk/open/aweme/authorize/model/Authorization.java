// Stand-in for the Douyin OpenSDK class com.bytedance.sdk.open.aweme.authorize.model.Authorization:
// the Douyin sign-in request and its answer (an auth code and the granted permissions).
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    static final int TYPE = 2;

    public static class Request extends BaseReq {
        public String scope;
        public String optionalScope0;
        public String optionalScope1;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String grantedPermissions;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
