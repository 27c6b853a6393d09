// Stand-in for the Aliyun OSS SDK interface com.alibaba.sdk.android.oss.OSS (object storage).
// Working replacement: see OSSClient.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {

    void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;
}
