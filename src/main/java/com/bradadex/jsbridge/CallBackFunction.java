/*
 * Single-method contract that receives one string through onCallBack.
 */
package com.bradadex.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
