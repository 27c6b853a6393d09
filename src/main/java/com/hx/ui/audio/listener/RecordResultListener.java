/*
 * Single-method callback that passes a result File to its receiver.
 */
package com.hx.ui.audio.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File file);
}
