/*
 * Callback for auction requests in the net package. onSuccess gets the raw response, and onFailure
 * and onFinish do nothing by default.
 */
package com.beldetor.business.aution.net;

/**
 * 拍卖接口回调，都在主线程调用：成功(resultCode >= 0)走 onSuccess，服务器返回的错误和网络异常走
 * onFailure，最后总是 onFinish。T 为调用方期望的数据类型。
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(ApiResponse response);

    public void onFailure(int errorCode, String message) {
    }

    public void onFinish() {
    }
}
