// Stand-in for the Aliyun OSS SDK interface com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider:
// where the client's credentials come from. The local store of the OSS stand-in needs none.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
