// Stand-in for the Aliyun OSS SDK class com.alibaba.sdk.android.oss.ClientConfiguration.
// The OSS stand-in stores on this machine and makes no connection, so these settings change nothing.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {

    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }
}
