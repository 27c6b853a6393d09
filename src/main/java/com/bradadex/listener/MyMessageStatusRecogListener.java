/*
 * Extends the SDK's message-status recognition listener so that each partial result, final result
 * and finish error first gets the base class handling and is then passed to an optional
 * SpeechStatusRecogListener. The delegate is held in one field, set from outside through the
 * setter, and may be null. When it is null, only the base behaviour runs.
 */
package com.bradadex.listener;

import android.os.Handler;

import com.baidu.aip.asrwakeup3.core.recog.RecogResult;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;

public class MyMessageStatusRecogListener extends MessageStatusRecogListener {

    /**
     * Stays null until setSpeechStatusRecogListener is called, which is why every callback checks
     * it before forwarding.
     */
    private SpeechStatusRecogListener speechStatusRecogListener;

    public MyMessageStatusRecogListener(Handler handler) {
        super(handler);
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
        super.onAsrPartialResult(results, recogResult);
        if (speechStatusRecogListener != null) {
            speechStatusRecogListener.onAsrPartialResult(results);
        }
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        super.onAsrFinalResult(results, recogResult);
        if (speechStatusRecogListener != null) {
            speechStatusRecogListener.onAsrFinalResult(results);
        }
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, RecogResult recogResult) {
        super.onAsrFinishError(errorCode, subErrorCode, errorMessage, recogResult);
        if (speechStatusRecogListener != null) {
            // Only the two error codes are forwarded; the message text and the RecogResult stay
            // with the base class.
            speechStatusRecogListener.onAsrFinishError(errorCode, subErrorCode);
        }
    }

    public SpeechStatusRecogListener getSpeechStatusRecogListener() {
        return speechStatusRecogListener;
    }

    public void setSpeechStatusRecogListener(SpeechStatusRecogListener speechStatusRecogListener) {
        this.speechStatusRecogListener = speechStatusRecogListener;
    }
}
