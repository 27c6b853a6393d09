// Stand-in for the old Easemob IM SDK 2.x helper com.easemob.util.HanziToPinyin (local IM replacement).
// Same work as the 3.x helper: Chinese characters become upper-case pinyin tokens.
package com.easemob.util;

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
        for (com.hyphenate.util.HanziToPinyin.Token t : com.hyphenate.util.HanziToPinyin.getInstance().get(input)) {
            tokens.add(new Token(t.type, t.source, t.target));
        }
        return tokens;
    }
}
