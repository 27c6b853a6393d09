// Stand-in for the WeChat OpenSDK class com.tencent.mm.opensdk.modelbase.BaseReq: a request
// to or from WeChat, of the type getType() names (see ConstantsAPI).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
