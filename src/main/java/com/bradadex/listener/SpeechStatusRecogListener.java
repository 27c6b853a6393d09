/*
 * Callback contract for recognized text and recognition failures, without the SDK's result
 * objects.
 */
package com.bradadex.listener;

public interface SpeechStatusRecogListener {
    //识别结果回调
    void onAsrPartialResult(String[] results);
    void onAsrFinalResult(String[] results);

    //识别失败回调
    void onAsrFinishError(int errorCode, int subErrorCode);


}
