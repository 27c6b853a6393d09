// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMFileMessageBody (local IM replacement).
// The file stays on the device; its local path doubles as the remote one.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final File file;

    EMFileMessageBody(File file) {
        this.file = file;
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    public String getRemoteUrl() {
        return file.getAbsolutePath();
    }

    public String getFileName() {
        return file.getName();
    }
}
