/*
 * Single-method callback delivering FFT data as a byte array to its receiver.
 */
package com.hx.ui.audio.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
