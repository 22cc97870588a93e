package com.solvatro.midware.iPod.iAP2.db;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a string into tokens for sorting: runs of Latin characters (LATIN, kept in mSource),
 * single Han characters with their pinyin in upper case (PINYIN, mSource the character, mTarget
 * the pinyin) and runs of anything else (UNKNOWN). Whitespace separates tokens. The pinyin comes
 * from ICU's Han-Latin transliterator.
 */
public class HanziToPinyin {
    private static final String TAG = "HanziToPinyin";
    private static HanziToPinyin sInstance;

    private final Transliterator mPinyinTransliterator;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int mType;
        public String mSource;
        public String mTarget;

        public Token() {
        }

        public Token(int type, String source, String target) {
            mType = type;
            mSource = source;
            mTarget = target;
        }
    }

    private HanziToPinyin() {
        mPinyinTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");
    }

    public static HanziToPinyin getInstance() {
        synchronized (HanziToPinyin.class) {
            if (sInstance == null) {
                sInstance = new HanziToPinyin();
            }
            return sInstance;
        }
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = Token.LATIN;
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            i += ch.length();
            if (Character.isWhitespace(codePoint)) {
                addRun(tokens, run, runType);
                continue;
            }
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                addRun(tokens, run, runType);
                String pinyin = mPinyinTransliterator.transliterate(ch);
                if (pinyin.equals(ch)) {
                    tokens.add(new Token(Token.UNKNOWN, ch, ch));
                } else {
                    tokens.add(new Token(Token.PINYIN, ch, pinyin));
                }
                continue;
            }
            int type = codePoint < 0x250 ? Token.LATIN : Token.UNKNOWN;
            if (run.length() > 0 && type != runType) {
                addRun(tokens, run, runType);
            }
            runType = type;
            run.append(ch);
        }
        addRun(tokens, run, runType);
        return tokens;
    }

    private static void addRun(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            String text = run.toString();
            tokens.add(new Token(type, text, text));
            run.setLength(0);
        }
    }
}
