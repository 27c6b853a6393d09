// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMImageMessageBody (local IM replacement).
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }
}
