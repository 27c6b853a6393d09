// Stand-in for the WeChat OpenSDK class com.tencent.mm.opensdk.modelmsg.WXMediaMessage: what is
// shared (title, the media object, and messageExt handed back by WeChat).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String messageExt;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** Nothing is sent to WeChat, so the thumbnail is not kept. */
    public void setThumbImage(Bitmap bitmap) {
    }

    /** The kinds of thing a message can carry. */
    public interface IMediaObject {
    }
}
