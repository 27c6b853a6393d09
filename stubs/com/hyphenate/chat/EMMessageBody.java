// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMMessageBody (local IM replacement).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
