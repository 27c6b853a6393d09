package com.hx.aliyunplayerview.view.interfaces;

/**
 * 播放器上的横向滑动：手指抬起时报告按下和抬起的 x 坐标
 */
public interface OnScreenGestureListener {
    void onHorizontalDistance(float startX, float endX);
}
