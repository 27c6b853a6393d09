// Stand-in for the Weibo SDK class com.sina.weibo.sdk.api.BaseMediaObject: a shared item with its
// id, title, description and link.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;

    /** Nothing is sent to Weibo, so the thumbnail is not kept. */
    public void setThumbImage(Bitmap bitmap) {
    }
}
