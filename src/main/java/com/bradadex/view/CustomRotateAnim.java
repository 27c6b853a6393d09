/*
 * Animation that turns a view one full turn about its own centre over the animation's duration.
 */
package com.bradadex.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 View 中心旋转一圈的动画（上传中的转圈）。
 */
public class CustomRotateAnim extends Animation {

    private float centerX;
    private float centerY;

    public static CustomRotateAnim getCustomRotateAnim() {
        return new CustomRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is taken from the size passed in at initialization.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime runs from 0 to 1, so 0.25 gives 90 degrees.
        t.getMatrix().setRotate(360 * interpolatedTime, centerX, centerY);
    }
}
