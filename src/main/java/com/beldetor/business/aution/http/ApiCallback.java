/*
 * Abstract callback for auction requests. Subclasses must implement onSuccess, while onFailure and
 * onFinish do nothing by default.
 */
package com.beldetor.business.aution.http;

/**
 * 拍卖接口回调，都在主线程调用：成功(resultCode >= 0)走 onSuccess，服务器返回的错误走 onFailure，
 * 网络或解析异常走 onError(默认同 onFailure)，最后总是 onFinish。
 */
public abstract class ApiCallback {

    public abstract void onSuccess(ApiResponse response);

    public void onFailure(int errorCode, String message) {
    }

    /**
     * Forwards to onFailure unless overridden, so a subclass that handles only onFailure also
     * receives network and parsing errors.
     */
    public void onError(int errorCode, String message) {
        onFailure(errorCode, message);
    }

    public void onFinish() {
    }
}
