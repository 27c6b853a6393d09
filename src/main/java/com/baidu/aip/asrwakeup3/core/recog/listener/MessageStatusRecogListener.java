/*
 * Turns each recognition callback into one status string and sends it to the handler as a message
 * with what 0 and the text as obj. Partial and final results print the whole result array; errors
 * print both codes and the message.
 */
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

import com.baidu.aip.asrwakeup3.core.recog.RecogResult;

import java.util.Arrays;

/**
 * 把识别状态以 Message 发给 handler（obj 为状态文字）。Demo glue of the Baidu speech SDK, which is
 * not in this build.
 */
public class MessageStatusRecogListener implements IRecogListener {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
        send("临时识别结果：" + Arrays.toString(results));
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        send("识别结束，结果是：" + Arrays.toString(results));
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, RecogResult recogResult) {
        send("识别错误，错误码：" + errorCode + " ," + subErrorCode + " ; " + errorMessage);
    }

    private void send(String status) {
        // With a null handler the status is dropped silently.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(0, status));
        }
    }
}
