// Stand-in for the Hyphenate IM SDK 3.x helper com.hyphenate.util.HanziToPinyin (local IM replacement).
// Splits a name into tokens; Chinese characters get their pinyin from ICU's Han-Latin transliterator.
package com.hyphenate.util;

import java.util.ArrayList;

public class HanziToPinyin {
    private static HanziToPinyin instance;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) instance = new HanziToPinyin();
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) return tokens;
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                if (latin.length() > 0) {
                    tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                    latin.setLength(0);
                }
                String s = String.valueOf(c);
                String pinyin = PinyinEngine.toPinyin(s);
                tokens.add(pinyin == null ? new Token(Token.UNKNOWN, s, s) : new Token(Token.PINYIN, s, pinyin));
            } else if (c != ' ') {
                latin.append(c);
            } else if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
        }
        if (latin.length() > 0) tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        return tokens;
    }
}
