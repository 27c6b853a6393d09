// Stand-in for the Tencent XG push class com.tencent.android.tpush.XGPushClickedResult:
// the notification click that started an activity. The push stand-in never makes one.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
