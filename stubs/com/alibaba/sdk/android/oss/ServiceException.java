// Stand-in for the Aliyun OSS SDK exception com.alibaba.sdk.android.oss.ServiceException: the
// storage service refused the upload. The local store of the OSS stand-in never refuses.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;

    public ServiceException(int statusCode, String errorCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "[StatusCode]: " + statusCode + ", [ErrorCode]: " + errorCode + ", [Message]: " + getMessage();
    }
}
