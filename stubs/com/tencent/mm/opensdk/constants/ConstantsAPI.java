// Stand-in for the WeChat OpenSDK constants com.tencent.mm.opensdk.constants.ConstantsAPI:
// the request/response types (1 sign-in and 2 share are also used as literals by the code).
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_GETMESSAGE_FROM_WX = 3;
    int COMMAND_SHOWMESSAGE_FROM_WX = 4;
    int COMMAND_LAUNCH_WX_MINIPROGRAM = 5;
}
