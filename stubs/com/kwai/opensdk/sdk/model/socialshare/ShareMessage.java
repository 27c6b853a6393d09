// Stand-in for the Kwai OpenSDK class com.kwai.opensdk.sdk.model.socialshare.ShareMessage: a share
// request to the Kwai apps named by the platform array, tried in order.
package com.kwai.opensdk.sdk.model.socialshare;

public class ShareMessage {

    public static class Req {
        public String sessionId;
        public String transaction;
        public KwaiMediaMessage message;
        /** No Kwai app is installed to try, so the list is not kept. */
        public void setPlatformArray(String[] platformArray) {
        }
    }
}
