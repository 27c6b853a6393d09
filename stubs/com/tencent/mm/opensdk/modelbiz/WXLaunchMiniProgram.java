// Stand-in for the WeChat OpenSDK class com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram: a
// request to open a mini program page. MINIPTOGRAM_TYPE_RELEASE is the old misspelt name of
// MINIPROGRAM_TYPE_RELEASE, which the code uses too.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {

    public static class Req extends BaseReq {
        public static final int MINIPROGRAM_TYPE_RELEASE = 0;
        public static final int MINIPTOGRAM_TYPE_RELEASE = MINIPROGRAM_TYPE_RELEASE;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
