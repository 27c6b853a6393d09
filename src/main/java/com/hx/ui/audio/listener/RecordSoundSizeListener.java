/*
 * Single-method callback passing a sound size as an int to its receiver.
 */
package com.hx.ui.audio.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int size);
}
