/*
 * Turns a message into a one-line preview: text messages give their body text, the other listed
 * types give a bracketed label, and null or unlisted types give an empty string.
 */
package com.hx.hxmessage.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 消息相关的通用方法
 */
public class EaseCommonUtils {

    /**
     * 获取消息摘要：文本消息取正文，其他类型给出类型说明
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case LOCATION:
                // Location is the only type whose label depends on direction, with one label for
                // received messages and another for sent ones.
                return message.direct() == EMMessage.Direct.RECEIVE ? "[位置]" : "[我的位置]";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            case TXT:
                // A TXT message whose body is not an EMTextMessageBody, or whose text is null,
                // yields an empty string.
                if (message.getBody() instanceof EMTextMessageBody) {
                    String text = ((EMTextMessageBody) message.getBody()).getMessage();
                    return text == null ? "" : text;
                }
                return "";
            default:
                return "";
        }
    }
}
