package com.baidu.aip.asrwakeup3.core.recog.listener;

import com.baidu.aip.asrwakeup3.core.recog.RecogResult;

/**
 * 识别过程的回调。Demo glue of the Baidu speech SDK (not in this build).
 */
public interface IRecogListener {

    void onAsrPartialResult(String[] results, RecogResult recogResult);

    void onAsrFinalResult(String[] results, RecogResult recogResult);

    void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, RecogResult recogResult);
}
