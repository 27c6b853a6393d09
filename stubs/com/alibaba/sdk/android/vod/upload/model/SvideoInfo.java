// Stand-in for the Aliyun VOD class com.alibaba.sdk.android.vod.upload.model.SvideoInfo: the
// video's title, description and category. The local store keeps only the files, not these.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {

    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(int cateId) {
    }
}
