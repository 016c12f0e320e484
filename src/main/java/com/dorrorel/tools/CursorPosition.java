package com.dorrorel.tools;

/**
 * Caret of UyEditText: index counts the leading U+202B, x and y are its place on screen.
 */
public final class CursorPosition {
    /**
     * Counts the leading U+202B, so it is one more than the offset into the visible text.
     */
    public int index;
    public int lineOffset;
    public float x;
    public float y;
}
