/*
 * Two public boolean flags, both false until a caller sets them.
 */
package com.dorrorel.tools;

public final class StateFlags {
    public boolean lastLine;
    public boolean firstLine;
}
