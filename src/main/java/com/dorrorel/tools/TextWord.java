/*
 * One word of a TextLine: its text, the gap counted into the line width, and the owning line.
 */
package com.dorrorel.tools;

public final class TextWord {
    public String text;
    public int gap;
    public StringBuilder buffer;
    final TextLine owner;

    public TextWord(TextLine outer) {
        owner = outer;
    }
}
