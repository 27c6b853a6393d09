// Stand-in for the Aliyun OSS SDK exception com.alibaba.sdk.android.oss.ClientException: the
// upload failed on this side (for instance the local file cannot be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
