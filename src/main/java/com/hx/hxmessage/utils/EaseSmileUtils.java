/*
 * Wraps the given text in a SpannableString without adding any images, mapping null to an empty
 * string.
 */
package com.hx.hxmessage.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 表情文字转换。应用没有表情图片资源，文字原样显示。
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
