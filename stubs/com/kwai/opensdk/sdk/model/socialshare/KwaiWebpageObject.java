// Stand-in for the Kwai OpenSDK class com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject:
// a shared web page.
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiWebpageObject {
    public String webpageUrl;
}
