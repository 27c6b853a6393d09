/*
 * Single-method callback that hands recorded data to a receiver as a byte array.
 */
package com.hx.ui.audio.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
