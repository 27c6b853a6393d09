/*
 * Integer chat-type codes passed as chatType to HxMessageManager's send methods.
 */
package com.hx.hxmessage;

/**
 * 会话类型
 */
public class ChatType {
    /**
     * One-to-one chat.
     */
    public static final int CHAT=0;
    /**
     * Group chat.
     */
    public static final int GROUP_CHAT=1;
}
