// Stand-in for the Douyin OpenSDK class com.bytedance.sdk.open.douyin.model.ContactHtmlObject: the
// web page card to share (the misspelt setDiscription is the name the code calls). Nothing is sent
// to Douyin, so the card's parts are not kept.
package com.bytedance.sdk.open.douyin.model;

public class ContactHtmlObject {

    public void setHtml(String html) {
    }

    public void setDiscription(String discription) {
    }

    public void setTitle(String title) {
    }

    public void setThumbUrl(String thumbUrl) {
    }
}
