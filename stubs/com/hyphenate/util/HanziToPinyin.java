// Stand-in for the Easemob (hyphenate) SDK's HanziToPinyin: one token per character, a Chinese character's target being its pinyin (by ICU's Han-Latin transliteration), any other character itself.
package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {
    public static class Token {
        public String target;
    }

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private Transliterator toLatin;

    public static HanziToPinyin getInstance() { return INSTANCE; }

    public synchronized ArrayList<Token> get(String input) {
        if (toLatin == null) toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            Token token = new Token();
            token.target = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN ? toLatin.transliterate(ch).trim() : ch;
            tokens.add(token);
            i += Character.charCount(cp);
        }
        return tokens;
    }
}
