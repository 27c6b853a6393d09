// Stand-in for the Kwai OpenSDK class com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage:
// what is shared (title, description, thumbnail bytes and the media object).
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
