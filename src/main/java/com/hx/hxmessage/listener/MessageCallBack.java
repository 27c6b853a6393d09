/*
 * Receives the outcome of a login, logout or send: success, an error code with text, or progress.
 */
package com.hx.hxmessage.listener;

/**
 * 消息发送/登录等操作的回调
 */
public interface MessageCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
