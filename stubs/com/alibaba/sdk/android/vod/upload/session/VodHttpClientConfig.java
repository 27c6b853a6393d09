// Stand-in for the Aliyun VOD class com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig:
// retry and timeout settings. The local store makes no connection, so they change nothing.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {

    public static class Builder {

        public Builder setMaxRetryCount(int maxRetryCount) {
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig();
        }
    }
}
