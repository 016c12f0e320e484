/*
 * Splits one bidi run of a string into whitespace-separated words and measures the run's width
 * with a Paint. The constructor gives each word a gap of SpaceWidthHolder.spaceWidth depending on
 * its position, and measureWidth sums per-character widths plus those gaps.
 */
package com.dorrorel.tools;

import android.graphics.Paint;
import android.icu.text.BidiRun;

import java.util.ArrayList;

public final class TextLine {
    public BidiRun layoutInfo;
    private Paint paint;
    private String text;
    public ArrayList<TextWord> words;

    public TextLine(String str, BidiRun range, int off, Paint p) {
        layoutInfo = range;
        paint = p;
        text = str.substring(range.getStart() + off, range.getLimit() + off).trim();
        boolean rtl = range.getEmbeddingLevel() % 2 == 0;
        String[] split = text.split("\\s+");
        words = new ArrayList<TextWord>();
        int where = 0;
        if (split[0].length() == 1 && split[0].charAt(0) == '\u202b') {
            where = 1;
        }
        int i = 0;
        int l = split.length;
        while (i < l) {
            String s = split[i];
            // Empty tokens and lone U+202B marks produce no word; an empty run leaves words empty,
            // and measureWidth then returns 0.
            if (s.length() <= 0 || (s.length() == 1 && s.charAt(0) == '\u202b')) {
                ++i;
            } else {
                TextWord word = new TextWord(this);
                word.text = s.trim();
                // With rtl, each word except the last split token gets a gap; otherwise each word
                // except the token at where does, e.g. "a b c" gives gaps to b and c.
                if (rtl ? i != split.length - 1 : i != where)
                    word.gap = (int)SpaceWidthHolder.spaceWidth;
                words.add(word);
                ++i;
            }
        }
    }

    public final int measureWidth() {
        int width = 0;
        for (TextWord word : words) {
            String value = word.text;
            int length = value.length();
            float width2 = 0.0f;
            int i = 0;
            while (i < length) {
                width2 += paint.measureText(value.substring(i, i+1));
                ++i;
            }
            // Each word's width is truncated to an int before its gap is added.
            width += word.gap + (int)width2;
        }
        return width;
    }
}
