/*
 * Single-method callback; its flag tells the receiver the new lock state.
 */
package com.hx.ui.audio.listener;

/**
 * 描述：监听锁屏的回调接口
 */
public interface AudioScreenListener {
    void screenChanged(boolean isLockScreen);
}
