/*
 * One callback with no arguments, onRightTouch, and no data passed.
 */
package com.bradadex.listener;

public interface CarDetailPicTouchListener {
    void onRightTouch();
}
