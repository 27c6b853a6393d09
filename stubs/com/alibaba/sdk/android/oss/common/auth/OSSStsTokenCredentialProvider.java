// Stand-in for the Aliyun OSS SDK class com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider:
// temporary (STS) credentials handed out by the app's server. The local store needs none.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
    }
}
