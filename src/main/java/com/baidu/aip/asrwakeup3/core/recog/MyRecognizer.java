package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.Map;

/**
 * 识别器。Demo glue of the Baidu speech SDK, whose native engine is not in this build: start()
 * cannot recognise anything, so it reports, later on the main thread, that recognition ended with
 * an error.
 */
public class MyRecognizer {
    private final IRecogListener listener;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAsrFinishError(-1, -1, "语音识别引擎不在本应用中", new RecogResult());
            }
        });
    }

    public void release() {
    }
}
