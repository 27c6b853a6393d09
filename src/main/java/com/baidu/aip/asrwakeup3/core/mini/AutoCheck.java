package com.baidu.aip.asrwakeup3.core.mini;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

/**
 * 检查识别参数与环境，结果以 what=100、obj=本对象 的 Message 交给 handler。Demo glue of the Baidu
 * speech SDK: its engine is not in this build, which is what every check reports.
 */
public class AutoCheck {
    private final Handler handler;

    public AutoCheck(Context context, Handler handler, boolean isOnlineLited) {
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        handler.sendMessage(handler.obtainMessage(100, this));
    }

    public String obtainErrorMessage() {
        return "语音识别引擎（百度语音 SDK）不在本应用中";
    }
}
