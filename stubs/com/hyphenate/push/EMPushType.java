// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.push.EMPushType (push stand-in: no push server).
package com.hyphenate.push;

public enum EMPushType {
    MIPUSH, HMSPUSH, MEIZUPUSH, OPPOPUSH, VIVOPUSH, FCM, NORMAL
}
