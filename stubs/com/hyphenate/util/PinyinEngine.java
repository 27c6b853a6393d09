// Part of the Hyphenate IM SDK stand-in (helper behind com.hyphenate.util.HanziToPinyin and
// com.easemob.util.HanziToPinyin): pinyin of Chinese characters through ICU's Han-Latin transliterator.
package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.Locale;

public class PinyinEngine {
    private static Transliterator transliterator;
    private static boolean failed;

    /** Upper-case pinyin without tone marks, or null when no transliterator is available. */
    public static synchronized String toPinyin(String han) {
        if (failed) return null;
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String result = transliterator.transliterate(han).trim();
            return result.length() == 0 ? null : result.toUpperCase(Locale.ROOT);
        } catch (Throwable e) {
            failed = true;
            return null;
        }
    }
}
