/*
 * Two outcome callbacks with no arguments, onSuccess and onError, for implementers.
 */
package com.bradadex.listener;

/**
 * 自定义分享回调
 */
public interface ShareCallBack {
    void onSuccess();
    void onError();
}
