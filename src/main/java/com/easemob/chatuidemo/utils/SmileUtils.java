package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;

import com.hx.hxmessage.utils.EaseSmileUtils;

/**
 * 表情文字转换(同EaseSmileUtils)
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return EaseSmileUtils.getSmiledText(context, text);
    }
}
