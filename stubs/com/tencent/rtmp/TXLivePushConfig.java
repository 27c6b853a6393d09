// Stand-in for the Tencent LiteAV class com.tencent.rtmp.TXLivePushConfig: encoder settings of a
// live push. Nothing is encoded in this build.
package com.tencent.rtmp;

public class TXLivePushConfig {

    public void setHardwareAcceleration(int mode) {
    }
}
