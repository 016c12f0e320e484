package com.dorrorel.tools;

/**
 * Character range [start, end) tied to one drawer; callers can change both ends later.
 */
public final class DrawerSpan {
    /**
     * Final, so a span keeps its drawer while its ends move.
     */
    final UyDrawer drawer;
    public int start;
    public int end;
    
    public DrawerSpan(UyDrawer d, int startIndex, int endIndex) {
        drawer = d;
        start = startIndex;
        end = endIndex;
    }
}
