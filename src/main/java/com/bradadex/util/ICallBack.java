/*
 * Two-method callback: one receives a result, the other also an int flag.
 */
package com.bradadex.util;

public interface ICallBack {
    void execute(Object data);
    void executeNew(Object data, int isGetCoupon);
}
