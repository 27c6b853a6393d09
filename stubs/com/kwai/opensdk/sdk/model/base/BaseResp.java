// Stand-in for the Kwai OpenSDK class com.kwai.opensdk.sdk.model.base.BaseResp: the Kwai app's
// answer to a request.
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;
    public String platform;
    private final String command;

    public BaseResp(String command, int errorCode, String errorMsg, String transaction) {
        this.command = command;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.transaction = transaction;
    }

    public String getCommand() {
        return command;
    }
}
