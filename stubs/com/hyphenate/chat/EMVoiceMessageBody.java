// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMVoiceMessageBody (local IM replacement).
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
