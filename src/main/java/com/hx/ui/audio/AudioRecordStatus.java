package com.hx.ui.audio;

/**
 * 录音状态，由RecordStateListener.onStateChange上报
 */
public enum AudioRecordStatus {
    /** 未开始 */
    STATUS_NO_READY,
    /** 准备就绪 */
    STATUS_READY,
    /** 录音中 */
    STATUS_START,
    /** 暂停 */
    STATUS_PAUSE,
    /** 停止 */
    STATUS_STOP
}
