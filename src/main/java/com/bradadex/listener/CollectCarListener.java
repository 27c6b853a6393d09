/*
 * Two outcome callbacks with no arguments, success and fail, for implementers.
 */
package com.bradadex.listener;

public interface CollectCarListener {
    void success();
    void fail();
}
