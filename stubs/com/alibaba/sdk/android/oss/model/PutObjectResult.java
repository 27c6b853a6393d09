// Stand-in for the Aliyun OSS SDK class com.alibaba.sdk.android.oss.model.PutObjectResult.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;
    private final int statusCode;

    public PutObjectResult(String eTag, int statusCode) {
        this.eTag = eTag;
        this.statusCode = statusCode;
    }

    public String getETag() {
        return eTag;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
