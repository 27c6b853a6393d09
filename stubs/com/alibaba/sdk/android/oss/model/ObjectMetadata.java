// Stand-in for the Aliyun OSS SDK class com.alibaba.sdk.android.oss.model.ObjectMetadata: an
// object's headers. The local store keeps only the bytes, so the content type is not used.
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {

    public void setContentType(String contentType) {
    }
}
