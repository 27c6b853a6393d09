// Stand-in for the Weibo SDK class com.sina.weibo.sdk.api.ImageObject: a shared image.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

    /** Nothing is sent to Weibo, so the image is not kept. */
    public void setImageObject(Bitmap bitmap) {
    }
}
