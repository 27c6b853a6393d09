// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMNormalFileMessageBody (local IM replacement).
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(file);
    }
}
