/*
 * Callback pair: one method reports each AudioRecordStatus change, the other an error message.
 */
package com.hx.ui.audio.listener;

import com.hx.ui.audio.AudioRecordStatus;

public interface RecordStateListener {
    void onStateChange(AudioRecordStatus status);

    void onError(String err);

}
