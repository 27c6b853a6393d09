package com.hx.aliyunplayerview.constant;

/**
 * 播放器的屏幕模式：小屏、全屏
 */
public enum AliyunScreenMode {
    Small, Full
}
